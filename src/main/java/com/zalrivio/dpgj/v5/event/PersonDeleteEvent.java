package com.zalrivio.dpgj.v5.event;

/** 删除员工事件 */
public class PersonDeleteEvent extends SimpleEvent {

    /** 被删除员工的位置 */
    public int position;
}
