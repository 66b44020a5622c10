/*
 * Adds one terminal id to SimpleEvent's exception and apiResult; null until set.
 */
package com.zalrivio.dpgj.v5.event;

/** 设备远程控制-营养器事件 */
public class DeviceCtrl_1_16_RemoteEvent extends SimpleEvent {
    public String termId = null;
}
