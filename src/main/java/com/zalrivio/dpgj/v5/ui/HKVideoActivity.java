/*
 * Plays one camera's live stream in portrait and offers pan-tilt and snapshot controls for it.
 * onCreate runs initDefault, initView then initData: initView disables the two control buttons,
 * and initData reads the camera JSON and access token from the launching intent, sets the title to
 * the camera name and hands the stream URL to the player. The player callback starts playback once
 * prepared and re-enables the controls on success. The full-screen button passes the same two
 * extras to the landscape activity, and snapshot requests run on an IO thread and report back on
 * the main thread.
 */
package com.zalrivio.dpgj.v5.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ezvizuikit.open.EZUIError;
import com.ezvizuikit.open.EZUIPlayer;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.app.AppLauncher;
import com.zalrivio.dpgj.v5.entity.ShedCameraInfo;
import com.zalrivio.dpgj.v5.hkvideo.UIKitErrorCode;
import com.zalrivio.dpgj.v5.hkvideo.event.HKVideo_ScreenShot_Event;
import com.zalrivio.dpgj.v5.hkvideo.observable.HKVideo_ScreenShot_Observable;
import com.zalrivio.dpgj.v5.hkvideo.widget.VideoPtzView;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.zalrivio.dpgj.v5.widget.dlg.ProgressView;
import com.joanzapata.iconify.widget.IconTextView;

import es.dmoral.toasty.Toasty;

import java.util.Calendar;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HKVideoActivity extends BaseActivity {
    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.textview_right)
    protected IconTextView mFullScreen;
    @BindView(R.id.player_ui)
    EZUIPlayer mPlayer;
    @BindView(R.id.imageview_ptz)
    protected ImageView mOperatePtz;
    @BindView(R.id.imageview_screenshot)
    protected ImageView mOperateScreenShot;


    /**
     * Parsed from the "cameraInfoJson" extra; the click handlers read its seq and channel, and the
     * full-screen handler serializes it back to JSON.
     */
    protected ShedCameraInfo mShedCameraInfo;
    protected ProgressView mProgressView;
    /**
     * Taken from the "accessToken" extra and passed unchanged to the PTZ dialog, the snapshot
     * request and the landscape activity.
     */
    protected String mAccessToken;

    /**
     * Only onPrepared, onPlaySuccess and onPlayFail act; the other callbacks are left empty.
     */
    private EZUIPlayer.EZUIPlayerCallBack mPlayerCallBack = new EZUIPlayer.EZUIPlayerCallBack() {
        @Override
        public void onPlaySuccess() {
            // The controls stay disabled from initView until the stream actually plays, so PTZ and
            // snapshot cannot be pressed before then.
            enableOperate(true);
        }

        @Override
        public void onPlayFail(EZUIError ezuiError) {
            // UIKitErrorCode maps the player's error string to a display message, while the
            // landscape screen shows the raw string.
            Toasty.error(HKVideoActivity.this, "播放失败，原因：" +
                    UIKitErrorCode.getMessage(ezuiError.getErrorString())
            ).show();
        }

        @Override
        public void onVideoSizeChange(int i, int i1) {

        }

        @Override
        public void onPrepared() {
            // Playback starts only after the player reports it is prepared for the URL set in
            // initData.
            mPlayer.startPlay();
        }

        @Override
        public void onPlayTime(Calendar calendar) {

        }

        @Override
        public void onPlayFinish() {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hk_video);

        // The order matters: initView sets the fixed title, and initData then overwrites it with
        // the camera name when camera info is present.
        initDefault();
        initView();
        initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the stream whenever the screen returns to the foreground.
        mPlayer.resumePlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground stops the stream and then calls finishActivity, as the back and
        // full-screen handlers also do.
        mPlayer.stopPlay();
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base class tears the activity down.
        mPlayer.releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        mProgressView = new ProgressView(this);

        mTitle.setText("视频监控");
        mFullScreen.setText("全屏");

        enableOperate(false);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("cameraInfoJson")) {
                mShedCameraInfo = SerializerUtils.jsonDeserialize(bundle.getString("cameraInfoJson")
                        , ShedCameraInfo.class);

                mTitle.setText(mShedCameraInfo.camera_name);

                // Registering the callback before setting the URL means any preparation started by
                // setUrl already reports to it.
                mPlayer.setCallBack(mPlayerCallBack);
                mPlayer.setUrl(mShedCameraInfo.camera_ezopen_url);
            }

            if (bundle.containsKey("accessToken")) {
                mAccessToken = bundle.getString("accessToken");
            }
        }
    }


    @OnClick({R.id.textview_back, R.id.textview_right})
    public void onClickTitle(View view) {
        // Clicks that ClickUtils flags as a fast double click are dropped, on top of the binding's
        // own debouncing listener.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (R.id.textview_back == id) {
            finishActivity();
        } else if (R.id.textview_right == id) {
            // Camera info is serialized to JSON again so the landscape activity receives the same
            // "cameraInfoJson" and "accessToken" extras this one read.
            AppLauncher.showHKVideoLandscape(this, SerializerUtils.jsonSerializer(mShedCameraInfo), mAccessToken);
            finishActivity();
        }
    }

    @OnClick({R.id.imageview_ptz, R.id.imageview_screenshot})
    public void onClickForm(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (R.id.imageview_ptz == id) {
            // Guest users get a warning instead of the PTZ dialog; the snapshot branch below
            // applies the same check.
            if (AppApplication.getIsGuest()) {
                Toasty.warning(this, "游客不能操作该功能").show();
            } else {
                new VideoPtzView(HKVideoActivity.this, mAccessToken
                        , mShedCameraInfo.camera_seq
                        , mShedCameraInfo.camera_channel
                ).show();
            }
        } else if (R.id.imageview_screenshot == id) {
            if (AppApplication.getIsGuest()) {
                Toasty.warning(this, "游客不能操作该功能").show();
            } else {
                // The progress view stays up until the subscriber's onNext dismisses it.
                mProgressView.show("正在抓拍图片...");
                HKVideo_ScreenShot_Observable hkVideo_SetPTZ_observable = new HKVideo_ScreenShot_Observable(mAccessToken
                        , mShedCameraInfo.camera_seq, mShedCameraInfo.camera_channel);

                // The request runs on an IO thread and its result is delivered on the main thread,
                // where the subscriber touches views and shows toasts.
                hkVideo_SetPTZ_observable
                        .getObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OnGetCameraInfoListEvent());
            }
        }
    }


    private void enableOperate(boolean enable) {
        mOperatePtz.setEnabled(enable);
        mOperateScreenShot.setEnabled(enable);
    }

    private class OnGetCameraInfoListEvent extends Subscriber<HKVideo_ScreenShot_Event> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(HKVideo_ScreenShot_Event event) {
            mProgressView.dismiss();
            // The API result is inspected only when eventBaseDeal returns true; on success its
            // data is shown as the save location in a long toast.
            if (HKVideoActivity.this.eventBaseDeal(event)) {
                if (event.apiResult.success()) {
                    Toasty.info(HKVideoActivity.this, "保存成功，保存在："+event.apiResult.data, Toast.LENGTH_LONG).show();
                } else {
                    Toasty.error(HKVideoActivity.this, "保存失败").show();
                }
            }
        }
    }
}
