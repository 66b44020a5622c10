/*
 * Collects a new staff member's name, mobile number, login account and password, validates them,
 * asks for confirmation and submits them as a PersonInfo through PersonAddObservable. Typing in
 * the mobile field copies the trimmed number into the account field. The request runs on the IO
 * scheduler, and results arrive on the main thread at OnPersonAddEvent. That subscriber hides the
 * progress view and then either closes the form or shows a success dialog. The dialog's button
 * closes the form and then notifies the caller through the OnClickListener passed in.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.entity.PersonInfo;
import com.zalrivio.dpgj.v5.event.PersonAddEvent;
import com.zalrivio.dpgj.v5.observable.PersonAddObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.zalrivio.dpgj.v5.util.MD5Utils;
import com.zalrivio.dpgj.v5.util.TextUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonAddView extends SmartView {

    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.edittext_name)
    protected EditText mName;
    @BindView(R.id.edittext_mobile)
    protected EditText mMobile;
    @BindView(R.id.edittext_account)
    protected EditText mAccount;
    @BindView(R.id.edittext_password)
    protected EditText mPassword;
    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;

    protected ProgressView mProgressView;

    /**
     * The caller's callback for a successful add. It is called without a null check, so the
     * constructor needs a non-null value.
     */
    private OnClickListener mOnClickListener;

    public PersonAddView(Context context, OnClickListener onClickListener) {
        super(context, R.layout.view_person_add);
        mOnClickListener = onClickListener;
    }

    @Override
    protected void initView() {
        mProgressView = new ProgressView(mContext);
        mTitle.setText("员工新增");
    }

    @OnClick({R.id.textview_back, R.id.button_submit})
    public void onClickForm(View view) {
        if (ClickUtils.isFastDoubleClick())
            return;
        final int id = view.getId();
        if (R.id.textview_back == id) {
            dismiss();
        } else if (R.id.button_submit == id) {
            final String name = mName.getText().toString().trim();
            final String mobile = mMobile.getText().toString().trim();
            final String account = mAccount.getText().toString().trim();
            final String password = mPassword.getText().toString().trim();
            // The checks run in this order: name, mobile present, mobile passes
            // TextUtils.isNumber, account, password present, password length. They stop at the
            // first failure, so only one toast appears. For example, an empty name with a bad
            // mobile reports only the name. The password is trimmed before the 8 to 16 length
            // check, so a password of secret12 with spaces around it counts as 8.
            boolean validate = true;
            if (StringUtils.isEmpty(name)) {
                Toasty.error(mContext, "员工姓名不允许为空").show();
                validate = false;
            } else if (StringUtils.isEmpty(mobile)) {
                Toasty.error(mContext, "手机号码不允许为空").show();
                validate = false;
            } else if (!TextUtils.isNumber(mobile)) {
                Toasty.error(mContext, "手机号码只允许输入数字").show();
                validate = false;
            } else if (StringUtils.isEmpty(account)) {
                Toasty.error(mContext, "登录账号不允许为空").show();
                validate = false;
            } else if (StringUtils.isEmpty(password)) {
                Toasty.error(mContext, "密码不允许为空").show();
                validate = false;
            } else if (password.length() < 8 || password.length() > 16) {
                Toasty.error(mContext, "密码长度至少8位，最多16位").show();
                validate = false;
            }
            if (validate) {
                DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The guest check runs only after validation and confirmation, so a guest
                        // fills and confirms the form before being told the action is not allowed.
                        if (AppApplication.getIsGuest()) {
                            Toasty.warning(mContext, "游客不能操作该功能").show();
                        } else {
                            PersonInfo personInfo = new PersonInfo();
                            personInfo.name = name;
                            personInfo.mobile = mobile;
                            personInfo.user_name = account;
                            // pwd gets the lower-cased result of MD5Utils.encrypt rather than the
                            // typed text. Name, mobile and account are sent trimmed.
                            personInfo.pwd = MD5Utils.encrypt(password).toLowerCase();
                            mProgressView.show("正在提交员工信息...");
                            // The request runs on the IO scheduler, and the subscriber is called
                            // on the main thread, where it touches views.
                            new PersonAddObservable(personInfo).getObservable().subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new OnPersonAddEvent());
                        }
                    }
                }, null).show();
            }
        }
    }

    // The login account follows whatever is typed as the mobile number
    @OnTextChanged(R.id.edittext_mobile)
    public void onTextChangeForm(CharSequence charSequence) {
        // This reads the field rather than the charSequence argument and trims it, so typing "
        // 138" shows "138" as the account. Any account typed by hand is overwritten on the next
        // mobile edit.
        String tempStr = mMobile.getText().toString().trim();
        mAccount.setText(tempStr);
    }

    private class OnPersonAddEvent extends Subscriber<PersonAddEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "员工新增失败").show();
        }

        @Override
        public void onNext(PersonAddEvent personAddEvent) {
            mProgressView.dismiss();
            // When eventBaseDeal returns false, the form closes at once with no dialog and the
            // caller is not notified. Only a true result leads to the success dialog.
            if (!eventBaseDeal(personAddEvent)) {
                dismiss();
            } else {
                DialogFactory.createGenericDialog(mContext, "提示", "添加成功", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                        // The caller is notified only after this form has been dismissed.
                        mOnClickListener.dismiss();
                    }
                }).show();
            }
        }
    }

    /**
     * Lets the owner react when an add succeeds. Its single dismiss method is called only from the
     * success dialog.
     */
    public interface OnClickListener {
        void dismiss();
    }
}
