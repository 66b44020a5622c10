/*
 * Connects DeviceCtrl_1_RemoteView to its layout in ButterKnife's binding form. The constructor
 * looks up each required view by id, casts it into the matching target field and, for the six
 * clickable views, attaches a debouncing listener that forwards to target.onClickForm. Those six
 * views are also kept in private fields so unbind can detach their listeners. unbind nulls every
 * bound field and then the target, so a second call throws.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * @description ButterKnife绑定视图
 */
public class DeviceCtrl_1_RemoteView_ViewBinding<T extends DeviceCtrl_1_RemoteView> implements Unbinder {
  /**
   * Cleared by unbind, which also makes its null state the marker that bindings are gone.
   */
  protected T target;

  /**
   * Clickable views are kept so their listeners can be removed later; mTitle has no listener and
   * is not kept.
   */
  private View viewBack;

  private View viewSblx;

  private View viewCz;

  private View viewKzsb;

  private View viewMore;

  private View viewSubmit;

  @UiThread
  public DeviceCtrl_1_RemoteView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores further debounced clicks until its reset is processed on
    // the main thread, on top of the ClickUtils check in onClickForm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForm(v);
      }
    });
    // The title view is only looked up and cast; it takes no click listener.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.edittext_sblx, "field 'mSblx' and method 'onClickForm'");
    target.mSblx = Utils.castView(view, R.id.edittext_sblx, "field 'mSblx'", EditText.class);
    viewSblx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edittext_cz, "field 'mCz' and method 'onClickForm'");
    target.mCz = Utils.castView(view, R.id.edittext_cz, "field 'mCz'", EditText.class);
    viewCz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edittext_kzsb, "field 'mKzsb' and method 'onClickForm'");
    target.mKzsb = Utils.castView(view, R.id.edittext_kzsb, "field 'mKzsb'", EditText.class);
    viewKzsb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_more, "field 'mMore' and method 'onClickForm'");
    target.mMore = Utils.castView(view, R.id.textview_more, "field 'mMore'", IconTextView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmit' and method 'onClickForm'");
    target.mSubmit = Utils.castView(view, R.id.button_submit, "field 'mSubmit'", BootstrapButton.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForm(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mSblx = null;
    target.mCz = null;
    target.mKzsb = null;
    target.mMore = null;
    target.mSubmit = null;

    // Listeners are removed so the views no longer hold a reference back to the target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSblx.setOnClickListener(null);
    viewSblx = null;
    viewCz.setOnClickListener(null);
    viewCz = null;
    viewKzsb.setOnClickListener(null);
    viewKzsb = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
