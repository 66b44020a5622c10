/*
 * Connects PersonListView's layout to its fields and its click handler. The constructor looks up
 * each required view in source, casts it to the field's type, and gives the back and add views a
 * debouncing listener that forwards to onClickForm. Those two clickable views are also stored here
 * so unbind can detach their listeners, clear the target's fields and drop target.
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
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class PersonListView_ViewBinding<T extends PersonListView> implements Unbinder {
  protected T target;

  private View view2131560613;

  private View view2131560615;

  @UiThread
  public PersonListView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    // Stored only so unbind can remove this listener later.
    view2131560613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The title, list, refresh layout and empty view get no listener, so they are only found and
    // cast in one step.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.textview_right, "field 'mAdd' and method 'onClickForm'");
    target.mAdd = Utils.castView(view, R.id.textview_right, "field 'mAdd'", IconTextView.class);
    view2131560615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipyrefreshlayout_container, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_list, "field 'mListView'", ListView.class);
    target.mListViewEmpty = Utils.findRequiredViewAsType(source, R.id.textview_list_empty, "field 'mListViewEmpty'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end of the first call makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mAdd = null;
    target.mRefreshLayout = null;
    target.mListView = null;
    target.mListViewEmpty = null;

    // Listeners are removed through the stored views, because the target's fields were set to null
    // above.
    view2131560613.setOnClickListener(null);
    view2131560613 = null;
    view2131560615.setOnClickListener(null);
    view2131560615 = null;

    this.target = null;
  }
}
