package com.zalrivio.dpgj.v5.event;

/** 询问设备参数事件 **/
public class DeviceCtrl_21_AskParameterEvent extends SimpleEvent {
}
