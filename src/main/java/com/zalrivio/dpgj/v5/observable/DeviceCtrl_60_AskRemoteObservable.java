/*
 * Polls the device60/askRemote endpoint for one terminal until the reply says to stop asking or 30
 * polls have passed, then emits a single DeviceCtrl_60_AskRemoteEvent. The device's message
 * replaces the raw reply data, so subscribers read it from apiResult.data.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.AskDeviceCtrlInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_60_AskRemoteEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class DeviceCtrl_60_AskRemoteObservable extends SimpleObservable<DeviceCtrl_60_AskRemoteEvent> {
	private String termId;

	public DeviceCtrl_60_AskRemoteObservable(String termId){
		this.termId = termId;
	}


	@Override
	protected void run(Subscriber<? super DeviceCtrl_60_AskRemoteEvent> subscriber) {
		DeviceCtrl_60_AskRemoteEvent ctrlEvent = new DeviceCtrl_60_AskRemoteEvent();

		try{
			ApiRequest request = new ApiRequest();
			// The key here is "termid", without the underscore that the other requests in this
			// package use.
			request.data.put("termid", this.termId);


            //循环获取执行结果
			int times = 30;
			// Up to 30 polls with a 2-second sleep before each, the first included, gives roughly
			// 60 seconds at most.
			for(int i = 0; i < times; i++){
				//2.sleep 2 seconds
				Thread.sleep(2000);

				//3.call web api
				ctrlEvent.apiResult = new SimpleWebRequest().call("device60/askRemote", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(request)});


                //返回错误
				if(!ctrlEvent.apiResult.success()){
					// A failed reply is emitted unchanged, with no marker prefix, and ends
					// polling.
					subscriber.onNext(ctrlEvent);
					return;
				}

				AskDeviceCtrlInfo ctrlInfo = SerializerUtils.jsonDeserialize(ctrlEvent.apiResult.data, AskDeviceCtrlInfo.class);

				// The raw JSON in data is overwritten with the message text.
				ctrlEvent.apiResult.data = ctrlInfo.msg;

				if (!ctrlInfo.continue_ask){
					break;
				}
			}

			// Reached after a stop reply or after 30 polls. In both cases it emits the last
			// message once.
			subscriber.onNext(ctrlEvent);
		}
		catch (Exception e) {
			ctrlEvent.exception = new AppException(e);
			subscriber.onNext(ctrlEvent);
		}
	}
}
