package com.zalrivio.dpgj.v5.event;

/** 获取设备状态信息事件-环控数采机 */
public class GetDeviceStat_Unit_21_InfoEvent extends SimpleEvent {
}
