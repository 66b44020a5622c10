/*
 * Wires a DeviceCtrl_21_RemoteView's fields to views found in a source layout, and sends taps on
 * five of them to the target's onClickForm through debounced listeners. The constructor looks up
 * each required view and casts it to the field's type. It keeps the clickable views in its own
 * fields so unbind can later detach their listeners. unbind clears all ten target fields, removes
 * the five listeners and drops the target, so it can run only once per binding.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.xw.repo.BubbleSeekBar;

public class DeviceCtrl_21_RemoteView_ViewBinding<T extends DeviceCtrl_21_RemoteView> implements Unbinder {
  protected T target;

  private View mBackView;

  private View mFkczView;

  private View mKzsbView;

  private View mMoreView;

  private View mSubmitView;

  @UiThread
  public DeviceCtrl_21_RemoteView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field and method in that failure.
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    // Kept here because unbind nulls target.mBack before it removes listeners, so it needs its own
    // reference to the view.
    mBackView = view;
    // All five clickable views feed the same onClickForm, which has to tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // Bound with no click handler, so no View reference is saved for unbind.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.edittext_fkcz, "field 'mFkcz' and method 'onClickForm'");
    target.mFkcz = Utils.castView(view, R.id.edittext_fkcz, "field 'mFkcz'", EditText.class);
    mFkczView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // Both seek bars are bound only as fields, with no listener attached here.
    target.mXc = Utils.findRequiredViewAsType(source, R.id.seekbar_xc, "field 'mXc'", BubbleSeekBar.class);
    target.mSj = Utils.findRequiredViewAsType(source, R.id.seekbar_sj, "field 'mSj'", BubbleSeekBar.class);
    view = Utils.findRequiredView(source, R.id.edittext_kzsb, "field 'mKzsb' and method 'onClickForm'");
    target.mKzsb = Utils.castView(view, R.id.edittext_kzsb, "field 'mKzsb'", EditText.class);
    mKzsbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_more, "field 'mMore' and method 'onClickForm'");
    target.mMore = Utils.castView(view, R.id.textview_more, "field 'mMore'", IconTextView.class);
    mMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // The grid and its empty-state text are plain field bindings with no click handling.
    target.mDeviceUnitGridView = Utils.findRequiredViewAsType(source, R.id.gridview_grid, "field 'mDeviceUnitGridView'", GridView.class);
    target.mGridViewEmpty = Utils.findRequiredViewAsType(source, R.id.textview_grid_empty, "field 'mGridViewEmpty'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmit' and method 'onClickForm'");
    target.mSubmit = Utils.castView(view, R.id.button_submit, "field 'mSubmit'", BootstrapButton.class);
    mSubmitView = view;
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
    // Reading target into a local and checking it first makes a second unbind throw instead of
    // touching already-cleared views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mFkcz = null;
    target.mXc = null;
    target.mSj = null;
    target.mKzsb = null;
    target.mMore = null;
    target.mDeviceUnitGridView = null;
    target.mGridViewEmpty = null;
    target.mSubmit = null;

    // Uses the saved views because the target fields were nulled above; removing each listener
    // also drops the anonymous class's reference to the target.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mFkczView.setOnClickListener(null);
    mFkczView = null;
    mKzsbView.setOnClickListener(null);
    mKzsbView = null;
    mMoreView.setOnClickListener(null);
    mMoreView = null;
    mSubmitView.setOnClickListener(null);
    mSubmitView = null;

    // Cleared last, which marks the binding as spent for the null check at the top.
    this.target = null;
  }
}
