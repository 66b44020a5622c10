/*
 * Adds one terminal id and a string-keyed result map; both start null.
 */
package com.zalrivio.dpgj.v5.event;

import java.util.Map;

/** 设备远程控制-定值控制柜事件 */
public class DeviceCtrl_60_RemoteEvent extends SimpleEvent {
    public String termId = null;
    
    public Map<String, String> result = null;
}
