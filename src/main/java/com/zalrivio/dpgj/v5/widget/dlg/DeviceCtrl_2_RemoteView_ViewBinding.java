/*
 * Puts the remote-control dialog's views into the target's fields and sends clicks from five of
 * them to the target's onClickForm, using ButterKnife's lookup helpers. The constructor finds each
 * view by id in the source tree, casts it to the declared widget type and stores it on the target.
 * unbind later clears those fields and detaches the listeners. It may run only once.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.xw.repo.BubbleSeekBar;

public class DeviceCtrl_2_RemoteView_ViewBinding<T extends DeviceCtrl_2_RemoteView> implements Unbinder {
	/**
	 * Stays non-null until unbind, which uses null here to detect a second call.
	 */
	protected T target;

	/**
	 * These view fields are kept only so unbind can remove the click listener set on each view.
	 */
	private View backView;
	private View fkczView;
	private View kzsbView;
	private View moreView;
	private View submitView;

	@UiThread
	public DeviceCtrl_2_RemoteView_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
		target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
		backView = view;
		// Every listener forwards to the same onClickForm, which must branch on the view id; the
		// debouncing drops a click that comes too soon after another.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClickForm(view);
			}
		});
		// Views without a click handler are found and cast in one call, so no reference is kept
		// for them.
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
		target.mStat = Utils.findRequiredViewAsType(source, R.id.textview_stat, "field 'mStat'", TextView.class);
		view = Utils.findRequiredView(source, R.id.edittext_fkcz, "field 'mFkcz' and method 'onClickForm'");
		target.mFkcz = Utils.castView(view, R.id.edittext_fkcz, "field 'mFkcz'", EditText.class);
		fkczView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClickForm(view);
			}
		});
		target.mXc = Utils.findRequiredViewAsType(source, R.id.seekbar_xc, "field 'mXc'", BubbleSeekBar.class);
		target.mSj = Utils.findRequiredViewAsType(source, R.id.seekbar_sj, "field 'mSj'", BubbleSeekBar.class);
		view = Utils.findRequiredView(source, R.id.edittext_kzsb, "field 'mKzsb' and method 'onClickForm'");
		target.mKzsb = Utils.castView(view, R.id.edittext_kzsb, "field 'mKzsb'", EditText.class);
		kzsbView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClickForm(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.textview_more, "field 'mMore' and method 'onClickForm'");
		target.mMore = Utils.castView(view, R.id.textview_more, "field 'mMore'", IconTextView.class);
		moreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClickForm(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmit' and method 'onClickForm'");
		target.mSubmit = Utils.castView(view, R.id.button_submit, "field 'mSubmit'", BootstrapButton.class);
		submitView = view;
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
		// A second unbind throws IllegalStateException rather than quietly doing nothing.
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mBack = null;
		target.mTitle = null;
		target.mStat = null;
		target.mFkcz = null;
		target.mXc = null;
		target.mSj = null;
		target.mKzsb = null;
		target.mMore = null;
		target.mSubmit = null;

		// Listeners are removed before the references are dropped, because each anonymous listener
		// holds target.
		backView.setOnClickListener(null);
		backView = null;
		fkczView.setOnClickListener(null);
		fkczView = null;
		kzsbView.setOnClickListener(null);
		kzsbView = null;
		moreView.setOnClickListener(null);
		moreView = null;
		submitView.setOnClickListener(null);
		submitView = null;

		this.target = null;
	}
}
