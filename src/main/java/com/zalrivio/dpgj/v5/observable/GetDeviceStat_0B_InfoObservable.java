/*
 * Fetches status information for one terminal from device0b/getDeviceStatInfo and emits a single
 * GetDeviceStat_0B_InfoEvent. Both success and failure arrive through onNext.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_0B_InfoEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class GetDeviceStat_0B_InfoObservable extends SimpleObservable<GetDeviceStat_0B_InfoEvent> {
	private String termId;

	public GetDeviceStat_0B_InfoObservable(String termId){
		this.termId = termId;
	}

	@Override
	protected void run(Subscriber<? super GetDeviceStat_0B_InfoEvent> subscriber) {
		GetDeviceStat_0B_InfoEvent event = new GetDeviceStat_0B_InfoEvent();

		try{
			ApiRequest request = new ApiRequest();
			// The terminal id is sent under term_id inside the serialised "request" form field.
			request.data.put("term_id", this.termId);

			//1.call web api
			event.apiResult = new SimpleWebRequest().call("device0b/getDeviceStatInfo", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(request)});

			subscriber.onNext(event);
		}
		catch (Exception e) {
			// On an exception apiResult stays unset and the wrapped exception is delivered
			// instead.
			event.exception = new AppException(e);
			subscriber.onNext(event);
		}
	}
}
