/*
 * Looks up the three text views of a market price row inside a given root view and stores them on
 * the holder's fields, then clears those fields again on unbind. The target reference is dropped
 * at the end of unbind, so each binding can be unbound only once.
 */
package com.zalrivio.dpgj.v5.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MarketPriceListAdapter$MyHolder_ViewBinding<T extends MarketPriceListAdapter.MyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MarketPriceListAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'mName'", IconTextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.textview_price, "field 'mPrice'", IconTextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'mDate'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mPrice = null;
    target.mDate = null;

    this.target = null;
  }
}
