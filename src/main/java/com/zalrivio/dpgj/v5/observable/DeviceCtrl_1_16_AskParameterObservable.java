/*
 * Polls device1_16/askParameter for one terminal until the server's continue_ask flag turns false
 * or 30 attempts pass, then emits the last reply as one event. Each attempt waits 2 s, resends the
 * same request, and swaps the reply data for its msg field.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.AskDeviceCtrlInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_1_16_AskParameterEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class DeviceCtrl_1_16_AskParameterObservable extends SimpleObservable<DeviceCtrl_1_16_AskParameterEvent> {

    private String termId;

    public DeviceCtrl_1_16_AskParameterObservable(String termId) {
        this.termId = termId;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_1_16_AskParameterEvent> subscriber) {
        DeviceCtrl_1_16_AskParameterEvent event = new DeviceCtrl_1_16_AskParameterEvent();

        try{
            ApiRequest apiRequest = new ApiRequest();
            // The single id is put in as plain text, unlike the list variants, which serialize
            // theirs.
            apiRequest.data.put("term_id", termId);

            for(int i = 0; i < 30; ++i){
                Thread.sleep(2000);
                event.apiResult =(new SimpleWebRequest()).call(
                        "device1_16/askParameter",
                        new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(apiRequest)}
                );
                // A failed reply ends polling at once and is emitted with its data untouched.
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
            // Exceptions from sleeping, the call or deserialization become the event's exception.
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
