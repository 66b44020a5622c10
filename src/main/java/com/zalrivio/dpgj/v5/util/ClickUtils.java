/*
 * One shared timestamp filters clicks across the whole app.
 */
package com.zalrivio.dpgj.v5.util;

/**
 * 防止快速重复点击
 */
public class ClickUtils {

    private static long mLastClickTime;

    // 距上次有效点击不足500毫秒时为快速重复点击
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - mLastClickTime;
        // A rejected click does not move the timestamp: clicks at 1000, 1300 and 1600 ms give
        // false, true, false.
        if (0 < interval && interval < 500) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }
}
