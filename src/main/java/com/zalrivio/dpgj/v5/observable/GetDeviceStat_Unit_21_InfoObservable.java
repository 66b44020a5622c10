/*
 * Fetches unit-level status for a list of terminals from "device21/getDeviceStatUnitInfo", packing
 * the ids into an ApiRequest that is posted as a JSON "request" value and reporting the outcome in
 * a GetDeviceStat_Unit_21_InfoEvent.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_Unit_21_InfoEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import java.util.List;

import rx.Subscriber;

public class GetDeviceStat_Unit_21_InfoObservable extends SimpleObservable<GetDeviceStat_Unit_21_InfoEvent> {
    private List<String> termIdList;

    public GetDeviceStat_Unit_21_InfoObservable(List<String> termIdList) {
        this.termIdList = termIdList;
    }

    @Override
    protected void run(Subscriber<? super GetDeviceStat_Unit_21_InfoEvent> subscriber) {
        final GetDeviceStat_Unit_21_InfoEvent e = new GetDeviceStat_Unit_21_InfoEvent();

        try {
            ApiRequest apiRequest = new ApiRequest();
            // Serializing the list first means the server receives it as a JSON string nested in
            // the request JSON, and so must parse it a second time; an empty list becomes the text
            // [].
            apiRequest.data.put("term_id_list", SerializerUtils.jsonSerializer(this.termIdList));

            e.apiResult = new SimpleWebRequest().call(
                    "device21/getDeviceStatUnitInfo",
                    new String[]{"request"},
                    new String[]{SerializerUtils.jsonSerializer(apiRequest)});

            subscriber.onNext(e);
        } catch (Exception ex) {
            // The exception is wrapped and emitted as a normal event, leaving e.apiResult unset.
            e.exception = new AppException(ex);
            subscriber.onNext(e);
        }
    }
}
