package com.zalrivio.dpgj.v5.event;

/** 编辑通知事件 */
public class PersonEditEvent extends SimpleEvent {

}
