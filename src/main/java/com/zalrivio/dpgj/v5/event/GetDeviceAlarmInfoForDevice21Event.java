package com.zalrivio.dpgj.v5.event;

/** 获取设备报警信息事件-环控数采机 */
public class GetDeviceAlarmInfoForDevice21Event extends SimpleEvent {

}
