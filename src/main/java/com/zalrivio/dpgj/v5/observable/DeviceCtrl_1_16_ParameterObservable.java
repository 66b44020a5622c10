/*
 * Sends a one-shot parameter write for a terminal to device1_16/ctrlParameter, packing the id and
 * the JSON serialization of the supplied stat info into one request, and emits the result as a
 * single event.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.DeviceStat_1_16_Info;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_1_16_ParameterEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class DeviceCtrl_1_16_ParameterObservable extends SimpleObservable<DeviceCtrl_1_16_ParameterEvent> {

    private String termId;
    private DeviceStat_1_16_Info statInfo;

    public DeviceCtrl_1_16_ParameterObservable(String termId, DeviceStat_1_16_Info statInfo) {
        this.termId = termId;
        this.statInfo = statInfo;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_1_16_ParameterEvent> subscriber) {
        DeviceCtrl_1_16_ParameterEvent event = new DeviceCtrl_1_16_ParameterEvent();

        try{
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("term_id", termId);
            // statInfo is serialized on its own and then again as part of the whole request, so it
            // travels as a JSON string nested inside the request JSON.
            apiRequest.data.put("statInfo", SerializerUtils.jsonSerializer(statInfo));
            event.termId = termId;
            event.apiResult =(new SimpleWebRequest()).call(
                    "device1_16/ctrlParameter",
                    new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(apiRequest)}
            );
            subscriber.onNext(event);

        }catch (Exception e){
            // Failures are reported on the event rather than through onError.
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
