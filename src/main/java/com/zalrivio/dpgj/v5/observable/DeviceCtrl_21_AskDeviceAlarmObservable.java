/*
 * Polls device21/askDeviceAlarmInfo for one terminal's alarm information, resending the same
 * request every 2 s for up to 30 rounds until the server clears continue_ask. The subscriber is
 * sent the first failed reply, the last reply once polling stops, or a wrapped exception.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.AskDeviceCtrlInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_21_AskDeviceAlarmEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class DeviceCtrl_21_AskDeviceAlarmObservable extends SimpleObservable<DeviceCtrl_21_AskDeviceAlarmEvent> {

    private String termId;

    public DeviceCtrl_21_AskDeviceAlarmObservable(String termId) {
        this.termId = termId;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_21_AskDeviceAlarmEvent> subscriber) {
        DeviceCtrl_21_AskDeviceAlarmEvent event = new DeviceCtrl_21_AskDeviceAlarmEvent();

        try{
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("term_id", termId);

            // When all 30 rounds pass with continue_ask still true, the loop simply ends and the
            // 30th reply is emitted like a finished one.
            for(int i = 0; i < 30; ++i){
                Thread.sleep(2000);
                event.apiResult =(new SimpleWebRequest()).call(
                        "device21/askDeviceAlarmInfo",
                        new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(apiRequest)}
                );
                if(!event.apiResult.success()){
                    subscriber.onNext(event);
                    return;
                }

                // The reply data is itself JSON holding continue_ask and msg.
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
