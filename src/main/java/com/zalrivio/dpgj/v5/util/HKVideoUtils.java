/*
 * Initializes EZOpenSDK with debug logging on and P2P streaming off, then stores the access token
 * only if initLib succeeds.
 */
package com.zalrivio.dpgj.v5.util;

import com.zalrivio.dpgj.v5.app.AppApplication;
import com.videogo.openapi.EZOpenSDK;

/**
 * <p> 类描述：海康视屏工具类 </p>
 */

public class HKVideoUtils {

    // 初始化
    public static boolean initSDK(String appKey, String accessToken) {

        boolean bRet = false;
        // debug log开关
        EZOpenSDK.showSDKLog(true);
        // 关闭P2P取流
        EZOpenSDK.enableP2P(false);

        // 初始化SDK并设置accessToken
        if (EZOpenSDK.initLib(AppApplication.getInstance(), appKey, "")) {
            EZOpenSDK.getInstance().setAccessToken(accessToken);
            bRet = true;
        }
        // False means initLib failed and no token was set.
        return bRet;
    }

}
