/*
 * Carries only the exception and apiResult inherited from SimpleEvent.
 */
package com.zalrivio.dpgj.v5.event;

/** 添加设备报警信息事件 */
public class AddDeviceAlarmInfoEvent extends SimpleEvent {
    public AddDeviceAlarmInfoEvent() {

    }
}
