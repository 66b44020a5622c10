/*
 * Adds one terminal id to SimpleEvent's exception and apiResult; null until set.
 */
package com.zalrivio.dpgj.v5.event;

/** 水肥一体化-混合追肥机-修改默认设置 */
public class DeviceCtrl_0_05_ParameterEvent extends SimpleEvent {
    public String termId = null;
}
