/*
 * Sends one pan-tilt start request for a device channel and reports the outcome as a single event.
 * The constructor only stores the five values. run() posts them to the ptz start endpoint and puts
 * the raw reply in event.apiResult. Exceptions are caught and delivered through onNext with
 * event.exception set, so run() itself never calls onError.
 */
package com.zalrivio.dpgj.v5.hkvideo.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.hkvideo.ApiConstants;
import com.zalrivio.dpgj.v5.hkvideo.event.HKVideo_Ptz_Start_Event;
import com.zalrivio.dpgj.v5.observable.SimpleObservable;
import com.zalrivio.dpgj.v5.observable.SimpleWebRequest;

import rx.Subscriber;

/**
 * 开始 云台
 */
public class HKVideo_Ptz_Start_Observable extends SimpleObservable<HKVideo_Ptz_Start_Event> {
    private String accessToken;
    private String deviceSerial;
    private String channelNo;
    private String direction;
    private String speed;

    public HKVideo_Ptz_Start_Observable(String accessToken,
                                        String deviceSerial,
                                        String channelNo,
                                        String direction,
                                        String speed) {
        this.accessToken = accessToken;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        this.direction = direction;
        this.speed = speed;
    }

    @Override
    protected void run(Subscriber<? super HKVideo_Ptz_Start_Event> subscriber) {
        HKVideo_Ptz_Start_Event event = new HKVideo_Ptz_Start_Event();
        try {
            SimpleWebRequest request = new SimpleWebRequest();
            // Names and values are two parallel arrays matched by position, so a new parameter
            // must go into both at the same index.
            event.apiResult = request.callHttpForHK(ApiConstants.api_14_device_ptz_start,
                    new String[]{"accessToken","deviceSerial","channelNo","direction","speed"},
                    new String[]{accessToken,deviceSerial,channelNo,direction,speed});
            subscriber.onNext(event);
        } catch (Exception e) {
            // The failure is wrapped and emitted as a normal event, so subscribers must check
            // event.exception before relying on apiResult.
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
