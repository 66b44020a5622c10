package com.zalrivio.dpgj.v5.event;

/** 获取设备报警信息事件 */
public class DeviceCtrl_21_AskDeviceAlarmEvent extends SimpleEvent {
}
