package com.zalrivio.dpgj.v5.event;

/** 获取棚室的实时环控信息事件 */
public class GetShedEnvInfoEvent extends SimpleEvent {

}
