/*
 * Binds a DeviceCtrl_0_ResetAutoView to its layout. The constructor finds the progress wheel,
 * message text and cancel link by id and stores them in the target's fields. Cancel clicks go
 * through a debouncing listener to target.onClickForm. unbind nulls those fields, removes the
 * cancel listener and clears the target; a second call throws.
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

public class DeviceCtrl_0_ResetAutoView_ViewBinding<T extends DeviceCtrl_0_ResetAutoView> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the cancel listener after mCancel has been nulled.
     */
    private View cancelView;

    @UiThread
    public DeviceCtrl_0_ResetAutoView_ViewBinding(final T target, View source) {
        this.target = target;

        // The wheel and message are display-only, so they are found and cast in one step without a
        // listener.
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'mProgress'", ProgressWheel.class);
        target.mMsg = Utils.findRequiredViewAsType(source, R.id.textview_msg, "field 'mMsg'", IconTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.textview_cancel, "field 'mCancel' and method 'onClickForm'");
        target.mCancel = Utils.castView(view, R.id.textview_cancel, "field 'mCancel'", IconTextView.class);
        cancelView = view;
        // Only the cancel link forwards clicks to onClickForm.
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
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mProgress = null;
        target.mMsg = null;
        target.mCancel = null;

        cancelView.setOnClickListener(null);
        cancelView = null;

        // Cleared last, so a repeated unbind fails the guard at its start.
        this.target = null;
    }
}
