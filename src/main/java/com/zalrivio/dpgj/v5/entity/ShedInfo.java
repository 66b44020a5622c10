package com.zalrivio.dpgj.v5.entity;

/**
 * 获取角色下棚室
 */
public class ShedInfo {
	/** 棚室id */
	public String shed_id = "";

	/** 企业id */
	public String ent_id = "";

	/** 棚室名称 */
	public String shed_name = "";

	/** 作物id */
	public String crop_id = "";

	/** 终端id */
	public String term_id = "";

	/** 员工id */
	public String person_id = "";

	/** 棚位 */
	public String num = "";

	/** 编号 */
	public String emu = "";

	/**
	 * 设备类型 0_05:水肥一体机,0:环境调控一体机1,1:环境系统数采机(分站)2,21:环境系统数采机(中心站)3,1_11:水肥一体机混合器,1_16:水肥一体机外循环,60_05:水肥一体机定值控制柜
	 * */
	public String device_type = "";

	/**
	 * 具体设备类型 老环控:0,混合环控:1,华康:2
	 * */
	public String real_device_type = "";

	/** 中心站id */
	public String ccu_id = "";

	/** 中心站码 */
	public String ccu_seq = "";

	/** 作物名称 */
	public String crop_name = "";

	/** 当前棚室最近一次拟态图报警信息 */
	public String devicestat_unit_x_info_list = "";
}
