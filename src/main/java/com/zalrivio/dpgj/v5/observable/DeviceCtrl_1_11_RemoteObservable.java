/*
 * Sends one control request for a list of terminal ids and a step value to device1_11/ctrlRemote
 * and emits a single event carrying the ids and the server's result. There is no polling, and
 * failures arrive as an event whose exception is set.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_1_11_RemoteEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import java.util.List;

import rx.Subscriber;

public class DeviceCtrl_1_11_RemoteObservable extends SimpleObservable<DeviceCtrl_1_11_RemoteEvent> {

    private List<String> termIds;
    private String step;
    private String state;

    public DeviceCtrl_1_11_RemoteObservable(List<String> termIds, String step) {
        this.termIds = termIds;
        this.step = step;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_1_11_RemoteEvent> subscriber) {
        DeviceCtrl_1_11_RemoteEvent event = new DeviceCtrl_1_11_RemoteEvent();

        try{
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("term_id_list", SerializerUtils.jsonSerializer(termIds));
            apiRequest.data.put("step", step);
            // The ids are copied onto the event before the call, so the subscriber can tell which
            // terminals were targeted even when the call throws.
            event.termIds=termIds;
            event.apiResult =(new SimpleWebRequest()).call(
                    "device1_11/ctrlRemote",
                    new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(apiRequest)}
            );
            subscriber.onNext(event);

        }catch (Exception e){
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
