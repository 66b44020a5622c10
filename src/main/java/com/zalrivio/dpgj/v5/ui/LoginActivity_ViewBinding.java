/*
 * Connects a LoginActivity to its inflated layout. The constructor looks up each required view by
 * id, stores it in the activity's fields and attaches debounced click listeners, and unbind
 * reverses all of this. The back view forwards taps to onClickTitle(). The eye, forget-password,
 * OK and cancel views all forward to onClickForm with the tapped view, so the activity must tell
 * them apart by id. The private View fields keep the clickable views after lookup, so unbind can
 * still detach their listeners once the activity's own fields are cleared. unbind may be called
 * only once.
 */
package com.zalrivio.dpgj.v5.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    protected T target;

    private View viewBack;
    private View viewEyePassword;
    private View viewForgetPassword;
    private View viewOk;
    private View viewCancel;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused local: each clickable view is looked up once, cast into the activity field,
        // remembered in a private field and then given its listener.
        View view;
        // findRequiredView throws if the id is absent from source, and the text naming the field
        // and method goes into that error message.
        view = Utils.findRequiredView(source, R.id.textview_back, "field 'mBack' and method 'onClickTitle'");
        target.mBack = Utils.castView(view, R.id.textview_back, "field 'mBack'", IconTextView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitle();
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
        target.mAccount = Utils.findRequiredViewAsType(source, R.id.edittext_account, "field 'mAccount'", EditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.edittext_password, "field 'mPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.textview_eye_password, "field 'mEyePassword' and method 'onClickForm'");
        target.mEyePassword = Utils.castView(view, R.id.textview_eye_password, "field 'mEyePassword'", IconTextView.class);
        viewEyePassword = view;
        // This and the next three listeners pass the clicked view on, because they share one
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForm(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_forget_password, "field 'mForgetPassword' and method 'onClickForm'");
        target.mForgetPassword = Utils.castView(view, R.id.textview_forget_password, "field 'mForgetPassword'", IconTextView.class);
        viewForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForm(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edittext_ok, "field 'mOK' and method 'onClickForm'");
        target.mOK = Utils.castView(view, R.id.edittext_ok, "field 'mOK'", IconTextView.class);
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForm(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edittext_cancel, "field 'mCancel' and method 'onClickForm'");
        target.mCancel = Utils.castView(view, R.id.edittext_cancel, "field 'mCancel'", IconTextView.class);
        viewCancel = view;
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
        // A second unbind finds target already null and fails here instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBack = null;
        target.mTitle = null;
        target.mAccount = null;
        target.mPassword = null;
        target.mEyePassword = null;
        target.mForgetPassword = null;
        target.mOK = null;
        target.mCancel = null;

        // Listeners are removed through the saved views because the target's fields were just
        // cleared.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewEyePassword.setOnClickListener(null);
        viewEyePassword = null;
        viewForgetPassword.setOnClickListener(null);
        viewForgetPassword = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        this.target = null;
    }
}
