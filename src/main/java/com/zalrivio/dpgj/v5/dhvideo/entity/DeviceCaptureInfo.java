/*
 * Mirrors the reply to a Lechange snapshot request for one camera, with the image URL under
 * result.data.url.
 */
package com.zalrivio.dpgj.v5.dhvideo.entity;

/**
 * 乐橙设备抓图信息
 */
public class DeviceCaptureInfo extends BaseDeviceInfo {
    /**
     * 结果
     */
    public Result result;

    /**
     * 是否成功
     */
    public boolean success() {
        // A missing result, or any code other than "0", counts as failure, so check this before
        // reading data.url.
        return result != null && result.code.equals("0");
    }

    public class Data {
        /**
         * 抓图url
         */
        public String url;
    }

    public class Result {
        /**
         * 返回状态码
         */
        public String code;
        /**
         * 返回状态描述
         */
        public String msg;
        /**
         * 返回内容
         */
        public Data data;

    }
}
