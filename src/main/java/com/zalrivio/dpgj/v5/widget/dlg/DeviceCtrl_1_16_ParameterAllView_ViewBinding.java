/*
 * Binds a DeviceCtrl_1_16_ParameterAllView layout to its target, filling 49 target fields with
 * views looked up by id and type. Most of these are EditText inputs and TextView labels that are
 * only stored. Four views (back, refresh, setting-auto and submit) also send clicks to the
 * target's onClickForm(View), and the binding keeps references to those four. unbind() nulls the
 * 49 fields, removes the four listeners and clears the target, which makes any later unbind() call
 * throw.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * T may be DeviceCtrl_1_16_ParameterAllView or a subclass that keeps the same fields and
 * onClickForm method.
 */
public class DeviceCtrl_1_16_ParameterAllView_ViewBinding<T extends DeviceCtrl_1_16_ParameterAllView> implements
		Unbinder {
	/**
	 * Set in the constructor and cleared at the end of unbind(); a null value means the bindings
	 * are gone.
	 */
	protected T target;

	/**
	 * Only the four views given listeners are kept here. The other 45 bound views need no cleanup
	 * beyond nulling the target's fields.
	 */
	private View backView;

	private View refreshView;

	private View settingAutoView;

	private View submitView;

	/**
	 * Must be called on the main thread. Each lookup throws IllegalStateException if its id is
	 * absent or the view's class does not match, leaving the assignments made before it in place.
	 */
	@UiThread
	public DeviceCtrl_1_16_ParameterAllView_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
		target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
		backView = view;
		// DebouncingOnClickListener ignores a click while an earlier debounced click is still
		// pending, and that guard is shared across all such listeners in the process.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForm(v);
			}
		});
		// Stored without a listener, so it has no matching private View field.
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
		// The field name and the id differ: mRefresh is read from textview_right. Renaming that id
		// in the layout breaks this lookup, not one named after refresh.
		view = Utils.findRequiredView(source, R.id.textview_right, "field 'mRefresh' and method 'onClickForm'");
		target.mRefresh = Utils.castView(view, R.id.textview_right, "field 'mRefresh'", IconTextView.class);
		refreshView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForm(v);
			}
		});
		// Each line from here through mDgyxsc only finds, casts and stores a view, with no
		// listener. The class passed must match the layout: the textview_ ids, such as
		// textview_fjkqwddw1, must be TextView, and the edittext_ ids must be EditText, or
		// castView throws.
		target.mBc = Utils.findRequiredViewAsType(source, R.id.edittext_bc, "field 'mBc'", EditText.class);
		target.mFz = Utils.findRequiredViewAsType(source, R.id.edittext_fz, "field 'mFz'", EditText.class);
		target.mDl = Utils.findRequiredViewAsType(source, R.id.edittext_dl, "field 'mDl'", EditText.class);
		target.mJcsc = Utils.findRequiredViewAsType(source, R.id.edittext_jcsc, "field 'mJcsc'", EditText.class);
		target.mFkzc1 = Utils.findRequiredViewAsType(source, R.id.edittext_fkzc1, "field 'mFkzc1'", EditText.class);
		target.mFkgbwd1 = Utils.findRequiredViewAsType(source, R.id.edittext_fkgbwd1, "field 'mFkgbwd1'", EditText.class);
		target.mFkkqwd1 = Utils.findRequiredViewAsType(source, R.id.edittext_fkkqwd1, "field 'mFkkqwd1'", EditText.class);
		target.mFkzc2 = Utils.findRequiredViewAsType(source, R.id.edittext_fkzc2, "field 'mFkzc2'", EditText.class);
		target.mFkgbwd2 = Utils.findRequiredViewAsType(source, R.id.edittext_fkgbwd2, "field 'mFkgbwd2'", EditText.class);
		target.mFkkqwd2 = Utils.findRequiredViewAsType(source, R.id.edittext_fkkqwd2, "field 'mFkkqwd2'", EditText.class);
		target.mFkzc3 = Utils.findRequiredViewAsType(source, R.id.edittext_fkzc3, "field 'mFkzc3'", EditText.class);
		target.mFkgbwd3 = Utils.findRequiredViewAsType(source, R.id.edittext_fkgbwd3, "field 'mFkgbwd3'", EditText.class);
		target.mFkkqwd3 = Utils.findRequiredViewAsType(source, R.id.edittext_fkkqwd3, "field 'mFkkqwd3'", EditText.class);
		target.mFkzc4 = Utils.findRequiredViewAsType(source, R.id.edittext_fkzc4, "field 'mFkzc4'", EditText.class);
		target.mFkgbwd4 = Utils.findRequiredViewAsType(source, R.id.edittext_fkgbwd4, "field 'mFkgbwd4'", EditText.class);
		target.mFkkqwd4 = Utils.findRequiredViewAsType(source, R.id.edittext_fkkqwd4, "field 'mFkkqwd4'", EditText.class);
		target.mFjkqwd1 = Utils.findRequiredViewAsType(source, R.id.edittext_fjkqwd1, "field 'mFjkqwd1'", EditText.class);
		target.mFjkqwddw1 = Utils.findRequiredViewAsType(source, R.id.textview_fjkqwddw1, "field 'mFjkqwddw1'", TextView.class);
		target.mFjgbwd1 = Utils.findRequiredViewAsType(source, R.id.edittext_fjgbwd1, "field 'mFjgbwd1'", EditText.class);
		target.mFjgbwddw1 = Utils.findRequiredViewAsType(source, R.id.textview_fjgbwddw1, "field 'mFjgbwddw1'", TextView.class);
		target.mFjkqsc1 = Utils.findRequiredViewAsType(source, R.id.edittext_fjkqsc1, "field 'mFjkqsc1'", EditText.class);
		target.mFjkqwd2 = Utils.findRequiredViewAsType(source, R.id.edittext_fjkqwd2, "field 'mFjkqwd2'", EditText.class);
		target.mFjkqwddw2 = Utils.findRequiredViewAsType(source, R.id.textview_fjkqwddw2, "field 'mFjkqwddw2'", TextView.class);
		target.mFjgbwd2 = Utils.findRequiredViewAsType(source, R.id.edittext_fjgbwd2, "field 'mFjgbwd2'", EditText.class);
		target.mFjgbwddw2 = Utils.findRequiredViewAsType(source, R.id.textview_fjgbwddw2, "field 'mFjgbwddw2'", TextView.class);
		target.mFjkqsc2 = Utils.findRequiredViewAsType(source, R.id.edittext_fjkqsc2, "field 'mFjkqsc2'", EditText.class);
		target.mJlkqsj1 = Utils.findRequiredViewAsType(source, R.id.edittext_jlkqsj1, "field 'mJlkqsj1'", EditText.class);
		target.mJlkqdw1 = Utils.findRequiredViewAsType(source, R.id.textview_jlkqdw1, "field 'mJlkqdw1'", TextView.class);
		target.mJlgbsj1 = Utils.findRequiredViewAsType(source, R.id.edittext_jlgbsj1, "field 'mJlgbsj1'", EditText.class);
		target.mJlgbdw1 = Utils.findRequiredViewAsType(source, R.id.textview_jlgbdw1, "field 'mJlgbdw1'", TextView.class);
		target.mJlzxc1 = Utils.findRequiredViewAsType(source, R.id.edittext_jlzxc1, "field 'mJlzxc1'", EditText.class);
		target.mJlkqsj2 = Utils.findRequiredViewAsType(source, R.id.edittext_jlkqsj2, "field 'mJlkqsj2'", EditText.class);
		target.mJlkqdw2 = Utils.findRequiredViewAsType(source, R.id.textview_jlkqdw2, "field 'mJlkqdw2'", TextView.class);
		target.mJlgbsj2 = Utils.findRequiredViewAsType(source, R.id.edittext_jlgbsj2, "field 'mJlgbsj2'", EditText.class);
		target.mJlgbdw2 = Utils.findRequiredViewAsType(source, R.id.textview_jlgbdw2, "field 'mJlgbdw2'", TextView.class);
		target.mJlzxc2 = Utils.findRequiredViewAsType(source, R.id.edittext_jlzxc2, "field 'mJlzxc2'", EditText.class);
		target.mJlsfjys = Utils.findRequiredViewAsType(source, R.id.edittext_jlsfjys, "field 'mJlsfjys'", EditText.class);
		target.mJlxfjys = Utils.findRequiredViewAsType(source, R.id.edittext_jlxfjys, "field 'mJlxfjys'", EditText.class);
		target.mDgkqsd = Utils.findRequiredViewAsType(source, R.id.edittext_dgkqsd, "field 'mDgkqsd'", EditText.class);
		target.mDgkqdw = Utils.findRequiredViewAsType(source, R.id.textview_dgkqdw, "field 'mDgkqdw'", TextView.class);
		target.mDggbsd = Utils.findRequiredViewAsType(source, R.id.edittext_dggbsd, "field 'mDggbsd'", EditText.class);
		target.mDggbdw = Utils.findRequiredViewAsType(source, R.id.textview_dggbdw, "field 'mDggbdw'", TextView.class);
		target.mDgyxsc = Utils.findRequiredViewAsType(source, R.id.edittext_dgyxsc, "field 'mDgyxsc'", EditText.class);
		// A LinearLayout, not a button, receives clicks here. The listener makes the whole row
		// clickable and passes the layout itself to onClickForm.
		view = Utils.findRequiredView(source, R.id.linearlayout_setting_auto, "field 'mSettingAuto' and method 'onClickForm'");
		target.mSettingAuto = Utils.castView(view, R.id.linearlayout_setting_auto, "field 'mSettingAuto'", LinearLayout.class);
		settingAutoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForm(v);
			}
		});
		// Stored without a listener, so it has no matching private View field. The id is
		// textview_setting_text_prompt even though the field is named mSettingAutoText.
		target.mSettingAutoText = Utils.findRequiredViewAsType(source, R.id.textview_setting_text_prompt, "field 'mSettingAutoText'", TextView.class);
		// Binding mSubmit last means a missing button_submit fails only after the other 48 fields
		// are already set.
		view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmit' and method 'onClickForm'");
		target.mSubmit = Utils.castView(view, R.id.button_submit, "field 'mSubmit'", BootstrapButton.class);
		submitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForm(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Example: after one full unbind() this.target is null, so calling again throws here
		// instead of acting on a cleared binding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulls all 49 fields in the order they were bound.
		target.mBack = null;
		target.mTitle = null;
		target.mRefresh = null;
		target.mBc = null;
		target.mFz = null;
		target.mDl = null;
		target.mJcsc = null;
		target.mFkzc1 = null;
		target.mFkgbwd1 = null;
		target.mFkkqwd1 = null;
		target.mFkzc2 = null;
		target.mFkgbwd2 = null;
		target.mFkkqwd2 = null;
		target.mFkzc3 = null;
		target.mFkgbwd3 = null;
		target.mFkkqwd3 = null;
		target.mFkzc4 = null;
		target.mFkgbwd4 = null;
		target.mFkkqwd4 = null;
		target.mFjkqwd1 = null;
		target.mFjkqwddw1 = null;
		target.mFjgbwd1 = null;
		target.mFjgbwddw1 = null;
		target.mFjkqsc1 = null;
		target.mFjkqwd2 = null;
		target.mFjkqwddw2 = null;
		target.mFjgbwd2 = null;
		target.mFjgbwddw2 = null;
		target.mFjkqsc2 = null;
		target.mJlkqsj1 = null;
		target.mJlkqdw1 = null;
		target.mJlgbsj1 = null;
		target.mJlgbdw1 = null;
		target.mJlzxc1 = null;
		target.mJlkqsj2 = null;
		target.mJlkqdw2 = null;
		target.mJlgbsj2 = null;
		target.mJlgbdw2 = null;
		target.mJlzxc2 = null;
		target.mJlsfjys = null;
		target.mJlxfjys = null;
		target.mDgkqsd = null;
		target.mDgkqdw = null;
		target.mDggbsd = null;
		target.mDggbdw = null;
		target.mDgyxsc = null;
		target.mSettingAuto = null;
		target.mSettingAutoText = null;
		target.mSubmit = null;

		// The listeners capture target, so removing them keeps the four views from referencing the
		// target after unbind.
		backView.setOnClickListener(null);
		backView = null;
		refreshView.setOnClickListener(null);
		refreshView = null;
		settingAutoView.setOnClickListener(null);
		settingAutoView = null;
		submitView.setOnClickListener(null);
		submitView = null;

		// Cleared last, after all fields and listeners are released, so the null check at the top
		// marks a finished unbind.
		this.target = null;
	}
}
