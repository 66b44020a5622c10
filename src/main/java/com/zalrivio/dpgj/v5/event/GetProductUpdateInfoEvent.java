package com.zalrivio.dpgj.v5.event;

/** 获取产品的升级信息事件 */
public class GetProductUpdateInfoEvent extends SimpleEvent {

}
