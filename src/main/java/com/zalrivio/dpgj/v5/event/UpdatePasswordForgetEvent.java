package com.zalrivio.dpgj.v5.event;

/** 找回密码-修改密码事件 */
public class UpdatePasswordForgetEvent extends SimpleEvent {

}
