/*
 * Sends a single remote-control command for one terminal to device1_16/ctrlRemote, with the
 * supplied remote settings serialized under info, and emits one event with the terminal id and the
 * result or exception.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.DeviceStat_1_16_Remote;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_1_16_RemoteEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class DeviceCtrl_1_16_RemoteObservable extends SimpleObservable<DeviceCtrl_1_16_RemoteEvent> {

    private String termId;
    /**
     * The settings object is serialized in run, not at construction, so changes made to it before
     * run executes are the ones sent.
     */
    private DeviceStat_1_16_Remote mInfo;

    public DeviceCtrl_1_16_RemoteObservable(String termIds, DeviceStat_1_16_Remote info) {
        termId = termIds;
        mInfo =info;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_1_16_RemoteEvent> subscriber) {
        DeviceCtrl_1_16_RemoteEvent event = new DeviceCtrl_1_16_RemoteEvent();

        try{
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("term_id", termId);
            apiRequest.data.put("info", SerializerUtils.jsonSerializer(mInfo));
            // This is set before the call so the id is on the event even if the call throws.
            event.termId=termId;
            event.apiResult =(new SimpleWebRequest()).call(
                    "device1_16/ctrlRemote",
                    new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(apiRequest)}
            );
            subscriber.onNext(event);

        }catch (Exception e){
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
