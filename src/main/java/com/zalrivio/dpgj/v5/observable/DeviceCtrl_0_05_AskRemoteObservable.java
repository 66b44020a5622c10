/*
 * Polls "device0_05/askRemote" for a list of terminals until the server says to stop asking, then
 * emits one event with the last reply. The id list is nested as a JSON string under
 * "term_id_list", and the same request body is resent every round. Each round sleeps 2 s first,
 * for at most 30 rounds. A successful reply's data is replaced by the msg of its
 * AskDeviceCtrlInfo.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.AskDeviceCtrlInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_0_05_AskRemoteEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import java.util.List;

import rx.Subscriber;

public class DeviceCtrl_0_05_AskRemoteObservable extends SimpleObservable<DeviceCtrl_0_05_AskRemoteEvent> {
    private List<String> termIds;

    public DeviceCtrl_0_05_AskRemoteObservable(List<String> termIds) {
        this.termIds = termIds;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_0_05_AskRemoteEvent> subscriber) {
        DeviceCtrl_0_05_AskRemoteEvent event = new DeviceCtrl_0_05_AskRemoteEvent();
        try {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("term_id_list", SerializerUtils.jsonSerializer(termIds));

            // The loop stops on continue_ask false or on a failed reply, which is emitted
            // immediately. If all 30 rounds keep continue_ask true, the loop ends and the last
            // event is emitted with no extra marker.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(2000L);
                event.apiResult = new SimpleWebRequest().call("device0_05/askRemote", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(apiRequest)});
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
