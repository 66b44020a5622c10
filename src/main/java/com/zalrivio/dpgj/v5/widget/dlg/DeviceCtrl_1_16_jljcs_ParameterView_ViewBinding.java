/*
 * Binds a parameter view's widgets and click handling from an inflated layout. The constructor
 * looks up each required view by id in source, casts it to the expected widget type and stores it
 * in a field of target. Clicks on five of those views (back, right-hand title item, the two image
 * views and submit) all go to target.onClickForm through debouncing listeners. The binding keeps
 * its own references to those five views so that unbind can detach their listeners. Call unbind at
 * most once after construction; a second call throws because target has already been cleared.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * target is the object whose fields are filled in, and it becomes null after unbind, which is how
 * a repeated unbind is detected.
 */
public class DeviceCtrl_1_16_jljcs_ParameterView_ViewBinding<T extends DeviceCtrl_1_16_jljcs_ParameterView> implements Unbinder {
  protected T target;

  /**
   * This and the four fields below are held apart from target's fields because unbind nulls those
   * first and still needs these views to remove their listeners.
   */
  private View mBackView;

  private View mRefreshView;

  private View mJljz1View;

  private View mJljz2View;

  private View mSubmitView;

  @UiThread
  public DeviceCtrl_1_16_jljcs_ParameterView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error. castView then throws if the view is not an IconTextView.
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    mBackView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onClickForm once. Every clickable view shares onClickForm, so it
    // must tell them apart by p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which finds and casts in one step,
    // so no separate reference is kept for unbind.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.textview_right, "field 'mRefresh' and method 'onClickForm'");
    target.mRefresh = Utils.castView(view, R.id.textview_right, "field 'mRefresh'", IconTextView.class);
    mRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    // Each id here must exist in the layout with the stated widget type, otherwise binding fails
    // with an exception at construction.
    target.mJlkqsj1 = Utils.findRequiredViewAsType(source, R.id.edittext_jlkqsj1, "field 'mJlkqsj1'", EditText.class);
    target.mJlkqdw1 = Utils.findRequiredViewAsType(source, R.id.textview_jlkqdw1, "field 'mJlkqdw1'", TextView.class);
    target.mJlgbsj1 = Utils.findRequiredViewAsType(source, R.id.edittext_jlgbsj1, "field 'mJlgbsj1'", EditText.class);
    target.mJlgbdw1 = Utils.findRequiredViewAsType(source, R.id.textview_jlgbdw1, "field 'mJlgbdw1'", TextView.class);
    target.mJlzxc1 = Utils.findRequiredViewAsType(source, R.id.edittext_jlzxc1, "field 'mJlzxc1'", EditText.class);
    target.mJlkqsj2 = Utils.findRequiredViewAsType(source, R.id.edittext_jlkqsj2, "field 'mJlkqsj2'", EditText.class);
    target.mJlkqdw2 = Utils.findRequiredViewAsType(source, R.id.textview_jlkqdw2, "field 'mJlkqdw2'", TextView.class);
    target.mJlgbsj2 = Utils.findRequiredViewAsType(source, R.id.edittext_jlgbsj2, "field 'mJlgbsj2'", EditText.class);
    target.mJlgbdw2 = Utils.findRequiredViewAsType(source, R.id.textview_jlgbdw2, "field 'mJlgbdw2'", TextView.class);
    target.mJlzxc2 = Utils.findRequiredViewAsType(source, R.id.edittext_jlzxc2, "field 'mJlzxc2'", EditText.class);
    target.mJlsfjys = Utils.findRequiredViewAsType(source, R.id.edittext_jlsfjys, "field 'mJlsfjys'", EditText.class);
    target.mJlxfjys = Utils.findRequiredViewAsType(source, R.id.edittext_jlxfjys, "field 'mJlxfjys'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageview_jljz1, "field 'mJljz1' and method 'onClickForm'");
    target.mJljz1 = Utils.castView(view, R.id.imageview_jljz1, "field 'mJljz1'", ImageView.class);
    mJljz1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_jljz2, "field 'mJljz2' and method 'onClickForm'");
    target.mJljz2 = Utils.castView(view, R.id.imageview_jljz2, "field 'mJljz2'", ImageView.class);
    mJljz2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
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

  /**
   * CallSuper requires any override to call this method, or the listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops target from holding the widgets once the binding is
    // released.
    target.mBack = null;
    target.mTitle = null;
    target.mRefresh = null;
    target.mJlkqsj1 = null;
    target.mJlkqdw1 = null;
    target.mJlgbsj1 = null;
    target.mJlgbdw1 = null;
    target.mJlzxc1 = null;
    target.mJlkqsj2 = null;
    target.mJlkqdw2 = null;
    target.mJlgbsj2 = null;
    target.mJlgbdw2 = null;
    target.mJlzxc2 = null;
    target.mJlsfjys = null;
    target.mJlxfjys = null;
    target.mJljz1 = null;
    target.mJljz2 = null;
    target.mSubmit = null;

    // Each anonymous listener captures target, so it is detached before the view reference is
    // dropped.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mRefreshView.setOnClickListener(null);
    mRefreshView = null;
    mJljz1View.setOnClickListener(null);
    mJljz1View = null;
    mJljz2View.setOnClickListener(null);
    mJljz2View = null;
    mSubmitView.setOnClickListener(null);
    mSubmitView = null;

    // Clearing target last is what makes the null check above reject a second unbind.
    this.target = null;
  }
}
