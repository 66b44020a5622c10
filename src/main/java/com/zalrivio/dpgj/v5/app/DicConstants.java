/*
 * Shared code tables for user types, app types, device and camera types, unit selection states,
 * unit types and sensor keys. Only the three selection states are ints; every other code is a
 * string, so those must be compared by value with equals.
 */
package com.zalrivio.dpgj.v5.app;

public class DicConstants {

    /**
     * User type codes are the strings "1" and "2".
     */
    public static final String user_type_ent = "1";     // 养殖场用户
    public static final String user_type_enp = "2";     // 防疫员用户

    /**
     * getAppType in AppConfig returns app_type_dpgj, so this is the code that identifies this app.
     */
    public static final String app_type_dpgj = "1";     // 【猪管家子猪版】
    public static final String app_type_jsgj = "2";     // 【检疫管家】
    public static final String app_type_gs_dpgj = "3";  // 【服务商猪管家】
    public static final String app_type_zbj = "4";      // 【猪小管app】
    public static final String app_type_qxz = "5";      // 【智能气象站】

    /**
     * "--" marks an unknown device and is also the value of unit_type_unkown, so a bare "--" does
     * not show which table it came from.
     */
    public static final String device_type_unkown = "--";     // 未知设备
    public static final String device_type_0 = "0";    // 老款母猪定位器
    /**
     * The constant names use uppercase letters, but the values are lowercase "0a" and "0b", which
     * as strings are distinct from "0".
     */
    public static final String device_type_0A = "0a";    // 新款母猪定位器
    public static final String device_type_0B = "0b";    // 一体式母猪定位器
    public static final String device_type_1 = "1";    // 公猪定位器
    public static final String device_type_2 = "2";    // 栏位定位椅
    public static final String device_type_4 = "4";    // 项圈类设备
    public static final String device_type_21 = "21";  // 智能气象站
    public static final String device_type_60 = "60";  // 摄像头

    /**
     * Camera codes reuse "1" and "2", the same values as the user types, so the field a code came
     * from decides what it means.
     */
    public static final String camera_type_1 = "1";    // 海康摄像头
    public static final String camera_type_2 = "2";    // 大华摄像头

    /**
     * These are the only int codes here, so they compare with == rather than equals.
     */
    public static final int unit_selected_state_0 = 0;     // 未选中
    public static final int unit_selected_state_1 = 1;     // 绿色
    public static final int unit_selected_state_2 = 2;     // 红色

    public static final String unit_type_unkown = "--";     // 未知猪舍bit类型
    /**
     * Unit type codes share the values "1" and "2" with the user and camera types.
     */
    public static final String unit_type_1 = "1";           // 1.是正常猪舍。
    public static final String unit_type_2 = "2";           // 2.猪舍格子不完整，没有辅助,那么整个格子都不能用

    /**
     * Each sensor key's value equals its constant name, and the declaration order is not numeric;
     * all numbers from 1 to 12 are present.
     */
    public static final String sensor_1 = "sensor_1";
    public static final String sensor_4 = "sensor_4";
    public static final String sensor_5 = "sensor_5";
    public static final String sensor_2 = "sensor_2";
    public static final String sensor_3 = "sensor_3";
    public static final String sensor_11 = "sensor_11";
    public static final String sensor_10 = "sensor_10";
    public static final String sensor_9 = "sensor_9";
    public static final String sensor_8 = "sensor_8";
    public static final String sensor_7 = "sensor_7";
    public static final String sensor_12 = "sensor_12";
    public static final String sensor_6 = "sensor_6";

    /**
     * The emu keys follow the same pattern, but the numbering has gaps: for example, nothing
     * between 16 and 26.
     */
    public static final String sensor_emu_1 = "sensor_emu_1";
    public static final String sensor_emu_10 = "sensor_emu_10";
    public static final String sensor_emu_13 = "sensor_emu_13";
    public static final String sensor_emu_14 = "sensor_emu_14";
    public static final String sensor_emu_15 = "sensor_emu_15";
    public static final String sensor_emu_6 = "sensor_emu_6";
    public static final String sensor_emu_4 = "sensor_emu_4";
    public static final String sensor_emu_5 = "sensor_emu_5";
    public static final String sensor_emu_3 = "sensor_emu_3";
    public static final String sensor_emu_2 = "sensor_emu_2";
    public static final String sensor_emu_16 = "sensor_emu_16";
    public static final String sensor_emu_26 = "sensor_emu_26";
    public static final String sensor_emu_27 = "sensor_emu_27";
    public static final String sensor_emu_7 = "sensor_emu_7";
    public static final String sensor_emu_8 = "sensor_emu_8";
    public static final String sensor_emu_9 = "sensor_emu_9";
    public static final String sensor_emu_11 = "sensor_emu_11";
    public static final String sensor_emu_12 = "sensor_emu_12";

}
