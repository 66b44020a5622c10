/*
 * Fetches status information for one unit of a terminal from device0/getDeviceStatInfo and emits a
 * single GetDeviceStat_0_InfoEvent. Unlike the other status fetchers, it sends both a terminal id
 * and a unit id.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.GetDeviceStat_0_InfoEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class GetDeviceStat_0_InfoObservable extends SimpleObservable<GetDeviceStat_0_InfoEvent> {
	private String termId;
	private String unitId;

	public GetDeviceStat_0_InfoObservable(String termId,String unitId){
		this.termId = termId;
		this.unitId = unitId;
	}

	@Override
	protected void run(Subscriber<? super GetDeviceStat_0_InfoEvent> subscriber) {
		GetDeviceStat_0_InfoEvent event = new GetDeviceStat_0_InfoEvent();

		try{
			ApiRequest request = new ApiRequest();
			request.data.put("term_id", this.termId);
			// unit_id narrows the query to one unit of the terminal. Both values are placed as
			// given, including null.
			request.data.put("unit_id", this.unitId);

			//1.call web api
			event.apiResult = new SimpleWebRequest().call("device0/getDeviceStatInfo", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(request)});

			subscriber.onNext(event);
		}
		catch (Exception e) {
			// Errors are reported on the event through onNext rather than onError.
			event.exception = new AppException(e);
			subscriber.onNext(event);
		}
	}
}
