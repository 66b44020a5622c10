/*
 * Binds the forgot-password form's views to a PasswordForgetChangeView: the back text view, the
 * title, both new-password fields and the submit button. The back view and the submit button share
 * one click path. Each gets a DebouncingOnClickListener that forwards to onClickForm, and both
 * views are kept so unbind can remove those listeners. Lookups go through ButterKnife's Utils,
 * which throws when a required id is missing or the view has another type.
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

public class PasswordForgetChangeView_ViewBinding<T extends PasswordForgetChangeView> implements Unbinder {
  protected T target;

  private View backView;
  private View submitView;

  @UiThread
  public PasswordForgetChangeView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickForm'");
    target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.textview_new_password, "field 'mNewPassword'", EditText.class);
    target.mNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.textview_new_password_again, "field 'mNewPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmit' and method 'onClickForm'");
    // Unlike the password-change binding, this one also stores the submit button in mSubmit, so
    // unbind has one more field to clear.
    target.mSubmit = Utils.castView(view, R.id.button_submit, "field 'mSubmit'", BootstrapButton.class);
    submitView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mNewPassword = null;
    target.mNewPasswordAgain = null;
    target.mSubmit = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Clearing target last makes any later unbind call fail the null check above.
    this.target = null;
  }
}
