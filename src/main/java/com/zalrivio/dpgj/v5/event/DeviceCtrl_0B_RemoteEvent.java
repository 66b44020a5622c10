/*
 * Adds a terminal id list and a string-keyed result map to SimpleEvent; both start null.
 */
package com.zalrivio.dpgj.v5.event;

import java.util.List;
import java.util.Map;

/** 设备远程控制-环境2系统事件 */
public class DeviceCtrl_0B_RemoteEvent extends SimpleEvent {
    public List<String> termId = null;

    public Map<String, String> result = null;
}
