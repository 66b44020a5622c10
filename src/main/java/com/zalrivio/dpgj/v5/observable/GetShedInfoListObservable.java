/*
 * Lists sheds for the logged-in user: run picks an enterprise or a personal key from the UserInfo,
 * posts the ApiRequest to "shed/listById" and emits a GetShedInfoListEvent with the reply or the
 * failure.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.UserInfo;
import com.zalrivio.dpgj.v5.event.GetShedInfoListEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class GetShedInfoListObservable extends
        SimpleObservable<GetShedInfoListEvent> {
    private UserInfo userInfo;

    public GetShedInfoListObservable(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    protected void run(Subscriber<? super GetShedInfoListEvent> subscriber) {
        final GetShedInfoListEvent e = new GetShedInfoListEvent();

        try {

            ApiRequest apiRequest = new ApiRequest();

            // A user_type of "1" sends ent_id, and any other value, for example "2", sends
            // person_id; a null userInfo or user_type throws here and is reported through the
            // catch block.
            if (this.userInfo.user_type.equals("1")) {
                apiRequest.data.put("ent_id", this.userInfo.ent_id);
            } else {
                apiRequest.data.put("person_id", this.userInfo.person_id);
            }

            e.apiResult = new SimpleWebRequest().call(
                    "shed/listById",
                    new String[]{"request"},
                    new String[]{SerializerUtils.jsonSerializer(apiRequest)});

            subscriber.onNext(e);
        } catch (Exception ex) {
            // The wrapped exception, including a NullPointerException from the type check, goes to
            // the subscriber through onNext.
            e.exception = new AppException(ex);
            subscriber.onNext(e);
        }
    }
}
