/*
 * Sends a pan-tilt stop request for a device channel and emits one event carrying the raw reply in
 * apiResult. Like the start observable, it wraps any exception from the request into
 * event.exception and still delivers the event through onNext instead of onError.
 */
package com.zalrivio.dpgj.v5.hkvideo.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.hkvideo.ApiConstants;
import com.zalrivio.dpgj.v5.hkvideo.event.HKVideo_Ptz_Stop_Event;
import com.zalrivio.dpgj.v5.observable.SimpleObservable;
import com.zalrivio.dpgj.v5.observable.SimpleWebRequest;

import rx.Subscriber;

/**
 * 停止 云台
 */
public class HKVideo_Ptz_Stop_Observable extends SimpleObservable<HKVideo_Ptz_Stop_Event> {
    private String accessToken;
    private String deviceSerial;
    private String channelNo;

    public HKVideo_Ptz_Stop_Observable(String accessToken,
                                        String deviceSerial,
                                        String channelNo) {
        this.accessToken = accessToken;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
    }

    @Override
    protected void run(Subscriber<? super HKVideo_Ptz_Stop_Event> subscriber) {
        HKVideo_Ptz_Stop_Event event = new HKVideo_Ptz_Stop_Event();
        try {
            SimpleWebRequest request = new SimpleWebRequest();
            // The three names line up by index with the three values; unlike start, no direction
            // or speed is sent when stopping.
            event.apiResult = request.callHttpForHK(ApiConstants.api_15_device_ptz_stop,
                    new String[]{"accessToken","deviceSerial","channelNo"},
                    new String[]{accessToken,deviceSerial,channelNo});
            subscriber.onNext(event);
        } catch (Exception e) {
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
