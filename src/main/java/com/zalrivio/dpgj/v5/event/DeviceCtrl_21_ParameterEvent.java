/*
 * Adds one terminal id to SimpleEvent's exception and apiResult; null until set.
 */
package com.zalrivio.dpgj.v5.event;

/** 修改环控数采机默认设置事件 **/
public class DeviceCtrl_21_ParameterEvent extends SimpleEvent {
    public String termId = null;
}
