package com.zalrivio.dpgj.v5.event;

/** 询问控电柜默认参数事件 */
public class DeviceCtrl_4_AskParameterEvent extends SimpleEvent {
}
