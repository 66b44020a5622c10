/*
 * Adds camera info JSON, app key and secret fields, all null until assigned.
 */
package com.zalrivio.dpgj.v5.event;

/** 获取hk视频的AccessToken事件 */
public class GetHKVideoAccessTokenEvent extends SimpleEvent {

    public String cameraInfoJson;

    public String appKey;

    public String secret;

    public GetHKVideoAccessTokenEvent() {

    }
}
