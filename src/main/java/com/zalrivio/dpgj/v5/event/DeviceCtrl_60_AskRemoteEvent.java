package com.zalrivio.dpgj.v5.event;

/** 设备远程询问状态-定值控制柜事件 */
public class DeviceCtrl_60_AskRemoteEvent extends SimpleEvent {
}
