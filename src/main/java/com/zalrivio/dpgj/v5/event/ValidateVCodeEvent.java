package com.zalrivio.dpgj.v5.event;

/** 验证验证码事件 */
public class ValidateVCodeEvent extends SimpleEvent {

}
