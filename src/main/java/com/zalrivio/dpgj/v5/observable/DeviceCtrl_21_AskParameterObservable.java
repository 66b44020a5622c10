/*
 * Waits for a parameter read on one terminal by polling device21/askParameter: sleep 2 s, send the
 * request, and stop when the reply fails or its continue_ask is false, for at most 30 rounds. The
 * last reply, with data replaced by its msg on success, or the caught exception is sent to the
 * subscriber via onNext.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.AskDeviceCtrlInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_21_AskParameterEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class DeviceCtrl_21_AskParameterObservable extends SimpleObservable<DeviceCtrl_21_AskParameterEvent> {

    private String termId;

    public DeviceCtrl_21_AskParameterObservable(String termId) {
        this.termId = termId;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_21_AskParameterEvent> subscriber) {
        DeviceCtrl_21_AskParameterEvent event = new DeviceCtrl_21_AskParameterEvent();

        try{
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("term_id", termId);

            for(int i = 0; i < 30; ++i){
                // run blocks its calling thread through these sleeps, up to 60 s in total, plus
                // request time.
                Thread.sleep(2000);
                event.apiResult =(new SimpleWebRequest()).call(
                        "device21/askParameter",
                        new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(apiRequest)}
                );
                if(!event.apiResult.success()){
                    subscriber.onNext(event);
                    return;
                }

                AskDeviceCtrlInfo ctrlInfo = SerializerUtils.jsonDeserialize(event.apiResult.data, AskDeviceCtrlInfo.class);
                event.apiResult.data = ctrlInfo.msg;
                // Comparing to false means polling continues only while the server keeps the flag
                // true.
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
