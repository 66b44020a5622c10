/*
 * Alarm settings keyed by shedId: three boolean flags defaulting to false, string fields, and
 * fitMax/fitMin bounds.
 */
package com.zalrivio.dpgj.v5.entity;

public class DeviceAlarmInfo {
    public String shedId = "";
    public boolean gwgj = false;
    public String gwsx = "";
    public boolean dwgj = false;
    public String dwxx = "";
    public boolean slgj = false;
    public String fitMax = "";
    public String fitMin = "";
}
