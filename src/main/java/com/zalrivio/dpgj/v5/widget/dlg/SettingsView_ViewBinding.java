/*
 * Binds SettingsView's nine click targets (one plain View and eight LinearLayouts) from an
 * inflated layout into the target's fields, and routes a click on any of them to the target's one
 * onClickForm handler. The constructor looks up each view by id and fails if it is absent. It
 * stores the view both on the target and in a private field, then attaches a debouncing listener.
 * unbind reverses this: it nulls the target's fields, detaches each listener through the private
 * references and then drops the target, so it can run only once.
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

public class SettingsView_ViewBinding<T extends SettingsView> implements Unbinder {
  protected T target;

  /**
   * Private copies of each bound view let unbind clear the click listener after the target's own
   * fields have already been nulled.
   */
  private View spaceView;

  private View xtxxView;

  private View szzhView;

  private View xgmmView;

  private View czrzView;

  private View rjsjView;

  private View ygglView;

  private View tcztView;

  private View gjszView;

  @UiThread
  public SettingsView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method so that error says which binding failed. mSpace is kept as a plain
    // View, so unlike the rows below it needs no cast.
    view = Utils.findRequiredView(source, R.id.view_space, "field 'mSpace' and method 'onClickForm'");
    target.mSpace = view;
    spaceView = view;
    // Every listener forwards to the same onClickForm, so the target must tell the rows apart by
    // the clicked view's id. The debouncing base class suppresses a repeated click that arrives
    // before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_xtxx, "field 'mXtxx' and method 'onClickForm'");
    // castView checks that the found view is a LinearLayout and throws with the given description
    // if not. A layout change to another view type therefore fails here at bind time rather than
    // later.
    target.mXtxx = Utils.castView(view, R.id.linearlayout_xtxx, "field 'mXtxx'", LinearLayout.class);
    xtxxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_szzh, "field 'mSzzh' and method 'onClickForm'");
    target.mSzzh = Utils.castView(view, R.id.linearlayout_szzh, "field 'mSzzh'", LinearLayout.class);
    szzhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_xgmm, "field 'mXgmm' and method 'onClickForm'");
    target.mXgmm = Utils.castView(view, R.id.linearlayout_xgmm, "field 'mXgmm'", LinearLayout.class);
    xgmmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_czrz, "field 'mCzrz' and method 'onClickForm'");
    target.mCzrz = Utils.castView(view, R.id.linearlayout_czrz, "field 'mCzrz'", LinearLayout.class);
    czrzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_rjsj, "field 'mRjsj' and method 'onClickForm'");
    target.mRjsj = Utils.castView(view, R.id.linearlayout_rjsj, "field 'mRjsj'", LinearLayout.class);
    rjsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_yggl, "field 'mYggl' and method 'onClickForm'");
    target.mYggl = Utils.castView(view, R.id.linearlayout_yggl, "field 'mYggl'", LinearLayout.class);
    ygglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_tczt, "field 'mTczt' and method 'onClickForm'");
    target.mTczt = Utils.castView(view, R.id.linearlayout_tczt, "field 'mTczt'", LinearLayout.class);
    tcztView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_gjsz, "field 'mGjsz' and method 'onClickForm'");
    target.mGjsz = Utils.castView(view, R.id.linearlayout_gjsz, "field 'mGjsz'", LinearLayout.class);
    gjszView = view;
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
    // target doubles as the bound flag: it is nulled at the end, so a second unbind fails here
    // instead of on nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSpace = null;
    target.mXtxx = null;
    target.mSzzh = null;
    target.mXgmm = null;
    target.mCzrz = null;
    target.mRjsj = null;
    target.mYggl = null;
    target.mTczt = null;
    target.mGjsz = null;

    // Each anonymous listener captures the target, so listeners are removed before the references
    // are dropped. Otherwise the views would keep the target reachable.
    spaceView.setOnClickListener(null);
    spaceView = null;
    xtxxView.setOnClickListener(null);
    xtxxView = null;
    szzhView.setOnClickListener(null);
    szzhView = null;
    xgmmView.setOnClickListener(null);
    xgmmView = null;
    czrzView.setOnClickListener(null);
    czrzView = null;
    rjsjView.setOnClickListener(null);
    rjsjView = null;
    ygglView.setOnClickListener(null);
    ygglView = null;
    tcztView.setOnClickListener(null);
    tcztView = null;
    gjszView.setOnClickListener(null);
    gjszView = null;

    this.target = null;
  }
}
