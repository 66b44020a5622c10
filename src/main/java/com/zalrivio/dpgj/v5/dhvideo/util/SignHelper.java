/*
 * Builds the system block that signs a platform request: the current time in seconds and a random
 * UUID nonce are combined with the secret and hashed.
 */
package com.zalrivio.dpgj.v5.dhvideo.util;

import com.zalrivio.dpgj.v5.util.MD5Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 乐橙开放平台请求签名
 */
public class SignHelper {

    /**
     * 请求体的 system 部分：ver、appId、time（秒）、nonce、sign。
     * sign = md5("time:{time},nonce:{nonce},appSecret:{secret}")，32位小写。
     * params 是同一请求的业务参数文本，不参与签名。
     */
    public static Map<String, Object> getSystem(String params, String appKey, String secret) {
        long time = System.currentTimeMillis() / 1000;
        String nonce = UUID.randomUUID().toString();
        // MD5Utils returns upper-case hex, so the result is lowered to give the 32-character
        // lower-case sign.
        String sign = MD5Utils.encrypt("time:" + time + ",nonce:" + nonce + ",appSecret:" + secret).toLowerCase();

        Map<String, Object> system = new HashMap<>();
        system.put("ver", "1.0");
        system.put("appId", appKey);
        system.put("time", time);
        system.put("nonce", nonce);
        system.put("sign", sign);
        return system;
    }
}
