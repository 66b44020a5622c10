/*
 * Shows or hides the soft keyboard through InputMethodManager, hiding it by the window token of
 * either a given EditText or an activity's decor view.
 */
package com.zalrivio.dpgj.v5.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * <p> 类描述：键盘工具类 </p>
 */

public class KeyBoardUtils {
    /**
     * 打开键盘
     *
     * @param mEditText 输入框
     */
    public static void openKeybord(Context context, EditText mEditText) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 关闭键盘
     *
     * @param mEditText 输入框
     */
    public static void closeKeybord(Context context, EditText mEditText) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 set no hide restriction, so the keyboard is hidden even when it was shown with
        // SHOW_FORCED.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * Uses the decor view's token, so the caller does not need to know which view has focus.
     */
    public static void closeKeybord(Activity activity) {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeybord(Context context) {
        // context must be an Activity; anything else makes the cast throw ClassCastException.
        InputMethodManager imm = (InputMethodManager) ((Activity)context).getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((Activity)context).getWindow().getDecorView()
                .getWindowToken(), 0);
    }
}
