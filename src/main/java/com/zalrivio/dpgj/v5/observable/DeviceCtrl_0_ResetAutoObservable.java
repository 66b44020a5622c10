/*
 * Sends a reset-to-auto control for a terminal's units, then polls "device0/askResetAuto",
 * emitting a stream of progress events instead of one. The first event reports the control call
 * with an OK or FAIL prefix, and a failed control call ends the run there. Each poll round, up to
 * 10 rounds spaced 2 s apart, emits the server's msg and its continue_ask flag. If the flag is
 * still true after the last round, a final failure event with timeout text is emitted.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.AskDeviceCtrlInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_0_ResetAutoEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import java.util.List;

import rx.Subscriber;

// 恢复自动控制
public class DeviceCtrl_0_ResetAutoObservable extends SimpleObservable<DeviceCtrl_0_ResetAutoEvent> {
    private String termId;
    private List<String> unitIds;

    public DeviceCtrl_0_ResetAutoObservable(String termId, List<String> unitIds) {
        this.termId = termId;
        this.unitIds = unitIds;
    }

    /**
     * Every event is newly built with a (message, flag, apiResult) constructor. The flag is true
     * after the control call succeeds, equals continue_ask during polling, and is false on every
     * failure.
     */
    @Override
    protected void run(Subscriber<? super DeviceCtrl_0_ResetAutoEvent> subscriber) {
        DeviceCtrl_0_ResetAutoEvent event = new DeviceCtrl_0_ResetAutoEvent();
        // These strings are placed in front of the message text of success and failure events, so
        // subscribers receive them as part of the text.
        String MSG_IONIC_OK = "{ion-ios-checkmark-outline 18dp @color/green} ";
        String MSG_IONIC_FAIL = "{ion-ios-close-outline 18dp @color/red} ";
        try {
            // 发送控制请求
            ApiRequest resetAutoApiRequest = new ApiRequest();
            resetAutoApiRequest.data.put("term_id", termId);
            resetAutoApiRequest.data.put("unit_id_list", SerializerUtils.jsonSerializer(unitIds));

            //call api
            event.apiResult = new SimpleWebRequest().call("device0/ctrlResetAuto", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(resetAutoApiRequest)});
            if (event.apiResult.success()) {
                // This success event is emitted before any polling, so subscribers see progress
                // right away. Reassigning event means later fields are written to a new object.
                event = new DeviceCtrl_0_ResetAutoEvent(MSG_IONIC_OK + event.apiResult.msg, true, event.apiResult);
                subscriber.onNext(event);
            } else {
                event = new DeviceCtrl_0_ResetAutoEvent(MSG_IONIC_FAIL + event.apiResult.msg, false, event.apiResult);
                subscriber.onNext(event);
                return;
            }

            // The poll request carries only term_id, without the unit list sent in the control
            // call.
            ApiRequest askApiRequest = new ApiRequest();
            askApiRequest.data.put("term_id", termId);
            boolean continueQuery = true;
            // continueQuery is checked before each round. For example, continue_ask false in round
            // 3 gives three poll events, ends the loop and skips the timeout event.
            for (int i = 0; i < 10 && continueQuery; i++) {
                Thread.sleep(2000L);

                //call ask api
                event.apiResult = new SimpleWebRequest().call("device0/askResetAuto", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(askApiRequest)});
                if (event.apiResult.success()) {
                    AskDeviceCtrlInfo askDeviceCtrlInfo = SerializerUtils.jsonDeserialize(event.apiResult.data, AskDeviceCtrlInfo.class);
                    continueQuery = askDeviceCtrlInfo.continue_ask;
                    event = new DeviceCtrl_0_ResetAutoEvent(askDeviceCtrlInfo.msg, continueQuery, event.apiResult);
                    subscriber.onNext(event);
                } else {
                    event = new DeviceCtrl_0_ResetAutoEvent(MSG_IONIC_FAIL + event.apiResult.msg, false, event.apiResult);
                    subscriber.onNext(event);
                    return;
                }
            }
            // This is true only when all 10 rounds returned continue_ask true.
            if (continueQuery) {
                event = new DeviceCtrl_0_ResetAutoEvent(MSG_IONIC_FAIL + "控制指令发送超时，请重试", false, event.apiResult);
                subscriber.onNext(event);
            }
        } catch (Exception e) {
            // event may be an object already passed to onNext, so the subscriber can receive that
            // same instance a second time, now with exception set.
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
