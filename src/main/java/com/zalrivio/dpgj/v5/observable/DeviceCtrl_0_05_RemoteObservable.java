/*
 * Sends one remote-control request for several terminals to "device0_05/ctrlRemote" and emits a
 * single event with the reply. The id list and the state map are each serialized to JSON and
 * nested as strings under "term_id_list" and "state_map". The whole request is serialized again as
 * the "request" field.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_0_05_RemoteEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class DeviceCtrl_0_05_RemoteObservable extends SimpleObservable<DeviceCtrl_0_05_RemoteEvent> {
    private List<String> termIds;
    private HashMap<String, String> stateMap;

    /**
     * stateMap is read only when run serializes it, so changes the caller makes to the map before
     * then are included in the request.
     */
    public DeviceCtrl_0_05_RemoteObservable(List<String> termIds, HashMap<String, String> stateMap) {
        this.termIds = termIds;
        this.stateMap = stateMap;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_0_05_RemoteEvent> subscriber) {
        DeviceCtrl_0_05_RemoteEvent event = new DeviceCtrl_0_05_RemoteEvent();
        try {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("term_id_list", SerializerUtils.jsonSerializer(termIds));
            apiRequest.data.put("state_map", SerializerUtils.jsonSerializer(stateMap));

            // The id list is attached before the call, so even an exception event tells the
            // subscriber which terminals were targeted.
            event.termIds = termIds;
            event.apiResult = new SimpleWebRequest().call("device0_05/ctrlRemote", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(apiRequest)});
            subscriber.onNext(event);
        } catch (Exception e) {
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
