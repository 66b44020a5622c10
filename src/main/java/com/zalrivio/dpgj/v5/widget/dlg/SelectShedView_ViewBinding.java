/*
 * Wires a SelectShedView to its layout. It binds the blank area, the refresh and cancel controls,
 * the list and its empty view. The three clickable views all send clicks to the target's
 * onClickForm. unbind nulls every field and detaches the three listeners, and it throws if called
 * a second time.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class SelectShedView_ViewBinding<T extends SelectShedView> implements Unbinder {
  protected T target;

  private View viewSpace;
  private View viewRefresh;
  private View viewCancel;

  @UiThread
  public SelectShedView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_space, "field 'mSpace' and method 'onClickForm'");
    // mSpace is declared as a plain View, so it is assigned without a cast.
    target.mSpace = view;
    viewSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_refresh, "field 'mRefresh' and method 'onClickForm'");
    target.mRefresh = Utils.castView(view, R.id.textview_refresh, "field 'mRefresh'", IconTextView.class);
    // The clickable views are kept in this object so unbind can detach their listeners after the
    // target's fields are cleared.
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_cancel, "field 'mCancel' and method 'onClickForm'");
    target.mCancel = Utils.castView(view, R.id.textview_cancel, "field 'mCancel'", IconTextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The list and its empty view get no click listeners here. Item clicks are set up by the
    // target's initView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_list, "field 'mListView'", ListView.class);
    target.mListViewEmpty = Utils.findRequiredViewAsType(source, R.id.textview_list_empty, "field 'mListViewEmpty'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind has already run, so calling it again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSpace = null;
    target.mRefresh = null;
    target.mCancel = null;
    target.mListView = null;
    target.mListViewEmpty = null;

    viewSpace.setOnClickListener(null);
    viewSpace = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
