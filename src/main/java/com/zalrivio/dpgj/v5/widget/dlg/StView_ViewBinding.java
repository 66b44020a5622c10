/*
 * Wires an StView to the views of its inflated layout and undoes that wiring. The constructor
 * looks up each required view in source by id and stores it in the target's fields. It hooks the
 * back text view and the submit button to the target's onClickForm through debouncing listeners.
 * It keeps those two views here so unbind can detach their listeners. unbind clears every field it
 * set and then the target, so it can run only once after construction.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class StView_ViewBinding<T extends StView> implements Unbinder {
	protected T target;
	private View backView;
	private View submitView;

	@UiThread public StView_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent from source; the description string only
		// names the field and method in that error.
		view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
		target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickForm(p0);
			}
		});
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
		target.mStTitle = Utils.findRequiredViewAsType(source, R.id.textview_st_title, "field 'mStTitle'", IconTextView.class);
		target.mStContent = Utils.findRequiredViewAsType(source, R.id.textview_st_content, "field 'mStContent'", IconTextView.class);
		view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmit' and method 'onClickForm'");
		target.mSubmit = Utils.castView(view, R.id.button_submit, "field 'mSubmit'", BootstrapButton.class);
		submitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickForm(p0);
			}
		});
	}

	@CallSuper public void unbind() {
		T target = this.target;
		// A null target means unbind already ran, so a second call fails fast instead of touching
		// views that are already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mBack = null;
		target.mTitle = null;
		target.mStTitle = null;
		target.mStContent = null;
		target.mSubmit = null;

		backView.setOnClickListener(null);
		backView = null;
		submitView.setOnClickListener(null);
		submitView = null;

		this.target = null;
	}
}
