/*
 * Resets a forgotten password as an Rx observable. run sends the account, plus the new password
 * passed through MD5Utils.encrypt and lower-cased, in an ApiRequest to the updatePasswordForForget
 * endpoint and emits an UpdatePasswordForgetEvent. Errors come back in the event's exception field
 * rather than through onError.
 */
package com.zalrivio.dpgj.v5.observable;

import android.annotation.SuppressLint;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.UpdatePasswordForgetEvent;
import com.zalrivio.dpgj.v5.util.MD5Utils;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

/**
 * Suppresses the lint warning for calling toLowerCase without an explicit Locale.
 */
@SuppressLint("DefaultLocale")
public class UpdatePasswordForgetObservable extends SimpleObservable<UpdatePasswordForgetEvent> {

    private String account;
    private String newPassword;

    public UpdatePasswordForgetObservable(String account, String newPassword) {
        this.account = account;
        this.newPassword = newPassword;
    }

    @Override
    protected void run(Subscriber<? super UpdatePasswordForgetEvent> subscriber) {
        UpdatePasswordForgetEvent event = new UpdatePasswordForgetEvent();
        try {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("account", account);
            // Lower-casing makes the sent value independent of the letter case MD5Utils.encrypt
            // returns.
            apiRequest.data.put("new_password", MD5Utils.encrypt(newPassword).toLowerCase());
            SimpleWebRequest webRequest = new SimpleWebRequest();
            event.apiResult = webRequest.call("login/updatePasswordForForget"
                    , new String[]{"request"}
                    , new String[]{SerializerUtils.jsonSerializer(apiRequest)});
            subscriber.onNext(event);
        } catch (Exception ex) {
            event.exception = new AppException(ex);
            subscriber.onNext(event);
        }
    }
}
