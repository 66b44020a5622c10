/*
 * Connects a video-list row holder to its view. The constructor looks up the name view by id and
 * stores it in the holder's field, failing if it is missing or of another type. unbind clears that
 * field and the target, so a second unbind throws.
 */
package com.zalrivio.dpgj.v5.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class VideoListAdapter$MyHolder_ViewBinding<T extends VideoListAdapter.MyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoListAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'mName'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;

    this.target = null;
  }
}
