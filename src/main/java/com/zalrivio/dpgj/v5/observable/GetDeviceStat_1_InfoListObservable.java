/*
 * Fetches status for a list of terminals from device1/getDevStatList in one call and emits a
 * single GetDeviceStat_1_InfoListEvent.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_1_InfoListEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import java.util.List;

import rx.Subscriber;

public class GetDeviceStat_1_InfoListObservable extends SimpleObservable<GetDeviceStat_1_InfoListEvent> {
	private List<String> termIds;

	public GetDeviceStat_1_InfoListObservable(List<String> termIds){
		this.termIds = termIds;
	}

	@Override
	protected void run(Subscriber<? super GetDeviceStat_1_InfoListEvent> subscriber) {
		GetDeviceStat_1_InfoListEvent event = new GetDeviceStat_1_InfoListEvent();

		try{
			ApiRequest request = new ApiRequest();
			// term_id_list holds the list already serialised to JSON. Because the request is
			// serialised again when sent, the server receives the list as an encoded string.
			request.data.put("term_id_list", SerializerUtils.jsonSerializer(this.termIds));

			//1.call web api
			event.apiResult = new SimpleWebRequest().call("device1/getDevStatList", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(request)});

			subscriber.onNext(event);
		}
		catch (Exception e) {
			// A failure before or during the call leaves apiResult unset, and only the wrapped
			// exception is delivered.
			event.exception = new AppException(e);
			subscriber.onNext(event);
		}
	}
}
