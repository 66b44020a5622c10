/*
 * Binds the views of an inflated layout to fields of a DeviceCtrl_0_05_ParameterView and sends
 * clicks on six of them to its onClickForm method. The constructor looks up each required id in
 * source, casts it to the expected widget type and stores it on the target. For each clickable
 * view it also keeps a private reference and installs a DebouncingOnClickListener. unbind may run
 * only once after construction: it nulls the target's fields, detaches the six listeners and drops
 * the target.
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

public class DeviceCtrl_0_05_ParameterView_ViewBinding<T extends DeviceCtrl_0_05_ParameterView> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value here is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener, because the matching target field is nulled
   * before listeners are removed.
   */
  private View backView;

  private View refreshView;

  private View zdkzkssjView;

  private View zdkzjssjView;

  private View alarmView;

  private View submitView;

  /**
   * Must run on the main thread because it installs click listeners on views from source.
   */
  @UiThread
  public DeviceCtrl_0_05_ParameterView_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names both
    // the field and the handler for that error message.
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    // castView throws if the found view is not an IconTextView, so a layout change to another
    // widget type fails here rather than later.
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks before they reach doClick, so onClickForm
    // is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same handler, so onClickForm must tell the source apart by
        // p0, for example by its id.
        target.onClickForm(p0);
      }
    });
    // The title gets no listener, so no private reference is kept for it.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.textview_right, "field 'mRefresh' and method 'onClickForm'");
    target.mRefresh = Utils.castView(view, R.id.textview_right, "field 'mRefresh'", IconTextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // These ten inputs are bound as plain fields with no listeners; the target reads their text
    // itself.
    target.mJrqdwd = Utils.findRequiredViewAsType(source, R.id.edittext_jrqdwd, "field 'mJrqdwd'", EditText.class);
    target.mTzjrwd = Utils.findRequiredViewAsType(source, R.id.edittext_tzjrwd, "field 'mTzjrwd'", EditText.class);
    target.mQdsd = Utils.findRequiredViewAsType(source, R.id.edittext_qdsd, "field 'mQdsd'", EditText.class);
    target.mGbsd = Utils.findRequiredViewAsType(source, R.id.edittext_gbsd, "field 'mGbsd'", EditText.class);
    target.mFjgzsj = Utils.findRequiredViewAsType(source, R.id.edittext_fjgzsj, "field 'mFjgzsj'", EditText.class);
    target.mFjgbsj = Utils.findRequiredViewAsType(source, R.id.edittext_fjgbsj, "field 'mFjgbsj'", EditText.class);
    target.mCygzsj = Utils.findRequiredViewAsType(source, R.id.edittext_cygzsj, "field 'mCygzsj'", EditText.class);
    target.mCygbsj = Utils.findRequiredViewAsType(source, R.id.edittext_cygbsj, "field 'mCygbsj'", EditText.class);
    target.mHdgzsj = Utils.findRequiredViewAsType(source, R.id.edittext_hdgzsj, "field 'mHdgzsj'", EditText.class);
    target.mLdgzsj = Utils.findRequiredViewAsType(source, R.id.edittext_ldgzsj, "field 'mLdgzsj'", EditText.class);
    // Unlike the other inputs, this EditText also takes clicks routed to onClickForm.
    view = Utils.findRequiredView(source, R.id.edittext_zdkzkssj, "field 'mZdkzkssj' and method 'onClickForm'");
    target.mZdkzkssj = Utils.castView(view, R.id.edittext_zdkzkssj, "field 'mZdkzkssj'", EditText.class);
    zdkzkssjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edittext_zdkzjssj, "field 'mZdkzjssj' and method 'onClickForm'");
    target.mZdkzjssj = Utils.castView(view, R.id.edittext_zdkzjssj, "field 'mZdkzjssj'", EditText.class);
    zdkzjssjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // A LinearLayout, not a button, acts as a click target here.
    view = Utils.findRequiredView(source, R.id.linearlayout_alarm, "field 'mAlarm' and method 'onClickForm'");
    target.mAlarm = Utils.castView(view, R.id.linearlayout_alarm, "field 'mAlarm'", LinearLayout.class);
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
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

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is checked so the field can be cleared only after every step has run.
    T target = this.target;
    // A second unbind call fails here because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All seventeen bound fields are nulled so the target no longer holds views after unbinding.
    target.mBack = null;
    target.mTitle = null;
    target.mRefresh = null;
    target.mJrqdwd = null;
    target.mTzjrwd = null;
    target.mQdsd = null;
    target.mGbsd = null;
    target.mFjgzsj = null;
    target.mFjgbsj = null;
    target.mCygzsj = null;
    target.mCygbsj = null;
    target.mHdgzsj = null;
    target.mLdgzsj = null;
    target.mZdkzkssj = null;
    target.mZdkzjssj = null;
    target.mAlarm = null;
    target.mSubmit = null;

    // Listeners are removed through the private references, since the target fields were already
    // nulled above.
    backView.setOnClickListener(null);
    backView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    zdkzkssjView.setOnClickListener(null);
    zdkzkssjView = null;
    zdkzjssjView.setOnClickListener(null);
    zdkzjssjView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Cleared last so the null check at the top rejects any later unbind call.
    this.target = null;
  }
}
