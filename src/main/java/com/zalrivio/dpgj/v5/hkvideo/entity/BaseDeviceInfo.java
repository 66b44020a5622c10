/*
 * Shared reply fields, where success() is true only when code is exactly "200".
 */
package com.zalrivio.dpgj.v5.hkvideo.entity;

import com.ta.utdid2.android.utils.StringUtils;

public abstract class BaseDeviceInfo {
    public String code;
    public String msg;
    public boolean success(){
        return !StringUtils.isEmpty(code) && code.equals("200");
    }
}
