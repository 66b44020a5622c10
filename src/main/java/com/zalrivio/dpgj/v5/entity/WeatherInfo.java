package com.zalrivio.dpgj.v5.entity;

/** 天气实体 */
public class WeatherInfo {
    /** 日期 */
    public String date = "";

    /** 星期 */
    public String week = "";

    /** 气温区间 */
    public String temperatureArea = "";

    /** 天气 */
    public String weather = "";

    /** 风向 */
    public String wind = "";

    /** 风力 */
    public String windArea = "";

    /** 天气图片 */
    public String img="";
}
