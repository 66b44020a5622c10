package com.zalrivio.dpgj.v5.event;

/** 获取设备状态信息事件-环控 */
public class GetDeviceStat_Unit_0_InfoEvent extends SimpleEvent {
}
