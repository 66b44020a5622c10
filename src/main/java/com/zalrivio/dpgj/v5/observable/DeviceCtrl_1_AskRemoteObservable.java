/*
 * Repeatedly asks device1/askRemote about a list of terminals, spacing requests 2 s apart, until a
 * reply says continue_ask is false, a reply fails, or 30 tries are used up. The subscriber gets
 * one event holding the latest reply, with data reduced to msg on success, or the exception that
 * stopped it.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.AskDeviceCtrlInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_1_AskRemoteEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import java.util.List;

import rx.Subscriber;

public class DeviceCtrl_1_AskRemoteObservable extends SimpleObservable<DeviceCtrl_1_AskRemoteEvent> {

    private List<String> termIds;

    public DeviceCtrl_1_AskRemoteObservable(List<String> termIds) {
        this.termIds = termIds;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_1_AskRemoteEvent> subscriber) {
        DeviceCtrl_1_AskRemoteEvent event = new DeviceCtrl_1_AskRemoteEvent();

        try{
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("term_id_list", SerializerUtils.jsonSerializer(termIds));

            for(int i = 0; i < 30; ++i){
                // The sleep comes first, so even a reply that ends polling at once arrives no
                // sooner than 2 s after run starts.
                Thread.sleep(2000);
                event.apiResult =(new SimpleWebRequest()).call(
                        "device1/askRemote",
                        new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(apiRequest)}
                );
                if(!event.apiResult.success()){
                    subscriber.onNext(event);
                    return;
                }

                // A reply whose data does not deserialize to AskDeviceCtrlInfo throws and is
                // handled by the catch below.
                AskDeviceCtrlInfo ctrlInfo = SerializerUtils.jsonDeserialize(event.apiResult.data, AskDeviceCtrlInfo.class);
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
