/*
 * Sends one remote-control command for a list of terminals to device21/ctrlRemote, carrying the
 * terminal ids and unit ids as JSON lists plus state and step strings, and emits a single event
 * with the terminal ids and the outcome.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_21_RemoteEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import java.util.List;

import rx.Subscriber;

public class DeviceCtrl_21_RemoteObservable extends SimpleObservable<DeviceCtrl_21_RemoteEvent> {

    private List<String> termIds;
    private String step;
    private String state;
    /**
     * Unit ids go out under unit_id_list alongside the terminal list.
     */
    private List<String> unitIds;

    public DeviceCtrl_21_RemoteObservable(List<String> termIds, String state, String step, List<String> unitIds) {
        this.termIds = termIds;
        this.state = state;
        this.step = step;
        this.unitIds=unitIds;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_21_RemoteEvent> subscriber) {
        DeviceCtrl_21_RemoteEvent event = new DeviceCtrl_21_RemoteEvent();

        try{
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("term_id_list", SerializerUtils.jsonSerializer(termIds));
            apiRequest.data.put("state", state);
            apiRequest.data.put("step", step);
            apiRequest.data.put("unit_id_list",SerializerUtils.jsonSerializer(unitIds));
            // Only termIds is copied to the event, not unitIds, state or step, so a subscriber
            // that needs them must keep its own copy.
            event.termIds=termIds;
            event.apiResult =(new SimpleWebRequest()).call(
                    "device21/ctrlRemote",
                    new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(apiRequest)}
            );
            subscriber.onNext(event);

        }catch (Exception e){
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
