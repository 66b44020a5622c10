/*
 * Binds DeviceAlarm_0A_View to its layout: the constructor finds each required view in source,
 * casts it and assigns it to the target's field, and hooks a debouncing click listener on the back
 * text, the three switch images and the submit button, each forwarding to onClickForm. Those
 * clickable views are also kept here so unbind can detach their listeners. unbind clears the
 * target's fields and listeners, and calling it again throws.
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

public class DeviceAlarm_0A_View_ViewBinding<T extends DeviceAlarm_0A_View> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewBack;

  private View viewGwgj;

  private View viewDwgj;

  private View viewSlgj;

  private View viewSubmit;

  /**
   * A missing view or wrong type makes the find and cast helpers throw, using the description
   * string to name the field or method involved.
   */
  @UiThread
  public DeviceAlarm_0A_View_ViewBinding(final T target, View source) {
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
    view = Utils.findRequiredView(source, R.id.imageview_gwgj, "field 'mGwgj' and method 'onClickForm'");
    target.mGwgj = Utils.castView(view, R.id.imageview_gwgj, "field 'mGwgj'", ImageView.class);
    viewGwgj = view;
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
    viewDwgj = view;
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
    viewSlgj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    target.mSlgjTip = Utils.findRequiredViewAsType(source, R.id.linearlayout_slgj, "field 'mSlgjTip'", LinearLayout.class);
    // The submit button is bound only for its click and has no field on the target.
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'onClickForm'");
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
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mGwgj = null;
    target.mGwgjTip = null;
    target.mGwsx = null;
    target.mDwgj = null;
    target.mDwgjTip = null;
    target.mDwxx = null;
    target.mSlgj = null;
    target.mSlgjTip = null;

    // Listeners are removed so the views no longer call back into the target after unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGwgj.setOnClickListener(null);
    viewGwgj = null;
    viewDwgj.setOnClickListener(null);
    viewDwgj = null;
    viewSlgj.setOnClickListener(null);
    viewSlgj = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
