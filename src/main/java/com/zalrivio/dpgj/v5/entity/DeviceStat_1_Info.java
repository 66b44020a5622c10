/*
 * Terminal state grouped by prefix: cj slots 1 to 4, jlj and fj slots 1 to 2, each with _zt and
 * _wz strings, and one dg slot with _zt and _sj.
 */
package com.zalrivio.dpgj.v5.entity;

public class DeviceStat_1_Info {
    public String term_id = "";
    public String cj_1_zt = "";
    public String cj_1_wz = "";
    public String cj_2_zt = "";
    public String cj_2_wz = "";
    public String cj_3_zt = "";
    public String cj_3_wz = "";
    public String cj_4_zt = "";
    public String cj_4_wz = "";
    public String jlj_1_zt = "";
    public String jlj_1_wz = "";
    public String jlj_2_zt = "";
    public String jlj_2_wz = "";
    public String fj_1_zt = "";
    public String fj_1_wz = "";
    public String fj_2_zt = "";
    public String fj_2_wz = "";
    public String dg_1_zt = "";
    public String dg_1_sj = "";

    /**
     * One hava_ flag per group, defaulting to false; the group's strings hold values regardless of
     * the flag, because nothing here links them.
     */
    public boolean hava_cj = false;
    public boolean hava_jlj = false;
    public boolean hava_fj = false;
    public boolean hava_dg = false;
}
