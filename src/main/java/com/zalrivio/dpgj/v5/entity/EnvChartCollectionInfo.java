/*
 * Chart points for one shed, date and type; fitMax and fitMin start at Float.MIN_VALUE.
 */
package com.zalrivio.dpgj.v5.entity;

import java.util.ArrayList;
import java.util.List;

public class EnvChartCollectionInfo {
    public String shed_id = "";
    public String date = "";
    public String type = "";
    public float fitMax = Float.MIN_VALUE;
    public float fitMin = Float.MIN_VALUE;

    public List<EnvChartInfo> envChartInfos = null;

    /**
     * Replaces the null field default with an empty list, so callers can add points at once.
     */
    public EnvChartCollectionInfo() {
        this.envChartInfos = new ArrayList<>();
    }
}
