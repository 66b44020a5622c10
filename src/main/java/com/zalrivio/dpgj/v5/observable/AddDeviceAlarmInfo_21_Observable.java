/*
 * Sends a terminal's DeviceStat_21_Info together with the fitMax and fitMin strings to
 * "device21/ctrlDeviceAlarmInfo" and reports the reply as one AddDeviceAlarmInfo_21_Event. The
 * status object is nested as a JSON string. fitMax and fitMin go into the data map as plain
 * strings, and the whole request is serialized again into the single "request" form field.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.DeviceStat_21_Info;
import com.zalrivio.dpgj.v5.event.AddDeviceAlarmInfo_21_Event;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class AddDeviceAlarmInfo_21_Observable extends SimpleObservable<AddDeviceAlarmInfo_21_Event> {
    private String termId;
    private DeviceStat_21_Info statInfo;
    private String fitMax;
    private String fitMin;

    /**
     * fitMax and fitMin are stored and sent unchanged, with no parsing or range check, so any rule
     * about their order or values is left to the caller or the server.
     */
    public AddDeviceAlarmInfo_21_Observable(String termId, DeviceStat_21_Info statInfo, String fitMax, String fitMin) {
        this.termId = termId;
        this.statInfo = statInfo;
        this.fitMax = fitMax;
        this.fitMin = fitMin;
    }

    /**
     * Any exception while serializing or calling ends up in event.exception, and the same event
     * object is still delivered through onNext, so subscribers tell success from failure by that
     * field.
     */
    @Override
    protected void run(Subscriber<? super AddDeviceAlarmInfo_21_Event> subscriber) {
        AddDeviceAlarmInfo_21_Event event = new AddDeviceAlarmInfo_21_Event();
        try {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("term_id", termId);
            apiRequest.data.put("statInfo", SerializerUtils.jsonSerializer(statInfo));
            apiRequest.data.put("fitMax", fitMax);
            apiRequest.data.put("fitMin", fitMin);
            event.apiResult = new SimpleWebRequest().call("device21/ctrlDeviceAlarmInfo", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(apiRequest)});
            subscriber.onNext(event);
        } catch (Exception e) {
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
