/*
 * Binds the reset dialog's progress wheel, message text and cancel label into its fields and sends
 * cancel clicks to onClickForm. unbind clears the fields, detaches the cancel listener and throws
 * if called twice.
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

public class DeviceCtrl_2_ResetAutoView_ViewBinding<T extends DeviceCtrl_2_ResetAutoView> implements Unbinder {
	protected T target;

	private View cancelView;

	@UiThread
	public DeviceCtrl_2_ResetAutoView_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if its id is missing or has another widget type.
		target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'mProgress'", ProgressWheel.class);
		target.mMsg = Utils.findRequiredViewAsType(source, R.id.textview_msg, "field 'mMsg'", IconTextView.class);
		// Only cancel gets a listener, so only it keeps a reference for unbind.
		view = Utils.findRequiredView(source, R.id.textview_cancel, "field 'mCancel' and method 'onClickForm'");
		target.mCancel = Utils.castView(view, R.id.textview_cancel, "field 'mCancel'", IconTextView.class);
		cancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClickForm(view);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Throws on a repeat call, because target is nulled at the end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mProgress = null;
		target.mMsg = null;
		target.mCancel = null;

		// Detaching stops the view referencing the anonymous listener that holds target.
		cancelView.setOnClickListener(null);
		cancelView = null;

		this.target = null;
	}
}
