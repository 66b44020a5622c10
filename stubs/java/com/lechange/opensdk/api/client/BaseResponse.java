// Stand-in for the DH SDK's BaseResponse (com.lechange.opensdk.api.client), which no registry serves: the answer's JSON body.
package com.lechange.opensdk.api.client;

public class BaseResponse {

    private String mBody;

    public BaseResponse(String body) {
        mBody = body;
    }

    public String getBody() {
        return mBody;
    }
}
