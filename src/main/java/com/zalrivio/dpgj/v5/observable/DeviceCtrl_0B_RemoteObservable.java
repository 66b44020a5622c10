/*
 * Turns every entry of each map in the list, except "termid", into its own control request. Each
 * request is sent one at a time through SimpleWebRequest.call1, and the reply strings are
 * collected in a map keyed by entry name. The controller id "ccuid" is taken from termid, and the
 * collected map is emitted once, as event.result, after every request has finished.
 */
package com.zalrivio.dpgj.v5.observable;

import android.util.Log;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.event.DeviceCtrl_0B_RemoteEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class DeviceCtrl_0B_RemoteObservable extends SimpleObservable<DeviceCtrl_0B_RemoteEvent> {
    private List<Map<String, String>> mList;
    /**
     * Each map must hold a "termid" key whose value contains "-". Every other key names a control
     * item, and its value is what gets sent.
     */
    public DeviceCtrl_0B_RemoteObservable(List<Map<String, String>> list) {
        this.mList = list;
        Log.d("www", mList.toString());
    }

    /**
     * An exception on any entry stops the loop, drops the replies already collected and emits the
     * event with only exception set. The result map is keyed by entry name alone, so the same name
     * under two terminals keeps only the later reply.
     */
    @Override
    protected void run(Subscriber<? super DeviceCtrl_0B_RemoteEvent> subscriber) {
        DeviceCtrl_0B_RemoteEvent event = new DeviceCtrl_0B_RemoteEvent();
        Map<String,String> map = new HashMap<>();
        try {
            for(Map<String,String> m : mList) {
                String termId = m.get("termid");
                // For example, "T7-02" gives ccuid "T7". A termid with no "-" makes indexOf return
                // -1, so substring throws, and the catch below handles it.
                String ccuId = termId.substring(0, termId.indexOf("-"));
                for(String kk : m.keySet()) {
                    if(!kk.equals("termid")) {
                        Map<String,String> nap = new HashMap<>();
                        nap.put("termid",termId);
                        nap.put("ccuid",ccuId);
                        nap.put("name",kk);
                        // This check runs first, so a name containing both markers is treated as a
                        // switch. A value other than "手动" or "自动" leaves "value" unset. A null
                        // value throws in equals.
                        if(kk.contains("手自动切换")) {
                            nap.put("text", "");
                            if(m.get(kk).equals("手动")) {
                                nap.put("value","0");
                            } else if(m.get(kk).equals("自动")) {
                                nap.put("value","1");
                            }
                        } else if(kk.contains("参数")){
                            nap.put("text", "");
                            nap.put("value", m.get(kk));
                        } else {
                            nap.put("text", m.get(kk));
                            nap.put("value","1");
                        }
                        Log.d("www", nap.toString());
                        String result = new SimpleWebRequest().call1(nap);
                        map.put(kk,result);
                    }
                }
            }
            event.result = map;
            subscriber.onNext(event);
        } catch (Exception e) {
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
