package com.zalrivio.dpgj.v5.event;

/** 添加员工信息事件 */
public class PersonAddEvent extends SimpleEvent {

}
