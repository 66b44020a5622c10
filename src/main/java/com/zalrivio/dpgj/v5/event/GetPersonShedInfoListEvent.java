package com.zalrivio.dpgj.v5.event;

/** 获取员工棚室信息集合事件 */
public class GetPersonShedInfoListEvent extends SimpleEvent {

}
