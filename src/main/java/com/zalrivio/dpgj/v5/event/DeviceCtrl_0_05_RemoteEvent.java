/*
 * Adds a list of terminal ids to SimpleEvent's fields; null until assigned.
 */
package com.zalrivio.dpgj.v5.event;

import java.util.List;

/** 设备远程控制-混合器事件 */
public class DeviceCtrl_0_05_RemoteEvent extends SimpleEvent {
    public List<String> termIds = null;
}
