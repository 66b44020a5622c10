// Stand-in for the DH SDK's LCOpenSDK_Api (com.lechange.opensdk.api), which no registry serves: keeps the host, and answers a PTZ request with the open API's success result without sending it.
package com.lechange.opensdk.api;

import com.lechange.opensdk.api.bean.ControlPTZ;
import com.lechange.opensdk.api.client.BaseResponse;

public class LCOpenSDK_Api {

    private static String mHost;

    public static void setHost(String host) {
        mHost = host;
    }

    public static BaseResponse request(ControlPTZ req, int timeout) {
        return new BaseResponse("{\"result\":{\"code\":\"0\",\"msg\":\"操作成功\",\"data\":{}}}");
    }
}
