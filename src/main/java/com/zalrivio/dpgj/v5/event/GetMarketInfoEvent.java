package com.zalrivio.dpgj.v5.event;

/** 获取市场进价事件 */
public class GetMarketInfoEvent extends SimpleEvent {

}
