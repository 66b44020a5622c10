/*
 * Binds a DeviceCtrl_2_ParameterView instance to its inflated layout. The constructor finds each
 * required view in the source hierarchy and writes it into the target's fields. It also routes
 * clicks on six of those views to the target's onClickForm through debounced listeners. The six
 * clickable views are also kept here so unbind can detach their listeners. unbind works once per
 * binding: it nulls every field it set, then drops the target, so a second call fails.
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

/**
 * The type parameter lets the same binding serve DeviceCtrl_2_ParameterView or any subclass of it,
 * since only fields and onClickForm declared there are touched.
 */
public class DeviceCtrl_2_ParameterView_ViewBinding<T extends DeviceCtrl_2_ParameterView> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Each of these six fields holds one view that received a click listener, kept only so unbind
   * can remove it; views bound without a listener get no such field.
   */
  private View backView;

  private View refreshView;

  private View kqszView;

  private View gbszView;

  private View alarmView;

  private View submitView;

  /**
   * Runs on the UI thread. findRequiredView throws if an id is absent from source, and castView
   * throws if the view is not of the given class; the quoted strings only feed those error
   * messages.
   */
  @UiThread
  public DeviceCtrl_2_ParameterView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The local view is reused for every clickable widget in the same order: look it up, cast it
    // into the target field, keep it, then attach the listener.
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that arrives right after another debounced click, so
    // a quick double tap reaches onClickForm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // Views that need no click handling use findRequiredViewAsType, which does the lookup and the
    // cast in one call.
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
    // These nine EditText fields are bound without any listener.
    target.mKwd = Utils.findRequiredViewAsType(source, R.id.edittext_kwd, "field 'mKwd'", EditText.class);
    target.mGwd = Utils.findRequiredViewAsType(source, R.id.edittext_gwd, "field 'mGwd'", EditText.class);
    target.mYkwd = Utils.findRequiredViewAsType(source, R.id.edittext_ykwd, "field 'mYkwd'", EditText.class);
    target.mYgwd = Utils.findRequiredViewAsType(source, R.id.edittext_ygwd, "field 'mYgwd'", EditText.class);
    target.mBc = Utils.findRequiredViewAsType(source, R.id.edittext_bc, "field 'mBc'", EditText.class);
    target.mJcsj = Utils.findRequiredViewAsType(source, R.id.edittext_jcsj, "field 'mJcsj'", EditText.class);
    target.mCdjl = Utils.findRequiredViewAsType(source, R.id.edittext_cdjl, "field 'mCdjl'", EditText.class);
    target.mYkjl = Utils.findRequiredViewAsType(source, R.id.edittext_ykjl, "field 'mYkjl'", EditText.class);
    target.mFkzc = Utils.findRequiredViewAsType(source, R.id.edittext_fkzc, "field 'mFkzc'", EditText.class);
    // Although these are EditText fields, they get a click listener and are kept in kqszView and
    // gbszView like the buttons.
    view = Utils.findRequiredView(source, R.id.edittext_kqsz, "field 'mKqsz' and method 'onClickForm'");
    target.mKqsz = Utils.castView(view, R.id.edittext_kqsz, "field 'mKqsz'", EditText.class);
    kqszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edittext_gbsz, "field 'mGbsz' and method 'onClickForm'");
    target.mGbsz = Utils.castView(view, R.id.edittext_gbsz, "field 'mGbsz'", EditText.class);
    gbszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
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
    T target = this.target;
    // A second unbind on the same binding throws here, because the target was nulled at the end of
    // the first.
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
    target.mCdjl = null;
    target.mYkjl = null;
    target.mFkzc = null;
    target.mKqsz = null;
    target.mGbsz = null;
    target.mAlarm = null;
    target.mSubmit = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds
    // an anonymous listener that refers to the target.
    backView.setOnClickListener(null);
    backView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    kqszView.setOnClickListener(null);
    kqszView = null;
    gbszView.setOnClickListener(null);
    gbszView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
