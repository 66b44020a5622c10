/*
 * Shows a form for editing a person's name, mobile number and password; the account is displayed
 * but locked. On submit the inputs are checked in a fixed order, and the first failure shows an
 * error toast. Valid input leads to a confirmation dialog. For non-guests, the shared PersonInfo
 * is then overwritten and sent through PersonEditObservable on the io scheduler. The old values
 * are saved in the mOld fields first, so OnPersonEditEvent can restore them when the request or
 * the result check fails. On success, OK closes this view and calls the host's
 * OnClickListener.dismiss().
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.entity.PersonInfo;
import com.zalrivio.dpgj.v5.event.PersonEditEvent;
import com.zalrivio.dpgj.v5.observable.PersonEditObservable;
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

public class PersonEditView extends SmartView {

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

    /**
     * This is the caller's object and is edited in place, so the caller sees the new values after
     * a successful submit.
     */
    protected PersonInfo mPersonInfo;

    /**
     * Snapshot of mPersonInfo taken just before a submit; it is meaningful only until that
     * submit's result arrives.
     */
    private String mOldName, mOldMobile, mOldUserName, mOldPwd;

    private PersonEditView.OnClickListener mOnClickListener;

    protected ProgressView mProgressView;

    public PersonEditView(Context context, PersonInfo personInfo, PersonEditView.OnClickListener onClickListener) {
        super(context, R.layout.view_person_edit);
        mPersonInfo = personInfo;
        mOnClickListener = onClickListener;
    }

    @Override
    protected void initView() {
        mProgressView = new ProgressView(mContext);
        mTitle.setText("员工编辑");
        // The password field is not prefilled, so the user must type a password on every edit to
        // pass validation.
        mName.setText(mPersonInfo.name);
        mMobile.setText(mPersonInfo.mobile);
        mAccount.setText(mPersonInfo.user_name);
        // The account is shown disabled and in red so it cannot be changed; its text is still read
        // and sent back as it is.
        mAccount.setEnabled(false);
        mAccount.setTextColor(mContext.getResources().getColor(R.color.red));
    }

    @OnClick({R.id.textview_back, R.id.button_submit})
    public void onClickForm(View view){
        if (ClickUtils.isFastDoubleClick())
            return;

        int id = view.getId();
        if (R.id.textview_back == id) {
            this.dismiss();
        } else if (R.id.button_submit == id) {
            // The checks run in order and only the first failure is reported. For example, an
            // empty name together with a short password shows only the name error.
            boolean isValidate = true;
            String name = mName.getText().toString().trim();
            String mobile = mMobile.getText().toString().trim();
            String accout = mAccount.getText().toString().trim();
            String pwd = mPassword.getText().toString().trim();
            if (StringUtils.isEmpty(name)) {
                isValidate = false;
                Toasty.error(mContext, "员工姓名不允许为空").show();
            } else if (StringUtils.isEmpty(mobile)) {
                isValidate = false;
                Toasty.error(mContext, "手机号码不允许为空").show();
            } else if (!TextUtils.isNumber(mobile)) {
                isValidate = false;
                Toasty.error(mContext, "手机号码只允许输入数字").show();
            } else if (StringUtils.isEmpty(accout)) {
                isValidate = false;
                Toasty.error(mContext, "登录账号不允许为空").show();
            } else if (StringUtils.isEmpty(pwd)) {
                isValidate = false;
                Toasty.error(mContext, "密码不允许为空").show();
            } else if (pwd.length() < 8 || pwd.length() > 16) {
                isValidate = false;
                Toasty.error(mContext, "密码长度至少8位，最多16位").show();
            }

            if (isValidate) {
                DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface iface, int which) {
                        // Guests are stopped here, after confirming but before mPersonInfo is
                        // touched, so nothing needs restoring.
                        if (AppApplication.getIsGuest()) {
                            Toasty.warning(mContext, "游客不能操作该功能").show();
                        } else {
                            // The old values must be saved before the overwrite below, because
                            // restorePersonInfo copies them back on failure.
                            mOldName = mPersonInfo.name;
                            mOldMobile = mPersonInfo.mobile;
                            mOldUserName = mPersonInfo.user_name;
                            mOldPwd = mPersonInfo.pwd;
                            mPersonInfo.name = name;
                            mPersonInfo.mobile = mobile;
                            mPersonInfo.user_name = accout;
                            // The typed password is replaced by the lowercase result of
                            // MD5Utils.encrypt before it is stored and sent.
                            mPersonInfo.pwd = MD5Utils.encrypt(pwd).toLowerCase();

                            mProgressView.show("正在提交员工信息...");
                            new PersonEditObservable(mPersonInfo).getObservable()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new OnPersonEditEvent());
                        }
                    }
                }, null).show();
            }
        }
    }

    public interface OnClickListener {
        void dismiss();
    }

    /**
     * Undoes the in-place edit from the last submit, using the snapshot taken in the confirmation
     * handler.
     */
    private void restorePersonInfo() {
        mPersonInfo.name = mOldName;
        mPersonInfo.mobile = mOldMobile;
        mPersonInfo.user_name = mOldUserName;
        mPersonInfo.pwd = mOldPwd;
    }

    private class OnPersonEditEvent extends Subscriber<PersonEditEvent> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            // A transport error rolls back the edit, so the caller's PersonInfo matches what it
            // held before the submit.
            restorePersonInfo();
            Toasty.error(mContext, "提交失败，请稍后重试").show();
        }

        @Override
        public void onNext(PersonEditEvent event) {
            mProgressView.dismiss();
            if (!eventBaseDeal(event)) {
                // A failed result check also rolls back before the view closes.
                restorePersonInfo();
                PersonEditView.this.dismiss();
            } else {
                // The edited values stay in mPersonInfo; both closes wait until the user presses
                // OK.
                DialogFactory.createGenericDialog(mContext, "提示", "修改成功", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface iface, int which) {
                        PersonEditView.this.dismiss();
                        mOnClickListener.dismiss();
                    }
                }).show();
            }
        }

    }
}
