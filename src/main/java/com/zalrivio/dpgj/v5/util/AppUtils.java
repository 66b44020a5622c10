/*
 * Reads facts about the running app and device through the singleton AppApplication.getInstance(),
 * so every method except getMetaData needs that instance to exist already. Package lookups catch
 * NameNotFoundException and fall back to null or 0. getIMEI, appIsBackground and getUniqueId let
 * other exceptions propagate.
 */
package com.zalrivio.dpgj.v5.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.zalrivio.dpgj.v5.app.AppApplication;
import com.ta.utdid2.device.UTDevice;

import java.util.List;

/**
 * 内容摘要: App工具类
 */
public class AppUtils {

    // 获取App名称
    public static String getAppName() {
        String strAppName = null;
        try {
            PackageManager pm = AppApplication.getInstance().getPackageManager();
            // Flags 0 request no extra package data; only the label resource, versionCode and
            // versionName fields are read from this result.
            PackageInfo packageInfo = pm.getPackageInfo(AppApplication.getInstance().getPackageName(), 0);
            // labelRes is the resource id of the manifest label, and the next line turns it into
            // text through the app's own resources.
            int labelRes = packageInfo.applicationInfo.labelRes;
            strAppName = AppApplication.getInstance().getResources().getString(labelRes);

        } catch (PackageManager.NameNotFoundException e) {

        }
        return strAppName;
    }

    // 获取App包名
    public static String getAppPackageName() {
        String strAppPackageName = null;
        try {
            strAppPackageName = AppApplication.getInstance().getPackageName();
        } catch (Exception ex) {

        }
        return strAppPackageName;
    }

    // 获取App版本号
    public static int getAppVersionCode() {
        int nAppVersionCode = 0;
        try {
            PackageManager pm = AppApplication.getInstance().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(AppApplication.getInstance().getPackageName(), 0);
            // Left at 0 when the package lookup throws.
            nAppVersionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {

        }
        return nAppVersionCode;
    }

    // 获取App版本名称
    public static String getAppVersionName() {
        String strAppVersionName = null;
        try {
            PackageManager pm = AppApplication.getInstance().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(AppApplication.getInstance().getPackageName(), 0);
            strAppVersionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {

        }
        return strAppVersionName;
    }

    // App是否在后台
    public static boolean appIsBackground() {
        ActivityManager activityManager = (ActivityManager) AppApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        @SuppressWarnings("deprecation")
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);

        if (!runningTaskInfos.isEmpty()) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            // Returns true only when that top activity belongs to another package; an empty task
            // list or our own top activity gives false.
            if (!topActivity.getPackageName().equals(AppApplication.getInstance().getPackageName())) {
                return true;
            }
        }
        return false;
    }

    // 获取设备型号
    public static String getDeviceModel() {
        String strDeviceModel = Build.MODEL;
        return strDeviceModel;
    }

    // 获取设备唯一标识(UTDID)
    public static String getUniqueId() {
        // 获取10次
        String strUniqueId = "";
        // Retries up to 10 times while UTDevice returns the all-f id and stops at the first other
        // value; if every try gives that id, it is returned as is.
        for (int i = 0; i < 10; i++) {
            strUniqueId = UTDevice.getUtdid(AppApplication.getInstance());
            if (strUniqueId.equals("ffffffffffffffffffffffff")) {
                continue;
            }
            else {
                break;
            }
        }
        return strUniqueId;
    }

    // 获取设备IMEI
    public static String getIMEI() {
        String strDeviceIMEI = null;
        TelephonyManager telephonyManager = (TelephonyManager) AppApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // Returned as TelephonyManager gives it, with no fallback value.
        strDeviceIMEI = telephonyManager.getDeviceId();
        return strDeviceIMEI;
    }

    // 从AndroidManifest.xml中获取MetaData
    public static String getMetaData(Context context, String strKey) {
        String strValue = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData values may be strings, numbers or booleans, and String.valueOf turns any of
            // them into text; a missing key yields the string "null", not a null reference.
            Object value = ai.metaData.get(strKey);
            strValue = String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {

        }
        // Stays null only when the package lookup throws.
        return strValue;
    }
}
