/*
 * Shows a form that sets a new password for the account given to the constructor, checks the two
 * entries and asks for confirmation before submitting through UpdatePasswordForgetObservable.
 * Clicks reach onClickForm through the binding class. A confirmed submit shows mProgressView, runs
 * the request on the IO scheduler and delivers the result on the main thread to
 * OnUpdatePasswordForgetEvent. That subscriber hides the progress view in both outcomes. When
 * eventBaseDeal accepts the event, it shows the server message and closes the form once the
 * message is acknowledged.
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
import com.zalrivio.dpgj.v5.event.UpdatePasswordForgetEvent;
import com.zalrivio.dpgj.v5.observable.UpdatePasswordForgetObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.joanzapata.iconify.widget.IconTextView;
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PasswordForgetChangeView extends SmartView {

    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.textview_new_password)
    protected EditText mNewPassword;
    @BindView(R.id.textview_new_password_again)
    protected EditText mNewPasswordAgain;
    @BindView(R.id.button_submit)
    protected BootstrapButton mSubmit;

    protected ProgressView mProgressView;
    /**
     * The account that the new password is submitted for. It is fixed at construction and read
     * only when the confirm button is pressed.
     */
    protected String mAccountStr;

    public PasswordForgetChangeView(Context context, String account) {
        super(context, R.layout.view_password_forget_change);
        mAccountStr = account;
    }

    @Override
    protected void initView() {
        // The progress view is created here and used later by the confirm callback and the
        // subscriber, so initView must run before a submit is confirmed. mTitle must already be
        // bound at this point, or setText would hit null.
        mProgressView = new ProgressView(mContext);
        mTitle.setText("设置密码");
    }

    @OnClick({R.id.textview_back, R.id.button_submit})
    public void onClickForm(View view) {
        // Clicks that ClickUtils treats as a fast double click are dropped, in addition to the
        // debouncing listener the binding installs.
        if (ClickUtils.isFastDoubleClick())
            return;
        final int id = view.getId();
        if (R.id.textview_back == id) {
            dismiss();
        } else if (R.id.button_submit == id) {
            final String newPassword = mNewPassword.getText().toString().trim();
            String newPasswordAgain = mNewPasswordAgain.getText().toString().trim();
            // The checks form an else-if chain, so only the first failing rule is reported. For
            // example, abc1234 (7 characters) fails the length rule and the mismatch check is
            // never reached, while 16 characters pass and 17 fail. Both entries are trimmed first,
            // so surrounding spaces neither count toward the length nor cause a mismatch.
            boolean validate = true;
            if (StringUtils.isEmpty(newPassword)) {
                Toasty.error(mContext, "新密码不允许为空").show();
                validate = false;
            } else if (newPassword.length() < 8 || newPassword.length() > 16) {
                Toasty.error(mContext, "新密码长度至少8位，最多16位").show();
                validate = false;
            } else if (!newPassword.equals(newPasswordAgain)) {
                Toasty.error(mContext, "两次输入密码不一致").show();
                validate = false;
            }
            if (validate) {
                DialogFactory.createGenericDialog(mContext, "确认", "确认要提交操作吗？", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mProgressView.show("正在提交信息...");
                        // subscribeOn runs the request on the IO scheduler, and observeOn brings
                        // the subscriber's calls back to the main thread, where they touch views.
                        new UpdatePasswordForgetObservable(mAccountStr, newPassword).getObservable().subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new OnUpdatePasswordForgetEvent());
                    }
                }, null).show();
            }
        }
    }

    private class OnUpdatePasswordForgetEvent extends Subscriber<UpdatePasswordForgetEvent> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "提交失败，请稍后重试").show();
        }

        @Override
        public void onNext(UpdatePasswordForgetEvent updatePasswordForgetEvent) {
            mProgressView.dismiss();
            // When eventBaseDeal returns false, only the progress view is hidden and the form
            // stays open.
            if (eventBaseDeal(updatePasswordForgetEvent)) {
                DialogFactory.createGenericDialog(mContext, "提示", updatePasswordForgetEvent.apiResult.msg,
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                            }
                        }).show();
            }
        }
    }
}
