/*
 * Marks a user message as read on the server as an Rx observable. run sends the message id in an
 * ApiRequest to userMessage/updateUserMessageRead and emits an UpdateUserMessageReadEvent holding
 * either the result or the wrapped exception.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.UpdateUserMessageReadEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class UpdateUserMessageReadObservable extends SimpleObservable<UpdateUserMessageReadEvent> {

    /**
     * The -1 initializer is always overwritten by the constructor.
     */
    private int msgId = -1;

    public UpdateUserMessageReadObservable(int msgId) {
        this.msgId = msgId;
    }

    @Override
    protected void run(Subscriber<? super UpdateUserMessageReadEvent> subscriber) {
        UpdateUserMessageReadEvent event = new UpdateUserMessageReadEvent();
        try {
            ApiRequest apiRequest = new ApiRequest();
            // The int is sent as decimal text, e.g. 42 becomes "42".
            apiRequest.data.put("msg_id", String.valueOf(msgId));
            SimpleWebRequest webRequest = new SimpleWebRequest();
            event.apiResult = webRequest.call("userMessage/updateUserMessageRead"
                    , new String[]{"request"}
                    , new String[]{SerializerUtils.jsonSerializer(apiRequest)});
            subscriber.onNext(event);
        } catch (Exception ex) {
            event.exception = new AppException(ex);
            subscriber.onNext(event);
        }
    }
}
