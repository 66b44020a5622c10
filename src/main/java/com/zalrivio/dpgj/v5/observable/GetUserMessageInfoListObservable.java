/*
 * Loads one page of the user's messages for a tag by sending the page index and tag id to
 * "userMessage/getUserMessageInfoList" and emitting a GetUserMessageInfoListEvent with the reply
 * or the failure.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.GetUserMessageInfoListEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class GetUserMessageInfoListObservable extends
        SimpleObservable<GetUserMessageInfoListEvent> {
    /**
     * These defaults are always replaced, because the only constructor assigns both fields.
     */
    private int pageIndex = 1;
    private int tagId = -1;

    public GetUserMessageInfoListObservable(int pageIndex, int tagId) {
        this.pageIndex = pageIndex;
        this.tagId = tagId;
    }

    @Override
    protected void run(Subscriber<? super GetUserMessageInfoListEvent> subscriber) {
        final GetUserMessageInfoListEvent e = new GetUserMessageInfoListEvent();
        try {

            ApiRequest apiRequest = new ApiRequest();
            // Both numbers are sent as decimal strings: page 3 with tag -1 become "3" and "-1".
            apiRequest.data.put("page_index", String.valueOf(this.pageIndex));
            apiRequest.data.put("tag_id", String.valueOf(this.tagId));

            e.apiResult = new SimpleWebRequest().call(
                    "userMessage/getUserMessageInfoList",
                    new String[]{"request"},
                    new String[]{SerializerUtils.jsonSerializer(apiRequest)});

            subscriber.onNext(e);
        } catch (Exception ex) {
            // Errors are delivered inside the event rather than through onError.
            e.exception = new AppException(ex);
            subscriber.onNext(e);
        }
    }
}
