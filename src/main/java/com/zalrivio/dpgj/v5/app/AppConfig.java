/*
 * Holds app-wide settings: the preference file names, the server base URL, the app type code and
 * the push registration id. downloadSoftwareUrlForBrowser builds its address from getServerUrl, so
 * changing the server changes that address too.
 */
package com.zalrivio.dpgj.v5.app;

import com.umeng.message.PushAgent;

public class AppConfig {

    public static final boolean debug = false;

    // 用户账户信息缓存文件名
    public static final String sp_account = "sp_account";
    // 用户密码信息文件名
    public static final String sp_password = "sp_password";
    // 用户是否提示修改密码页面缓存文件名
    public static final String sp_is_tip_change_password = "sp_is_tip_change_password";
    // 养殖场列表缓存文件名
    public static final String sp_cache_market = "sp_cache_market";
    // 动物类型列表缓存文件名
    public static final String sp_cache_product_type = "sp_cache_product_type";
    // 动物品种列表缓存文件名
    public static final String sp_cache_product_item = "sp_cache_product_item";
    // 用户信息缓存文件名
    public static final String sp_user_info = "sp_user_info";
    // 可视化界面，是否锁定界面的标示
    public static final String sp_eye_password = "sp_eye_password";

    public static String getServerUrl() {
        return "http://service.farmapp.example";
    }

    public static String getAppType() {
        // Returns the type code from DicConstants that this app reports.
        return DicConstants.app_type_dpgj;
    }

    public static String getPushDeviceToken() {
        String deviceToken = "";
        try {
            // Any exception from the push agent is swallowed, so callers get an empty string
            // instead of a crash.
            deviceToken = PushAgent.getInstance(AppApplication.getInstance()).getRegistrationId();
        } catch (Exception e) {
        }
        return deviceToken;
    }

    public static String downloadSoftwareUrlForBrowser() {
        // Appends a fixed path to the server base URL, so this address follows getServerUrl.
        return getServerUrl() + "/web/version/detail-dpgj";
    }

    public static String downloadSoftwareUrlForYingYongBao() {
        return "http://app.qq.com/#id=detail&appid=YOUR_APP_ID";
    }
}
