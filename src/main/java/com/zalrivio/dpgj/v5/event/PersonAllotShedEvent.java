package com.zalrivio.dpgj.v5.event;

/** 员工分配棚室事件 */
public class PersonAllotShedEvent extends SimpleEvent {

}
