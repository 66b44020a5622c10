/*
 * Market, product type and product item lists for one reply; the constructor replaces each null
 * field default with an empty list.
 */
package com.zalrivio.dpgj.v5.entity;

import java.util.ArrayList;
import java.util.List;

public class MarketCollectionInfo {
    public List<MarketInfo> marketList = null;
    public List<ProductTypeInfo> typeList = null;
    public List<ProductItemInfo> itemList = null;

    public MarketCollectionInfo() {
        this.marketList = new ArrayList<>();
        this.typeList = new ArrayList<>();
        this.itemList = new ArrayList<>();
    }
}
