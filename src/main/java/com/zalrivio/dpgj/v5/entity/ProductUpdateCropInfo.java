/*
 * One crop entry: type and product ids and names, var_ id and name fields, and pinyin text.
 */
package com.zalrivio.dpgj.v5.entity;

public class ProductUpdateCropInfo {
    public String cg_id = "";
    public String product_id = "";
    public String product_name = "";
    public String var_id = "";
    public String var_name = "";
    public String pinyin = "";
}
