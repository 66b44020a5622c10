/*
 * Sends a parameter-setting command for one terminal to device4/ctrlParameter and emits exactly
 * one event. That event holds either the server result or the exception that stopped the call. No
 * polling happens here.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.DeviceStat_4_Info;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_4_ParameterEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

/**
 * device4-参数设置指令下发
 */
public class DeviceCtrl_4_ParameterObservable extends SimpleObservable<DeviceCtrl_4_ParameterEvent> {
    private String termId;
    /**
     * The parameter block is serialized to a JSON string and stored inside the data map, so the
     * final request body is JSON that contains JSON text.
     */
    private DeviceStat_4_Info statInfo;

    public DeviceCtrl_4_ParameterObservable(String termId, DeviceStat_4_Info statInfo) {
        this.termId = termId;
        this.statInfo = statInfo;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_4_ParameterEvent> subscriber) {
        DeviceCtrl_4_ParameterEvent event = new DeviceCtrl_4_ParameterEvent();

        try {
            ApiRequest request = new ApiRequest();
            request.data.put("term_id", termId);
            request.data.put("statInfo", SerializerUtils.jsonSerializer(statInfo));


            // termId is set before the call, so the event still names the terminal when the call
            // throws and the catch emits it.
            event.termId = termId;
            event.apiResult = (new SimpleWebRequest()).call(
                    "device4/ctrlParameter",
                    new String[]{"request"},
                    new String[]{SerializerUtils.jsonSerializer(request)}
            );
            // One event per run; success or failure is left for the subscriber to read from
            // apiResult.
            subscriber.onNext(event);

        } catch (Exception e) {
            // Errors reach the subscriber as event.exception, with termId already filled in.
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
