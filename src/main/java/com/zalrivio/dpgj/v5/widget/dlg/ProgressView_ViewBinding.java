/*
 * The constructor finds the tip text view in the source view, checks its type and writes it into
 * the target's message field. unbind nulls that field and the stored target, so a second unbind
 * throws.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;

/**
 * Binds the progress_material layout's message line to ProgressView.
 */
public class ProgressView_ViewBinding<T extends ProgressView> implements Unbinder {
	protected T target;

	@UiThread public ProgressView_ViewBinding(T target, View source) {
		this.target = target;

		target.mMessageView = Utils.findRequiredViewAsType(source, R.id.textview_tip, "field 'mMessageView'", TextView.class);
	}

	@CallSuper public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mMessageView = null;

		this.target = null;
	}
}
