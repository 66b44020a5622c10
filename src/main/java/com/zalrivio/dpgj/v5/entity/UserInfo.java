package com.zalrivio.dpgj.v5.entity;

/**
 * 登录返回数据
 */
public class UserInfo {
	/** 企业id */
	public String ent_id = "";

	/** 企业名称 */
	public String ent_name = "";

	/** 老板信息 */
	public String leader = "";

	/** 大区id */
	public String div_id = "";

	/** 用户名称 */
	public String person_id = "";
	
	/** 用户姓名 **/
	public String person_name = "";

	/** 用户类型 0:老板1:员工 */
	public String user_type = "";

	/** 是否是游客 */
	public boolean is_guest = false;

}
