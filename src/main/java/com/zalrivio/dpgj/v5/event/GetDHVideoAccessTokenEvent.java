/*
 * Adds camera info JSON, phone, app key and secret fields, all null until assigned.
 */
package com.zalrivio.dpgj.v5.event;

/** 获取dh视频的AccessToken事件 */
public class GetDHVideoAccessTokenEvent extends SimpleEvent {

    public String cameraInfoJson;

    public String phone;

    public String appKey;

    public String secret;

    public GetDHVideoAccessTokenEvent() {

    }
}
