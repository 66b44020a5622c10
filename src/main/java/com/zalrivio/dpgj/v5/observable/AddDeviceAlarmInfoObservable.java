/*
 * Sends one alarm record for a terminal to "devicepublic/addDeviceAlarmInfo" and reports the reply
 * as a single AddDeviceAlarmInfoEvent. The alarm object is serialized to JSON and stored as a
 * string inside the request's data map. The whole request is then serialized again and sent as the
 * single "request" parameter.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.DeviceAlarmInfo;
import com.zalrivio.dpgj.v5.event.AddDeviceAlarmInfoEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class AddDeviceAlarmInfoObservable extends SimpleObservable<AddDeviceAlarmInfoEvent> {
    private String termId;
    private DeviceAlarmInfo deviceAlarmInfo;

    public AddDeviceAlarmInfoObservable(String termId, DeviceAlarmInfo deviceAlarmInfo) {
        this.termId = termId;
        this.deviceAlarmInfo = deviceAlarmInfo;
    }

    /**
     * Both the success and failure paths end in onNext. A failed call or serialization is reported
     * through event.exception, wrapped in AppException, not through onError, so subscribers must
     * check that field before reading apiResult.
     */
    @Override
    protected void run(Subscriber<? super AddDeviceAlarmInfoEvent> subscriber) {
        AddDeviceAlarmInfoEvent event = new AddDeviceAlarmInfoEvent();
        try {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("term_id", termId);
            apiRequest.data.put("device_alarm_info", SerializerUtils.jsonSerializer(deviceAlarmInfo));
            event.apiResult = new SimpleWebRequest().call("devicepublic/addDeviceAlarmInfo", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(apiRequest)});
            subscriber.onNext(event);
        } catch (Exception e) {
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
