/*
 * Sends one pan-tilt move command to a Lechange camera channel and reports the outcome as an
 * event. The constructor stores the token, device, channel and the vertical and horizontal speeds,
 * all as strings. run builds a ControlPTZ request from them, sends it through LCOpenSDK_Api and
 * emits an event carrying either the response body or the caught exception.
 */
package com.zalrivio.dpgj.v5.dhvideo.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.dhvideo.event.DHVideo_Ptz_Start_Event;
import com.zalrivio.dpgj.v5.observable.SimpleObservable;
import com.lechange.opensdk.api.LCOpenSDK_Api;
import com.lechange.opensdk.api.bean.ControlPTZ;
import com.lechange.opensdk.api.client.BaseResponse;

import rx.Subscriber;

public class DHVideo_Ptz_Start_Observable extends SimpleObservable<DHVideo_Ptz_Start_Event> {

    private String appKey;
    private String secret;
    private String accessToken;
    private String deviceSerial;
    private String channelNo;
    private String v;
    private String h;

    public DHVideo_Ptz_Start_Observable(String appKey, String secret, String accessToken, String deviceSerial, String channelNo, String v, String h) {
        this.appKey = appKey;
        this.secret = secret;
        this.accessToken = accessToken;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        this.v = v;
        this.h = h;
    }

    @Override
    protected void run(Subscriber<? super DHVideo_Ptz_Start_Event> subscriber) {
        final DHVideo_Ptz_Start_Event event = new DHVideo_Ptz_Start_Event();
        try {
            ControlPTZ req = new ControlPTZ();
            req.data.token = accessToken;
            req.data.channelId = channelNo;
            req.data.deviceId = deviceSerial;
            req.data.operation = "move";
            // v and h must be decimal text such as "0.5" or "-1". Anything else, including null,
            // throws here and is reported through event.exception without any request being sent.
            req.data.v = Double.valueOf(v);
            req.data.h = Double.valueOf(h);
            req.data.z = 1.0;
            req.data.duration = "2000";
            BaseResponse rep = LCOpenSDK_Api.request(req, 10000);
            // Code 1 and the success message are set whenever request returns. The server's own
            // result code stays inside the raw body stored in apiResult.data.
            event.apiResult.code = 1;
            event.apiResult.msg = "操作成功";
            event.apiResult.data = rep.getBody();
            subscriber.onNext(event);
        } catch (Exception e) {
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
