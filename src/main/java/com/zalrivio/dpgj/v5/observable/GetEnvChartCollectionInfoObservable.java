/*
 * Loads environment chart data for one shed and one date: run serializes the ShedInfo, adds the
 * date, posts the ApiRequest to "envchart/getEnvChartCollectionInfo" and emits a
 * GetEnvChartCollectionInfoEvent with the reply or the wrapped failure.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.ShedInfo;
import com.zalrivio.dpgj.v5.event.GetEnvChartCollectionInfoEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class GetEnvChartCollectionInfoObservable extends
        SimpleObservable<GetEnvChartCollectionInfoEvent> {
    private ShedInfo shedInfo;
    /**
     * Kept as a string and sent exactly as given, so the caller must already have put it into the
     * format the server expects.
     */
    private String date;

    public GetEnvChartCollectionInfoObservable(ShedInfo shedInfo, String date) {
        this.shedInfo = shedInfo;
        this.date = date;
    }

    @Override
    protected void run(Subscriber<? super GetEnvChartCollectionInfoEvent> subscriber) {
        final GetEnvChartCollectionInfoEvent e = new GetEnvChartCollectionInfoEvent();

        try {
            ApiRequest apiRequest = new ApiRequest();

            // The whole ShedInfo object is sent as its JSON text, which becomes a string inside
            // the outer request JSON.
            apiRequest.data.put("shed_info", SerializerUtils.jsonSerializer(shedInfo));
            apiRequest.data.put("date_time", this.date);

            e.apiResult = new SimpleWebRequest().call(
                    "envchart/getEnvChartCollectionInfo",
                    new String[]{"request"},
                    new String[]{SerializerUtils.jsonSerializer(apiRequest)});

            subscriber.onNext(e);
        } catch (Exception ex) {
            // Errors from serialization or the network are reported as an event with exception
            // set, not through onError.
            e.exception = new AppException(ex);
            subscriber.onNext(e);
        }
    }
}
