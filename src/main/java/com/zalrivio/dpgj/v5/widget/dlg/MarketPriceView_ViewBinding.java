/*
 * Connects a MarketPriceView to its layout: it binds the back control, title, list and empty-list
 * label into the target's fields, and forwards clicks on back to onClickForm through a debouncing
 * listener. unbind nulls those fields, removes the click listener and clears target, so a second
 * call throws.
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

public class MarketPriceView_ViewBinding<T extends MarketPriceView> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the back view.
   */
  private View viewBack;

  @UiThread
  public MarketPriceView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // These three views have no handlers, so they are only found, cast and stored.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_list, "field 'mListView'", ListView.class);
    target.mListViewEmpty = Utils.findRequiredViewAsType(source, R.id.textview_list_empty, "field 'mListViewEmpty'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mListView = null;
    target.mListViewEmpty = null;

    // Removing the listener drops the view's reference to target, which the anonymous listener
    // captured.
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
