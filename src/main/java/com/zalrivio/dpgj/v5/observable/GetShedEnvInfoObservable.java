/*
 * Loads the current environment readings for one shed by sending its serialized ShedInfo to
 * "shed/envInfo" and emitting a GetShedEnvInfoEvent with the reply or the failure.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.ShedInfo;
import com.zalrivio.dpgj.v5.event.GetShedEnvInfoEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class GetShedEnvInfoObservable extends
        SimpleObservable<GetShedEnvInfoEvent> {
    private ShedInfo shedInfo;

    public GetShedEnvInfoObservable(ShedInfo shedInfo) {
        this.shedInfo = shedInfo;
    }

    @Override
    protected void run(Subscriber<? super GetShedEnvInfoEvent> subscriber) {
        final GetShedEnvInfoEvent e = new GetShedEnvInfoEvent();

        try {
            ApiRequest apiRequest = new ApiRequest();

            // The ShedInfo is converted to JSON text first, so it reaches the server as a string
            // field inside the outer request JSON.
            apiRequest.data.put("shed_info", SerializerUtils.jsonSerializer(shedInfo));

            e.apiResult = new SimpleWebRequest().call(
                    "shed/envInfo",
                    new String[]{"request"},
                    new String[]{SerializerUtils.jsonSerializer(apiRequest)});

            subscriber.onNext(e);
        } catch (Exception ex) {
            // Failures arrive as an event whose exception is set, so subscribers must check it
            // before they read e.apiResult.
            e.exception = new AppException(ex);
            subscriber.onNext(e);
        }
    }
}
