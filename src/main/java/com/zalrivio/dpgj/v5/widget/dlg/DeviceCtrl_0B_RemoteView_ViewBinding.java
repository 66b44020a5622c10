/*
 * Binds DeviceCtrl_0B_RemoteView's annotated view fields to views found under a source view, and
 * routes clicks on four of them to onClickForm. unbind() reverses this: it clears the fields,
 * detaches the listeners and drops the target, so it can run only once.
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

public class DeviceCtrl_0B_RemoteView_ViewBinding<T extends DeviceCtrl_0B_RemoteView> implements Unbinder {
  protected T target;

  /**
   * Keeps each clickable view so unbind can detach its listener after the target's fields are
   * cleared.
   */
  private View view2131560613;

  private View view2131560636;

  private View view2131560651;

  private View view2131560652;

  /**
   * Each lookup uses findRequiredView, which fails with an exception naming the field when the id
   * is absent. The back, submit, edit-text and more views get debounced listeners. The title and
   * the row container are bound without any listener.
   */
  @UiThread
  public DeviceCtrl_0B_RemoteView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    view2131560613 = view;
    // DebouncingOnClickListener forwards only one click at a time to doClick, which dispatches to
    // onClickForm by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmit' and method 'onClickForm'");
    target.mSubmit = Utils.castView(view, R.id.button_submit, "field 'mSubmit'", BootstrapButton.class);
    view2131560636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ctrl_0b_layout, "field 'mLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edittext_kzsb, "field 'mKzsb' and method 'onClickForm'");
    target.mKzsb = Utils.castView(view, R.id.edittext_kzsb, "field 'mKzsb'", EditText.class);
    view2131560651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_more, "field 'mMore' and method 'onClickForm'");
    target.mMore = Utils.castView(view, R.id.textview_more, "field 'mMore'", IconTextView.class);
    view2131560652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
  }

  /**
   * Calling unbind a second time throws, because target was set to null on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mSubmit = null;
    target.mLayout = null;
    target.mKzsb = null;
    target.mMore = null;

    // Removing the listeners drops the anonymous classes that hold the target, and nulling the
    // fields releases the views.
    view2131560613.setOnClickListener(null);
    view2131560613 = null;
    view2131560636.setOnClickListener(null);
    view2131560636 = null;
    view2131560651.setOnClickListener(null);
    view2131560651 = null;
    view2131560652.setOnClickListener(null);
    view2131560652 = null;

    this.target = null;
  }
}
