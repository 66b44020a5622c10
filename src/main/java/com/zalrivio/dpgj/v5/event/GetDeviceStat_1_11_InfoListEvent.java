package com.zalrivio.dpgj.v5.event;

/** 设备状态信息-混合器 */
public class GetDeviceStat_1_11_InfoListEvent extends SimpleEvent {
}
