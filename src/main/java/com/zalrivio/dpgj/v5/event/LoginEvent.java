package com.zalrivio.dpgj.v5.event;

/** 登录事件 */
public class LoginEvent extends SimpleEvent {

}
