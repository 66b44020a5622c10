/*
 * Obtains a video access token by posting appKey and appSecret as two plain form fields to a fixed
 * external token address through callHttpForHK, instead of using the app's JSON "request"
 * envelope; the camera info is not sent but is passed along on the emitted event.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.event.GetHKVideoAccessTokenEvent;

import rx.Subscriber;

public class GetHKVideoAccessTokenObservable extends
        SimpleObservable<GetHKVideoAccessTokenEvent> {
    private String cameraInfoJson;
    private String appKey;
    private String secret;

    public GetHKVideoAccessTokenObservable(String cameraInfoJson, String appKey, String secret) {
        this.cameraInfoJson = cameraInfoJson;
        this.appKey = appKey;
        this.secret = secret;
    }

    @Override
    protected void run(Subscriber<? super GetHKVideoAccessTokenEvent> subscriber) {
        final GetHKVideoAccessTokenEvent e = new GetHKVideoAccessTokenEvent();

        try {
            // The three inputs are copied onto the event before the call, so the subscriber has
            // them next to the token reply and still has them when the call throws.
            e.cameraInfoJson = this.cameraInfoJson;
            e.appKey = this.appKey;
            e.secret = this.secret;

            // The second array gives the values for the names in the first array, matched by
            // position, so both arrays must keep the same order.
            e.apiResult = new SimpleWebRequest().callHttpForHK(
                    "https://open.ys7.com/api/lapp/token/get",
                    new String[]{"appKey", "appSecret"},
                    new String[]{this.appKey, this.secret});

            subscriber.onNext(e);
        } catch (Exception ex) {
            // A failed token request still emits the event, carrying the copied inputs and the
            // wrapped exception.
            e.exception = new AppException(ex);
            subscriber.onNext(e);
        }
    }
}
