package com.zalrivio.dpgj.v5.event;

/** 获取环控系统图表事件 */
public class GetEnvChartCollectionInfoEvent extends SimpleEvent {

}
