package com.zalrivio.dpgj.v5.event;

/** 获得当前的天气信息事件 */
public class GetNowWeatherEvent extends SimpleEvent {

}
