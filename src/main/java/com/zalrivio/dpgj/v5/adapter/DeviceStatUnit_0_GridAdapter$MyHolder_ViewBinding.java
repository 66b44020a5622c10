/*
 * Binds the three IconTextView fields of a grid item holder to the views in an item layout, and
 * clears them again on unbind. The constructor must run before the holder's fields are read.
 */
package com.zalrivio.dpgj.v5.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class DeviceStatUnit_0_GridAdapter$MyHolder_ViewBinding<T extends DeviceStatUnit_0_GridAdapter.MyHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public DeviceStatUnit_0_GridAdapter$MyHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // Each lookup throws if source lacks the id or the view is not an IconTextView, so a layout
    // missing any of the three views fails right here.
    target.mUnitName = Utils.findRequiredViewAsType(source, R.id.textview_unit_name, "field 'mUnitName'", IconTextView.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.textview_check, "field 'mCheck'", IconTextView.class);
    target.mUntiDescription = Utils.findRequiredViewAsType(source, R.id.textview_unit_description, "field 'mUntiDescription'", IconTextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second unbind() throws, since the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mUnitName = null;
    target.mCheck = null;
    target.mUntiDescription = null;
    this.target = null;
  }
}
