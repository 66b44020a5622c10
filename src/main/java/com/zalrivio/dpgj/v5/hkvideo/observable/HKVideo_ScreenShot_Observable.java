/*
 * Asks the platform to capture a picture from a device channel, downloads it locally and emits one
 * event with the outcome. The reply is parsed into DeviceCaptureInfo. Only when
 * apiResult.success() holds, the inner code is 200 and picUrl is non-empty does it download the
 * picture and rewrite apiResult with the local path. Exceptions are wrapped into event.exception
 * and emitted through onNext.
 */
package com.zalrivio.dpgj.v5.hkvideo.observable;

import android.content.Intent;
import android.net.Uri;

import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.hkvideo.ApiConstants;
import com.zalrivio.dpgj.v5.hkvideo.entity.DeviceCaptureInfo;
import com.zalrivio.dpgj.v5.hkvideo.event.HKVideo_ScreenShot_Event;
import com.zalrivio.dpgj.v5.observable.SimpleObservable;
import com.zalrivio.dpgj.v5.observable.SimpleWebRequest;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.ta.utdid2.android.utils.StringUtils;

import rx.Subscriber;

/**
 * 本地截图
 */
public class HKVideo_ScreenShot_Observable extends SimpleObservable<HKVideo_ScreenShot_Event> {

    private String accessToken;
    private String deviceSerial;
    private String channelNo;

    public HKVideo_ScreenShot_Observable(String accessToken,String deviceSerial,String channelNo) {
        this.accessToken = accessToken;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
    }

    @Override
    protected void run(Subscriber<? super HKVideo_ScreenShot_Event> subscriber) {
        HKVideo_ScreenShot_Event event = new HKVideo_ScreenShot_Event();
        try {
            SimpleWebRequest request = new SimpleWebRequest();
            event.apiResult = request.callHttpForHK(ApiConstants.api_4_device_capture,
                    new String[]{"accessToken","deviceSerial","channelNo"},
                    new String[]{accessToken,deviceSerial,channelNo});
            if (event.apiResult.success()) {
                // The outer reply's data string is the JSON body parsed here. If parsing yields
                // null, the event goes out with the raw reply unchanged.
                DeviceCaptureInfo result = SerializerUtils.jsonDeserialize(event.apiResult.data, DeviceCaptureInfo.class);
                if (result != null) {
                    if (result.success() && !StringUtils.isEmpty(result.data.picUrl)) {
                        //已截取到图片
                        String picPath = request.downloadPic(result.data.picUrl);
                        if (!StringUtils.isEmpty(picPath)) {
                            //保存图片成功
                            event.apiResult.code = 1;
                            event.apiResult.msg = "保存成功";
                            event.apiResult.data = picPath;
                            //截图后通知媒体库更新
                            AppApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picPath)));
                        }
                    } else {
                        // Reached when the inner code is not 200 or picUrl is empty. The
                        // platform's own msg is appended to the failure text and data is cleared.
                        event.apiResult.code = -1;
                        event.apiResult.msg = "保存失败，原因：" + result.msg;
                        event.apiResult.data = "";
                    }
                }
            }
            subscriber.onNext(event);
        } catch (Exception e) {
            event.exception = new AppException(e);
            subscriber.onNext(event);
        }
    }
}
