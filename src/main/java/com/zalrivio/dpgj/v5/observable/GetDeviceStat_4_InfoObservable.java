/*
 * Fetches device status for one terminal: run puts the terminal id into an ApiRequest, serializes
 * the request to JSON, posts it to "device4/getDeviceStatInfo" as the single "request" form value,
 * and hands the resulting GetDeviceStat_4_InfoEvent to the subscriber.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_4_InfoEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class GetDeviceStat_4_InfoObservable extends
        SimpleObservable<GetDeviceStat_4_InfoEvent> {
    /**
     * Sent unchanged under the "term_id" key; it is not checked here.
     */
    private String termId;

    public GetDeviceStat_4_InfoObservable(String termId) {
        this.termId = termId;
    }

    @Override
    protected void run(Subscriber<? super GetDeviceStat_4_InfoEvent> subscriber) {
        final GetDeviceStat_4_InfoEvent e = new GetDeviceStat_4_InfoEvent();

        try {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("term_id", this.termId);

            e.apiResult = new SimpleWebRequest().call(
                    "device4/getDeviceStatInfo",
                    new String[]{"request"},
                    new String[]{SerializerUtils.jsonSerializer(apiRequest)});

            subscriber.onNext(e);
        } catch (Exception ex) {
            e.exception = new AppException(ex);
            subscriber.onNext(e);
        }
    }
}
