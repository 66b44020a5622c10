package com.zalrivio.dpgj.v5.event;

/** 获取摄像机信息集合事件 */
public class GetCameraInfoListEvent extends SimpleEvent {

}
