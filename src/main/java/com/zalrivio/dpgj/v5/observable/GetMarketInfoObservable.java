/*
 * Retrieves the market collection data by posting an empty ApiRequest to
 * "market/getMarketCollectionInfo" and emitting a GetMarketInfoEvent with the reply or the
 * failure.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.GetMarketInfoEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class GetMarketInfoObservable extends
        SimpleObservable<GetMarketInfoEvent> {

    public GetMarketInfoObservable() {
    }

    @Override
    protected void run(Subscriber<? super GetMarketInfoEvent> subscriber) {
        final GetMarketInfoEvent e = new GetMarketInfoEvent();

        try {
            // No fields are set, but the empty request is still serialized and sent so the server
            // receives the same "request" envelope as every other call.
            ApiRequest apiRequest = new ApiRequest();

            e.apiResult = new SimpleWebRequest().call(
                    "market/getMarketCollectionInfo",
                    new String[]{"request"},
                    new String[]{SerializerUtils.jsonSerializer(apiRequest)});

            subscriber.onNext(e);
        } catch (Exception ex) {
            // Any failure is wrapped in AppException and emitted through onNext.
            e.exception = new AppException(ex);
            subscriber.onNext(e);
        }
    }
}
