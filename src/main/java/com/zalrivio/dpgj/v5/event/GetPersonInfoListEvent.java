package com.zalrivio.dpgj.v5.event;

/** 获取员工信息集合事件 */
public class GetPersonInfoListEvent extends SimpleEvent {

}
