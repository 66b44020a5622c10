package com.zalrivio.dpgj.v5.event;

/** 设备远程询问参数事件 */
public class DeviceCtrl_1_16_AskParameterEvent extends SimpleEvent {
}
