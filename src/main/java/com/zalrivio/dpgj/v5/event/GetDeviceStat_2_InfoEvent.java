package com.zalrivio.dpgj.v5.event;

/** 获取设备状态信息事件 */
public class GetDeviceStat_2_InfoEvent extends SimpleEvent {
}
