/*
 * Carries only the exception and apiResult inherited from SimpleEvent.
 */
package com.zalrivio.dpgj.v5.event;

public class DeviceCtrl_1_11_AskRemoteEvent extends SimpleEvent {
}
