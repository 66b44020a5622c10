/*
 * One market, identified by mart_id, with its display name.
 */
package com.zalrivio.dpgj.v5.entity;

public class MarketInfo {
    public String mart_id = "";
    public String mart_name = "";
}
