package com.zalrivio.dpgj.v5.event;

/** 修改棚室所种作物事件 */
public class UpdateShedProductEvent extends SimpleEvent {

}
