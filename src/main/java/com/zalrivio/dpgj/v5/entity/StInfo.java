package com.zalrivio.dpgj.v5.entity;

/**
 * 首页图片实体
 */
public class StInfo {
	/** 记录id */
	public String info_id = "";

	/** 标题 */
	public String title = "";

	/** 内容 */
	public String content = "";

}
