/*
 * Binds the views of a DeviceCtrl_0_ParameterView layout to the target's fields and sends clicks
 * on seven of them to the target's onClickForm. The title and twelve EditTexts are bound with no
 * listener. Each of the other views is looked up, cast, stored on the target, kept in a field here
 * and given a debouncing click listener. unbind reverses all of this and can run only once.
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
 * The target's bound fields are assigned directly from here, so they must be at least
 * package-visible, and onClickForm receives every click.
 */
public class DeviceCtrl_0_ParameterView_ViewBinding<T extends DeviceCtrl_0_ParameterView> implements Unbinder {
  protected T target;

  /**
   * These seven fields hold exactly the views that were given click listeners, so unbind can
   * detach them.
   */
  private View viewBack;

  private View viewRefresh;

  private View viewSbfq;

  private View viewFkkqsj;

  private View viewFkgbsj;

  private View viewAlarm;

  private View viewSubmit;

  /**
   * Must run on the main thread. A missing id, or a view of another type, makes the lookup throw
   * and leaves the earlier bindings in place.
   */
  @UiThread
  public DeviceCtrl_0_ParameterView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    // This lookup ties mRefresh to the textview_right id, not to an id that follows the field's
    // name.
    view = Utils.findRequiredView(source, R.id.textview_right, "field 'mRefresh' and method 'onClickForm'");
    target.mRefresh = Utils.castView(view, R.id.textview_right, "field 'mRefresh'", IconTextView.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // Although this view is bound as an EditText, it forwards taps to onClickForm, as do the two
    // EditTexts bound further down.
    view = Utils.findRequiredView(source, R.id.textview_sbfq, "field 'mSbfq' and method 'onClickForm'");
    target.mSbfq = Utils.castView(view, R.id.textview_sbfq, "field 'mSbfq'", EditText.class);
    viewSbfq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // These twelve EditTexts get no listener, so this binder keeps no field for them and unbind
    // clears them only on the target.
    target.mKqwd = Utils.findRequiredViewAsType(source, R.id.textview_kqwd, "field 'mKqwd'", EditText.class);
    target.mGbwd = Utils.findRequiredViewAsType(source, R.id.textview_gbwd, "field 'mGbwd'", EditText.class);
    target.mTqkqwd = Utils.findRequiredViewAsType(source, R.id.textview_tqkqwd, "field 'mTqkqwd'", EditText.class);
    target.mTqgbwd = Utils.findRequiredViewAsType(source, R.id.textview_tqgbwd, "field 'mTqgbwd'", EditText.class);
    target.mGwbjsx = Utils.findRequiredViewAsType(source, R.id.textview_gwbjsx, "field 'mGwbjsx'", EditText.class);
    target.mDwbjxx = Utils.findRequiredViewAsType(source, R.id.textview_dwbjxx, "field 'mDwbjxx'", EditText.class);
    target.mFkzc = Utils.findRequiredViewAsType(source, R.id.edittext_fkzc, "field 'mFkzc'", EditText.class);
    target.mBjtzsc = Utils.findRequiredViewAsType(source, R.id.edittext_bjtzsc, "field 'mBjtzsc'", EditText.class);
    target.mUploadInterval = Utils.findRequiredViewAsType(source, R.id.edittext_upload_interval, "field 'mUploadInterval'", EditText.class);
    target.mDjbjsc = Utils.findRequiredViewAsType(source, R.id.edittext_djbjsc, "field 'mDjbjsc'", EditText.class);
    target.mCfffsc = Utils.findRequiredViewAsType(source, R.id.edittext_cfffsc, "field 'mCfffsc'", EditText.class);
    target.mCffkkqjl = Utils.findRequiredViewAsType(source, R.id.edittext_cffkkqjl, "field 'mCffkkqjl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edittext_fkkqsj, "field 'mFkkqsj' and method 'onClickForm'");
    target.mFkkqsj = Utils.castView(view, R.id.edittext_fkkqsj, "field 'mFkkqsj'", EditText.class);
    viewFkkqsj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edittext_fkgbsj, "field 'mFkgbsj' and method 'onClickForm'");
    target.mFkgbsj = Utils.castView(view, R.id.edittext_fkgbsj, "field 'mFkgbsj'", EditText.class);
    viewFkgbsj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // A LinearLayout is bound here, so taps on the layout's own area reach onClickForm.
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
    // A second call to unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twenty target fields are cleared, including the thirteen that have no listener.
    target.mBack = null;
    target.mTitle = null;
    target.mRefresh = null;
    target.mSbfq = null;
    target.mKqwd = null;
    target.mGbwd = null;
    target.mTqkqwd = null;
    target.mTqgbwd = null;
    target.mGwbjsx = null;
    target.mDwbjxx = null;
    target.mFkzc = null;
    target.mBjtzsc = null;
    target.mUploadInterval = null;
    target.mDjbjsc = null;
    target.mCfffsc = null;
    target.mCffkkqjl = null;
    target.mFkkqsj = null;
    target.mFkgbsj = null;
    target.mAlarm = null;
    target.mSubmit = null;

    // Removing each listener cuts the link from the view to the anonymous listener, which holds
    // the target; the field here is then nulled too.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewSbfq.setOnClickListener(null);
    viewSbfq = null;
    viewFkkqsj.setOnClickListener(null);
    viewFkkqsj = null;
    viewFkgbsj.setOnClickListener(null);
    viewFkgbsj = null;
    viewAlarm.setOnClickListener(null);
    viewAlarm = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    // Cleared last, so the null check at the top detects any later call.
    this.target = null;
  }
}
