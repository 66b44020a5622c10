package com.zalrivio.dpgj.v5.event;

/** 设备远程询问参数-混合机事件 */
public class DeviceCtrl_0_05_AskParameterEvent extends SimpleEvent {
}
