package com.zalrivio.dpgj.v5.event;

/** 修改用户消息是否已读事件 */
public class UpdateUserMessageReadEvent extends SimpleEvent {

}
