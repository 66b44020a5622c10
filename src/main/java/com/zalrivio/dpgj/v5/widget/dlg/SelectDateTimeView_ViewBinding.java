/*
 * Wires a SelectDateTimeView to its layout. It finds the two pickers and two buttons in the source
 * view and stores them in the target's fields. Both buttons send their clicks to the target's
 * single onClickForm handler, which tells them apart by view id. unbind clears the fields and
 * detaches the listeners, and a second unbind is rejected.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;

public class SelectDateTimeView_ViewBinding<T extends SelectDateTimeView> implements Unbinder {
  protected T target;

  private View viewButtonOk;
  private View viewButtonCancel;

  @UiThread
  public SelectDateTimeView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail at once if a view id is missing or has the wrong type, instead
    // of leaving a null field.
    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.datepicker_date, "field 'mDatePicker'", DatePicker.class);
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.timepicker_time, "field 'mTimePicker'", TimePicker.class);
    view = Utils.findRequiredView(source, R.id.button_ok, "field 'mOk' and method 'onClickForm'");
    target.mOk = Utils.castView(view, R.id.button_ok, "field 'mOk'", BootstrapButton.class);
    // The button views are kept here as well as in the target. This lets unbind still detach their
    // listeners after it has nulled the target's fields.
    viewButtonOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'mCancel' and method 'onClickForm'");
    target.mCancel = Utils.castView(view, R.id.button_cancel, "field 'mCancel'", BootstrapButton.class);
    viewButtonCancel = view;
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
    // Once target is cleared, the binding is spent, so a repeated unbind throws rather than acting
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDatePicker = null;
    target.mTimePicker = null;
    target.mOk = null;
    target.mCancel = null;

    // Detaching the listeners stops later clicks from reaching a target that has been unbound.
    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;

    this.target = null;
  }
}
