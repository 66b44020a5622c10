/*
 * Posts a product update for a shed as an Rx observable. The shed, term and start-date strings go
 * into the ApiRequest as plain values. The ProductUpdateCropInfo is serialized to JSON first and
 * nested as a string under update_info. The whole request is then posted to
 * shed/updateShedProduct, and an UpdateShedProductEvent is emitted holding either the result or
 * the wrapped exception.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.ProductUpdateCropInfo;
import com.zalrivio.dpgj.v5.event.UpdateShedProductEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class UpdateShedProductObservable extends SimpleObservable<UpdateShedProductEvent> {

    private String shedId;
    private String termId;
    private String startDate;
    private ProductUpdateCropInfo updateCropInfo;

    public UpdateShedProductObservable(String shedId, String termId, String startDate, ProductUpdateCropInfo updateCropInfo) {
        this.shedId = shedId;
        this.termId = termId;
        this.startDate = startDate;
        this.updateCropInfo = updateCropInfo;
    }

    @Override
    protected void run(Subscriber<? super UpdateShedProductEvent> subscriber) {
        UpdateShedProductEvent event = new UpdateShedProductEvent();
        try {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("shed_id", shedId);
            apiRequest.data.put("term_id", termId);
            apiRequest.data.put("start_date", startDate);
            // Because update_info is already JSON text, the server receives it escaped inside the
            // outer JSON and must parse it a second time.
            apiRequest.data.put("update_info", SerializerUtils.jsonSerializer(updateCropInfo));
            SimpleWebRequest webRequest = new SimpleWebRequest();
            event.apiResult = webRequest.call("shed/updateShedProduct"
                    , new String[]{"request"}
                    , new String[]{SerializerUtils.jsonSerializer(apiRequest)});
            subscriber.onNext(event);
        } catch (Exception ex) {
            event.exception = new AppException(ex);
            subscriber.onNext(event);
        }
    }
}
