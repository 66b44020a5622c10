package com.zalrivio.dpgj.v5.event;

/** 搜索价格集合事件 */
public class SearchPriceListEvent extends SimpleEvent {

}
