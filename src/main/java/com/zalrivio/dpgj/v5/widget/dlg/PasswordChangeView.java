/*
 * Changes the password. The form is checked locally against the password stored in Hawk under
 * sp_password, confirmed in a dialog, then sent by UpdatePasswordObservable on the io scheduler.
 * The reply handler shows the server message. On success it writes the new password back to
 * sp_password and closes the view. Guest users are stopped after the confirmation.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.event.UpdatePasswordEvent;
import com.zalrivio.dpgj.v5.observable.UpdatePasswordObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.joanzapata.iconify.widget.IconTextView;
import com.orhanobut.hawk.Hawk;
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 更改密码
 */
public class PasswordChangeView extends SmartView {

    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.textview_old_password)
    protected EditText mOldPassword;
    @BindView(R.id.textview_new_password)
    protected EditText mNewPassword;
    @BindView(R.id.textview_new_password_again)
    protected EditText mNewPasswordAgain;
    /**
     * Created in initView and shown while the update request is running.
     */
    protected ProgressView mProgressView;

    public PasswordChangeView(Context context) {
        super(context, R.layout.view_password_change);
    }

    @Override
    protected void initView() {
        mProgressView = new ProgressView(mContext);
        mTitle.setText("密码修改");
    }

    @OnClick({R.id.textview_back, R.id.button_submit})
    public void onClickForm(View v) {

        if (ClickUtils.isFastDoubleClick())
            return;

        final int id = v.getId();
        if (R.id.textview_back == id) {
            dismiss();
        } else if (R.id.button_submit == id) {
            // The old password is compared with this stored value, read from Hawk each time submit
            // is pressed.
            String realPassword = Hawk.get("sp_password");
            String oldPassword = mOldPassword.getText().toString().trim();
            // Final so the confirm listener can capture it for the request.
            final String newPassword = mNewPassword.getText().toString().trim();
            String newPasswordAgain = mNewPasswordAgain.getText().toString().trim();

            // The checks run in order and stop at the first failure, so only one toast shows. For
            // example, an empty old password is reported even when the new fields are also wrong.
            boolean validate = true;
            if (StringUtils.isEmpty(oldPassword)) {
                Toasty.error(mContext, "旧密码不允许为空").show();
                validate = false;
            } else if(!oldPassword.equals(realPassword)) {
                Toasty.error(mContext, "旧密码不正确").show();
                validate = false;
            } else if(StringUtils.isEmpty(newPassword)) {
                Toasty.error(mContext, "新密码不允许为空").show();
                validate = false;
            } else if(newPassword.length() < 8 || newPassword.length() > 16) {
                Toasty.error(mContext, "新密码长度至少8位，最多16位").show();
                validate = false;
            } else if(!newPassword.equals(newPasswordAgain)) {
                Toasty.error(mContext, "两次输入密码不一致").show();
                validate = false;
            }

            if(validate) {
                DialogFactory.createGenericDialog(
                        mContext, "确认", "确认要提交操作吗？", "确认", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The guest check runs only after the user confirms, so a guest
                                // sees the confirm dialog before the warning.
                                if (AppApplication.getIsGuest()) {
                                    Toasty.warning(mContext, "游客不能操作该功能").show();
                                } else {
                                    mProgressView.show("正在提交信息...");

                                    UpdatePasswordObservable updatePasswordObservable = new UpdatePasswordObservable(newPassword);
                                    Observable observable = updatePasswordObservable.getObservable();

                                    observable.subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new OnUpdatePasswordEvent());
                                }
                            }
                        },
                        null).show();
            }
        }
    }

    /**
     * Handles the update reply on the main thread, after the progress view has been shown.
     */
    private class OnUpdatePasswordEvent extends Subscriber<UpdatePasswordEvent> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "提交失败，请稍后重试").show();
        }

        @Override
        public void onNext(UpdatePasswordEvent event) {

            mProgressView.dismiss();

            // When eventBaseDeal rejects the event, the view is closed without showing the server
            // message.
            if (!eventBaseDeal(event)) {
                dismiss();
                return;
            }

            // success is captured for the dialog listener, and the server's msg is shown whether
            // or not the update succeeded.
            final boolean success = event.apiResult.success();

            DialogFactory.createGenericDialog(
                    mContext, "确认", event.apiResult.msg, "确认",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(success) {
                                // The new password is read again from the field when the message
                                // is confirmed and stored, so the next change is checked against
                                // it.
                                Hawk.put("sp_password",mNewPassword.getText().toString().trim());
                                dismiss();
                            }
                        }
                    }).show();
        }
    }
}
