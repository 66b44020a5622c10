package com.zalrivio.dpgj.v5.event;

/** 设备远程询问参数-环境控制事件 */
public class DeviceCtrl_0_AskParameterEvent extends SimpleEvent {
}
