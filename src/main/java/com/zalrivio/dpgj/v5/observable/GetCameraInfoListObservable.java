/*
 * Fetches the camera list for one shed from video/getCameraInfoList and emits the result once as a
 * GetCameraInfoListEvent.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.GetCameraInfoListEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class GetCameraInfoListObservable extends SimpleObservable<GetCameraInfoListEvent> {
	private String shedId;

	public GetCameraInfoListObservable(String shedId){
		this.shedId = shedId;
	}

	@Override
	protected void run(Subscriber<? super GetCameraInfoListEvent> subscriber) {
		GetCameraInfoListEvent event = new GetCameraInfoListEvent();

		try{
			ApiRequest request = new ApiRequest();
			request.data.put("shed_id", this.shedId);

			//1.call web api
			event.apiResult = new SimpleWebRequest().call("video/getCameraInfoList", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(request)});

			// The result is not checked here. Success or failure is left to the subscriber.
			subscriber.onNext(event);
		}
		catch (Exception e) {
			// Any exception is wrapped in an AppException and still delivered through onNext, so
			// the subscriber checks exception before apiResult.
			event.exception = new AppException(e);
			subscriber.onNext(event);
		}
	}
}
