/*
 * Finds the three message-row text views in the given view and assigns them to the holder's
 * fields, and unbind sets them back to null. The constructor must run before unbind, and unbind
 * works only once.
 */
package com.zalrivio.dpgj.v5.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class UserMessageListAdapter$MyHolder_ViewBinding<T extends UserMessageListAdapter.MyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserMessageListAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids throws here instead of leaving
    // a null field.
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.textview_msg, "field 'mMsg'", IconTextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.textview_time, "field 'mTime'", IconTextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.textview_tag, "field 'mTag'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared by the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMsg = null;
    target.mTime = null;
    target.mTag = null;

    this.target = null;
  }
}
