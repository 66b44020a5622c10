package com.zalrivio.dpgj.v5.hkvideo.event;

import com.zalrivio.dpgj.v5.event.SimpleEvent;

/**
 * 监控中心   截图 返回
 */

public class HKVideo_ScreenShot_Event extends SimpleEvent {
}
