package com.zalrivio.dpgj.v5.event;

/** 获取用户消息集合事件 */
public class GetUserMessageInfoListEvent extends SimpleEvent {

}
