/*
 * Assigns the name, terminal id and device type text views of a shed row to the holder and clears
 * them on unbind, which may run only once per binding.
 */
package com.zalrivio.dpgj.v5.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class ShedInfoListAdapter$MyHolder_ViewBinding<T extends ShedInfoListAdapter.MyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShedInfoListAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time, with the quoted field description, if the row layout lacks
    // the id or the view there is not an IconTextView.
    target.mName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'mName'", IconTextView.class);
    target.mTermId = Utils.findRequiredViewAsType(source, R.id.textview_term_id, "field 'mTermId'", IconTextView.class);
    target.mDeviceType = Utils.findRequiredViewAsType(source, R.id.textview_device_type, "field 'mDeviceType'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mTermId = null;
    target.mDeviceType = null;

    this.target = null;
  }
}
