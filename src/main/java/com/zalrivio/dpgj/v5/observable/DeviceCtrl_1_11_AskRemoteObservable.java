/*
 * Polls device1_11/askRemote for a list of terminal ids until the server says to stop asking, then
 * hands the last reply to the subscriber as one event. The request is built once and resent each
 * round, and every outcome, errors included, goes out through onNext.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.AskDeviceCtrlInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_1_11_AskRemoteEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import java.util.List;

import rx.Subscriber;

public class DeviceCtrl_1_11_AskRemoteObservable extends SimpleObservable<DeviceCtrl_1_11_AskRemoteEvent> {

    private List<String> termIds;

    public DeviceCtrl_1_11_AskRemoteObservable(List<String> termIds) {
        this.termIds = termIds;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_1_11_AskRemoteEvent> subscriber) {
        DeviceCtrl_1_11_AskRemoteEvent event = new DeviceCtrl_1_11_AskRemoteEvent();

        try{
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("term_id_list", SerializerUtils.jsonSerializer(termIds));

            // Up to 30 rounds with a 2 s sleep before each, so a reply that never clears
            // continue_ask keeps run blocked for over 60 s.
            for(int i = 0; i < 30; ++i){
                Thread.sleep(2000);
                event.apiResult =(new SimpleWebRequest()).call(
                        "device1_11/askRemote",
                        new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(apiRequest)}
                );
                if(!event.apiResult.success()){
                    subscriber.onNext(event);
                    return;
                }

                AskDeviceCtrlInfo ctrlInfo = SerializerUtils.jsonDeserialize(event.apiResult.data, AskDeviceCtrlInfo.class);
                // Swaps the JSON payload for its msg field, so subscribers see msg, not the raw
                // reply.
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
