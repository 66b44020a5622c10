/*
 * Sends a ResetAuto command for one terminal to device2, then polls its execution state and
 * reports each stage to the subscriber. run posts to device2/ctrlResetAuto. If that call succeeds,
 * it polls device2/askResetAuto up to 10 times, 2 seconds apart, until the server returns
 * continue_ask false. Every outcome, including exceptions, goes out through onNext, so one run can
 * emit several events.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.AskDeviceCtrlInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_2_ResetAutoEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

/**
 * device2-下发ResetAuto指令并轮询执行结果
 */
public class DeviceCtrl_2_ResetAutoObservable extends SimpleObservable<DeviceCtrl_2_ResetAutoEvent> {
    private String termId;

    public DeviceCtrl_2_ResetAutoObservable(String termId) {
        this.termId = termId;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_2_ResetAutoEvent> subscriber) {
        DeviceCtrl_2_ResetAutoEvent event = new DeviceCtrl_2_ResetAutoEvent();
        // Icon markup prefixes for message text: the check mark marks acceptance, the close icon
        // marks failure or timeout.
        String ionicIcoCheckMark = "{ion-ios-checkmark-outline 18dp @color/green} ";
        String ionicIcoClose = "{ion-ios-close-outline 18dp @color/red} ";

        try {
            ApiRequest request = new ApiRequest();
            request.data.put("term_id", termId);

            event.apiResult = (new SimpleWebRequest()).call(
                    "device2/ctrlResetAuto",
                    new String[]{"request"},
                    new String[]{SerializerUtils.jsonSerializer(request)}
            );
            // A rejected command is emitted with flag false and ends run before any polling.
            if (!event.apiResult.success()) {
                event = new DeviceCtrl_2_ResetAutoEvent(ionicIcoClose + event.apiResult.msg, false, event.apiResult);
                subscriber.onNext(event);
                return;
            }
            // Acceptance is emitted first, so the subscriber sees it before any progress message.
            event = new DeviceCtrl_2_ResetAutoEvent(ionicIcoCheckMark + event.apiResult.msg, true, event.apiResult);
            subscriber.onNext(event);

            request = new ApiRequest();
            request.data.put("term_id", termId);

            // 最多轮询10次，每次间隔2秒
            for (int i = 0; i < 10; i++) {
                // The sleep comes before each query, so the first check runs about 2 seconds after
                // acceptance, with at most about 20 seconds of waiting; it blocks the calling
                // thread.
                Thread.sleep(2000);

                event.apiResult = (new SimpleWebRequest()).call(
                        "device2/askResetAuto",
                        new String[]{"request"},
                        new String[]{SerializerUtils.jsonSerializer(request)}
                );
                if (!event.apiResult.success()) {
                    event = new DeviceCtrl_2_ResetAutoEvent(ionicIcoClose + event.apiResult.msg, false, event.apiResult);
                    subscriber.onNext(event);
                    return;
                }

                AskDeviceCtrlInfo askInfo;
                askInfo = SerializerUtils.jsonDeserialize(event.apiResult.data, AskDeviceCtrlInfo.class);
                // Each poll is emitted with the unprefixed server message and continue_ask as the
                // flag; false ends run right after.
                event = new DeviceCtrl_2_ResetAutoEvent(askInfo.msg, askInfo.continue_ask, event.apiResult);
                subscriber.onNext(event);
                if (!askInfo.continue_ask) {
                    return;
                }
            }
            // Reached only when all 10 polls returned continue_ask true.
            event = new DeviceCtrl_2_ResetAutoEvent(ionicIcoClose + "控制指令发送超时，请重试", false, event.apiResult);
            subscriber.onNext(event);

        } catch (Exception e) {
            // The exception is attached to whatever event the variable holds now, which may be one
            // already emitted.
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
