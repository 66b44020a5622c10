/*
 * Sends an automatic-reset command for one terminal, then polls for the outcome and reports each
 * step to the subscriber as a DeviceCtrl_4_ResetAutoEvent. The ctrlResetAuto call runs once. If it
 * succeeds, askResetAuto is polled every 2 seconds. Polling stops on an API failure, when the
 * reply says no further asking is needed, or after 10 polls, which ends with a timeout message.
 * Every outcome, exceptions included, goes through onNext, so a subscriber may receive several
 * events for one run.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.AskDeviceCtrlInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_4_ResetAutoEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class DeviceCtrl_4_ResetAutoObservable extends SimpleObservable<DeviceCtrl_4_ResetAutoEvent> {
	private String termId;

	public DeviceCtrl_4_ResetAutoObservable(String termId){
		this.termId = termId;
	}

	@Override
	protected void run(Subscriber<? super DeviceCtrl_4_ResetAutoEvent> subscriber) {
		DeviceCtrl_4_ResetAutoEvent ctrlEvent = new DeviceCtrl_4_ResetAutoEvent();

        // Icon markup prefixed to the message text: greenTag marks an accepted command, redTag
        // marks a failure or timeout.
        String greenTag = "{ion-ios-checkmark-outline 18dp @color/green} ";
        String redTag = "{ion-ios-close-outline 18dp @color/red} ";
		try{
			ApiRequest request = new ApiRequest();
			request.data.put("term_id", this.termId);

			//1.call web api
			ctrlEvent.apiResult = new SimpleWebRequest().call("device4/ctrlResetAuto", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(request)});

			// A rejected command ends the run here with a single failure event, so no polling
			// starts.
			if(!ctrlEvent.apiResult.success()){
				ctrlEvent = new DeviceCtrl_4_ResetAutoEvent(redTag + ctrlEvent.apiResult.msg, false, ctrlEvent.apiResult);
				subscriber.onNext(ctrlEvent);
				return;
			}

			// The accepted command is reported before polling begins, so the subscriber sees
			// progress even while the loop is still sleeping.
			ctrlEvent = new DeviceCtrl_4_ResetAutoEvent(greenTag + ctrlEvent.apiResult.msg,true,ctrlEvent.apiResult);
			subscriber.onNext(ctrlEvent);

			//循环获取执行结果
			ApiRequest askRequest = new ApiRequest();
			askRequest.data.put("term_id",this.termId);

			// With 10 polls and a 2-second sleep before each, the device has about 20 seconds to
			// finish before the timeout event is sent.
			int times = 10;
			for(int i = 0; i < times; i++){
				//2.sleep 2 seconds
				Thread.sleep(2000);

				//3.call web api
                ctrlEvent.apiResult = new SimpleWebRequest().call("device4/askResetAuto", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(askRequest)});

                //返回错误
                if(!ctrlEvent.apiResult.success()){
                    ctrlEvent = new DeviceCtrl_4_ResetAutoEvent(redTag + ctrlEvent.apiResult.msg, false, ctrlEvent.apiResult);
                    subscriber.onNext(ctrlEvent);
                    return;
                }

				AskDeviceCtrlInfo ctrlInfo = SerializerUtils.jsonDeserialize(ctrlEvent.apiResult.data, AskDeviceCtrlInfo.class);

                // The device's continue_ask flag doubles as the event's status flag, so every
                // intermediate message counts as ongoing and only the final one counts as settled.
                ctrlEvent = new DeviceCtrl_4_ResetAutoEvent(ctrlInfo.msg,ctrlInfo.continue_ask,ctrlEvent.apiResult);
                subscriber.onNext(ctrlEvent);

				//无需继续询问时结束
				if (!ctrlInfo.continue_ask){
					return;
				}
			}

			//超时
			ctrlEvent = new DeviceCtrl_4_ResetAutoEvent(redTag + "控制指令发送超时，请重试",false,ctrlEvent.apiResult);
			// This point is reached only when all 10 replies still asked to continue. The event
			// keeps the last apiResult.
			subscriber.onNext(ctrlEvent);
		}
		catch (Exception e) {
			// Interrupted sleeps and deserialisation errors also land here. The exception is
			// attached to whichever event was built last, so it may still carry an earlier
			// apiResult.
			ctrlEvent.exception = new AppException(e);
			subscriber.onNext(ctrlEvent);
		}
	}
}
