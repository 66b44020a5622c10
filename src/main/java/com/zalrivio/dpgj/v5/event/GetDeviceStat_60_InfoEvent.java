package com.zalrivio.dpgj.v5.event;

/** 获取定值控制柜设备状态信息事件 */
public class GetDeviceStat_60_InfoEvent extends SimpleEvent {
}
