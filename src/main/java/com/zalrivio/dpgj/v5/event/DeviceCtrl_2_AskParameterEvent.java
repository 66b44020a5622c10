package com.zalrivio.dpgj.v5.event;

/** 设备远程询问参数 */
public class DeviceCtrl_2_AskParameterEvent extends SimpleEvent {
}
