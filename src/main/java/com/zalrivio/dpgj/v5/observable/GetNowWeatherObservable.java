/*
 * Gets the current weather by posting an empty ApiRequest to "weather/getNowWeather" and emitting
 * a GetNowWeatherEvent that holds the server reply or the failure.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.GetNowWeatherEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class GetNowWeatherObservable extends
        SimpleObservable<GetNowWeatherEvent> {

    public GetNowWeatherObservable() {
    }

    @Override
    protected void run(Subscriber<? super GetNowWeatherEvent> subscriber) {
        final GetNowWeatherEvent e = new GetNowWeatherEvent();

        try {

            // The request carries no parameters, but it is still sent as serialized JSON so it has
            // the same shape as the other calls.
            ApiRequest apiRequest = new ApiRequest();

            e.apiResult = new SimpleWebRequest().call(
                    "weather/getNowWeather",
                    new String[]{"request"},
                    new String[]{SerializerUtils.jsonSerializer(apiRequest)});

            subscriber.onNext(e);
        } catch (Exception ex) {
            // A failure is turned into an event with exception set instead of ending the stream
            // with an error.
            e.exception = new AppException(ex);
            subscriber.onNext(e);
        }
    }
}
