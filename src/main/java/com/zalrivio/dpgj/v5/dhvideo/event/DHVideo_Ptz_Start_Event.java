package com.zalrivio.dpgj.v5.dhvideo.event;

import com.zalrivio.dpgj.v5.event.SimpleEvent;

/**
 * 云台转动事件
 */
public class DHVideo_Ptz_Start_Event extends SimpleEvent {
}
