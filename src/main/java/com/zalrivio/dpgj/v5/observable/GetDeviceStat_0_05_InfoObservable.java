/*
 * Fetches status information for one terminal from device0_05/getDeviceStatInfo and emits a single
 * GetDeviceStat_0_05_InfoEvent. Failures arrive through onNext.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_0_05_InfoEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class GetDeviceStat_0_05_InfoObservable extends SimpleObservable<GetDeviceStat_0_05_InfoEvent> {
	private String termId;

	public GetDeviceStat_0_05_InfoObservable(String termId){
		this.termId = termId;
	}

	@Override
	protected void run(Subscriber<? super GetDeviceStat_0_05_InfoEvent> subscriber) {
		GetDeviceStat_0_05_InfoEvent event = new GetDeviceStat_0_05_InfoEvent();

		try{
			ApiRequest request = new ApiRequest();
			// The request body is the ApiRequest serialised to JSON, holding only term_id.
			request.data.put("term_id", this.termId);

			//1.call web api
			event.apiResult = new SimpleWebRequest().call("device0_05/getDeviceStatInfo", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(request)});

			subscriber.onNext(event);
		}
		catch (Exception e) {
			// Exceptions are wrapped in AppException on the same event, and apiResult stays unset
			// if the call never returned.
			event.exception = new AppException(e);
			subscriber.onNext(event);
		}
	}
}
