/*
 * Requests an access token from the video open platform for a phone number. It builds a signed
 * JSON body and posts it with callHttpForDH. The result is emitted once as a
 * GetDHVideoAccessTokenEvent that also carries the inputs, so the subscriber can go on with them.
 */
package com.zalrivio.dpgj.v5.observable;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.dhvideo.util.SignHelper;
import com.zalrivio.dpgj.v5.event.GetDHVideoAccessTokenEvent;

import org.json.JSONObject;

import rx.Subscriber;

public class GetDHVideoAccessTokenObservable extends SimpleObservable<GetDHVideoAccessTokenEvent> {
	private String cameraInfoJson;
	private String appKey;
	private String secret;

	private String phone;

	public GetDHVideoAccessTokenObservable(String cameraInfoJson, String appKey, String secret,String phone){
		this.cameraInfoJson = cameraInfoJson;
		this.appKey = appKey;
		this.secret = secret;
		this.phone = phone;
	}

	@Override
	protected void run(Subscriber<? super GetDHVideoAccessTokenEvent> subscriber) {
		GetDHVideoAccessTokenEvent event = new GetDHVideoAccessTokenEvent();

		try
		{
            // The inputs are copied into the event before any call, so they are present even when
            // the request throws.
            event.cameraInfoJson = this.cameraInfoJson;
			event.appKey = this.appKey;
			event.secret = this.secret;
			event.phone = this.phone;

			// The params JSON is built as a string, because the same text is both signed and
			// placed in the body.
			String params = "{\"phone\":\"" + this.phone +  "\"}";

			JSONObject bodyData = new JSONObject();
			// SignHelper.getSystem derives the "system" block from params, appKey and secret. Its
			// string result must be valid JSON or the JSONObject constructor throws.
			bodyData.put("system", new JSONObject(SignHelper.getSystem(params, this.appKey, this.secret)));
			bodyData.put("params", new JSONObject(params));
			// A fixed request id of 1 is sent with every request.
			bodyData.put("id", 1);

			//2.call api point
			event.apiResult = new SimpleWebRequest().callHttpForDH("https://openapi.lechange.cn:443/openapi/accessToken", bodyData.toString());

			subscriber.onNext(event);
		}
		catch (Exception e) {
			event.exception = new AppException(e);
			subscriber.onNext(event);
		}
	}
}
