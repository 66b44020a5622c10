/*
 * Binds a UserHelpView's back and title views from source and routes back clicks to onClickForm
 * through a debouncing listener; unbind reverses this and can run only once.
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

public class UserHelpView_ViewBinding<T extends UserHelpView> implements Unbinder {
	protected T target;
	private View backView;

	@UiThread public UserHelpView_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Throws if textview_back is missing from source; the description text only feeds that
		// error message.
		view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
		target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
		// Kept so unbind can remove the listener from this same view after the target's fields are
		// nulled.
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickForm(p0);
			}
		});
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
	}

	@CallSuper public void unbind() {
		T target = this.target;
		// Guards against a second unbind, when target has already been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mBack = null;
		target.mTitle = null;

		backView.setOnClickListener(null);
		backView = null;

		this.target = null;
	}
}
