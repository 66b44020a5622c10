/*
 * Assigns sheds to a person by sending the person id and a list of shed ids to "person/allotShed"
 * and emitting a PersonAllotShedEvent with the reply or the failure.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.PersonAllotShedEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import java.util.List;

import rx.Subscriber;

public class PersonAllotShedObservable extends
        SimpleObservable<PersonAllotShedEvent> {
    private String personId;
    private List<String> shedIds;

    /**
     * The list is kept by reference and only read when run executes, so changes made to it before
     * the call are included in what gets sent.
     */
    public PersonAllotShedObservable(String personId, List<String> shedIds) {
        this.personId = personId;
        this.shedIds = shedIds;
    }

    @Override
    protected void run(Subscriber<? super PersonAllotShedEvent> subscriber) {
        final PersonAllotShedEvent e = new PersonAllotShedEvent();

        try {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("person_id", this.personId);
            // The shed ids are serialized to JSON text first, so for ["s1","s2"] the
            // "shed_id_list" field holds that text as a string; an empty list sends [].
            apiRequest.data.put("shed_id_list", SerializerUtils.jsonSerializer(this.shedIds));

            e.apiResult = new SimpleWebRequest().call(
                    "person/allotShed",
                    new String[]{"request"},
                    new String[]{SerializerUtils.jsonSerializer(apiRequest)});

            subscriber.onNext(e);
        } catch (Exception ex) {
            // Any exception becomes an event with exception set, so subscribers detect failure by
            // inspecting the event.
            e.exception = new AppException(ex);
            subscriber.onNext(e);
        }
    }
}
