// Stand-in for Umeng push's PushAgent (com.umeng.message): no push service here, so enabling and aliasing just report success.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent mInstance;

    public static synchronized PushAgent getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PushAgent();
        }
        return mInstance;
    }

    public void enable(IUmengCallback callback) {
        callback.onSuccess();
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        callBack.onMessage(true, "");
    }

    public void onAppStart() {
    }

    // Not registered with any push server, so there is no device token.
    public String getRegistrationId() {
        return "";
    }
}
