/*
 * Binds the views of a DeviceCtrl_0_05_RemoteView layout to the target's fields and sends their
 * clicks to the target's onClickForm method. The constructor finds each view under the given
 * source by resource id, casts it to the declared widget type and stores it on the target. Every
 * view except the title also gets a debouncing click listener. Each view with a listener is also
 * kept in a private field here, so unbind can still detach its listener after the target's own
 * field has been cleared. The constructor runs once, and unbind may run only once after it.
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
 * Generic over T, so the same binder serves the view class and its subclasses; the target's bound
 * fields must be at least package-visible because they are assigned directly from here.
 */
public class DeviceCtrl_0_05_RemoteView_ViewBinding<T extends DeviceCtrl_0_05_RemoteView> implements Unbinder {
  /**
   * Holds the bound object until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these fields keeps a view that was given a click listener, separate from the target's
   * field for the same view, so unbind can still reach it.
   */
  private View viewBack;

  private View viewKzsb;

  private View viewMore;

  private View viewFjKai;

  private View viewFjGuan;

  private View viewCyKai;

  private View viewCyGuan;

  private View viewJrKai;

  private View viewJrGuan;

  private View viewHdKai;

  private View viewHdGuan;

  private View viewLdKai;

  private View viewLdGuan;

  private View viewSubmit;

  /**
   * Must run on the main thread because it touches views. If an id is missing under source, or its
   * view has another type, the lookup throws and binding stops partway, with the earlier fields
   * set and the earlier listeners attached.
   */
  @UiThread
  public DeviceCtrl_0_05_RemoteView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description is the text ButterKnife puts in the error it raises when the view is
    // missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    viewBack = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it has re-enabled itself
    // on the main thread after the previous click, so a quick double tap reaches onClickForm once.
    // Every listener here calls that same method, so it must tell the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The title gets no listener, so this binder keeps no field for it, and unbind only clears it
    // on the target.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    // Although this view is bound as an EditText, it still gets a click listener, so a tap on it
    // also reaches onClickForm.
    view = Utils.findRequiredView(source, R.id.edittext_kzsb, "field 'mKzsb' and method 'onClickForm'");
    target.mKzsb = Utils.castView(view, R.id.edittext_kzsb, "field 'mKzsb'", EditText.class);
    viewKzsb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_more, "field 'mMore' and method 'onClickForm'");
    target.mMore = Utils.castView(view, R.id.textview_more, "field 'mMore'", IconTextView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The ten kai and guan buttons from here on repeat the same four steps: look up, cast to
    // BootstrapButton, remember here, and attach the shared handler.
    view = Utils.findRequiredView(source, R.id.button_fj_kai, "field 'mFjKai' and method 'onClickForm'");
    target.mFjKai = Utils.castView(view, R.id.button_fj_kai, "field 'mFjKai'", BootstrapButton.class);
    viewFjKai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fj_guan, "field 'mFjGuan' and method 'onClickForm'");
    target.mFjGuan = Utils.castView(view, R.id.button_fj_guan, "field 'mFjGuan'", BootstrapButton.class);
    viewFjGuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cy_kai, "field 'mCyKai' and method 'onClickForm'");
    target.mCyKai = Utils.castView(view, R.id.button_cy_kai, "field 'mCyKai'", BootstrapButton.class);
    viewCyKai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cy_guan, "field 'mCyGuan' and method 'onClickForm'");
    target.mCyGuan = Utils.castView(view, R.id.button_cy_guan, "field 'mCyGuan'", BootstrapButton.class);
    viewCyGuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_jr_kai, "field 'mJrKai' and method 'onClickForm'");
    target.mJrKai = Utils.castView(view, R.id.button_jr_kai, "field 'mJrKai'", BootstrapButton.class);
    viewJrKai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_jr_guan, "field 'mJrGuan' and method 'onClickForm'");
    target.mJrGuan = Utils.castView(view, R.id.button_jr_guan, "field 'mJrGuan'", BootstrapButton.class);
    viewJrGuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_hd_kai, "field 'mHdKai' and method 'onClickForm'");
    target.mHdKai = Utils.castView(view, R.id.button_hd_kai, "field 'mHdKai'", BootstrapButton.class);
    viewHdKai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_hd_guan, "field 'mHdGuan' and method 'onClickForm'");
    target.mHdGuan = Utils.castView(view, R.id.button_hd_guan, "field 'mHdGuan'", BootstrapButton.class);
    viewHdGuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ld_kai, "field 'mLdKai' and method 'onClickForm'");
    target.mLdKai = Utils.castView(view, R.id.button_ld_kai, "field 'mLdKai'", BootstrapButton.class);
    viewLdKai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ld_guan, "field 'mLdGuan' and method 'onClickForm'");
    target.mLdGuan = Utils.castView(view, R.id.button_ld_guan, "field 'mLdGuan'", BootstrapButton.class);
    viewLdGuan = view;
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
    // A second call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All fifteen bound fields are cleared, including the title, so the target no longer refers to
    // the widgets.
    target.mBack = null;
    target.mTitle = null;
    target.mKzsb = null;
    target.mMore = null;
    target.mFjKai = null;
    target.mFjGuan = null;
    target.mCyKai = null;
    target.mCyGuan = null;
    target.mJrKai = null;
    target.mJrGuan = null;
    target.mHdKai = null;
    target.mHdGuan = null;
    target.mLdKai = null;
    target.mLdGuan = null;
    target.mSubmit = null;

    // Setting the listener to null drops the anonymous listener, which holds the target, so the
    // view no longer keeps the target reachable; the binder's own field is then nulled as well.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewKzsb.setOnClickListener(null);
    viewKzsb = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewFjKai.setOnClickListener(null);
    viewFjKai = null;
    viewFjGuan.setOnClickListener(null);
    viewFjGuan = null;
    viewCyKai.setOnClickListener(null);
    viewCyKai = null;
    viewCyGuan.setOnClickListener(null);
    viewCyGuan = null;
    viewJrKai.setOnClickListener(null);
    viewJrKai = null;
    viewJrGuan.setOnClickListener(null);
    viewJrGuan = null;
    viewHdKai.setOnClickListener(null);
    viewHdKai = null;
    viewHdGuan.setOnClickListener(null);
    viewHdGuan = null;
    viewLdKai.setOnClickListener(null);
    viewLdKai = null;
    viewLdGuan.setOnClickListener(null);
    viewLdGuan = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    // Cleared last because the null check at the top uses this field to spot a repeated call.
    this.target = null;
  }
}
