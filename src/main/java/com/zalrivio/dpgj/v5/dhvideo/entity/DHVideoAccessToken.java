/*
 * Mirrors the reply to a Lechange access-token request, with the token nested under result.data.
 */
package com.zalrivio.dpgj.v5.dhvideo.entity;

/**
 * 乐橙AccessToken信息
 */
public class DHVideoAccessToken {
    /**
     * 请求唯一标识符
     */
    public String id;
    /**
     * 请求结果
     */
    public Result result;

    /**
     * 是否成功
     */
    public boolean success() {
        // "0" is the success code, which matches the 操作成功 entry in LCSDKErrorCode; check this
        // before reading data.accessToken.
        return result != null && result.code.equals("0");
    }

    public class Data {
        /**
         * AccessToken
         */
        public String accessToken;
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
