/*
 * Shows toasts through the application context, so it works without an activity once
 * AppApplication.onCreate has run.
 */
package com.zalrivio.dpgj.v5.util;

import android.widget.Toast;

import com.zalrivio.dpgj.v5.app.AppApplication;

/**
 * 应用级提示
 */
public class ToastUtils {

    // 短时间提示
    public static void appShowShort(String message) {
        Toast.makeText(AppApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
