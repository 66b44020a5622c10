/*
 * Polls the device2 parameter-setting status of one terminal and emits one event with the last
 * result. It queries device2/askParameter up to 30 times, 2 seconds apart, and stops early once
 * the server returns continue_ask false.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.AskDeviceCtrlInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_2_AskParameterEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

/**
 * device2-轮询参数设置状态
 */
public class DeviceCtrl_2_AskParameterObservable extends SimpleObservable<DeviceCtrl_2_AskParameterEvent> {
    private String termId;

    public DeviceCtrl_2_AskParameterObservable(String termId) {
        this.termId = termId;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_2_AskParameterEvent> subscriber) {
        DeviceCtrl_2_AskParameterEvent event = new DeviceCtrl_2_AskParameterEvent();

        try {
            ApiRequest request = new ApiRequest();
            request.data.put("term_id", termId);

            // 最多轮询30次，每次间隔2秒
            for (int i = 0; i < 30; i++) {
                // Sleeping first means the first check is 2 seconds in; 30 rounds give about 60
                // seconds of waiting.
                Thread.sleep(2000);

                event.apiResult = (new SimpleWebRequest()).call(
                        "device2/askParameter",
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
                // readable status from apiResult.data.
                event.apiResult.data = askInfo.msg;

                if (!askInfo.continue_ask) {
                    break;
                }
            }
            // The same emit covers both an early stop and 30 rounds without one; the event does
            // not mark which.
            subscriber.onNext(event);

        } catch (Exception e) {
            // Errors, including an interrupted sleep or bad JSON, reach the subscriber as
            // event.exception, not through onError.
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
