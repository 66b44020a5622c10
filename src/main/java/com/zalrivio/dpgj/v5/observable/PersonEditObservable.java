/*
 * Sends an edited person to the server as an Rx observable. run serializes the PersonInfo to JSON,
 * nests it in an ApiRequest, posts that as the single form field "request" via
 * SimpleWebRequest.call and emits a PersonEditEvent.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.PersonInfo;
import com.zalrivio.dpgj.v5.event.PersonEditEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class PersonEditObservable extends SimpleObservable<PersonEditEvent> {

    private PersonInfo personInfo;

    public PersonEditObservable(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    @Override
    protected void run(Subscriber<? super PersonEditEvent> subscriber) {
        PersonEditEvent event = new PersonEditEvent();
        try {
            ApiRequest apiRequest = new ApiRequest();
            // The person becomes a JSON string first, so the outer request carries it as an
            // escaped string inside its own JSON.
            apiRequest.data.put("person_info", SerializerUtils.jsonSerializer(personInfo));
            SimpleWebRequest webRequest = new SimpleWebRequest();
            event.apiResult = webRequest.call("person/editPerson"
                    , new String[]{"request"}
                    , new String[]{SerializerUtils.jsonSerializer(apiRequest)});
            subscriber.onNext(event);
        } catch (Exception ex) {
            event.exception = new AppException(ex);
            subscriber.onNext(event);
        }
    }
}
