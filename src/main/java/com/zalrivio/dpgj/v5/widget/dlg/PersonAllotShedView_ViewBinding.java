/*
 * Connects PersonAllotShedView's annotated fields and its onClickForm handler to views found in a
 * source layout, and undoes those links in unbind. The constructor looks up each required view,
 * casts it to the field's type where needed, and keeps the four clickable views so unbind can
 * clear their listeners. Construction comes first and unbind may run only once: a second call
 * throws IllegalStateException because target is already null.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class PersonAllotShedView_ViewBinding<T extends PersonAllotShedView> implements Unbinder {
  protected T target;

  /**
   * The four view fields are kept only so unbind can remove their click listeners.
   */
  private View view2131560824;

  private View view2131560847;

  private View view2131560683;

  private View view2131560636;

  @UiThread
  public PersonAllotShedView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // mSpace is declared as a plain View, so it is assigned without the cast the other clickable
    // fields need.
    view = Utils.findRequiredView(source, R.id.view_space, "field 'mSpace' and method 'onClickForm'");
    target.mSpace = view;
    view2131560824 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onClickForm,
    // which also applies its own fast-click guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_refresh, "field 'mRefresh' and method 'onClickForm'");
    target.mRefresh = Utils.castView(view, R.id.textview_refresh, "field 'mRefresh'", IconTextView.class);
    view2131560847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_cancel, "field 'mCancel' and method 'onClickForm'");
    target.mCancel = Utils.castView(view, R.id.textview_cancel, "field 'mCancel'", IconTextView.class);
    view2131560683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmit' and method 'onClickForm'");
    target.mSubmit = Utils.castView(view, R.id.button_submit, "field 'mSubmit'", BootstrapButton.class);
    view2131560636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The list and its empty view have no click handler, so they are only looked up and cast in
    // one step.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_list, "field 'mListView'", ListView.class);
    target.mListViewEmpty = Utils.findRequiredViewAsType(source, R.id.textview_list_empty, "field 'mListViewEmpty'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag: it is null after the first unbind, so a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSpace = null;
    target.mRefresh = null;
    target.mCancel = null;
    target.mSubmit = null;
    target.mListView = null;
    target.mListViewEmpty = null;

    // Clearing the listeners stops the views from holding the target through the anonymous click
    // listeners.
    view2131560824.setOnClickListener(null);
    view2131560824 = null;
    view2131560847.setOnClickListener(null);
    view2131560847 = null;
    view2131560683.setOnClickListener(null);
    view2131560683 = null;
    view2131560636.setOnClickListener(null);
    view2131560636 = null;

    this.target = null;
  }
}
