package com.zalrivio.dpgj.v5.event;

/** 设备远程询问状态事件 */
public class DeviceCtrl_4_AskRemoteEvent extends SimpleEvent {
}
