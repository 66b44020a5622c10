/*
 * Checks a verification code for an account as an Rx observable. run posts the account and vcode
 * in an ApiRequest to the validateVCode endpoint and emits a ValidateVCodeEvent.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.ValidateVCodeEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class ValidateVCodeObservable extends SimpleObservable<ValidateVCodeEvent> {

    private String account;
    private String vcode;

    public ValidateVCodeObservable(String account, String vcode)
    {
        this.account = account;
        this.vcode = vcode;
    }

    @Override
    protected void run(Subscriber<? super ValidateVCodeEvent> subscriber) {
        // Created before the try so the catch block can fill and emit the same object when any
        // step throws.
        ValidateVCodeEvent event = new ValidateVCodeEvent();
        try {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("account", account);
            apiRequest.data.put("vcode", vcode);
            SimpleWebRequest webRequest = new SimpleWebRequest();
            event.apiResult = webRequest.call("/login/validateVCode"
                    , new String[]{"request"}
                    , new String[]{SerializerUtils.jsonSerializer(apiRequest)});
            // A non-2xx reply also reaches this point, with apiResult at its default values rather
            // than an exception.
            subscriber.onNext(event);
        } catch (Exception ex) {
            event.exception = new AppException(ex);
            subscriber.onNext(event);
        }
    }
}
