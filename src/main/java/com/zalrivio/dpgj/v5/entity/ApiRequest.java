/*
 * Builds the common envelope sent with API calls. Each new instance captures device identity, app
 * version, the stored login credentials, the stored user identifiers and the push token at the
 * moment it is constructed, so an instance built before login carries whatever storage held then.
 * Callers add call-specific values to data, which starts empty.
 */
package com.zalrivio.dpgj.v5.entity;

import com.zalrivio.dpgj.v5.app.AppConfig;
import com.zalrivio.dpgj.v5.util.AppUtils;
import com.zalrivio.dpgj.v5.util.MD5Utils;
import com.zalrivio.dpgj.v5.util.NetUtils;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest {
    public String app_type = "";
    public String deviceId = "";
    public String deviceImei = "";
    public String deviceNetIp = "";
    public String versionCode = "";
    public String versionName = "";

    public String account = "";
    public String password = "";
    public String user_type = "";
    public String ent_id = "";
    public String person_id = "";
    public String div_id = "";

    public String push_id = "";

    public Map<String, String> data = new HashMap<>();

    public ApiRequest() {
        this.app_type = AppConfig.getAppType();
        this.deviceId = AppUtils.getUniqueId();
        this.deviceImei = AppUtils.getIMEI();
        this.deviceNetIp = NetUtils.getDeviceIP();
        this.versionCode = String.valueOf(AppUtils.getAppVersionCode());
        this.versionName = AppUtils.getAppVersionName();

        // Unlike the password and user-info reads below, this read passes no default value.
        this.account = Hawk.get("sp_account");
        // The stored password, or an empty string when none is stored, goes through
        // MD5Utils.encrypt before it is kept.
        this.password = MD5Utils.encrypt(Hawk.get("sp_password", ""));
        UserInfo info = SerializerUtils.jsonDeserialize(Hawk.get("sp_user_info", ""), UserInfo.class);
        // If deserialization yields null, user_type, ent_id, person_id and div_id keep their
        // empty-string defaults.
        if (info != null) {
            user_type = info.user_type;
            ent_id = info.ent_id;
            person_id = info.person_id;
            div_id = info.div_id;
        }

        this.push_id = AppConfig.getPushDeviceToken();
    }
}
