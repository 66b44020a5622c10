/*
 * Creates a person record by sending the serialized PersonInfo to "person/addPerson" and emitting
 * a PersonAddEvent with the reply or the failure.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.PersonInfo;
import com.zalrivio.dpgj.v5.event.PersonAddEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class PersonAddObservable extends
        SimpleObservable<PersonAddEvent> {
    private PersonInfo personInfo;

    public PersonAddObservable(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    @Override
    protected void run(Subscriber<? super PersonAddEvent> subscriber) {
        final PersonAddEvent e = new PersonAddEvent();

        try {
            ApiRequest apiRequest = new ApiRequest();
            // The PersonInfo is converted to its own JSON text, so it travels as a string field
            // inside the outer request JSON, and any change to PersonInfo's fields changes what
            // the server receives.
            apiRequest.data.put("person_info",
                    SerializerUtils.jsonSerializer(this.personInfo));

            e.apiResult = new SimpleWebRequest().call(
                    "person/addPerson",
                    new String[]{"request"},
                    new String[]{SerializerUtils.jsonSerializer(apiRequest)});

            subscriber.onNext(e);
        } catch (Exception ex) {
            // Serialization or network errors are wrapped and emitted through onNext instead of
            // onError.
            e.exception = new AppException(ex);
            subscriber.onNext(e);
        }
    }
}
