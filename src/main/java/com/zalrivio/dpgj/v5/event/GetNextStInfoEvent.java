package com.zalrivio.dpgj.v5.event;

/** 获取下一条St及图片信息事件 */
public class GetNextStInfoEvent extends SimpleEvent {

}
