/*
 * Sends one remote-control command, with a state and a step, to a list of device2 terminals
 * through device2/ctrlRemote. It emits exactly one event carrying the server result or the
 * exception.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_2_RemoteEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import java.util.List;

import rx.Subscriber;

/**
 * device2-远程控制指令下发
 */
public class DeviceCtrl_2_RemoteObservable extends SimpleObservable<DeviceCtrl_2_RemoteEvent> {
    private List<String> termIds;
    /**
     * state and step are passed to the server as given, with no checks.
     */
    private String state;
    private String step;

    public DeviceCtrl_2_RemoteObservable(List<String> termIds, String state, String step) {
        this.termIds = termIds;
        this.state = state;
        this.step = step;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_2_RemoteEvent> subscriber) {
        DeviceCtrl_2_RemoteEvent event = new DeviceCtrl_2_RemoteEvent();

        try {
            ApiRequest request = new ApiRequest();
            // The terminal list is sent as one JSON array, so every terminal gets the same state
            // and step in a single call.
            request.data.put("term_id_list", SerializerUtils.jsonSerializer(termIds));
            request.data.put("state", state);
            request.data.put("step", step);

            // termIds are set before the call, so the event still lists the terminals when the
            // call throws and the catch emits it.
            event.termIds = termIds;
            event.apiResult = (new SimpleWebRequest()).call(
                            "device2/ctrlRemote",
                            new String[]{"request"},
                            new String[]{SerializerUtils.jsonSerializer(request)}
                    );
            subscriber.onNext(event);

        } catch (Exception e) {
            // Errors reach the subscriber as event.exception, not through onError.
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
