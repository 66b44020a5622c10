/*
 * Named device status made of four string arrays that stay null until assigned, plus shed and
 * controller status.
 */
package com.zalrivio.dpgj.v5.entity;

public class DeviceStat_0B_Info {
    public String term_id = "";
    public String devname = "";
    public String[] paramname;
    public String[] paramvalue;
    public String[] oper;
    public String[] status;
    public String shedname;
    public String controllerstatus;
}
