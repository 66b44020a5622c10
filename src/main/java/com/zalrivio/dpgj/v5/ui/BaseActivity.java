/*
 * Base for the app's activities, tying lifecycle hooks to Umeng analytics and push, to a shared
 * activity manager and to ButterKnife view binding. onCreate first finishes any live instance of
 * the same class held by the manager. Subclasses then call initDefault, or its two parts, after
 * setting their layout. onDestroy undoes only what those calls set up, guided by two flags.
 * eventBaseDeal turns an API event into either permission to continue or a dialog.
 */
package com.zalrivio.dpgj.v5.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrivio.dpgj.v5.app.AppActivityManager;
import com.zalrivio.dpgj.v5.app.AppConfig;
import com.zalrivio.dpgj.v5.app.AppLauncher;
import com.zalrivio.dpgj.v5.event.SimpleEvent;
import com.zalrivio.dpgj.v5.util.DialogFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * description: Activity基类
 */
public abstract class BaseActivity extends Activity {
    // =============================================================================================
    // 变量区域
    // =============================================================================================
    private boolean visible = false;
    /**
     * Set once this activity is added to the manager, so onDestroy removes it only when it was
     * added.
     */
    private boolean initActivityManager = false;
    /**
     * Set once views are bound; guards against binding twice and against unbinding views that were
     * never bound.
     */
    private boolean initButterKnife = false;

    /**
     * Handle returned by ButterKnife.bind, kept so onDestroy can release the bound views.
     */
    private Unbinder mUnbinder;


    // =============================================================================================
    // 覆盖/实现方法区域
    // =============================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the subclass registers itself, so a match is an older instance of the same
        // class; finishing it keeps at most one live copy per class in the manager.
        Activity aty = AppActivityManager.getAppActivityManager().getActivity(
                getClass());
        if (aty != null && !aty.isFinishing()) {
            AppActivityManager.getAppActivityManager().finishActivity(aty);
        }

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setDebugMode(false);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (initActivityManager) {
            this.finishActivity();
            initActivityManager = false;
        }

        if (initButterKnife) {
            if (mUnbinder != null) {
                mUnbinder.unbind();
            }
            initButterKnife = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;

        // Umeng pairs this with the onPause call to time each visit.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        visible = false;

        MobclickAgent.onPause(this);
    }

    // =============================================================================================
    // 内部方法区域
    // =============================================================================================
    protected abstract void initView();

    protected abstract void initData();

    protected boolean isVisible() {
        return visible;
    }

    /**
     * Needs the content view set first, because ButterKnife.bind looks up views in it.
     */
    protected void initDefault() {
        this.initActivityManager();
        this.initButterKnife();
    }

    protected void initActivityManager() {
        if (!initActivityManager) {
            AppActivityManager.getAppActivityManager().addActivity(this);
            initActivityManager = true;
        }
    }

    protected void initButterKnife() {
        if (!initButterKnife) {
            mUnbinder = ButterKnife.bind(this);
            initButterKnife = true;
        }
    }

    public void finishActivity() {
        AppActivityManager.getAppActivityManager().finishActivity(this);
    }

    /**
     * Same checks without a listener, so the network and generic failure dialogs simply close.
     */
    public boolean eventBaseDeal(SimpleEvent event) {
        return this.eventBaseDeal(event, null);
    }

    /**
     * Checks run in order and the first match decides. An event carrying an exception shows it
     * even if apiResult is set. Code -4 inside LoginActivity skips the login redirect and falls
     * through to the success check. Only the network and generic failure dialogs use
     * positiveListener. Returns true only when there is no exception, apiResult is present and
     * success() holds; event itself must not be null.
     */
    public boolean eventBaseDeal(SimpleEvent event, DialogInterface.OnClickListener positiveListener) {
        boolean isGo = true;

        if (event.exception != null) {
            event.exception.show(this);
            isGo = false;
        } else if (event.apiResult == null) {
            DialogFactory.createGenericDialog(this, "提示", "网络异常，请稍后重试", "确定", positiveListener).show();
            isGo = false;
        } else if (event.apiResult.code == -2) {
            // Two buttons, each opening a download page in the browser at a different AppConfig
            // address.
            DialogFactory.createGenericDialog(this, "提示", event.apiResult.msg, "直接下载", "应用宝下载",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppLauncher.showBrowser(BaseActivity.this, AppConfig.downloadSoftwareUrlForBrowser());
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppLauncher.showBrowser(BaseActivity.this, AppConfig.downloadSoftwareUrlForYingYongBao());
                        }
                    }).show();
            isGo = false;
        } else if (event.apiResult.code == -4 && !(this instanceof LoginActivity)) {
            DialogFactory.createGenericDialog(this, "提示", event.apiResult.msg, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens login and closes this screen, so the user comes back through the login
                    // flow.
                    AppLauncher.showLogin(BaseActivity.this, false);
                    BaseActivity.this.finishActivity();
                }
            }).show();
            isGo = false;
        } else if (!event.apiResult.success()) {
            DialogFactory.createGenericDialog(this, "提示", event.apiResult.msg, "确定", positiveListener).show();
            isGo = false;
        }

        return isGo;
    }
}
