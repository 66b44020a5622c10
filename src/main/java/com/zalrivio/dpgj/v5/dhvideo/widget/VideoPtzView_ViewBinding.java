/*
 * Binds the views of VideoPtzView's layout to its fields and routes their events to its handlers.
 * The constructor finds each required view in source and stores it in the target's field, cast to
 * IconTextView or BootstrapButton where the field is typed. It also keeps each view in a private
 * field here. The space, cancel and three speed views get debounced click listeners that call
 * onClickForm, and the four direction buttons get plain touch listeners that call onTouchForm.
 * unbind reverses all of this and may run only once.
 */
package com.zalrivio.dpgj.v5.dhvideo.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class VideoPtzView_ViewBinding<T extends VideoPtzView> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  protected T target;

  /**
   * The bound views are kept here so unbind can detach their listeners after the target's fields
   * have been nulled.
   */
  private View viewSpace;
  private View viewCancel;
  private View viewPtzUp;
  private View viewPtzLeft;
  private View viewPtzRight;
  private View viewPtzDown;
  private View viewSpeedSlow;
  private View viewSpeedMiddle;
  private View viewSpeedFast;

  @UiThread
  public VideoPtzView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.view_space, "field 'mSpace' and method 'onClickForm'");
    // mSpace is declared as a plain View, so it needs no cast, unlike the other eight fields.
    target.mSpace = view;
    viewSpace = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previously handled
    // click has settled. This works in addition to the fast-double-click check in onClickForm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_cancel, "field 'mCancel' and method 'onClickForm'");
    // castView throws if the found view is not an IconTextView.
    target.mCancel = Utils.castView(view, R.id.textview_cancel, "field 'mCancel'", IconTextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ptz_up, "field 'mPtzUp' and method 'onTouchForm'");
    target.mPtzUp = Utils.castView(view, R.id.button_ptz_up, "field 'mPtzUp'", BootstrapButton.class);
    viewPtzUp = view;
    // Touch listeners are not debounced because press, release and cancel must each reach
    // onTouchForm; its return value decides whether the event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchForm(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ptz_left, "field 'mPtzLeft' and method 'onTouchForm'");
    target.mPtzLeft = Utils.castView(view, R.id.button_ptz_left, "field 'mPtzLeft'", BootstrapButton.class);
    viewPtzLeft = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchForm(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ptz_right, "field 'mPtzRight' and method 'onTouchForm'");
    target.mPtzRight = Utils.castView(view, R.id.button_ptz_right, "field 'mPtzRight'", BootstrapButton.class);
    viewPtzRight = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchForm(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ptz_down, "field 'mPtzDown' and method 'onTouchForm'");
    target.mPtzDown = Utils.castView(view, R.id.button_ptz_down, "field 'mPtzDown'", BootstrapButton.class);
    viewPtzDown = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchForm(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_speed_slow, "field 'mSpeedSlow' and method 'onClickForm'");
    target.mSpeedSlow = Utils.castView(view, R.id.button_speed_slow, "field 'mSpeedSlow'", BootstrapButton.class);
    viewSpeedSlow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_speed_middle, "field 'mSpeedMiddle' and method 'onClickForm'");
    target.mSpeedMiddle = Utils.castView(view, R.id.button_speed_middle, "field 'mSpeedMiddle'", BootstrapButton.class);
    viewSpeedMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_speed_fast, "field 'mSpeedFast' and method 'onClickForm'");
    target.mSpeedFast = Utils.castView(view, R.id.button_speed_fast, "field 'mSpeedFast'", BootstrapButton.class);
    viewSpeedFast = view;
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
    // A second call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the nine fields that the constructor set.
    target.mSpace = null;
    target.mCancel = null;
    target.mPtzUp = null;
    target.mPtzLeft = null;
    target.mPtzRight = null;
    target.mPtzDown = null;
    target.mSpeedSlow = null;
    target.mSpeedMiddle = null;
    target.mSpeedFast = null;

    // Removing the listeners releases the anonymous classes that hold target, so the views no
    // longer keep it reachable.
    viewSpace.setOnClickListener(null);
    viewSpace = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewPtzUp.setOnTouchListener(null);
    viewPtzUp = null;
    viewPtzLeft.setOnTouchListener(null);
    viewPtzLeft = null;
    viewPtzRight.setOnTouchListener(null);
    viewPtzRight = null;
    viewPtzDown.setOnTouchListener(null);
    viewPtzDown = null;
    viewSpeedSlow.setOnClickListener(null);
    viewSpeedSlow = null;
    viewSpeedMiddle.setOnClickListener(null);
    viewSpeedMiddle = null;
    viewSpeedFast.setOnClickListener(null);
    viewSpeedFast = null;

    this.target = null;
  }
}
