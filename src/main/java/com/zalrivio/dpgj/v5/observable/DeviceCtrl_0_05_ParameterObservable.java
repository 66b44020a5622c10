/*
 * Sends one parameter-control request for a terminal to "device0_05/ctrlParameter" and emits a
 * single event with the reply. The DeviceStat_0_Info is nested as a JSON string under "statInfo",
 * and the whole request is serialized again as the "request" field. There is no polling here.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.DeviceStat_0_Info;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_0_05_ParameterEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class DeviceCtrl_0_05_ParameterObservable extends SimpleObservable<DeviceCtrl_0_05_ParameterEvent> {
    private String termId;
    private DeviceStat_0_Info statInfo;

    public DeviceCtrl_0_05_ParameterObservable(String termId, DeviceStat_0_Info statInfo) {
        this.termId = termId;
        this.statInfo = statInfo;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_0_05_ParameterEvent> subscriber) {
        DeviceCtrl_0_05_ParameterEvent event = new DeviceCtrl_0_05_ParameterEvent();
        try {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("term_id", termId);
            apiRequest.data.put("statInfo", SerializerUtils.jsonSerializer(statInfo));

            // termId is copied onto the event before the network call, so the event still names
            // the terminal when the call throws and only exception is set.
            event.termId = termId;
            event.apiResult = new SimpleWebRequest().call("device0_05/ctrlParameter", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(apiRequest)});
            subscriber.onNext(event);
        } catch (Exception e) {
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
