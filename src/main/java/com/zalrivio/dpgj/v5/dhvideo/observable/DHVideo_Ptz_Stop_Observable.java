/*
 * Stops a Lechange camera's pan-tilt motion by sending the same move command as the start
 * observable, but with both speeds fixed at zero, then reports the result as an event. Only the
 * token, device and channel vary from call to call. run emits an event carrying either the
 * response body or the caught exception.
 */
package com.zalrivio.dpgj.v5.dhvideo.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.dhvideo.event.DHVideo_Ptz_Stop_Event;
import com.zalrivio.dpgj.v5.observable.SimpleObservable;
import com.lechange.opensdk.api.LCOpenSDK_Api;
import com.lechange.opensdk.api.bean.ControlPTZ;
import com.lechange.opensdk.api.client.BaseResponse;

import rx.Subscriber;

public class DHVideo_Ptz_Stop_Observable extends SimpleObservable<DHVideo_Ptz_Stop_Event> {

    private String appKey;
    private String secret;
    private String accessToken;
    private String deviceSerial;
    private String channelNo;

    public DHVideo_Ptz_Stop_Observable(String appKey, String secret, String accessToken, String deviceSerial, String channelNo) {
        this.appKey = appKey;
        this.secret = secret;
        this.accessToken = accessToken;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
    }

    @Override
    protected void run(Subscriber<? super DHVideo_Ptz_Stop_Event> subscriber) {
        final DHVideo_Ptz_Stop_Event event = new DHVideo_Ptz_Stop_Event();
        try {
            ControlPTZ req = new ControlPTZ();
            req.data.token = accessToken;
            req.data.channelId = channelNo;
            req.data.deviceId = deviceSerial;
            req.data.operation = "move";
            // 速度置零以停止转动
            req.data.v = 0.0;
            req.data.h = 0.0;
            req.data.z = 1.0;
            req.data.duration = "2000";
            // run waits here for the SDK's reply. Anything thrown lands in the catch below and
            // becomes event.exception instead of an error signal to the subscriber.
            BaseResponse rep = LCOpenSDK_Api.request(req, 10000);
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
