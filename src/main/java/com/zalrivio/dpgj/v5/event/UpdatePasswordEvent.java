package com.zalrivio.dpgj.v5.event;

/** 修改密码事件 */
public class UpdatePasswordEvent extends SimpleEvent {

}
