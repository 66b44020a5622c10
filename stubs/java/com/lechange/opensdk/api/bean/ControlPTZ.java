// Stand-in for the DH SDK's ControlPTZ request (com.lechange.opensdk.api.bean), which no registry serves: the PTZ move the app fills in.
package com.lechange.opensdk.api.bean;

public class ControlPTZ {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String token;
        public String deviceId;
        public String channelId;
        public String operation;
        public double h;
        public double v;
        public double z;
        public String duration;
    }
}
