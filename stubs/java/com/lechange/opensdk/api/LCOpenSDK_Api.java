// Stand-in for the DH SDK's LCOpenSDK_Api (com.lechange.opensdk.api), which no registry serves: keeps the host, and sends a PTZ request to the open API's controlPTZ path there (through the app's SimpleWebRequest, so farm.server.url applies); a refused request throws with the open API's message.
package com.lechange.opensdk.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lechange.opensdk.api.bean.ControlPTZ;
import com.lechange.opensdk.api.client.BaseResponse;
import com.zalrivio.dpgj.v5.entity.ApiResult;
import com.zalrivio.dpgj.v5.observable.SimpleWebRequest;

public class LCOpenSDK_Api {

    private static String mHost;

    public static void setHost(String host) {
        mHost = host;
    }

    public static BaseResponse request(ControlPTZ req, int timeout) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("id", String.valueOf(System.currentTimeMillis()));
        body.add("params", new Gson().toJsonTree(req.data));
        ApiResult reply = new SimpleWebRequest().callHttpForDH("https://" + mHost + "/openapi/controlPTZ", body.toString());
        if (reply.code != 1) {
            throw new Exception("云台控制请求失败");
        }
        JsonObject result = JsonParser.parseString(reply.data).getAsJsonObject().getAsJsonObject("result");
        if (!"0".equals(result.get("code").getAsString())) {
            throw new Exception(result.get("msg").getAsString());
        }
        return new BaseResponse(reply.data);
    }
}
