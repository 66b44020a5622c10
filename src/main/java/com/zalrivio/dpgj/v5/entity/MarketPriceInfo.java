/*
 * Price row whose mart_id, cg_id and product_id reuse the id field names of the market and product
 * classes.
 */
package com.zalrivio.dpgj.v5.entity;

public class MarketPriceInfo {
    public String mart_id = "";
    public String cg_id = "";
    public String product_id = "";
    public String name = "";
    public String price = "";
    public String date = "";
}
