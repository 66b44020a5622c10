/*
 * Shows a pan-tilt control panel for one camera and turns touches on its buttons into start and
 * stop requests. Pressing a direction button sends a start request whose two signed speeds come
 * from the direction and from mSpeed. Releasing or cancelling the touch sends a stop request, and
 * so does each showing of the panel. Both requests run on the IO scheduler and deliver their
 * result on the main thread, where a false eventBaseDeal result dismisses the panel. The speed
 * buttons only change mSpeed and their outlines; they send nothing.
 */
package com.zalrivio.dpgj.v5.dhvideo.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.dhvideo.event.DHVideo_Ptz_Start_Event;
import com.zalrivio.dpgj.v5.dhvideo.event.DHVideo_Ptz_Stop_Event;
import com.zalrivio.dpgj.v5.dhvideo.observable.DHVideo_Ptz_Start_Observable;
import com.zalrivio.dpgj.v5.dhvideo.observable.DHVideo_Ptz_Stop_Observable;
import com.zalrivio.dpgj.v5.entity.ShedCameraInfo;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.widget.dlg.ProgressView;
import com.zalrivio.dpgj.v5.widget.dlg.SmartView;
import com.joanzapata.iconify.widget.IconTextView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class VideoPtzView extends SmartView {
    public static final int DirectionUp = 0;
    public static final int DirectionDown = 1;
    public static final int DirectionLeft = 2;
    public static final int DirectionRight = 3;

    public static final int SpeedSlow = 0;
    public static final int SpeedMiddle = 1;
    public static final int SpeedFast = 2;

    /**
     * Credentials and camera address are passed unchanged into every start and stop request.
     * mShedCameraInfo is dereferenced there, so a null value throws NullPointerException as soon
     * as the panel is shown.
     */
    protected ShedCameraInfo mShedCameraInfo;
    protected String mAccessToken;
    protected String mCameraSeq;
    protected String mCameraChannel;

    @BindView(R.id.view_space)
    protected View mSpace;
    @BindView(R.id.textview_cancel)
    protected IconTextView mCancel;

    @BindView(R.id.button_ptz_up)
    protected BootstrapButton mPtzUp;
    @BindView(R.id.button_ptz_left)
    protected BootstrapButton mPtzLeft;
    @BindView(R.id.button_ptz_right)
    protected BootstrapButton mPtzRight;
    @BindView(R.id.button_ptz_down)
    protected BootstrapButton mPtzDown;

    @BindView(R.id.button_speed_slow)
    protected BootstrapButton mSpeedSlow;
    @BindView(R.id.button_speed_middle)
    protected BootstrapButton mSpeedMiddle;
    @BindView(R.id.button_speed_fast)
    protected BootstrapButton mSpeedFast;

    protected ProgressView mProgressView;
    /**
     * Holds one of SpeedSlow, SpeedMiddle or SpeedFast; controlPtzStart reads it on each press,
     * and initView sets it to SpeedMiddle.
     */
    protected int mSpeed;

    public VideoPtzView(Context context,
                        ShedCameraInfo shedCameraInfo,
                        String accessToken,
                        String cameraSeq,
                        String cameraChannel) {
        super(context, R.layout.view_hk_video_ptz);

        mShedCameraInfo = shedCameraInfo;
        mAccessToken = accessToken;
        mCameraSeq = cameraSeq;
        mCameraChannel = cameraChannel;
    }

    @Override
    public void show() {
        super.show();
        // Sending a stop each time the panel appears halts any movement still running from an
        // earlier press before the user touches anything.
        controlPtzStop();
    }

    @Override
    protected void initView() {
        mProgressView = new ProgressView(mContext);

        // setSpeed changes the three speed buttons, so they must already be bound when initView
        // runs.
        setSpeed(SpeedMiddle);
    }

    /**
     * The boolean returned here is what the binding's touch listener returns; by Android's rule,
     * true consumes the event so the button's own touch handling does not run.
     */
    @OnTouch({R.id.button_ptz_up, R.id.button_ptz_left, R.id.button_ptz_right, R.id.button_ptz_down})
    public boolean onTouchForm(View v, MotionEvent event) {
        // Only press, release and cancel send requests. Moves and other actions send nothing.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int id = v.getId();
                if (R.id.button_ptz_up == id) {
                    controlPtzStart(DirectionUp);
                } else if (R.id.button_ptz_left == id) {
                    controlPtzStart(DirectionLeft);
                } else if (R.id.button_ptz_right == id) {
                    controlPtzStart(DirectionRight);
                } else if (R.id.button_ptz_down == id) {
                    controlPtzStart(DirectionDown);
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            // A cancel, such as a parent view taking over the gesture, must also stop the camera,
            // or it would keep moving after the finger has left the button.
            case MotionEvent.ACTION_CANCEL: {
                controlPtzStop();
            }
            break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    @OnClick({R.id.view_space, R.id.textview_cancel, R.id.button_speed_slow, R.id.button_speed_middle,
            R.id.button_speed_fast})
    public void onClickForm(View v) {
        // Returns early when ClickUtils.isFastDoubleClick() reports true, so a quick repeated tap
        // is ignored.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (R.id.view_space == id || R.id.textview_cancel == id) {
            dismiss();
        } else if (R.id.button_speed_slow == id) {
            setSpeed(SpeedSlow);
        } else if (R.id.button_speed_middle == id) {
            setSpeed(SpeedMiddle);
        } else if (R.id.button_speed_fast == id) {
            setSpeed(SpeedFast);
        }
    }

    /**
     * Marks the chosen speed as the one button without an outline and outlines the other two. Any
     * value outside the three constants still sets mSpeed but leaves the buttons unchanged.
     */
    private void setSpeed(int speed) {
        mSpeed = speed;
        if (speed == SpeedSlow) {
            mSpeedSlow.setShowOutline(false);
            mSpeedMiddle.setShowOutline(true);
            mSpeedFast.setShowOutline(true);
        } else if (SpeedMiddle == speed) {
            mSpeedSlow.setShowOutline(true);
            mSpeedMiddle.setShowOutline(false);
            mSpeedFast.setShowOutline(true);
        } else if (SpeedFast == speed) {
            mSpeedSlow.setShowOutline(true);
            mSpeedMiddle.setShowOutline(true);
            mSpeedFast.setShowOutline(false);
        }
    }

    /**
     * 开始控制云台。
     *
     * @param direction {@link VideoPtzView#DirectionUp VideoPtzView.DirectionXXX}
     */
    private void controlPtzStart(int direction) {
        // Maps mSpeed to a stride of 1, 1.5 or 2; any other value leaves the stride at 0.
        double speedStride = 0;
        if (mSpeed == SpeedSlow) {
            speedStride = 1;
        } else if (SpeedMiddle == mSpeed) {
            speedStride = 1.5;
        } else if (SpeedFast == mSpeed) {
            speedStride = 2;
        }

        // Only one axis is set: up and right are positive, down and left are negative. For
        // example, SpeedFast with DirectionLeft gives speedTop 0 and speedLeft -2, sent as the
        // strings "0.0" and "-2.0". An unknown direction sends both as "0.0".
        double speedTop = 0;
        double speedLeft = 0;
        if (direction == DirectionUp) {
            speedTop = speedStride;
        } else if (DirectionDown == direction) {
            speedTop = speedStride * (-1);
        } else if (DirectionLeft == direction) {
            speedLeft = speedStride * (-1);
        } else if (DirectionRight == direction) {
            speedLeft = speedStride;
        }

        DHVideo_Ptz_Start_Observable ptzStartObservable = new DHVideo_Ptz_Start_Observable(
                mShedCameraInfo.camera_appkey,
                mShedCameraInfo.camera_secret,
                mAccessToken,
                mCameraSeq,
                mCameraChannel,
                String.valueOf(speedTop),
                String.valueOf(speedLeft)
        );
        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // onNext may call dismiss.
        ptzStartObservable.getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnDHVideo_Ptz_Start_Event());
    }

    /**
     * Handles the start result. onError and onCompleted are empty, so a failed request neither
     * logs nor dismisses the panel.
     */
    private class OnDHVideo_Ptz_Start_Event extends Subscriber<DHVideo_Ptz_Start_Event> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(DHVideo_Ptz_Start_Event event) {
            Timber.e("开始云台控制，返回结果：" + event.apiResult.data);
            // The panel closes only when eventBaseDeal returns false for this result.
            if (!eventBaseDeal(event)) {
                dismiss();
            }
        }
    }

    private void controlPtzStop() {
        DHVideo_Ptz_Stop_Observable ptzStopObservable = new DHVideo_Ptz_Stop_Observable(
                mShedCameraInfo.camera_appkey,
                mShedCameraInfo.camera_secret,
                mAccessToken,
                mCameraSeq,
                mCameraChannel);
        ptzStopObservable.getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnDHVideo_Ptz_Stop_Event());
    }

    /**
     * Handles the stop result the same way as the start subscriber: errors are dropped, and a
     * false eventBaseDeal result dismisses the panel.
     */
    private class OnDHVideo_Ptz_Stop_Event extends Subscriber<DHVideo_Ptz_Stop_Event> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(DHVideo_Ptz_Stop_Event event) {
            Timber.e("停止云台控制，返回结果：" + event.apiResult.data);
            if (!eventBaseDeal(event)) {
                dismiss();
            }
        }
    }
}
