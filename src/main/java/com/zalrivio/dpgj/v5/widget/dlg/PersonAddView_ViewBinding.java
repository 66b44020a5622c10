/*
 * Binds the add-staff form's views to a PersonAddView and wires its events. Clicks on the back
 * view and the submit button go to onClickForm, and text changes in the mobile field go to
 * onTextChangeForm. The constructor keeps every view that gets a listener, plus the TextWatcher
 * itself, so unbind can detach exactly what was attached. It then clears the target's fields and
 * the target.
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

public class PersonAddView_ViewBinding<T extends PersonAddView> implements Unbinder {
  protected T target;

  private View backView;
  private View mobileView;
  private TextWatcher mobileTextWatcher;
  private View submitView;

  @UiThread
  public PersonAddView_ViewBinding(final T target, View source) {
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
    target.mName = Utils.findRequiredViewAsType(source, R.id.edittext_name, "field 'mName'", EditText.class);
    // The mobile field is fetched as a plain View because it backs both a field and a listener.
    // castView checks the EditText cast, and the TextView cast below gives access to
    // addTextChangedListener.
    view = Utils.findRequiredView(source, R.id.edittext_mobile, "field 'mMobile' and method 'onTextChangeForm'");
    target.mMobile = Utils.castView(view, R.id.edittext_mobile, "field 'mMobile'", EditText.class);
    mobileView = view;
    mobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeForm(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(mobileTextWatcher);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.edittext_account, "field 'mAccount'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.edittext_password, "field 'mPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'mSubmit' and method 'onClickForm'");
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
    target.mName = null;
    target.mMobile = null;
    target.mAccount = null;
    target.mPassword = null;
    target.mSubmit = null;

    // Each listener is removed from its view before the reference is dropped. For the mobile
    // field, the same TextWatcher instance that was added must be passed to
    // removeTextChangedListener. Otherwise later edits would keep calling onTextChangeForm on a
    // target whose fields are now null.
    backView.setOnClickListener(null);
    backView = null;
    ((TextView) mobileView).removeTextChangedListener(mobileTextWatcher);
    mobileTextWatcher = null;
    mobileView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
