/*
 * Retrieves the person list by sending an empty ApiRequest to "person/getPersonInfoList" and
 * emitting a GetPersonInfoListEvent with the reply or the failure.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.GetPersonInfoListEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class GetPersonInfoListObservable extends
        SimpleObservable<GetPersonInfoListEvent> {

    public GetPersonInfoListObservable() {
    }

    @Override
    protected void run(Subscriber<? super GetPersonInfoListEvent> subscriber) {
        final GetPersonInfoListEvent e = new GetPersonInfoListEvent();

        try {

            // No filter or paging values are added, so the server receives only the bare request
            // envelope in JSON form.
            ApiRequest apiRequest = new ApiRequest();

            e.apiResult = new SimpleWebRequest().call(
                    "person/getPersonInfoList",
                    new String[]{"request"},
                    new String[]{SerializerUtils.jsonSerializer(apiRequest)});

            subscriber.onNext(e);
        } catch (Exception ex) {
            // The error is wrapped and emitted as an ordinary event, so subscribers must test
            // e.exception before they read e.apiResult.
            e.exception = new AppException(ex);
            subscriber.onNext(e);
        }
    }
}
