/*
 * Sets up local storage, icon fonts and debug logging once per process and keeps the instance for
 * code without a context. The logged-in user is read back from storage on each call.
 */
package com.zalrivio.dpgj.v5.app;

import android.app.Application;

import com.zalrivio.dpgj.v5.entity.UserInfo;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.IoniconsModule;
import com.joanzapata.iconify.fonts.SimpleLineIconsModule;
import com.orhanobut.hawk.Hawk;

import timber.log.Timber;

/**
 * 应用程序入口
 */
public class AppApplication extends Application {

    private static AppApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        // 本地缓存
        Hawk.init(this).build();

        // 字体图标：ion-… 与 icon-…
        Iconify.with(new IoniconsModule())
                .with(new SimpleLineIconsModule());

        // 日志
        if (AppConfig.debug) {
            Timber.plant(new Timber.DebugTree());
        }
    }

    public static AppApplication getInstance() {
        return mInstance;
    }

    /**
     * 登录时存入的用户信息，未登录时为 null
     */
    public static UserInfo getUserInfo() {
        // Each call parses the stored JSON again, so callers get a fresh object and changes to it
        // are not saved.
        return SerializerUtils.jsonDeserialize(Hawk.get(AppConfig.sp_user_info, ""), UserInfo.class);
    }

    /**
     * 是否游客：以登录返回的 is_guest 为准，无用户信息时不是游客
     */
    public static boolean getIsGuest() {
        UserInfo info = getUserInfo();
        return info != null && info.is_guest;
    }
}
