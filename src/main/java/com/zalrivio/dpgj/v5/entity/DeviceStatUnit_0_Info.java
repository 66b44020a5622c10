/*
 * Describes one unit of a terminal; the constructor fills in placeholder text so that an unfilled
 * unit can still be displayed.
 */
package com.zalrivio.dpgj.v5.entity;

import com.zalrivio.dpgj.v5.app.DicConstants;

public class DeviceStatUnit_0_Info {
    public String term_id = "";
    public String unit_id = "";
    public String unit_name = "";
    public String unit_type = "";
    public String unit_type_name = "";
    public String unit_description = "";
    public boolean unit_is_auto = false;
    public int selectedState = -1;

    /**
     * Only term_id comes from the caller. unit_id stays empty, the name fields become "未知" and
     * unit_type becomes "--". selectedState takes DicConstants.unit_selected_state_1 in place of
     * its -1 field default.
     */
    public DeviceStatUnit_0_Info(String term_id) {
        this.term_id = term_id;

        this.unit_id = "";
        this.unit_name = "未知";
        this.unit_type = "--";
        this.unit_type_name = "未知";
        this.unit_description = "未知";
        this.unit_is_auto = false;
        this.selectedState = DicConstants.unit_selected_state_1;
    }
}
