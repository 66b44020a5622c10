package com.zalrivio.dpgj.v5.event;

/** 获取棚室信息集合事件 */
public class GetShedInfoListEvent extends SimpleEvent {

}
