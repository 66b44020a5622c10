/*
 * Holds a memo, crop_start and a crop list of ProductUpdateCropInfo entries.
 */
package com.zalrivio.dpgj.v5.entity;

import java.util.ArrayList;
import java.util.List;

public class ProductUpdateInfo {
    public String memo = "";
    public String crop_start = "";
    public List<ProductUpdateCropInfo> cropInfoList = null;

    /**
     * Replaces the null field default with an empty list, so entries can be added straight away.
     */
    public ProductUpdateInfo() {
        this.cropInfoList = new ArrayList<>();
    }
}
