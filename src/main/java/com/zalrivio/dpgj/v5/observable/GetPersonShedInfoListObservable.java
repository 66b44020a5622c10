/*
 * Asks "person/getPersonShedInfoList" for the person-to-shed listing using an empty ApiRequest and
 * emits a GetPersonShedInfoListEvent with the outcome.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.GetPersonShedInfoListEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class GetPersonShedInfoListObservable extends
        SimpleObservable<GetPersonShedInfoListEvent> {

    public GetPersonShedInfoListObservable() {
    }

    @Override
    protected void run(Subscriber<? super GetPersonShedInfoListEvent> subscriber) {
        final GetPersonShedInfoListEvent e = new GetPersonShedInfoListEvent();

        try {

            // The request holds no data entries, so anything that selects the returned records
            // must come from outside this request body.
            ApiRequest apiRequest = new ApiRequest();

            e.apiResult = new SimpleWebRequest().call(
                    "person/getPersonShedInfoList",
                    new String[]{"request"},
                    new String[]{SerializerUtils.jsonSerializer(apiRequest)});

            subscriber.onNext(e);
        } catch (Exception ex) {
            // Serialization or network errors reach the subscriber inside the event, not through
            // onError, and e.apiResult is left unassigned.
            e.exception = new AppException(ex);
            subscriber.onNext(e);
        }
    }
}
