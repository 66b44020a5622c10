/*
 * Queries a price list from the server as an Rx observable. The four constructor strings are
 * stored, and on subscribe they are copied as-is into an ApiRequest that is posted as JSON under
 * the form field "request". The resulting SearchPriceListEvent carries either the deserialized
 * apiResult or, when the call throws, an AppException wrapping the error.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.event.SearchPriceListEvent;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import rx.Subscriber;

public class SearchPriceListObservable extends SimpleObservable<SearchPriceListEvent> {

//参数：mart_id ,cg_id,product_id,month

    private String mart_id;
    private String cg_id;
    private String product_id;
    private String month;


    public SearchPriceListObservable(String _mart_id, String _cg_id, String _product_id, String _month) {
        this.mart_id = _mart_id;
        this.cg_id = _cg_id;
        this.product_id = _product_id;
        this.month = _month;
    }

    @Override
    protected void run(Subscriber<? super SearchPriceListEvent> subscriber) {
        SearchPriceListEvent event = new SearchPriceListEvent();
        try {
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.data.put("mart_id", mart_id);
            apiRequest.data.put("cg_id", cg_id);
            apiRequest.data.put("product_id", product_id);
            apiRequest.data.put("month", month);
            SimpleWebRequest webRequest = new SimpleWebRequest();
            event.apiResult = webRequest.call("market/searchPriceList"
                    , new String[]{"request"}
                    , new String[]{SerializerUtils.jsonSerializer(apiRequest)});
            subscriber.onNext(event);
        } catch (Exception ex) {
            event.exception = new AppException(ex);
            subscriber.onNext(event);
        }
    }
}
