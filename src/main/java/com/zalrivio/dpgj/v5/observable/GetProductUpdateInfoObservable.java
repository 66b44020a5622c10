/*
 * Fetches product update information for one shed, terminal and crop by sending the three ids in
 * an ApiRequest to "shed/getProductUpdateInfo" and emitting a GetProductUpdateInfoEvent with the
 * reply or the failure.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.GetProductUpdateInfoEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class GetProductUpdateInfoObservable extends
        SimpleObservable<GetProductUpdateInfoEvent> {
    private String shedId;
    private String termId;
    private String cropId;

    /**
     * The arguments are stored in the same order as the request keys, shed then terminal then
     * crop, so swapping two arguments would send the ids under the wrong keys.
     */
    public GetProductUpdateInfoObservable(String shedId,
                                          String termId, String crop_id) {
        this.shedId = shedId;
        this.termId = termId;
        this.cropId = crop_id;
    }

    @Override
    protected void run(Subscriber<? super GetProductUpdateInfoEvent> subscriber) {
        final GetProductUpdateInfoEvent e = new GetProductUpdateInfoEvent();

        try {
            ApiRequest apiRequest = new ApiRequest();
            // The three ids are sent as plain strings, each under its own key, with no validation
            // here.
            apiRequest.data.put("shed_id", this.shedId);
            apiRequest.data.put("term_id", this.termId);
            apiRequest.data.put("crop_id", this.cropId);

            e.apiResult = new SimpleWebRequest().call(
                    "shed/getProductUpdateInfo",
                    new String[]{"request"},
                    new String[]{SerializerUtils.jsonSerializer(apiRequest)});

            subscriber.onNext(e);
        } catch (Exception ex) {
            // Any exception is wrapped and emitted as an event, so the caller sees success and
            // failure on the same onNext path.
            e.exception = new AppException(ex);
            subscriber.onNext(e);
        }
    }
}
