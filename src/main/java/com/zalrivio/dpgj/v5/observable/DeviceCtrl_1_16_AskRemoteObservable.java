/*
 * Polls device1_16/askRemote with a serialized terminal id, sleeping 2 s before each of up to 30
 * requests, and stops when a reply is unsuccessful or its continue_ask is false. Each path through
 * run ends in a call to onNext, carrying either the latest result or the caught exception.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.AskDeviceCtrlInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_1_16_AskRemoteEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class DeviceCtrl_1_16_AskRemoteObservable extends SimpleObservable<DeviceCtrl_1_16_AskRemoteEvent> {

    private String termIds;

    public DeviceCtrl_1_16_AskRemoteObservable(String termIds) {
        this.termIds = termIds;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_1_16_AskRemoteEvent> subscriber) {
        DeviceCtrl_1_16_AskRemoteEvent event = new DeviceCtrl_1_16_AskRemoteEvent();

        try{
            ApiRequest apiRequest = new ApiRequest();
            // Unlike the other single-id requests, the id here goes through the JSON serializer
            // before being put under term_id.
            apiRequest.data.put("term_id", SerializerUtils.jsonSerializer(termIds));

            for(int i = 0; i < 30; ++i){
                Thread.sleep(2000);
                event.apiResult =(new SimpleWebRequest()).call(
                        "device1_16/askRemote",
                        new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(apiRequest)}
                );
                if(!event.apiResult.success()){
                    subscriber.onNext(event);
                    return;
                }

                AskDeviceCtrlInfo ctrlInfo = SerializerUtils.jsonDeserialize(event.apiResult.data, AskDeviceCtrlInfo.class);
                // From here on data holds msg, so the event differs from the failure path, where
                // data is the raw payload.
                event.apiResult.data = ctrlInfo.msg;
                if(ctrlInfo.continue_ask == false){
                    break;

                }
            }

            subscriber.onNext(event);

        }catch (Exception e){
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
