/*
 * Polls "device0/askParameter" for one terminal until the server says to stop asking, then emits
 * one event holding the last reply. Each round sleeps 2 s before calling, for at most 30 rounds,
 * which is at least 60 s. On success the reply data is deserialized as AskDeviceCtrlInfo and
 * replaced by its msg, so the status text is found in apiResult.data.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.AskDeviceCtrlInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_0_AskParameterEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class DeviceCtrl_0_AskParameterObservable extends SimpleObservable<DeviceCtrl_0_AskParameterEvent> {
    private String termId;

    public DeviceCtrl_0_AskParameterObservable(String termId) {
        this.termId = termId;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_0_AskParameterEvent> subscriber) {
        DeviceCtrl_0_AskParameterEvent event = new DeviceCtrl_0_AskParameterEvent();
        try {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("term_id", termId);

            // The loop breaks once continue_ask is false. A failed reply is emitted right away and
            // run returns. If all 30 rounds keep continue_ask true, the loop ends and the last
            // event is emitted like a normal finish.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(2000L);
                event.apiResult = new SimpleWebRequest().call("device0/askParameter", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(apiRequest)});
                if (event.apiResult.success()) {
                    AskDeviceCtrlInfo askDeviceCtrlInfo = SerializerUtils.jsonDeserialize(event.apiResult.data, AskDeviceCtrlInfo.class);
                    event.apiResult.data = askDeviceCtrlInfo.msg;
                    if (!askDeviceCtrlInfo.continue_ask) {
                        break;
                    }
                } else {
                    subscriber.onNext(event);
                    return;
                }
            }
            subscriber.onNext(event);
        } catch (Exception e) {
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
