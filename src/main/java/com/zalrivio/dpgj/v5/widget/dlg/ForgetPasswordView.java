/*
 * Dialog-style view for recovering a password in two steps: request a verification code for an
 * account, then validate that code. Both requests run on the io scheduler and report back on the
 * main thread through inner Subscriber classes, each of which dismisses the shared progress view
 * first. A successful send shows the server message and starts a 120-tick countdown that locks the
 * send button. A successful validation opens PasswordForgetChangeView with the account and closes
 * this view. The Next button stays hidden unless both fields are filled and the code is at least 4
 * characters long.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.event.SendForgetPasswordVCodeEvent;
import com.zalrivio.dpgj.v5.event.ValidateVCodeEvent;
import com.zalrivio.dpgj.v5.observable.SendForgetPasswordVCodeObservable;
import com.zalrivio.dpgj.v5.observable.ValidateVCodeObservable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.joanzapata.iconify.widget.IconTextView;
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * view_forget_password
 */
public class ForgetPasswordView  extends SmartView {

    @BindView(R.id.textview_back)
    protected IconTextView mBack; //返回

    @BindView(R.id.textview_title)
    protected IconTextView mTitle; //表头

    @BindView(R.id.textview_account)
    protected EditText mAccount;

    @BindView(R.id.textview_vcode)
    protected EditText mVCode;

    @BindView(R.id.button_send_vcode)
    protected BootstrapButton mSendVCode;

    @BindView(R.id.button_next)
    protected BootstrapButton mNext;

    /**
     * Created in initView and shared by both request flows; every onNext and onError path
     * dismisses it.
     */
    protected ProgressView mProgressView;

    /**
     * Account passed in by the caller, copied into the editable account field by initView.
     */
    protected String mAccountStr;

    public ForgetPasswordView(Context context, String account) {
        super(context, R.layout.view_forget_password);

        this.mAccountStr = account;
    }

    @Override
    protected void initView() {
        mProgressView = new ProgressView(mContext);
        mTitle.setText("找回密码");

        mAccount.setText(mAccountStr);
        // Next starts hidden and only onTextChangeForm can reveal it.
        mNext.setVisibility(View.GONE);
    }

    @OnClick({R.id.textview_back, R.id.button_send_vcode, R.id.button_next})
    public void onClickForm(View view) {
        // Taps that ClickUtils reports as a fast double click are dropped, so a quick second tap
        // does not send a second request.
        if (ClickUtils.isFastDoubleClick())
            return;

        final int id = view.getId();
        if (R.id.textview_back == id) {
            this.dismiss();
        }
        else if (R.id.button_send_vcode == id) {
            final String account = mAccount.getText().toString().trim();
            // The text is trimmed first, so an account made only of spaces counts as empty and no
            // request is made.
            if (StringUtils.isEmpty(account)) {
                Toasty.error(mContext, "请输入登录账号").show();
            } else {
                mProgressView.show("正在发送验证码...");
                // Work is subscribed on Schedulers.io and observed on the main thread, so the
                // subscriber can safely update views and dismiss the progress view.
                new SendForgetPasswordVCodeObservable(account).getObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OnSendForgetPasswordVCodeEvent());
            }
        }
        else if (R.id.button_next == id) {
            // Both fields are read again here instead of relying on Next being visible, so an
            // empty account or code still produces an error toast.
            final String account = mAccount.getText().toString().trim();
            final String vcode = mVCode.getText().toString().trim();
            if (StringUtils.isEmpty(account)) {
                Toasty.error(mContext, "请输入登录账号").show();
            }
            else if (StringUtils.isEmpty(vcode)) {
                Toasty.error(mContext, "请输入验证码").show();
            } else {
                mProgressView.show("正在验证，请稍等...");
                new ValidateVCodeObservable(account, vcode).getObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OnValidateVCodeEvent());
            }
        }
    }

    @OnTextChanged({R.id.textview_account, R.id.textview_vcode})
    public void onTextChangeForm(CharSequence text) {
        // Both watched fields share this handler, so it re-reads both and recomputes visibility
        // from scratch; for example account "abc" with code "123" leaves Next hidden, while code
        // "1234" shows it.
        mNext.setVisibility(View.GONE);
        final String account = mAccount.getText().toString().trim();
        final String vcode = mVCode.getText().toString().trim();
        if (! StringUtils.isEmpty(account) && ! StringUtils.isEmpty(vcode) && vcode.length() >= 4) {
            mNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the validation result; a failed request only shows an error toast and leaves the
     * form open for another try.
     */
    private class OnValidateVCodeEvent extends Subscriber<ValidateVCodeEvent> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "验证失败，请重试").show();
        }

        @Override
        public void onNext(ValidateVCodeEvent event) {
            mProgressView.dismiss();
            // The dialog moves on only when eventBaseDeal accepts the event.
            if (eventBaseDeal(event)) {
                // The account is read at response time, so any edit made while waiting is what
                // PasswordForgetChangeView receives.
                final String account = mAccount.getText().toString().trim();
                new PasswordForgetChangeView(mContext, account).show();
                ForgetPasswordView.this.dismiss();
            }
        }
    }

    /**
     * Receives the send result; the countdown starts only when eventBaseDeal accepts the event and
     * apiResult reports success.
     */
    private class OnSendForgetPasswordVCodeEvent extends Subscriber<SendForgetPasswordVCodeEvent> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mProgressView.dismiss();
            Toasty.error(mContext, "验证码发送失败，请重试").show();
        }

        @Override
        public void onNext(SendForgetPasswordVCodeEvent event) {
            mProgressView.dismiss();
            if (eventBaseDeal(event)) {
                if (event.apiResult.success()) {
                    DialogFactory.createGenericDialog(mContext, "提示", event.apiResult.msg, "确定", null).show();

                    // 120-second countdown before the code can be sent again
                    Observable.interval(0, 1, TimeUnit.SECONDS)
                            .take(120)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OnTimerEvent());
                }
            }
        }
    }

    /**
     * Drives the resend countdown: interval(0, 1s).take(120) emits ticks 0 through 119 and then
     * completes.
     */
    private class OnTimerEvent extends Subscriber<Long> {
        @Override public void onCompleted() {
            // Runs after the final tick and puts the button back into its enabled, outlined state
            // with its original label.
            mSendVCode.setShowOutline(true);
            mSendVCode.setEnabled(true);
            mSendVCode.setText("发送");
        }
        @Override public void onError(Throwable e) {}
        @Override public void onNext(Long event) {
            // The first tick arrives immediately, so the button is disabled as soon as the
            // countdown starts.
            if (event == 0) {
                mSendVCode.setShowOutline(false);
                mSendVCode.setEnabled(false);
            }
            // The label shows 120 minus the tick, padded to at least two digits: tick 0 shows 120,
            // tick 115 shows 05, and tick 119 shows 01.
            mSendVCode.setText(String.format("%02d秒",  120 - event));
        }
    }
}
