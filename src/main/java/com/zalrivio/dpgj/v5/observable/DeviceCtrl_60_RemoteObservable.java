/*
 * Sends one remote-control command for a shed's terminal, with the given step and type, to
 * device60/ctrlRemote. It emits the raw API result with the terminal id attached and does no
 * polling. Progress is checked separately by the askRemote poller.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.ShedInfo;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_60_RemoteEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class DeviceCtrl_60_RemoteObservable extends SimpleObservable<DeviceCtrl_60_RemoteEvent> {
	private ShedInfo mShedInfo;
	private String step;
	private String mType;

	/**
	 * shedInfo must be non-null. Otherwise the term_id lookup in run throws, and the error is
	 * reported as the event's exception.
	 */
	public DeviceCtrl_60_RemoteObservable(ShedInfo shedInfo,String step,String type){
		this.mShedInfo = shedInfo;
		this.step = step;
		this.mType = type;
	}


	@Override
	protected void run(Subscriber<? super DeviceCtrl_60_RemoteEvent> subscriber) {
		DeviceCtrl_60_RemoteEvent ctrlEvent = new DeviceCtrl_60_RemoteEvent();

		try{
			ApiRequest request = new ApiRequest();
			request.data.put("termid", this.mShedInfo.term_id);
			request.data.put("step", this.step);
			request.data.put("type", this.mType);

			// The terminal id is copied into the event so the subscriber knows which terminal the
			// command went to.
			ctrlEvent.termId = this.mShedInfo.term_id;
			ctrlEvent.apiResult = new SimpleWebRequest().call("device60/ctrlRemote", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(request)});

			// Emitted whether or not the call succeeded. The subscriber must check apiResult
			// itself.
			subscriber.onNext(ctrlEvent);
		}
		catch (Exception e) {
			ctrlEvent.exception = new AppException(e);
			subscriber.onNext(ctrlEvent);
		}
	}
}
