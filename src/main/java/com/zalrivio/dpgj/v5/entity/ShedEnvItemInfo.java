/*
 * One environment row: subject, sub_num starting at zero, and four string columns c_1 to c_4.
 */
package com.zalrivio.dpgj.v5.entity;

public class ShedEnvItemInfo {
    public String subject = "";
    public int sub_num = 0;
    public String c_1 = "";
    public String c_2 = "";
    public String c_3 = "";
    public String c_4 = "";
}
