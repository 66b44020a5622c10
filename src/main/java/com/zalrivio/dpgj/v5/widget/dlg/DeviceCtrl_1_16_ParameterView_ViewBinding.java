/*
 * Connects DeviceCtrl_1_16_ParameterView to its layout. The constructor looks up each required
 * view by id under source and stores it in the matching target field. For the five clickable ids
 * it also installs a debouncing listener that forwards to target.onClickForm. The clickable views
 * are kept in private fields so that unbind can detach their listeners later. unbind clears the
 * target's fields, removes those listeners and drops the target, and a second call throws.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class DeviceCtrl_1_16_ParameterView_ViewBinding<T extends DeviceCtrl_1_16_ParameterView> implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null as its sign that the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Each of these private view fields exists only so unbind can remove the listener without
   * looking the view up again.
   */
  private View viewTextviewBack;

  private View viewFkcsSetting;

  private View viewFjcsSetting;

  private View viewJljcsSetting;

  private View viewDgcsSetting;

  @UiThread
  public DeviceCtrl_1_16_ParameterView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when source lacks the id, so a layout
    // missing any of these views breaks construction.
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    viewTextviewBack = view;
    // DebouncingOnClickListener drops further clicks until its re-enable has run on the main
    // thread, which adds to the fast double click check inside onClickForm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The title and right-hand views get no listener, so they are fetched and cast in one call and
    // are not kept for unbind.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.textview_right, "field 'mRefresh'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.fkcs_setting, "field 'mFkcs_setting' and method 'onClickForm'");
    target.mFkcs_setting = Utils.castView(view, R.id.fkcs_setting, "field 'mFkcs_setting'", LinearLayout.class);
    viewFkcsSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fjcs_setting, "field 'mFjcs_setting' and method 'onClickForm'");
    target.mFjcs_setting = Utils.castView(view, R.id.fjcs_setting, "field 'mFjcs_setting'", LinearLayout.class);
    viewFjcsSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jljcs_setting, "field 'mJljcs_setting' and method 'onClickForm'");
    target.mJljcs_setting = Utils.castView(view, R.id.jljcs_setting, "field 'mJljcs_setting'", LinearLayout.class);
    viewJljcsSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dgcs_setting, "field 'mDgcs_setting' and method 'onClickForm'");
    target.mDgcs_setting = Utils.castView(view, R.id.dgcs_setting, "field 'mDgcs_setting'", LinearLayout.class);
    viewDgcsSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the target has already been nulled at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mRefresh = null;
    target.mFkcs_setting = null;
    target.mFjcs_setting = null;
    target.mJljcs_setting = null;
    target.mDgcs_setting = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // target.
    viewTextviewBack.setOnClickListener(null);
    viewTextviewBack = null;
    viewFkcsSetting.setOnClickListener(null);
    viewFkcsSetting = null;
    viewFjcsSetting.setOnClickListener(null);
    viewFjcsSetting = null;
    viewJljcsSetting.setOnClickListener(null);
    viewJljcsSetting = null;
    viewDgcsSetting.setOnClickListener(null);
    viewDgcsSetting = null;

    this.target = null;
  }
}
