/*
 * Groups a region's current temperature range with its list of forecast days.
 */
package com.zalrivio.dpgj.v5.entity;

import java.util.ArrayList;
import java.util.List;

/** 天气集合实体 */
public class WeatherCollectionInfo {
    /** 区域 */
   public String region = "";

    /** 当前气温区间 */
    public String temperatureArea = "";

    /** 未来天气 */
    public List<WeatherInfo> weatherInfos = null;

    public WeatherCollectionInfo() {
        // Replaces the null default, so a new instance starts with an empty list instead of null.
        this.weatherInfos = new ArrayList<WeatherInfo>();
    }
}
