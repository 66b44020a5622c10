/*
 * Deletes a person on the server as an Rx observable: run serializes the PersonInfo to JSON, puts
 * it into an ApiRequest, posts that through SimpleWebRequest.call and emits a PersonDeleteEvent.
 * Failures do not go through onError. They arrive as the same event type, with exception set and
 * apiResult left unset.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.PersonInfo;
import com.zalrivio.dpgj.v5.event.PersonDeleteEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class PersonDeleteObservable extends SimpleObservable<PersonDeleteEvent> {

    private PersonInfo personInfo;
    private int position;

    public PersonDeleteObservable(PersonInfo personInfo,int position) {
        this.personInfo = personInfo;
        this.position = position;
    }

    @Override
    protected void run(Subscriber<? super PersonDeleteEvent> subscriber) {
        PersonDeleteEvent event = new PersonDeleteEvent();
        // Set before the request so that the success event and the failure event both carry the
        // position the caller passed in.
        event.position = position;
        try {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("person_info", SerializerUtils.jsonSerializer(personInfo));
            SimpleWebRequest webRequest = new SimpleWebRequest();
            event.apiResult = webRequest.call("person/deletePerson"
                    , new String[]{"request"}
                    , new String[]{SerializerUtils.jsonSerializer(apiRequest)});
            subscriber.onNext(event);
        } catch (Exception ex) {
            event.exception = new AppException(ex);
            subscriber.onNext(event);
        }
    }
}
