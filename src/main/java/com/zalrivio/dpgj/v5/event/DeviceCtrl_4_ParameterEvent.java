/*
 * Adds one terminal id to SimpleEvent's exception and apiResult; null until set.
 */
package com.zalrivio.dpgj.v5.event;

/** 控制柜设置默认参数 */
public class DeviceCtrl_4_ParameterEvent extends SimpleEvent {
    public String termId = null;
}
