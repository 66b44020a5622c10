package com.zalrivio.dpgj.v5.entity;

/**
 * 用户消息-实体
 * 
 */
public class UserMessageInfo {
	/** 用户消息id */
	public int id = -1;

	/** 账号 */
	public String account = "";

	/** 消息 */
	public String msg = "";

	/** 发送时间 */
	public String send_time = "";

	/** 是否已读 */
	public boolean is_read = false;

	/** 是否将要推送 */
	public boolean is_push = false;
}
