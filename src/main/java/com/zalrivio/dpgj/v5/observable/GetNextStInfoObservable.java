/*
 * Fetches the entry that follows a given info id by sending that id in an ApiRequest to
 * "st/getNextStInfo" and emitting a GetNextStInfoEvent with the reply or the failure.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.GetNextStInfoEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class GetNextStInfoObservable extends SimpleObservable<GetNextStInfoEvent> {
    private String info_id;

    public GetNextStInfoObservable(String info_id) {
        this.info_id = info_id;
    }

    @Override
    protected void run(Subscriber<? super GetNextStInfoEvent> subscriber) {
        final GetNextStInfoEvent e = new GetNextStInfoEvent();

        try {
            ApiRequest apiRequest = new ApiRequest();
            // The id goes into the request data unchanged under the same "info_id" key that the
            // field uses.
            apiRequest.data.put("info_id", this.info_id);

            e.apiResult = new SimpleWebRequest().call(
                    "st/getNextStInfo",
                    new String[]{"request"},
                    new String[]{SerializerUtils.jsonSerializer(apiRequest)});

            subscriber.onNext(e);
        } catch (Exception ex) {
            // Exceptions are handed to the subscriber inside the event rather than through
            // onError, so e.exception must be checked first.
            e.exception = new AppException(ex);
            subscriber.onNext(e);
        }
    }
}
