/*
 * Adds one terminal id to SimpleEvent's exception and apiResult; null until set.
 */
package com.zalrivio.dpgj.v5.event;

/** 水肥一体化-默认设置事件 */
public class DeviceCtrl_1_16_ParameterEvent extends SimpleEvent {
    public String termId = null;
}
