package com.zalrivio.dpgj.v5.event;

/** 发送忘记密码验证码事件 */
public class SendForgetPasswordVCodeEvent extends SimpleEvent {

}
