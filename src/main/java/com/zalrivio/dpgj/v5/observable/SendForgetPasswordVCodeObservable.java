/*
 * Asks the server to send a password-reset verification code for an account, as an Rx observable.
 * run posts an ApiRequest holding only the account to the forgetPasswordSendVCode endpoint and
 * emits a SendForgetPasswordVCodeEvent.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.SendForgetPasswordVCodeEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class SendForgetPasswordVCodeObservable extends SimpleObservable<SendForgetPasswordVCodeEvent> {

    private String account;

    public SendForgetPasswordVCodeObservable(String account)
    {
        this.account = account;
    }

    @Override
    protected void run(Subscriber<? super SendForgetPasswordVCodeEvent> subscriber) {
        SendForgetPasswordVCodeEvent event = new SendForgetPasswordVCodeEvent();
        try {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("account", account);
            SimpleWebRequest webRequest = new SimpleWebRequest();
            event.apiResult = webRequest.call("/login/forgetPasswordSendVCode"
                    , new String[]{"request"}
                    , new String[]{SerializerUtils.jsonSerializer(apiRequest)});
            subscriber.onNext(event);
        } catch (Exception ex) {
            event.exception = new AppException(ex);
            subscriber.onNext(event);
        }
    }
}
