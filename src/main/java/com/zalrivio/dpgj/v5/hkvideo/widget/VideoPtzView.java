/*
 * Shows a camera pan-tilt control panel as a SmartView. Holding a direction or zoom button sends a
 * start request with that direction code and the chosen speed, and lifting or cancelling the touch
 * sends a stop request. The access token, camera sequence and channel given at construction go
 * unchanged into every request. mSpeed, set by the three speed buttons, is read only when a start
 * request is built. Each request runs on the io scheduler and its result returns on the main
 * thread, where a false result from eventBaseDeal closes the panel.
 */
package com.zalrivio.dpgj.v5.hkvideo.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.hkvideo.entity.DevicePtzInfo;
import com.zalrivio.dpgj.v5.hkvideo.event.HKVideo_Ptz_Start_Event;
import com.zalrivio.dpgj.v5.hkvideo.event.HKVideo_Ptz_Stop_Event;
import com.zalrivio.dpgj.v5.hkvideo.observable.HKVideo_Ptz_Start_Observable;
import com.zalrivio.dpgj.v5.hkvideo.observable.HKVideo_Ptz_Stop_Observable;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.zalrivio.dpgj.v5.widget.dlg.ProgressView;
import com.zalrivio.dpgj.v5.widget.dlg.SmartView;
import com.joanzapata.iconify.widget.IconTextView;

import es.dmoral.toasty.Toasty;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class VideoPtzView extends SmartView
{

    /**
     * 上
     */
    public static final int DirectionUp = 0;
    /**
     * 下
     */
    public static final int DirectionDown = 1;
    /**
     * 左
     */
    public static final int DirectionLeft = 2;
    /**
     * 右
     */
    public static final int DirectionRight = 3;
    /**
     * 大
     */
    public static final int DirectionBig = 8;
    /**
     * 小
     */
    public static final int DirectionSmall = 9;


    /**
     * 慢速
     */
    public static final int SpeedSlow = 0;
    /**
     * 中速
     */
    public static final int SpeedMiddle = 1;
    /**
     * 快速
     */
    public static final int SpeedFast = 2;


    public VideoPtzView(Context context,
                        String accessToken,
                        String cameraSeq,
                        String cameraChannel)
    {
        super(context, R.layout.view_hk_video_ptz);
        this.mAccessToken = accessToken;
        this.mCameraSeq = cameraSeq;
        this.mCameraChannel = cameraChannel;
    }

    @Override
    public void show()
    {
        // A stop request is sent each time the panel is shown, so every showing begins with the
        // camera told to stop.
        super.show();
        controlPtzStop();
    }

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

    @BindView(R.id.button_ptz_small)
    protected BootstrapButton mPtzSmall;
    @BindView(R.id.button_ptz_big)
    protected BootstrapButton mPtzBig;

    @BindView(R.id.button_speed_slow)
    protected BootstrapButton mSpeedSlow;
    @BindView(R.id.button_speed_middle)
    protected BootstrapButton mSpeedMiddle;
    @BindView(R.id.button_speed_fast)
    protected BootstrapButton mSpeedFast;

    protected ProgressView mProgressView;

    /**
     * Stored without checks and passed to both the start and stop requests.
     */
    protected String mAccessToken;
    protected String mCameraSeq;
    protected String mCameraChannel;

    /**
     * Holds one of the Speed constants. It is read when a start request is built, so changing it
     * during a press affects only the next press.
     */
    protected int mSpeed;

    @Override
    protected void initView()
    {
        this.mProgressView = new ProgressView(this.mContext);

        // setSpeed touches the bound speed buttons, so this must run after the view binding has
        // filled them. Starting at SpeedMiddle marks the middle button as selected.
        this.setSpeed(VideoPtzView.SpeedMiddle);
    }


    @OnClick({R.id.view_space, R.id.textview_cancel, R.id.button_speed_slow, R.id.button_speed_middle, R.id.button_speed_fast})
    public void onClickForm(View v)
    {
        // Rapid repeat clicks are dropped here, in addition to the debouncing listener attached by
        // the binding.
        if (ClickUtils.isFastDoubleClick())
            return;

        int id = v.getId();
        // Tapping the space outside the panel or the cancel icon closes it; neither sends a stop
        // request.
        if (R.id.view_space == id || R.id.textview_cancel == id)
        {
            this.dismiss();
        }
        else if (R.id.button_speed_slow == id)
        {
            this.setSpeed(VideoPtzView.SpeedSlow);
        }
        else if (R.id.button_speed_middle == id)
        {
            this.setSpeed(VideoPtzView.SpeedMiddle);
        }
        else if (R.id.button_speed_fast == id)
        {
            this.setSpeed(VideoPtzView.SpeedFast);
        }
    }

    @OnTouch({R.id.button_ptz_up, R.id.button_ptz_left, R.id.button_ptz_right, R.id.button_ptz_down, R.id.button_ptz_small, R.id.button_ptz_big})
    public boolean onTouchForm(View v, MotionEvent event)
    {
        // Only down, up and cancel are handled, and move events send nothing. A press therefore
        // yields one start request when it begins and one stop request when it ends.
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
            {
                int id = v.getId();
                if (R.id.button_ptz_up == id)
                {
                    this.controlPtzStart(VideoPtzView.DirectionUp);
                }
                else if (R.id.button_ptz_left == id)
                {
                    this.controlPtzStart(VideoPtzView.DirectionLeft);
                }
                else if (R.id.button_ptz_right == id)
                {
                    this.controlPtzStart(VideoPtzView.DirectionRight);
                }
                else if (R.id.button_ptz_down == id)
                {
                    this.controlPtzStart(VideoPtzView.DirectionDown);
                }
                else if (R.id.button_ptz_big == id)
                {
                    this.controlPtzStart(VideoPtzView.DirectionBig);
                }
                else if (R.id.button_ptz_small == id)
                {
                    this.controlPtzStart(VideoPtzView.DirectionSmall);
                }

                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            {
                // Stop carries no direction, so releasing any of the six buttons sends the same
                // request.
                this.controlPtzStop();

                break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Stores the code and shows the chosen button filled by turning off its outline, while the
     * other two stay outlined. A value outside the three constants is stored but leaves the
     * outlines unchanged.
     */
    private void setSpeed(int speed)
    {
        this.mSpeed = speed;
        if (VideoPtzView.SpeedSlow == speed)
        {
            this.mSpeedSlow.setShowOutline(false);
            this.mSpeedMiddle.setShowOutline(true);
            this.mSpeedFast.setShowOutline(true);
        }
        else if (VideoPtzView.SpeedMiddle == speed)
        {
            this.mSpeedSlow.setShowOutline(true);
            this.mSpeedMiddle.setShowOutline(false);
            this.mSpeedFast.setShowOutline(true);
        }
        else if (VideoPtzView.SpeedFast == speed)
        {
            this.mSpeedSlow.setShowOutline(true);
            this.mSpeedMiddle.setShowOutline(true);
            this.mSpeedFast.setShowOutline(false);
        }
    }

    /**
     * Receives the start response on the main thread, through the observeOn in controlPtzStart.
     */
    private class OnHKVideo_Ptz_Start_Event extends Subscriber<HKVideo_Ptz_Start_Event>
    {
        @Override
        public void onCompleted()
        {

        }

        @Override
        public void onError(Throwable e)
        {

        }

        @Override
        public void onNext(HKVideo_Ptz_Start_Event event)
        {
            Timber.e("开始云台控制，返回结果：" + event.apiResult.data);

            // When eventBaseDeal accepts the event, the raw data string is parsed as
            // DevicePtzInfo. A parsed reply that reports failure shows its msg as an error toast,
            // and a null parse result is ignored. A rejected event dismisses the panel.
            if (VideoPtzView.this.eventBaseDeal(event))
            {
                DevicePtzInfo info = SerializerUtils.jsonDeserialize(event.apiResult.data, DevicePtzInfo.class);
                if (info != null && !info.success())
                    Toasty.error(VideoPtzView.this.mContext, info.msg).show();
            }
            else
            {
                VideoPtzView.this.dismiss();
            }
        }
    }

    /**
     * Builds a new observable on each press, with the direction and current speed as strings;
     * DirectionLeft at SpeedFast sends "2" and "2". The subscription is not kept, so start and
     * stop responses are each handled as they arrive.
     */
    private void controlPtzStart(int direction)
    {
        new HKVideo_Ptz_Start_Observable(this.mAccessToken,
                this.mCameraSeq,
                this.mCameraChannel,
                String.valueOf(direction),
                String.valueOf(this.mSpeed))
                .getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoPtzView.OnHKVideo_Ptz_Start_Event());
    }

    /**
     * Only a false eventBaseDeal result has an effect here, and it closes the panel; the reply
     * body is logged but not parsed.
     */
    private class OnHKVideo_Ptz_Stop_Event extends Subscriber<HKVideo_Ptz_Stop_Event>
    {
        @Override
        public void onCompleted()
        {

        }

        @Override
        public void onError(Throwable e)
        {

        }

        @Override
        public void onNext(HKVideo_Ptz_Stop_Event event)
        {
            Timber.e("停止云台控制，返回结果：" + event.apiResult.data);

            if (!VideoPtzView.this.eventBaseDeal(event))
            {
                VideoPtzView.this.dismiss();
            }
        }
    }

    /**
     * Sends only the camera identifiers. Called from show and from every touch release or cancel.
     */
    private void controlPtzStop()
    {
        new HKVideo_Ptz_Stop_Observable(this.mAccessToken,
                this.mCameraSeq,
                this.mCameraChannel)
                .getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoPtzView.OnHKVideo_Ptz_Stop_Event());
    }
}
