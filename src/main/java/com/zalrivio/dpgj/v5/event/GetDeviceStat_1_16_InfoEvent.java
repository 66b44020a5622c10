package com.zalrivio.dpgj.v5.event;

/** 设备状态信息-营养器 */
public class GetDeviceStat_1_16_InfoEvent extends SimpleEvent {
}
