/*
 * Validates login credentials: run puts the account and an MD5 hash of the password into an
 * ApiRequest, posts it to "login/validate" and emits a LoginEvent with the reply or the failure.
 */
package com.zalrivio.dpgj.v5.observable;

import android.annotation.SuppressLint;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.LoginEvent;
import com.zalrivio.dpgj.v5.util.MD5Utils;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

/**
 * Suppresses the lint warning for the toLowerCase call below, which uses the default locale.
 */
@SuppressLint("DefaultLocale")
public class LoginObservable extends SimpleObservable<LoginEvent> {
    private String account;
    private String password;

    public LoginObservable(String account, String password) {
        this.account = account;
        this.password = password;
    }

    @Override
    protected void run(Subscriber<? super LoginEvent> subscriber) {
        final LoginEvent e = new LoginEvent();

        try {
            ApiRequest apiRequest = new ApiRequest();

            // Unlike the other calls, the credentials go into dedicated ApiRequest fields and not
            // into the data map.
            apiRequest.account = this.account;
            // The hash is lower-cased so that the same password always produces the same hex text,
            // whatever case MD5Utils returns.
            apiRequest.password = MD5Utils.encrypt(this.password).toLowerCase();

            e.apiResult = new SimpleWebRequest().call(
                    "login/validate",
                    new String[]{"request"},
                    new String[]{SerializerUtils.jsonSerializer(apiRequest)});

            subscriber.onNext(e);
        } catch (Exception ex) {
            // A failed login call still emits the event, with exception set and apiResult left
            // unassigned.
            e.exception = new AppException(ex);
            subscriber.onNext(e);
        }
    }
}
