/*
 * Connects a DeviceCtrl_21_ParameterView to the views found under a source view, and later undoes
 * that link through the Unbinder contract. The constructor fills the target's fields: title, back
 * and refresh icons, twelve EditTexts, an alarm layout and a submit button. Six of those views get
 * a debounced click listener, and every listener calls the target's single onClickForm method.
 * unbind clears the target's fields and removes those listeners, and it may run only once per
 * binding.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class DeviceCtrl_21_ParameterView_ViewBinding<T extends DeviceCtrl_21_ParameterView> implements Unbinder {
	/**
	 * Holds the bound target until unbind runs; a null value here marks the binding as cleared.
	 */
	protected T target;

	/**
	 * Copies of the six clickable views, kept so unbind can remove their listeners even after the
	 * target's fields are nulled.
	 */
	private View viewBack;
	private View viewRefresh;
	private View viewKqsz;
	private View viewGbsz;
	private View viewAlarm;
	private View viewSubmit;

	@UiThread
	public DeviceCtrl_21_ParameterView_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent from source; the quoted text names the field
		// and method in that error message.
		view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
		// castView checks the found view against IconTextView and fails with the same kind of
		// message if the type differs.
		target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
		viewBack = view;
		// Clicks are debounced before being forwarded; because all six listeners share
		// onClickForm, the target must tell the source apart from the view passed in.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickForm(p0);
			}
		});
		// Assigned only, with no listener, so unbind has no listener to remove for this view or
		// for the ten EditTexts below.
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
		view = Utils.findRequiredView(source, R.id.textview_right, "field 'mRefresh' and method 'onClickForm'");
		target.mRefresh = Utils.castView(view, R.id.textview_right, "field 'mRefresh'", IconTextView.class);
		viewRefresh = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickForm(p0);
			}
		});
		target.mKwd = Utils.findRequiredViewAsType(source, R.id.edittext_kwd, "field 'mKwd'", EditText.class);
		target.mGwd = Utils.findRequiredViewAsType(source, R.id.edittext_gwd, "field 'mGwd'", EditText.class);
		target.mYkwd = Utils.findRequiredViewAsType(source, R.id.edittext_ykwd, "field 'mYkwd'", EditText.class);
		target.mYgwd = Utils.findRequiredViewAsType(source, R.id.edittext_ygwd, "field 'mYgwd'", EditText.class);
		target.mBc = Utils.findRequiredViewAsType(source, R.id.edittext_bc, "field 'mBc'", EditText.class);
		target.mJcsj = Utils.findRequiredViewAsType(source, R.id.edittext_jcsj, "field 'mJcsj'", EditText.class);
		target.mSdzq = Utils.findRequiredViewAsType(source, R.id.edittext_sdzq, "field 'mSdzq'", EditText.class);
		target.mCdjl = Utils.findRequiredViewAsType(source, R.id.edittext_cdjl, "field 'mCdjl'", EditText.class);
		target.mYkjl = Utils.findRequiredViewAsType(source, R.id.edittext_ykjl, "field 'mYkjl'", EditText.class);
		target.mFkzc = Utils.findRequiredViewAsType(source, R.id.edittext_fkzc, "field 'mFkzc'", EditText.class);
		// Unlike the EditTexts above, mKqsz and mGbsz also receive clicks, so they follow the
		// find, cast, store and listen pattern.
		view = Utils.findRequiredView(source, R.id.edittext_kqsz, "field 'mKqsz' and method 'onClickForm'");
		target.mKqsz = Utils.castView(view, R.id.edittext_kqsz, "field 'mKqsz'", EditText.class);
		viewKqsz = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickForm(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.edittext_gbsz, "field 'mGbsz' and method 'onClickForm'");
		target.mGbsz = Utils.castView(view, R.id.edittext_gbsz, "field 'mGbsz'", EditText.class);
		viewGbsz = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickForm(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.linearlayout_alarm, "field 'mAlarm' and method 'onClickForm'");
		target.mAlarm = Utils.castView(view, R.id.linearlayout_alarm, "field 'mAlarm'", LinearLayout.class);
		viewAlarm = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickForm(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmit' and method 'onClickForm'");
		target.mSubmit = Utils.castView(view, R.id.button_submit, "field 'mSubmit'", BootstrapButton.class);
		viewSubmit = view;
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
		// Reads the field once into a local so that a second call fails fast here, before any view
		// is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mBack = null;
		target.mTitle = null;
		target.mRefresh = null;
		target.mKwd = null;
		target.mGwd = null;
		target.mYkwd = null;
		target.mYgwd = null;
		target.mBc = null;
		target.mJcsj = null;
		target.mSdzq = null;
		target.mCdjl = null;
		target.mYkjl = null;
		target.mFkzc = null;
		target.mKqsz = null;
		target.mGbsz = null;
		target.mAlarm = null;
		target.mSubmit = null;

		// Removing each listener drops the anonymous class's reference to target, so a view that
		// outlives the binding no longer holds it.
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewRefresh.setOnClickListener(null);
		viewRefresh = null;
		viewKqsz.setOnClickListener(null);
		viewKqsz = null;
		viewGbsz.setOnClickListener(null);
		viewGbsz = null;
		viewAlarm.setOnClickListener(null);
		viewAlarm = null;
		viewSubmit.setOnClickListener(null);
		viewSubmit = null;

		// Cleared last, after all other cleanup, so a later unbind call hits the check above.
		this.target = null;
	}
}
