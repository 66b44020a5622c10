/*
 * Extends the field set of DeviceStat_2_Info with a third fk slot, a boolean presence flag for
 * each slot, zjsdzq, phone, and the alarm fields that DeviceAlarmInfo also carries.
 */
package com.zalrivio.dpgj.v5.entity;

public class DeviceStat_21_Info {
    public String term_id = "";
    /**
     * Each fk slot pairs a boolean flag with _zt and _xc strings; slots 2 and 3 repeat the
     * pattern.
     */
    public boolean fk_1 = false;
    public String fk_1_zt = "";
    public String fk_1_xc = "";
    public boolean fk_2 = false;
    public String fk_2_zt = "";
    public String fk_2_xc = "";
    public boolean fk_3 = false;
    public String fk_3_zt = "";
    public String fk_3_xc = "";
    public String kwd = "";
    public String gwd = "";
    public String ykwd = "";
    public String ygwd = "";
    public String bc = "";
    public String jcsj = "";
    public String cdjl = "";
    public String ykjl = "";
    public String fkzc = "";
    public String cfsc = "";
    public String kqsz_h = "";
    public String kqsz_m = "";
    public String gbsz_h = "";
    public String gbsz_m = "";
    public String zjsdzq = "";
    public String phone = "";
    /**
     * These five fields match DeviceAlarmInfo's gwgj, gwsx, dwgj, dwxx and slgj in both name and
     * type.
     */
    public boolean gwgj = false;
    public String gwsx = "";
    public boolean dwgj = false;
    public String dwxx = "";
    public boolean slgj = false;
}
