/*
 * Adds one terminal id to SimpleEvent's exception and apiResult; null until set.
 */
package com.zalrivio.dpgj.v5.event;

/** 环境控制-修改默认设置 */
public class DeviceCtrl_0_ParameterEvent extends SimpleEvent {
    public String termId = null;
}
