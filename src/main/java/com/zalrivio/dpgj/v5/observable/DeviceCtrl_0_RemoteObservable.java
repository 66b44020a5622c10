/*
 * Sends one remote-control request to "device0/ctrlRemote" for several terminals and units and
 * emits a single event with the reply. The terminal and unit id lists are nested as JSON strings.
 * state and step are sent unchanged as plain strings, and the whole request is serialized again as
 * the "request" field.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_0_RemoteEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import java.util.List;

import rx.Subscriber;

public class DeviceCtrl_0_RemoteObservable extends SimpleObservable<DeviceCtrl_0_RemoteEvent> {
    private List<String> termIds;
    private String state;
    private String step;
    private List<String> unitIds;

    /**
     * state and step are not validated here; any string, including null, is put into the data map
     * as given.
     */
    public DeviceCtrl_0_RemoteObservable(List<String> termIds, String state, String step, List<String> unitIds) {
        this.termIds = termIds;
        this.state = state;
        this.step = step;
        this.unitIds = unitIds;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_0_RemoteEvent> subscriber) {
        DeviceCtrl_0_RemoteEvent event = new DeviceCtrl_0_RemoteEvent();
        try {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("term_id_list", SerializerUtils.jsonSerializer(termIds));
            apiRequest.data.put("state", state);
            apiRequest.data.put("step", step);
            apiRequest.data.put("unit_id_list", SerializerUtils.jsonSerializer(unitIds));

            // The terminal list is attached before the call, so an exception event still shows
            // which terminals were targeted.
            event.termIds = termIds;
            event.apiResult = new SimpleWebRequest().call("device0/ctrlRemote", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(apiRequest)});
            subscriber.onNext(event);
        } catch (Exception e) {
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
