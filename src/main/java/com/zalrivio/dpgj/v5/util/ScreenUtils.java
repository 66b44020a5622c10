/*
 * Reads pixel sizes from the context's display metrics and system resources.
 */
package com.zalrivio.dpgj.v5.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕工具
 */
public class ScreenUtils {

    // 屏幕宽度（像素）
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // 状态栏高度（像素），取不到时为 0
    public static int getStatusHeight(Context context) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 for an unknown name, and passing 0 on would throw, so 0 is
        // returned instead.
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
