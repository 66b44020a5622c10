/*
 * Holds a message, a continue flag and an ApiResult, which the three-argument constructor sets
 * together.
 */
package com.zalrivio.dpgj.v5.event;

import com.zalrivio.dpgj.v5.entity.ApiResult;

/** 控电柜-重置归位事件 */
public class DeviceCtrl_4_ResetAutoEvent extends SimpleEvent {
    public DeviceCtrl_4_ResetAutoEvent() {

    }

    public DeviceCtrl_4_ResetAutoEvent(String msg, boolean is_continue,
            ApiResult apiResult) {
        this.msg = msg;
        this.is_continue = is_continue;
        // Overwrites the ApiResult that SimpleEvent creates by default.
        this.apiResult = apiResult;
    }

    public String msg = "";

    public boolean is_continue = false;
}
