package com.zalrivio.dpgj.v5.hkvideo.event;

import com.zalrivio.dpgj.v5.event.SimpleEvent;

/**
 * 监控中心   云台开始 返回
 */

public class HKVideo_Ptz_Start_Event  extends SimpleEvent {
}
