// Stand-in for the HK SDK's EZOpenSDK (com.videogo.openapi), which no registry serves: keeps the app key and access token it is given.
package com.videogo.openapi;

import android.app.Application;

public class EZOpenSDK {

    private static EZOpenSDK mInstance;

    protected String mAppKey;
    protected String mAccessToken;

    public static void showSDKLog(boolean show) {
    }

    public static void enableP2P(boolean enable) {
    }

    public static boolean initLib(Application application, String appKey, String loadLibraryAbsPath) {
        getInstance().mAppKey = appKey;
        return true;
    }

    public static synchronized EZOpenSDK getInstance() {
        if (mInstance == null) {
            mInstance = new EZOpenSDK();
        }
        return mInstance;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }
}
