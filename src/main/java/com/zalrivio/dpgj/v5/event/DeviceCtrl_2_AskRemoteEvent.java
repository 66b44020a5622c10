package com.zalrivio.dpgj.v5.event;

/** 设备远程询问状态 */
public class DeviceCtrl_2_AskRemoteEvent extends SimpleEvent {
}
