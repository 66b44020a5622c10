package com.zalrivio.dpgj.v5.event;

/** 设备远程询问状态-环境3系统 事件 */
public class DeviceCtrl_21_AskRemoteEvent extends SimpleEvent {
}
