package com.zalrivio.dpgj.v5.hkvideo.event;

import com.zalrivio.dpgj.v5.event.SimpleEvent;

/**
 * 监控中心   停止 返回
 */

public class HKVideo_Ptz_Stop_Event  extends SimpleEvent {
}
