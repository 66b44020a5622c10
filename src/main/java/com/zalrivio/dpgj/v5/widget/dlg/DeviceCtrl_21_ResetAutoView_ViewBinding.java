/*
 * Binds the progress wheel, message text and cancel view of a DeviceCtrl_21_ResetAutoView from its
 * layout, and sends debounced taps on cancel to onClickForm. unbind nulls the three fields,
 * removes the listener through the saved view and clears the target.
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

public class DeviceCtrl_21_ResetAutoView_ViewBinding<T extends DeviceCtrl_21_ResetAutoView> implements Unbinder {
  protected T target;

  private View mCancelView;

  @UiThread
  public DeviceCtrl_21_ResetAutoView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'mProgress'", ProgressWheel.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.textview_msg, "field 'mMsg'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.textview_cancel, "field 'mCancel' and method 'onClickForm'");
    target.mCancel = Utils.castView(view, R.id.textview_cancel, "field 'mCancel'", IconTextView.class);
    // Saved so unbind can detach the listener after target.mCancel has been nulled.
    mCancelView = view;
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
    // A second unbind throws here, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgress = null;
    target.mMsg = null;
    target.mCancel = null;

    mCancelView.setOnClickListener(null);
    mCancelView = null;

    this.target = null;
  }
}
