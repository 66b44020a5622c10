/*
 * Maps UE-prefixed error codes to Chinese explanatory messages, held in one static table filled at
 * class load.
 */
package com.zalrivio.dpgj.v5.hkvideo;

import java.util.HashMap;
import java.util.Map;

public class UIKitErrorCode {
    /**
     * Shared by all callers and written only in the static block, so lookups need no setup.
     */
    private static Map<String,String> dic = new HashMap<>();
    static{
        dic.put("UE001","accesstoken异常或失效，需要重新获取accesstoken，并传入到sdk");
        dic.put("UE002","appkey和AccessToken不匹配,建议更换appkey或者AccessToken");
        dic.put("UE004","通道不存在，设备参数错误，建议重新获取播放地址");
        dic.put("UE005","设备不存在，设备参数错误，建议重新获取播放地址");
        dic.put("UE006","参数错误，建议重新获取播放地址");
        dic.put("UE101","设备连接数过大，停止其他连接后再试试吧");
        dic.put("UE102","设备不在线，确认设备上线之后重试");
        dic.put("UE103","播放失败，请求连接设备超时，检测设备网路连接是否正常");
        dic.put("UE104","视频验证码错误，建议重新获取url地址增加验证码");
        dic.put("UE105","视频播放失败");
        dic.put("UE106","当前账号开启了终端绑定，只允许指定设备登录操作");
        dic.put("UE107","设备信息异常为空，建议重新获取播放地址");
        dic.put("UE108","未查找到录像文件");
    }
    /**
     * Returns the stored text for a known code and the code itself otherwise, so
     * getMessage("UE003") yields "UE003". HashMap accepts a null key, so null comes back as null.
     */
    public static String getMessage(String key){
        String message = key;
        if(dic.containsKey(key)){
            message = dic.get(key);
        }
        return message;
    }
}
