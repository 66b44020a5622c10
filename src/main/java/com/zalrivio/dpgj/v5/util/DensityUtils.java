/*
 * Converts between pixels and dp or sp using the system display metrics from
 * Resources.getSystem(), not any activity's resources.
 */
package com.zalrivio.dpgj.v5.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 内容摘要: 像素dp或sp转换工具类
 */
public class  DensityUtils {

    // 像素dp转换
    public static float px2dp(float param) {
        float densityDpi;
        densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        // densityDpi / 160 is the dp scale; at 480 dpi, 90 px gives 90 / 3 = 30 dp.
        return (param / (densityDpi / 160f));
    }

    // 尺寸dp转像素
    public static int dp2px(int param) {
        float density;
        density = Resources.getSystem().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5, which becomes 28.
        return (int) Math.round(param * density);
    }

    // 尺寸sp转像素
    public static int sp2px(float param) {
        // The cast truncates, unlike dp2px, which rounds.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, param, Resources.getSystem().getDisplayMetrics());
    }

    // 像素sp转换
    public static float px2sp(float param) {
        float scaledDensity;
        scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (param / scaledDensity);
    }
}
