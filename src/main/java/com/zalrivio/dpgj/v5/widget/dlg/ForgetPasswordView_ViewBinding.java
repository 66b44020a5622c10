/*
 * Connects a ForgetPasswordView to its layout: it finds and casts each required view into the
 * target's fields. Clicks on back, send-code and next are forwarded to onClickForm, and text
 * changes in the account and code fields go to onTextChangeForm. Every listener and watcher
 * instance is kept in a private field so unbind can detach exactly that instance, null the
 * target's fields, and clear target so that a second unbind throws.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class ForgetPasswordView_ViewBinding<T extends ForgetPasswordView> implements Unbinder {
  protected T target;

  private View viewBack;

  /**
   * The watcher instance is stored because removeTextChangedListener needs the same object that
   * was added.
   */
  private TextWatcher viewAccountTextWatcher;

  private View viewAccount;

  private TextWatcher viewVCodeTextWatcher;

  private View viewVCode;

  private View viewSendVCode;

  private View viewNext;

  @UiThread
  public ForgetPasswordView_ViewBinding(final T target, View source) {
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
    // The account field carries both a field binding and the text-change handler, so its view
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.textview_account, "field 'mAccount' and method 'onTextChangeForm'");
    target.mAccount = Utils.castView(view, R.id.textview_account, "field 'mAccount'", EditText.class);
    viewAccount = view;
    // Only onTextChanged forwards to the target; beforeTextChanged and afterTextChanged are
    // intentionally empty.
    viewAccountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeForm(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewAccountTextWatcher);
    view = Utils.findRequiredView(source, R.id.textview_vcode, "field 'mVCode' and method 'onTextChangeForm'");
    target.mVCode = Utils.castView(view, R.id.textview_vcode, "field 'mVCode'", EditText.class);
    viewVCode = view;
    // A separate watcher instance for the code field, so each one can be removed from its own view
    // in unbind.
    viewVCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeForm(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewVCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.button_send_vcode, "field 'mSendVCode' and method 'onClickForm'");
    target.mSendVCode = Utils.castView(view, R.id.button_send_vcode, "field 'mSendVCode'", BootstrapButton.class);
    viewSendVCode = view;
    // Send-code and next share onClickForm with back, and the target tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next, "field 'mNext' and method 'onClickForm'");
    target.mNext = Utils.castView(view, R.id.button_next, "field 'mNext'", BootstrapButton.class);
    viewNext = view;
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
    // Guard against a second unbind, since target and the stored views are nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mAccount = null;
    target.mVCode = null;
    target.mSendVCode = null;
    target.mNext = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    ((TextView) viewAccount).removeTextChangedListener(viewAccountTextWatcher);
    // The watcher is dropped only after it has been removed from its view on the line above;
    // clearing it first would leave the target reachable through the view.
    viewAccountTextWatcher = null;
    viewAccount = null;
    ((TextView) viewVCode).removeTextChangedListener(viewVCodeTextWatcher);
    viewVCodeTextWatcher = null;
    viewVCode = null;
    viewSendVCode.setOnClickListener(null);
    viewSendVCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;

    // Clearing target last marks this binding as spent for the guard at the top.
    this.target = null;
  }
}
