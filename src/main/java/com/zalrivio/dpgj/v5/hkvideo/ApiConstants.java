/*
 * Holds the absolute HTTPS addresses of the video open platform's lapp API as public static
 * strings, which callers hand straight to the HTTP helper. All 52 point at one host under
 * /api/lapp/. Each name is api_, a running index from 1 to 52, then the path after /api/lapp/ with
 * slashes turned into underscores. The pan-tilt start and stop observables and the screenshot
 * observable read the ptz start, ptz stop and capture entries.
 */
package com.zalrivio.dpgj.v5.hkvideo;

//开放平台参考API
public class ApiConstants {

    /**
     * Device management entries: add, delete and rename. The host is written out in full in each
     * constant, so moving to another host means editing every line.
     */
    public static final String api_1_device_add ="https://open.ys7.com/api/lapp/device/add";
    public static final String api_2_device_delete ="https://open.ys7.com/api/lapp/device/delete";
    public static final String api_3_device_name_update ="https://open.ys7.com/api/lapp/device/name/update";
    /**
     * Read by the screenshot observable, which sends accessToken, deviceSerial and channelNo here
     * and then reads a picUrl from the reply.
     */
    public static final String api_4_device_capture ="https://open.ys7.com/api/lapp/device/capture";
    public static final String api_5_device_ipc_add ="https://open.ys7.com/api/lapp/device/ipc/add";
    public static final String api_6_device_ipc_delete ="https://open.ys7.com/api/lapp/device/ipc/delete";
    public static final String api_7_device_list ="https://open.ys7.com/api/lapp/device/list";
    public static final String api_8_device_info ="https://open.ys7.com/api/lapp/device/info";
    /**
     * camera/list sits directly under lapp rather than under device, and the name drops the device
     * segment to match.
     */
    public static final String api_9_camera_list ="https://open.ys7.com/api/lapp/camera/list";
    public static final String api_10_device_uuid_picture ="https://open.ys7.com/api/lapp/device/uuid/picture";
    public static final String api_11_device_version_info ="https://open.ys7.com/api/lapp/device/version/info";
    public static final String api_12_device_upgrade ="https://open.ys7.com/api/lapp/device/upgrade";
    public static final String api_13_device_upgrade_status ="https://open.ys7.com/api/lapp/device/upgrade/status";
    /**
     * Start and stop are separate calls. The ptz observables send direction and speed only to
     * start, while stop needs just the token, serial and channel.
     */
    public static final String api_14_device_ptz_start ="https://open.ys7.com/api/lapp/device/ptz/start";
    public static final String api_15_device_ptz_stop ="https://open.ys7.com/api/lapp/device/ptz/stop";
    public static final String api_16_device_ptz_mirror ="https://open.ys7.com/api/lapp/device/ptz/mirror";
    public static final String api_17_device_preset_add ="https://open.ys7.com/api/lapp/device/preset/add";
    public static final String api_18_device_preset_move ="https://open.ys7.com/api/lapp/device/preset/move";
    public static final String api_19_device_preset_clear ="https://open.ys7.com/api/lapp/device/preset/clear";
    public static final String api_20_alarm_list ="https://open.ys7.com/api/lapp/alarm/list";
    public static final String api_21_alarm_device_list ="https://open.ys7.com/api/lapp/alarm/device/list";
    public static final String api_22_alarm_subscribe ="https://open.ys7.com/api/lapp/alarm/subscribe";
    public static final String api_23_alarm_unsubscribe ="https://open.ys7.com/api/lapp/alarm/unsubscribe";
    /**
     * Detector entries run from index 24 to 29, with two more at 47 and 48, so the indexes follow
     * list order rather than grouping by path.
     */
    public static final String api_24_detector_list ="https://open.ys7.com/api/lapp/detector/list";
    public static final String api_25_detector_status_set ="https://open.ys7.com/api/lapp/detector/status/set";
    public static final String api_26_detector_delete ="https://open.ys7.com/api/lapp/detector/delete";
    public static final String api_27_detector_ipc_list_bindable ="https://open.ys7.com/api/lapp/detector/ipc/list/bindable";
    public static final String api_28_detector_ipc_list_bind ="https://open.ys7.com/api/lapp/detector/ipc/list/bind";
    public static final String api_29_detector_ipc_relation_set ="https://open.ys7.com/api/lapp/detector/ipc/relation/set";
    /**
     * Passenger-flow entries come as a switch status/set pair and a config get/set pair, plus
     * daily and hourly queries.
     */
    public static final String api_30_passengerflow_switch_status ="https://open.ys7.com/api/lapp/passengerflow/switch/status";
    public static final String api_31_passengerflow_switch_set ="https://open.ys7.com/api/lapp/passengerflow/switch/set";
    public static final String api_32_passengerflow_daily ="https://open.ys7.com/api/lapp/passengerflow/daily";
    public static final String api_33_passengerflow_hourly ="https://open.ys7.com/api/lapp/passengerflow/hourly";
    public static final String api_34_passengerflow_config_set ="https://open.ys7.com/api/lapp/passengerflow/config/set";
    public static final String api_35_passengerflow_config_get ="https://open.ys7.com/api/lapp/passengerflow/config/get";
    public static final String api_36_device_defence_set ="https://open.ys7.com/api/lapp/device/defence/set";
    /**
     * Encryption has separate off and on paths instead of one set path taking a flag.
     */
    public static final String api_37_device_encrypt_off ="https://open.ys7.com/api/lapp/device/encrypt/off";
    public static final String api_38_device_encrypt_on ="https://open.ys7.com/api/lapp/device/encrypt/on";
    /**
     * The sound, scene, ssl, light and full-day record switches each have a status path to read
     * the setting and a set path to change it.
     */
    public static final String api_39_device_sound_switch_status ="https://open.ys7.com/api/lapp/device/sound/switch/status";
    public static final String api_40_device_sound_switch_set ="https://open.ys7.com/api/lapp/device/sound/switch/set";
    public static final String api_41_device_scene_switch_status ="https://open.ys7.com/api/lapp/device/scene/switch/status";
    public static final String api_42_device_scene_switch_set ="https://open.ys7.com/api/lapp/device/scene/switch/set";
    public static final String api_43_device_ssl_switch_status ="https://open.ys7.com/api/lapp/device/ssl/switch/status";
    public static final String api_44_device_ssl_switch_set ="https://open.ys7.com/api/lapp/device/ssl/switch/set";
    public static final String api_45_device_defence_plan_get ="https://open.ys7.com/api/lapp/device/defence/plan/get";
    public static final String api_46_device_defence_plan_set ="https://open.ys7.com/api/lapp/device/defence/plan/set";
    public static final String api_47_detector_name_change ="https://open.ys7.com/api/lapp/detector/name/change";
    /**
     * The camelCase cancelAlarm segment is kept as-is in the name, because the name copies the
     * path.
     */
    public static final String api_48_detector_cancelAlarm ="https://open.ys7.com/api/lapp/detector/cancelAlarm";
    public static final String api_49_device_light_switch_status ="https://open.ys7.com/api/lapp/device/light/switch/status";
    public static final String api_50_device_light_switch_set ="https://open.ys7.com/api/lapp/device/light/switch/set";
    public static final String api_51_device_fullday_record_switch_status ="https://open.ys7.com/api/lapp/device/fullday/record/switch/status";
    public static final String api_52_device_fullday_record_switch_set ="https://open.ys7.com/api/lapp/device/fullday/record/switch/set";

}
