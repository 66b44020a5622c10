/*
 * Account login screen: it fills the form from stored credentials, may log in at once, and on
 * success stores the session and opens home. Cancel, the title and the Back key all go through
 * logout, whose effect depends on the to_home extra. login validates the fields, shows a progress
 * dialog and runs LoginObservable on an IO thread; OnLoginEvent receives the result on the main
 * thread, saves credentials and user data in Hawk, registers the account with Umeng analytics and
 * push, then opens home and closes itself. The eye button toggles a Hawk flag that initEyePassword
 * reads to show or mask the password.
 */
package com.zalrivio.dpgj.v5.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppActivityManager;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.app.AppLauncher;
import com.zalrivio.dpgj.v5.event.LoginEvent;
import com.zalrivio.dpgj.v5.observable.LoginObservable;
import com.zalrivio.dpgj.v5.util.AppUtils;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.widget.dlg.ForgetPasswordView;
import com.zalrivio.dpgj.v5.widget.dlg.ProgressView;
import com.joanzapata.iconify.widget.IconTextView;
import com.orhanobut.hawk.Hawk;
import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import es.dmoral.toasty.Toasty;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LoginActivity extends BaseActivity {
    /**
     * 是否跳转到Home页面
     */
    private boolean mToHome;
    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.edittext_account)
    protected EditText mAccount;
    @BindView(R.id.edittext_password)
    protected EditText mPassword;
    @BindView(R.id.textview_eye_password)
    protected IconTextView mEyePassword;
    @BindView(R.id.textview_forget_password)
    protected IconTextView mForgetPassword;
    @BindView(R.id.edittext_ok)
    protected IconTextView mOK;
    @BindView(R.id.edittext_cancel)
    protected IconTextView mCancel;
    /**
     * Created in initView and used by login and OnLoginEvent, so it must exist before initData can
     * start a login.
     */
    protected ProgressView mProgressView;

    @OnClick(2131560613)
    public void onClickTitle() {
        // Returns early when ClickUtils reports a fast repeat tap, so a double tap cannot trigger
        // logout twice.
        if (ClickUtils.isFastDoubleClick()) return;
        logout();
    }

    @OnClick({2131560511, 2131560512, 2131560513, 2131560514})
    public void onClickForm(View view) {
        if (ClickUtils.isFastDoubleClick()) return;
        int id = view.getId();

        if (R.id.textview_eye_password == id) {
            // Flips the stored flag; the unboxing cast needs a non-null value, which initView
            // stores before any click can arrive. initEyePassword then applies the new state.
            Hawk.put("sp_eye_password", !(boolean) Hawk.get("sp_eye_password"));
            initEyePassword();
        } else if (R.id.textview_forget_password == id) {
            // The dialog is given the trimmed account currently typed in the form.
            new ForgetPasswordView(this, mAccount.getText().toString().trim()).show();
        } else if (R.id.edittext_ok == id) {
            login();
        } else if (R.id.edittext_cancel == id) {
            logout();
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_login);
        // initView must run before initData, because initData may call login, which shows
        // mProgressView.
        initDefault();
        initView();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and handled like cancel, so the default handler never just pops this
        // screen.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            logout();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initView() {
        mProgressView = new ProgressView(this);
        mTitle.setText("设置账户");
        // Each new screen starts masked, replacing any flag left from an earlier visit.
        Hawk.put("sp_eye_password", false);
        initEyePassword();
    }

    @Override
    protected void initData() {
        // These keys are written by OnLoginEvent after a successful login, so a returning user
        // sees the last account and password.
        String account = Hawk.get("sp_account");
        String password = Hawk.get("sp_password");

        if (!StringUtils.isEmpty(account)) mAccount.setText(account);
        if (!StringUtils.isEmpty(password)) mPassword.setText(password);

        Bundle bundle = getIntent().getExtras();
        // to_home is read only when present; otherwise mToHome stays false and logout exits the
        // app.
        if (bundle != null && bundle.containsKey("to_home")) {
            mToHome = bundle.getBoolean("to_home");

            // Clearing the password means the auto-login below never runs when to_home is true;
            // the user must type it again.
            if (mToHome) mPassword.setText("");
        }

        // Re-read from the fields so the check sees the form after prefilling and clearing,
        // trimmed.
        account = mAccount.getText().toString().trim();
        password = mPassword.getText().toString().trim();

        if (StringUtils.isEmpty(account) || StringUtils.isEmpty(password)) {
            return;
        }

        // Auto-login starts only when both trimmed fields are non-empty; validate may still reject
        // a short password.
        login();
    }

    /**
     * EYE密码
     */
    private void initEyePassword() {
        // Both branches switch the input type and then place the cursor after the last character.
        if ((boolean) Hawk.get("sp_eye_password")) {
            mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mPassword.setSelection(mPassword.getText().toString().length());
        } else {
            mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mPassword.setSelection(mPassword.getText().toString().length());
        }
    }

    private boolean validate() {
        boolean result = true;

        String account = mAccount.getText().toString().trim();
        String password = mPassword.getText().toString().trim();

        // Checks run in order and only the first failure is shown. Length is counted after
        // trimming: "  abc12 " becomes "abc12", 5 characters, and is rejected.
        if (StringUtils.isEmpty(account)) {
            result = false;
            Toasty.normal(this, "请输入用户账户").show();
        } else if (StringUtils.isEmpty(password)) {
            result = false;
            Toasty.normal(this, "请输入用户密码").show();
        } else if (password.length() < 6) {
            result = false;
            Toasty.normal(this, "用户密码不能少于6位").show();
        }

        return result;
    }

    /**
     * 登录
     */
    private void login() {
        if (!validate()) {
            return;
        }

        // The dialog is dismissed in onError and onNext; onCompleted leaves it as it is.
        mProgressView.show("正在登录中...");

        String account = mAccount.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        LoginObservable observable = new LoginObservable(account, password);
        // Work runs on an IO thread and results arrive on the main thread, so the subscriber can
        // touch views and show toasts directly.
        observable.getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnLoginEvent());
    }

    /**
     * 登出
     */
    private void logout() {
        // With to_home the screen returns to home instead of ending the app.
        if (mToHome) {
            AppLauncher.showHome(this);
        } else {
            AppActivityManager.getAppActivityManager().AppExit();
        }
    }

    /**
     * 登录事件
     */
    private class OnLoginEvent extends Subscriber<LoginEvent> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Any error gets one generic message, and the form keeps its contents for another try.
            mProgressView.dismiss();
            Toasty.normal(LoginActivity.this, "登录失败，请稍后重试").show();
        }

        @Override
        public void onNext(LoginEvent event) {
            mProgressView.dismiss();

            // eventBaseDeal, inherited from BaseActivity, gates success: when it returns false
            // nothing is stored and the screen stays open.
            if (!eventBaseDeal(event)) return;

            // The fields are read again when the reply arrives; account is final because the push
            // callback below captures it.
            final String account = mAccount.getText().toString().trim();
            String password = mPassword.getText().toString().trim();

            Hawk.put("sp_account", account);
            Hawk.put("sp_password", password);

            Hawk.put("sp_user_info", event.apiResult.data);
            Hawk.put("sp_is_tip_change_password", false);

            // Analytics and push each have their own try, so a failure in either is only logged
            // and never stops the switch to home.
            try {
                MobclickAgent.onProfileSignIn(account);
            } catch (Exception e) {
                Timber.e("友盟统计初始化错误", e.getMessage());
            }

            try {
                final PushAgent mPushAgent = PushAgent.getInstance(AppApplication.getInstance());

                mPushAgent.enable(new IUmengCallback() {
                    @Override
                    public void onSuccess() {
                        // The alias is added only after push is enabled; its result, and an enable
                        // failure, are both ignored.
                        mPushAgent.addAlias(account, AppUtils.getAppPackageName(), new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                            }
                        });
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                    }
                });
            } catch (Exception e) {
                Timber.e("友盟推送映射关系错误", e.getMessage());
            }

            // Home is launched first, then this screen closes itself.
            AppLauncher.showHome(LoginActivity.this);
            finishActivity();
        }
    }
}
