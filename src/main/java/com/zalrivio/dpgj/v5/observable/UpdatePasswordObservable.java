/*
 * Changes a password as an Rx observable. run puts only the new password, passed through
 * MD5Utils.encrypt and lower-cased, into an ApiRequest, posts it to login/updatePassword and emits
 * an UpdatePasswordEvent.
 */
package com.zalrivio.dpgj.v5.observable;

import android.annotation.SuppressLint;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.UpdatePasswordEvent;
import com.zalrivio.dpgj.v5.util.MD5Utils;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

/**
 * Silences the lint rule about toLowerCase without a Locale, so the default locale is used.
 */
@SuppressLint("DefaultLocale")
public class UpdatePasswordObservable extends SimpleObservable<UpdatePasswordEvent> {

    private String newPassword;

    public UpdatePasswordObservable(String newPassword) {
        this.newPassword = newPassword;
    }

    @Override
    protected void run(Subscriber<? super UpdatePasswordEvent> subscriber) {
        UpdatePasswordEvent event = new UpdatePasswordEvent();
        try {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("new_password", MD5Utils.encrypt(newPassword).toLowerCase());
            SimpleWebRequest webRequest = new SimpleWebRequest();
            event.apiResult = webRequest.call("login/updatePassword"
                    , new String[]{"request"}
                    , new String[]{SerializerUtils.jsonSerializer(apiRequest)});
            subscriber.onNext(event);
        } catch (Exception ex) {
            // A thrown exception, whether from hashing, serializing or the network call, is
            // delivered inside the event rather than via onError.
            event.exception = new AppException(ex);
            subscriber.onNext(event);
        }
    }
}
