/*
 * Polls the device4 remote-control status of several terminals in one request and emits one event
 * with the last result. It queries device4/askRemote up to 30 times, 2 seconds apart, and stops
 * early once the server returns continue_ask false.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.AskDeviceCtrlInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_4_AskRemoteEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import java.util.List;

import rx.Subscriber;

/**
 * device4-轮询远程控制状态
 */
public class DeviceCtrl_4_AskRemoteObservable extends SimpleObservable<DeviceCtrl_4_AskRemoteEvent> {
    /**
     * Terminals queried together; they are sent as one JSON array under term_id_list.
     */
    private List<String> termIds;

    public DeviceCtrl_4_AskRemoteObservable(List<String> termIds) {
        this.termIds = termIds;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_4_AskRemoteEvent> subscriber) {
        DeviceCtrl_4_AskRemoteEvent event = new DeviceCtrl_4_AskRemoteEvent();

        try {
            ApiRequest request = new ApiRequest();
            request.data.put("term_id_list", SerializerUtils.jsonSerializer(termIds));

            // 最多轮询30次，每次间隔2秒
            for (int i = 0; i < 30; i++) {
                // Sleeping first means the first check is 2 seconds in; 30 rounds give about 60
                // seconds of waiting.
                Thread.sleep(2000);

                event.apiResult = (new SimpleWebRequest()).call(
                        "device4/askRemote",
                        new String[]{"request"},
                        new String[]{SerializerUtils.jsonSerializer(request)}
                );

                // A failed call is emitted at once with its data left as the server sent it.
                if (!event.apiResult.success()) {
                    subscriber.onNext(event);
                    return;
                }

                AskDeviceCtrlInfo askInfo;
                askInfo = SerializerUtils.jsonDeserialize(event.apiResult.data, AskDeviceCtrlInfo.class);
                // The JSON payload is replaced by its message text, so the subscriber reads the
                // status from apiResult.data.
                event.apiResult.data = askInfo.msg;

                if (!askInfo.continue_ask) {
                    break;
                }
            }
            // The same emit covers both an early stop and running out of rounds; the event does
            // not mark which.
            subscriber.onNext(event);

        } catch (Exception e) {
            // Errors reach the subscriber as event.exception, not through onError.
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
