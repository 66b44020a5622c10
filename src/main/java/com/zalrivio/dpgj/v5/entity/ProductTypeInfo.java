/*
 * One product type; ProductItemInfo and MarketPriceInfo entries carry the same cg_id key.
 */
package com.zalrivio.dpgj.v5.entity;

public class ProductTypeInfo {
    public String cg_id = "";
    public String cg_name = "";
}
