/*
 * Binds DeviceCtrl_4_ResetAutoView's progress wheel, message text and cancel button from the
 * inflated layout. Cancel clicks pass through a debouncing listener to onClickForm. unbind nulls
 * those three fields, removes the cancel listener, and throws IllegalStateException if called
 * again after the target has been cleared.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.pnikosis.materialishprogress.ProgressWheel;

public class DeviceCtrl_4_ResetAutoView_ViewBinding<T extends DeviceCtrl_4_ResetAutoView> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the cancel button's listener.
   */
  private View view2131560683;

  @UiThread
  public DeviceCtrl_4_ResetAutoView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id, naming the field in the message.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'mProgress'", ProgressWheel.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.textview_msg, "field 'mMsg'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.textview_cancel, "field 'mCancel' and method 'onClickForm'");
    target.mCancel = Utils.castView(view, R.id.textview_cancel, "field 'mCancel'", IconTextView.class);
    view2131560683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgress = null;
    target.mMsg = null;
    target.mCancel = null;

    view2131560683.setOnClickListener(null);
    view2131560683 = null;

    this.target = null;
  }
}
