/*
 * Capture reply whose data.picUrl the screenshot observable downloads after success().
 */
package com.zalrivio.dpgj.v5.hkvideo.entity;

public class DeviceCaptureInfo extends BaseDeviceInfo {
    public Data data;
    public class Data{
        public String picUrl;
    }
}
