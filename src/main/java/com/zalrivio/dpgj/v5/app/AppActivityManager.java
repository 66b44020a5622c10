/*
 * Keeps live activities in one static stack, shared through a lazily created singleton, so any
 * screen can look up, finish, or finish all of them.
 */
package com.zalrivio.dpgj.v5.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppActivityManager {

    private static Stack<Activity> mActivityStack = new Stack<>();
    private static AppActivityManager mInstance;

    private AppActivityManager() {
    }

    public static AppActivityManager getAppActivityManager() {
        if (mInstance == null) {
            mInstance = new AppActivityManager();
        }
        return mInstance;
    }

    // 添加Activity到栈
    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    // 获取指定类的Activity，没有时为 null
    public Activity getActivity(Class<?> cls) {
        // Scans from the oldest entry and matches exact classes only, so a subclass does not match
        // and the first of several instances wins.
        for (Activity activity : mActivityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    // 结束指定的Activity
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removing before finishing keeps the stack from holding the activity even when it is
            // already finishing.
            mActivityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    // 退出应用程序：结束所有Activity
    public void AppExit() {
        // 复制一份再结束，结束时的 onDestroy 会从栈中移除自己
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityStack.clear();
    }
}
