/*
 * Adds one terminal id to SimpleEvent's exception and apiResult; null until set.
 */
package com.zalrivio.dpgj.v5.event;

/** 默认参数设置 */
public class DeviceCtrl_2_ParameterEvent extends SimpleEvent {
    public String termId = null;
}
