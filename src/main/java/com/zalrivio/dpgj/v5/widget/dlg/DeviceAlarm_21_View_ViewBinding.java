/*
 * Wires a DeviceAlarm_21_View's layout into its fields and routes clicks on the back text, the
 * three switch icons and the submit button to onClickForm. The constructor looks up each view in
 * source, casts it, and installs a debouncing listener where needed. It keeps the clickable views
 * so that unbind can detach their listeners and null every field, after which the binding is
 * unusable.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * T is the view being bound; its fields are protected so this class can assign them from the same
 * package.
 */
public class DeviceAlarm_21_View_ViewBinding<T extends DeviceAlarm_21_View> implements Unbinder {
  protected T target;

  /**
   * These references exist only so unbind can remove the listeners later.
   */
  private View backView;
  private View gwgjView;
  private View dwgjView;
  private View slgjView;
  private View submitView;

  @UiThread
  public DeviceAlarm_21_View_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source, and castView throws if the view is not the expected
    // type, so layout mismatches fail at bind time.
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    backView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before they reach
    // onClickForm, which also runs its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.textview_phone, "field 'mPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageview_gwgj, "field 'mGwgj' and method 'onClickForm'");
    target.mGwgj = Utils.castView(view, R.id.imageview_gwgj, "field 'mGwgj'", ImageView.class);
    gwgjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    target.mGwgjTip = Utils.findRequiredViewAsType(source, R.id.linearlayout_gwgj, "field 'mGwgjTip'", LinearLayout.class);
    target.mGwsx = Utils.findRequiredViewAsType(source, R.id.textview_gwsx, "field 'mGwsx'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageview_dwgj, "field 'mDwgj' and method 'onClickForm'");
    target.mDwgj = Utils.castView(view, R.id.imageview_dwgj, "field 'mDwgj'", ImageView.class);
    dwgjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    target.mDwgjTip = Utils.findRequiredViewAsType(source, R.id.linearlayout_dwgj, "field 'mDwgjTip'", LinearLayout.class);
    target.mDwxx = Utils.findRequiredViewAsType(source, R.id.textview_dwxx, "field 'mDwxx'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageview_slgj, "field 'mSlgj' and method 'onClickForm'");
    target.mSlgj = Utils.castView(view, R.id.imageview_slgj, "field 'mSlgj'", ImageView.class);
    slgjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    target.mSlgjTip = Utils.findRequiredViewAsType(source, R.id.linearlayout_slgj, "field 'mSlgjTip'", LinearLayout.class);
    // The submit button has no field on the target; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'onClickForm'");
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
    // A second unbind call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mPhone = null;
    target.mGwgj = null;
    target.mGwgjTip = null;
    target.mGwsx = null;
    target.mDwgj = null;
    target.mDwgjTip = null;
    target.mDwxx = null;
    target.mSlgj = null;
    target.mSlgjTip = null;

    // Removing the listeners drops the views' references back to the target through these
    // anonymous classes.
    backView.setOnClickListener(null);
    backView = null;
    gwgjView.setOnClickListener(null);
    gwgjView = null;
    dwgjView.setOnClickListener(null);
    dwgjView = null;
    slgjView.setOnClickListener(null);
    slgjView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Marks the binding as cleared so any further unbind call is rejected.
    this.target = null;
  }
}
