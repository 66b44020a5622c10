/*
 * Fetches alarm information for one terminal from devicepublic/getDeviceAlarmInfo, sending
 * term_id, and emits a single GetDeviceAlarmInfoEvent. Exceptions are wrapped in AppException and
 * delivered through onNext.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.GetDeviceAlarmInfoEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class GetDeviceAlarmInfoObservable extends SimpleObservable<GetDeviceAlarmInfoEvent> {
	private String termId;

	public GetDeviceAlarmInfoObservable(String termId){
		this.termId = termId;
	}

	@Override
	protected void run(Subscriber<? super GetDeviceAlarmInfoEvent> subscriber) {
		GetDeviceAlarmInfoEvent event = new GetDeviceAlarmInfoEvent();

		try{
			ApiRequest request = new ApiRequest();
			request.data.put("term_id", this.termId);

			//1.call web api
			event.apiResult = new SimpleWebRequest().call("devicepublic/getDeviceAlarmInfo", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(request)});

			// No success check happens here. The subscriber inspects apiResult.
			subscriber.onNext(event);
		}
		catch (Exception e) {
			// Serialisation or network errors leave apiResult unset, so only exception is filled.
			event.exception = new AppException(e);
			subscriber.onNext(event);
		}
	}
}
