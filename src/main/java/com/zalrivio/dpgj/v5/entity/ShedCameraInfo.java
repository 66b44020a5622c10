/*
 * One camera in a shed: ids, a name, several stream URL fields, appkey and secret fields, channel,
 * sequence, type and phone. All fields are strings defaulting to empty.
 */
package com.zalrivio.dpgj.v5.entity;

public class ShedCameraInfo {
    public String camera_id = "";
    public String shed_id = "";
    public String camera_name = "";
    public String camera_h5_url = "";
    public String camera_hls_hd_url = "";
    public String camera_hls_url = "";
    public String camera_appkey = "";
    public String camera_secret = "";
    public String camera_channel = "";
    public String camera_seq = "";
    public String camera_ezopen_url = "";
    public String camera_type = "";
    public String camera_phone = "";
}
