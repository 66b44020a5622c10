/*
 * Writes parameters to one terminal with a single call to device21/ctrlParameter, sending the id
 * and the given stat info serialized to JSON, and emits one event with the terminal id and either
 * the result or an exception.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.DeviceStat_21_Info;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_21_ParameterEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class DeviceCtrl_21_ParameterObservable extends SimpleObservable<DeviceCtrl_21_ParameterEvent> {

    private String termId;
    private DeviceStat_21_Info statInfo;

    public DeviceCtrl_21_ParameterObservable(String termId, DeviceStat_21_Info statInfo) {
        this.termId = termId;
        this.statInfo = statInfo;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_21_ParameterEvent> subscriber) {
        DeviceCtrl_21_ParameterEvent event = new DeviceCtrl_21_ParameterEvent();

        try{
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("term_id", termId);
            apiRequest.data.put("statInfo", SerializerUtils.jsonSerializer(statInfo));
            // This is filled in before the call so a failed event still names its terminal.
            event.termId = termId;
            event.apiResult =(new SimpleWebRequest()).call(
                    "device21/ctrlParameter",
                    new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(apiRequest)}
            );
            // No retry or polling happens here, and the result is emitted as returned.
            subscriber.onNext(event);

        }catch (Exception e){
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
