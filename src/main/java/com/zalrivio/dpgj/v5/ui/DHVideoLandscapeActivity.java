/*
 * Full-screen counterpart of DHVideoActivity, with the same intent keys, play window setup and
 * lifecycle. It has no title bar, controls or snapshot, only the live window and a loading dialog.
 * initData starts the stream, onPlayerResult dismisses the dialog and reports a non-zero result
 * code, and leaving the screen stops the stream and finishes the activity.
 */
package com.zalrivio.dpgj.v5.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.dhvideo.LCSDKErrorCode;
import com.zalrivio.dpgj.v5.entity.ShedCameraInfo;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.zalrivio.dpgj.v5.widget.dlg.ProgressView;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow;
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

/**
 * description: 大华视频播放
 */
public class DHVideoLandscapeActivity extends BaseActivity {
    // =============================================================================================
    // 变量区域
    // =============================================================================================
    protected ProgressView mProgressView;

    @BindView(R.id.live_window)
    protected FrameLayout mLiveWindow;
    @BindView(R.id.live_window_content)
    protected FrameLayout mLiveWindowContent;

    protected ShedCameraInfo mShedCameraInfo;
    protected String mAccessToken;

    /**
     * Created only when the intent holds cameraInfoJson, yet onResume, onStop and onDestroy call
     * it unchecked.
     */
    protected LCOpenSDK_PlayWindow mPlayWin;

    /**
     * Built on the main thread during construction, so SDK callbacks posted here run where the
     * dialog and toasts are shown.
     */
    protected Handler mHander = new Handler();

    // =============================================================================================
    // 覆盖/实现方法区域
    // =============================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dh_video_landscape);

        // Views must be bound first, and initView must create mProgressView before initData shows
        // it.
        this.initDefault();
        this.initView();
        this.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mPlayWin.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The stream stops as soon as the screen is hidden, and finishing means a return needs a
        // new launch.
        mPlayWin.stopRtspReal();

        this.finishActivity();
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy unbinds the views and removes this activity from the
        // manager.
        mPlayWin.stopRtspReal();

        super.onDestroy();
    }

    // =============================================================================================
    // 内部方法区域
    // =============================================================================================
    @Override
    protected void initView() {
        mProgressView = new ProgressView(this);
        mProgressView.setCancelable(true);
    }

    @Override
    protected void initData() {
        Bundle bundle = this.getIntent().getExtras();

        if (bundle != null) {
            if (bundle.containsKey("cameraInfoJson")) {
                mShedCameraInfo = SerializerUtils.jsonDeserialize(bundle.getString("cameraInfoJson"), ShedCameraInfo.class);

                mPlayWin = new LCOpenSDK_PlayWindow();
                mPlayWin.initPlayWindow(this, mLiveWindowContent, 0);
                mPlayWin.setWindowListener(mPlayListener);
            }

            // Relies on the cameraInfoJson branch above for mPlayWin and mShedCameraInfo;
            // camera_channel must parse as an integer.
            if (bundle.containsKey("accessToken")) {
                mAccessToken = bundle.getString("accessToken");

                mPlayWin.playRtspReal(mAccessToken, mShedCameraInfo.camera_seq, Integer.valueOf(mShedCameraInfo.camera_channel), 1);

                // Closed by onPlayerResult, or by the user, since it is cancelable.
                mProgressView.show("正在加载视频信息...");
            }
        }
    }


    private LCOpenSDK_EventListener mPlayListener = new LCOpenSDK_EventListener() {
        @Override
        public void onPlayBegan(int windowIndex) {
            super.onPlayBegan(windowIndex);
        }

        @Override
        public void onPlayFinished(int windowIndex) {
            super.onPlayFinished(windowIndex);
        }

        @Override
        public void onPlayerResult(final int windowIndex, final String code, final int type) {
            super.onPlayerResult(windowIndex, code, type);

            mHander.post(new Runnable() {
                @Override
                public void run() {
                    // The error toast is posted separately so it runs after the dismissal, on a
                    // later queue pass.
                    mProgressView.dismiss();

                    mHander.post(new Runnable() {
                        @Override
                        public void run() {
                            // "0" means success; otherwise a toast appears only when getMessage
                            // gives non-empty text other than the code itself.
                            if (!code.equals("0")) {
                                String msg = LCSDKErrorCode.getMessage(code);
                                if (!code.equals(msg) && !StringUtils.isEmpty(msg)) {
                                    Toasty.error(DHVideoLandscapeActivity.this, "播放失败，原因：" + msg).show();
                                }
                            }
                        }
                    });
                }
            });
        }
    };
}
