/*
 * Binds the views of a DeviceCtrl_1_11_RemoteView layout to the target's fields and routes their
 * clicks to the target's onClickForm(View). The constructor looks up each view by id, checks its
 * type, stores it in the target, and keeps a private reference to every clickable view. Those
 * references let unbind() later detach every listener it attached. The binding holds state from
 * construction until unbind(), which nulls the target's fields and then its own. After that, a
 * second unbind() call fails.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * T may be DeviceCtrl_1_11_RemoteView or any subclass of it, as long as the subclass keeps the
 * fields and onClickForm this binding writes to and calls.
 */
public class DeviceCtrl_1_11_RemoteView_ViewBinding<T extends DeviceCtrl_1_11_RemoteView> implements
		Unbinder {
	/**
	 * Non-null from construction until unbind(), and unbind() tests it to detect a repeated call.
	 */
	protected T target;

	/**
	 * Each private View field below holds one view that received a click listener, so unbind() can
	 * remove that listener. There are 18 such fields, one for every bound view except mTitle.
	 */
	private View backView;

	private View kzsbView;

	private View moreView;

	private View fkKaiView;

	private View fkGuanView;

	private View fkTingZhiView;

	private View fkZiDongView;

	private View mbKaiView;

	private View mbGuanView;

	private View mbTingZhiView;

	private View mbZiDongView;

	private View fjKaiView;

	private View fjTingZhiView;

	private View fjZiDongView;

	private View dgKaiView;

	private View dgTingZhiView;

	private View dgZiDongView;

	private View submitView;

	/**
	 * Must run on the main thread, since it attaches listeners to live views. Lookups run top to
	 * bottom. If an id is missing, or the view has the wrong class, Utils throws
	 * IllegalStateException at that step, and the fields and listeners set before it stay in
	 * place.
	 */
	@UiThread
	public DeviceCtrl_1_11_RemoteView_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The quoted description is used only in the exception message, naming the field and
		// method that needed this id.
		view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
		// castView checks that the view found under textview_back is an IconTextView before
		// storing it. A layout that changes this view's class makes construction throw here.
		target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
		backView = view;
		// DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
		// still being handled. The library keeps that guard in one flag shared by all such
		// listeners, so a quick double tap on two different buttons triggers onClickForm only
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// All 18 click handlers in this binding go to the same onClickForm, so the target
				// must tell them apart by the View passed in, for example by its id.
				target.onClickForm(v);
			}
		});
		// mTitle is only stored, with no listener, which is why no private View field is kept for
		// it.
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
		// This EditText gets a click listener too. Setting an OnClickListener makes a view
		// clickable, so taps on the field reach onClickForm as well.
		view = Utils.findRequiredView(source, R.id.edittext_kzsb, "field 'mKzsb' and method 'onClickForm'");
		target.mKzsb = Utils.castView(view, R.id.edittext_kzsb, "field 'mKzsb'", EditText.class);
		kzsbView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForm(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.textview_more, "field 'mMore' and method 'onClickForm'");
		target.mMore = Utils.castView(view, R.id.textview_more, "field 'mMore'", IconTextView.class);
		moreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForm(v);
			}
		});
		// The 15 BootstrapButton bindings from here on all follow the same pattern: find, cast,
		// remember, attach a listener. The fk and mb groups have four buttons each (Kai, Guan,
		// TingZhi, ZiDong), while fj and dg have three, with no Guan.
		view = Utils.findRequiredView(source, R.id.button_fk_kai, "field 'mFkKai' and method 'onClickForm'");
		target.mFkKai = Utils.castView(view, R.id.button_fk_kai, "field 'mFkKai'", BootstrapButton.class);
		fkKaiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForm(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_fk_guan, "field 'mFkGuan' and method 'onClickForm'");
		target.mFkGuan = Utils.castView(view, R.id.button_fk_guan, "field 'mFkGuan'", BootstrapButton.class);
		fkGuanView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForm(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_fk_tingzhi, "field 'mFkTingZhi' and method 'onClickForm'");
		target.mFkTingZhi = Utils.castView(view, R.id.button_fk_tingzhi, "field 'mFkTingZhi'", BootstrapButton.class);
		fkTingZhiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForm(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_fk_zidong, "field 'mFkZiDong' and method 'onClickForm'");
		target.mFkZiDong = Utils.castView(view, R.id.button_fk_zidong, "field 'mFkZiDong'", BootstrapButton.class);
		fkZiDongView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForm(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_mb_kai, "field 'mMbKai' and method 'onClickForm'");
		target.mMbKai = Utils.castView(view, R.id.button_mb_kai, "field 'mMbKai'", BootstrapButton.class);
		mbKaiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForm(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_mb_guan, "field 'mMbGuan' and method 'onClickForm'");
		target.mMbGuan = Utils.castView(view, R.id.button_mb_guan, "field 'mMbGuan'", BootstrapButton.class);
		mbGuanView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForm(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_mb_tingzhi, "field 'mMbTingZhi' and method 'onClickForm'");
		target.mMbTingZhi = Utils.castView(view, R.id.button_mb_tingzhi, "field 'mMbTingZhi'", BootstrapButton.class);
		mbTingZhiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForm(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_mb_zidong, "field 'mMbZiDong' and method 'onClickForm'");
		target.mMbZiDong = Utils.castView(view, R.id.button_mb_zidong, "field 'mMbZiDong'", BootstrapButton.class);
		mbZiDongView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForm(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_fj_kai, "field 'mFjKai' and method 'onClickForm'");
		target.mFjKai = Utils.castView(view, R.id.button_fj_kai, "field 'mFjKai'", BootstrapButton.class);
		fjKaiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForm(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_fj_tingzhi, "field 'mFjTingZhi' and method 'onClickForm'");
		target.mFjTingZhi = Utils.castView(view, R.id.button_fj_tingzhi, "field 'mFjTingZhi'", BootstrapButton.class);
		fjTingZhiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForm(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_fj_zidong, "field 'mFjZiDong' and method 'onClickForm'");
		target.mFjZiDong = Utils.castView(view, R.id.button_fj_zidong, "field 'mFjZiDong'", BootstrapButton.class);
		fjZiDongView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForm(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_dg_kai, "field 'mDgKai' and method 'onClickForm'");
		target.mDgKai = Utils.castView(view, R.id.button_dg_kai, "field 'mDgKai'", BootstrapButton.class);
		dgKaiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForm(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_dg_tingzhi, "field 'mDgTingZhi' and method 'onClickForm'");
		target.mDgTingZhi = Utils.castView(view, R.id.button_dg_tingzhi, "field 'mDgTingZhi'", BootstrapButton.class);
		dgTingZhiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForm(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_dg_zidong, "field 'mDgZiDong' and method 'onClickForm'");
		target.mDgZiDong = Utils.castView(view, R.id.button_dg_zidong, "field 'mDgZiDong'", BootstrapButton.class);
		dgZiDongView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickForm(v);
			}
		});
		// mSubmit is the last binding, so a missing button_submit throws only after all 18 earlier
		// fields have been assigned.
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
		// Example: the first call reaches the last line and sets this.target to null, so a second
		// call reads null here and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulls all 19 view fields the constructor assigned, so the target no longer points at
		// views from this layout.
		target.mBack = null;
		target.mTitle = null;
		target.mKzsb = null;
		target.mMore = null;
		target.mFkKai = null;
		target.mFkGuan = null;
		target.mFkTingZhi = null;
		target.mFkZiDong = null;
		target.mMbKai = null;
		target.mMbGuan = null;
		target.mMbTingZhi = null;
		target.mMbZiDong = null;
		target.mFjKai = null;
		target.mFjTingZhi = null;
		target.mFjZiDong = null;
		target.mDgKai = null;
		target.mDgTingZhi = null;
		target.mDgZiDong = null;
		target.mSubmit = null;

		// Each anonymous listener captures target. Removing the listeners keeps the views from
		// holding the target after unbind, and nulling the field lets the binding release the
		// view.
		backView.setOnClickListener(null);
		backView = null;
		kzsbView.setOnClickListener(null);
		kzsbView = null;
		moreView.setOnClickListener(null);
		moreView = null;
		fkKaiView.setOnClickListener(null);
		fkKaiView = null;
		fkGuanView.setOnClickListener(null);
		fkGuanView = null;
		fkTingZhiView.setOnClickListener(null);
		fkTingZhiView = null;
		fkZiDongView.setOnClickListener(null);
		fkZiDongView = null;
		mbKaiView.setOnClickListener(null);
		mbKaiView = null;
		mbGuanView.setOnClickListener(null);
		mbGuanView = null;
		mbTingZhiView.setOnClickListener(null);
		mbTingZhiView = null;
		mbZiDongView.setOnClickListener(null);
		mbZiDongView = null;
		fjKaiView.setOnClickListener(null);
		fjKaiView = null;
		fjTingZhiView.setOnClickListener(null);
		fjTingZhiView = null;
		fjZiDongView.setOnClickListener(null);
		fjZiDongView = null;
		dgKaiView.setOnClickListener(null);
		dgKaiView = null;
		dgTingZhiView.setOnClickListener(null);
		dgTingZhiView = null;
		dgZiDongView.setOnClickListener(null);
		dgZiDongView = null;
		submitView.setOnClickListener(null);
		submitView = null;

		// Cleared last, after every field and listener is released, so the null check above only
		// ever sees a fully unbound state.
		this.target = null;
	}
}
