/*
 * Checks whether a string is a plain decimal number.
 */
package com.zalrivio.dpgj.v5.util;

import com.ta.utdid2.android.utils.StringUtils;

/**
 * <p> 类描述：字符串工具类 </p>
 */

public class TextUtils {
    // 判断是否为数字
    public static boolean isNumber(String str) {
        if (StringUtils.isEmpty(str)) {
            return false;
        }
        else {
            // Allows an optional minus, digits and an optional fraction: "-12.5" passes, while
            // "+3", ".5" and "1." fail.
            return str.matches("-?\\d+(\\.\\d+)?");
        }
    }
}
