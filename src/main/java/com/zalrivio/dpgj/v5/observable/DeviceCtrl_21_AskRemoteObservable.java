/*
 * Follows a remote command on a list of terminals by polling device21/askRemote every 2 s, up to
 * 30 times, until the reply's continue_ask is false or a call fails, then emits one event with the
 * latest result. The terminal list is serialized once into term_id_list, and the whole request is
 * reserialized on each round.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.AskDeviceCtrlInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_21_AskRemoteEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import java.util.List;

import rx.Subscriber;

public class DeviceCtrl_21_AskRemoteObservable extends SimpleObservable<DeviceCtrl_21_AskRemoteEvent> {

    /**
     * The list is kept as given to the constructor and serialized at the start of run, so changes
     * to it before then are sent.
     */
    private List<String> termIds;

    public DeviceCtrl_21_AskRemoteObservable(List<String> termIds) {
        this.termIds = termIds;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_21_AskRemoteEvent> subscriber) {
        DeviceCtrl_21_AskRemoteEvent event = new DeviceCtrl_21_AskRemoteEvent();

        try{
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("term_id_list", SerializerUtils.jsonSerializer(termIds));

            for(int i = 0; i < 30; ++i){
                Thread.sleep(2000);
                event.apiResult =(new SimpleWebRequest()).call(
                        "device21/askRemote",
                        new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(apiRequest)}
                );
                if(!event.apiResult.success()){
                    subscriber.onNext(event);
                    return;
                }

                AskDeviceCtrlInfo ctrlInfo = SerializerUtils.jsonDeserialize(event.apiResult.data, AskDeviceCtrlInfo.class);
                event.apiResult.data = ctrlInfo.msg;
                if(ctrlInfo.continue_ask == false){
                    break;

                }
            }

            subscriber.onNext(event);

        }catch (Exception e){
            // An interrupted sleep also lands here and becomes the event's exception.
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
