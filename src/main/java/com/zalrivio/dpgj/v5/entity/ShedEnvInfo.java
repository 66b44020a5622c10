/*
 * Snapshot of a shed's environment and device state. Online and auto status are each stored as
 * both a boolean and a message string, and nothing here keeps the two in step.
 */
package com.zalrivio.dpgj.v5.entity;

import java.util.ArrayList;
import java.util.List;

public class ShedEnvInfo {
    public String shed_id = "";
    public String term_id = "";
    public String num = "";
    public String emu = "";
    public String full_clct_time = "";
    public String product_memo = "";
    public String device_state_online_msg = "";
    public boolean device_state_online = false;
    public String device_state_auto_msg = "";
    public boolean device_state_auto = false;

    public String shed_name = "";
    public String crop_name = "";

    /**
     * envItems starts as an empty list, while stInfo stays null until it is assigned.
     */
    public List<ShedEnvItemInfo> envItems = new ArrayList<>();
    public StInfo stInfo = null;
}
