package com.zalrivio.dpgj.v5.dhvideo.entity;

/**
 * 摄像机基本信息
 */
public abstract class BaseDeviceInfo {
    /**
     * 摄像机序列号
     */
    public String id;
}
