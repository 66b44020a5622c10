/*
 * Fetches alarm information for one terminal from devicepublic/getDeviceAlarmInfoForDevice21 and
 * emits a single GetDeviceAlarmInfoForDevice21Event. Errors travel in the event's exception field
 * rather than through onError.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.GetDeviceAlarmInfoForDevice21Event;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class GetDeviceAlarmInfoForDevice21Observable extends SimpleObservable<GetDeviceAlarmInfoForDevice21Event> {
	private String termId;

	public GetDeviceAlarmInfoForDevice21Observable(String termId){
		this.termId = termId;
	}

	@Override
	protected void run(Subscriber<? super GetDeviceAlarmInfoForDevice21Event> subscriber) {
		GetDeviceAlarmInfoForDevice21Event event = new GetDeviceAlarmInfoForDevice21Event();

		try{
			ApiRequest request = new ApiRequest();
			// The request carries only the terminal id, serialised to JSON and posted as the
			// "request" form value.
			request.data.put("term_id", this.termId);

			//1.call web api
			event.apiResult = new SimpleWebRequest().call("devicepublic/getDeviceAlarmInfoForDevice21", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(request)});

			// Emitted unchecked. A failed API result reaches the subscriber the same way as a
			// successful one.
			subscriber.onNext(event);
		}
		catch (Exception e) {
			event.exception = new AppException(e);
			subscriber.onNext(event);
		}
	}
}
