/*
 * One product, linked to its type through the cg_id field it shares with ProductTypeInfo.
 */
package com.zalrivio.dpgj.v5.entity;

public class ProductItemInfo {
    public String cg_id = "";
    public String product_id = "";
    public String product_name = "";
}
