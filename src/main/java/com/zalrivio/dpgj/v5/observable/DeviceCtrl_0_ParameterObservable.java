/*
 * Sends one parameter-control request for a terminal and a set of its units to
 * "device0/ctrlParameter" and emits a single event with the reply. The status object and the unit
 * id list are each serialized to JSON and nested as strings under "statInfo" and "unit_id_list".
 * The whole request is serialized again as the "request" field.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.DeviceStat_0_Info;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_0_ParameterEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import java.util.List;

import rx.Subscriber;

public class DeviceCtrl_0_ParameterObservable extends SimpleObservable<DeviceCtrl_0_ParameterEvent> {
    private String termId;
    private DeviceStat_0_Info statInfo;
    private List<String> unitIds;

    /**
     * unitIds is serialized as given, so an empty list is sent as an empty JSON array and not left
     * out.
     */
    public DeviceCtrl_0_ParameterObservable(String termId, DeviceStat_0_Info statInfo, List<String> unitIds) {
        this.termId = termId;
        this.statInfo = statInfo;
        this.unitIds = unitIds;
    }

    @Override
    protected void run(Subscriber<? super DeviceCtrl_0_ParameterEvent> subscriber) {
        DeviceCtrl_0_ParameterEvent event = new DeviceCtrl_0_ParameterEvent();
        try {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("term_id", termId);
            apiRequest.data.put("statInfo", SerializerUtils.jsonSerializer(statInfo));
            apiRequest.data.put("unit_id_list", SerializerUtils.jsonSerializer(unitIds));

            // termId is set before the call, so an event that carries only an exception still
            // identifies the terminal.
            event.termId = termId;
            event.apiResult = new SimpleWebRequest().call("device0/ctrlParameter", new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(apiRequest)});
            subscriber.onNext(event);
        } catch (Exception e) {
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
