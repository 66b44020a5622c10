// Stand-in for com.ta.utdid2.android.utils.StringUtils (not in the served utdid jar): the one helper the app calls.
package com.ta.utdid2.android.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
