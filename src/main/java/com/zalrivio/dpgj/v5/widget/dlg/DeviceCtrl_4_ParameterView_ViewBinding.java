/*
 * Binds seventeen views of a parameter form into the target's fields and sends clicks from six of
 * them to onClickForm. Twelve are EditTexts. Ten of them are plain inputs, while mFkkqsj and
 * mFkgbsj also take clicks, as do the back and refresh labels, the alarm row and the submit
 * button. Construction must finish before the target reads its fields. unbind reverses it once and
 * throws on a second call.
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

public class DeviceCtrl_4_ParameterView_ViewBinding<T extends DeviceCtrl_4_ParameterView> implements Unbinder {
	/**
	 * Non-null between construction and unbind; unbind uses null to detect a repeat call.
	 */
	protected T target;

	/**
	 * Each clickable view has one field so unbind can detach its listener; views without a handler
	 * keep no reference.
	 */
	private View backView;
	private View refreshView;
	private View fkkqsjView;
	private View fkgbsjView;
	private View alarmView;
	private View submitView;

	@UiThread
	public DeviceCtrl_4_ParameterView_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws with the quoted description when the id is missing, and castView
		// throws on a type mismatch, so every id here must exist in the layout with the stated
		// widget type.
		view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
		target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClickForm(view);
			}
		});
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
		// The generic textview_right id is stored as mRefresh, so changing that label in the
		// layout changes what this field points to.
		view = Utils.findRequiredView(source, R.id.textview_right, "field 'mRefresh' and method 'onClickForm'");
		target.mRefresh = Utils.castView(view, R.id.textview_right, "field 'mRefresh'", IconTextView.class);
		refreshView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClickForm(view);
			}
		});
		target.mWdsxz = Utils.findRequiredViewAsType(source, R.id.edittext_wdsxz, "field 'mWdsxz'", EditText.class);
		target.mWdxxz = Utils.findRequiredViewAsType(source, R.id.edittext_wdxxz, "field 'mWdxxz'", EditText.class);
		target.mTqkqwd = Utils.findRequiredViewAsType(source, R.id.edittext_tqkqwd, "field 'mTqkqwd'", EditText.class);
		target.mTqgbwd = Utils.findRequiredViewAsType(source, R.id.edittext_tqgbwd, "field 'mTqgbwd'", EditText.class);
		// Clicks on this EditText go to onClickForm, so it serves as a tap target as well as
		// holding text; mFkgbsj below works the same way.
		view = Utils.findRequiredView(source, R.id.edittext_fkkqsj, "field 'mFkkqsj' and method 'onClickForm'");
		target.mFkkqsj = Utils.castView(view, R.id.edittext_fkkqsj, "field 'mFkkqsj'", EditText.class);
		fkkqsjView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClickForm(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.edittext_fkgbsj, "field 'mFkgbsj' and method 'onClickForm'");
		target.mFkgbsj = Utils.castView(view, R.id.edittext_fkgbsj, "field 'mFkgbsj'", EditText.class);
		fkgbsjView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClickForm(view);
			}
		});
		// These six inputs get no listener and are found and cast in one call.
		target.mBjwdsx = Utils.findRequiredViewAsType(source, R.id.edittext_bjwdsx, "field 'mBjwdsx'", EditText.class);
		target.mCffkkqjl = Utils.findRequiredViewAsType(source, R.id.edittext_cffkkqjl, "field 'mCffkkqjl'", EditText.class);
		target.mKqwdjcjg = Utils.findRequiredViewAsType(source, R.id.edittext_kqwdjcjg, "field 'mKqwdjcjg'", EditText.class);
		target.mGbwdjcjg = Utils.findRequiredViewAsType(source, R.id.edittext_gbwdjcjg, "field 'mGbwdjcjg'", EditText.class);
		target.mDjbjsc = Utils.findRequiredViewAsType(source, R.id.edittext_djbjsc, "field 'mDjbjsc'", EditText.class);
		target.mCfffsc = Utils.findRequiredViewAsType(source, R.id.edittext_cfffsc, "field 'mCfffsc'", EditText.class);
		// The alarm row is a LinearLayout, so onClickForm receives the row itself as its view
		// argument.
		view = Utils.findRequiredView(source, R.id.linearlayout_alarm, "field 'mAlarm' and method 'onClickForm'");
		target.mAlarm = Utils.castView(view, R.id.linearlayout_alarm, "field 'mAlarm'", LinearLayout.class);
		alarmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClickForm(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmit' and method 'onClickForm'");
		target.mSubmit = Utils.castView(view, R.id.button_submit, "field 'mSubmit'", BootstrapButton.class);
		submitView = view;
		// All six listeners call the same onClickForm, which must tell them apart by view id; the
		// debouncing drops a click arriving too soon after another.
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
		// The local copy and null check make a second unbind throw IllegalStateException instead
		// of running on cleared state.
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clearing the fields lets the target release its views; reading them after unbind gives
		// null.
		target.mBack = null;
		target.mTitle = null;
		target.mRefresh = null;
		target.mWdsxz = null;
		target.mWdxxz = null;
		target.mTqkqwd = null;
		target.mTqgbwd = null;
		target.mFkkqsj = null;
		target.mFkgbsj = null;
		target.mBjwdsx = null;
		target.mCffkkqjl = null;
		target.mKqwdjcjg = null;
		target.mGbwdjcjg = null;
		target.mDjbjsc = null;
		target.mCfffsc = null;
		target.mAlarm = null;
		target.mSubmit = null;

		// Listeners are detached before the references are dropped, since each anonymous listener
		// holds target.
		backView.setOnClickListener(null);
		backView = null;
		refreshView.setOnClickListener(null);
		refreshView = null;
		fkkqsjView.setOnClickListener(null);
		fkkqsjView = null;
		fkgbsjView.setOnClickListener(null);
		fkgbsjView = null;
		alarmView.setOnClickListener(null);
		alarmView = null;
		submitView.setOnClickListener(null);
		submitView = null;

		// Clearing target marks the binding as spent, so any later unbind throws.
		this.target = null;
	}
}
