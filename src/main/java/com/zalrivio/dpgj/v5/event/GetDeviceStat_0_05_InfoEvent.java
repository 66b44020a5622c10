package com.zalrivio.dpgj.v5.event;

/** 设备状态-混合器/追肥机 */
public class GetDeviceStat_0_05_InfoEvent extends SimpleEvent {
}
