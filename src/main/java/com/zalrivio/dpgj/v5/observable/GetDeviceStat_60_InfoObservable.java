/*
 * Asks "device60/getDeviceStatInfo" for the status of a single terminal by wrapping its id in an
 * ApiRequest, sending that request as one JSON form value and emitting a
 * GetDeviceStat_60_InfoEvent.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_60_InfoEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class GetDeviceStat_60_InfoObservable extends
        SimpleObservable<GetDeviceStat_60_InfoEvent> {
    private String termId;

    public GetDeviceStat_60_InfoObservable(String termId) {
        this.termId = termId;
    }

    @Override
    protected void run(Subscriber<? super GetDeviceStat_60_InfoEvent> subscriber) {
        final GetDeviceStat_60_InfoEvent e = new GetDeviceStat_60_InfoEvent();

        try {
            ApiRequest apiRequest = new ApiRequest();
            // The request differs from the device4 variant only in the endpoint path, so the same
            // "term_id" key is expected by the server.
            apiRequest.data.put("term_id", this.termId);

            e.apiResult = new SimpleWebRequest().call(
                    "device60/getDeviceStatInfo",
                    new String[]{"request"},
                    new String[]{SerializerUtils.jsonSerializer(apiRequest)});

            subscriber.onNext(e);
        } catch (Exception ex) {
            // Failures do not end the stream with onError: they arrive as an ordinary event whose
            // exception field is set and whose apiResult stays unassigned.
            e.exception = new AppException(ex);
            subscriber.onNext(e);
        }
    }
}
