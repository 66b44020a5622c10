/*
 * Portrait player for one camera's live stream through the Lechange SDK play window. onCreate sets
 * the layout and binds views through BaseActivity. initView then builds the progress dialog and
 * disables the controls, and initData reads the camera JSON and access token from the intent to
 * create the window and start playback. SDK callbacks are posted onto mHander, so dialog
 * dismissal, error toasts and control enabling run on the main thread. PTZ and snapshot stay off
 * until playback begins and are refused for guests; leaving the screen stops the stream and
 * finishes the activity.
 */
package com.zalrivio.dpgj.v5.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppApplication;
import com.zalrivio.dpgj.v5.app.AppLauncher;
import com.zalrivio.dpgj.v5.dhvideo.LCSDKErrorCode;
import com.zalrivio.dpgj.v5.dhvideo.widget.VideoPtzView;
import com.zalrivio.dpgj.v5.entity.ShedCameraInfo;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DateTimeUtils;
import com.zalrivio.dpgj.v5.util.FileUtils;
import com.zalrivio.dpgj.v5.util.SDCardUtils;
import com.zalrivio.dpgj.v5.util.SerializerUtils;
import com.zalrivio.dpgj.v5.widget.dlg.ProgressView;
import com.joanzapata.iconify.widget.IconTextView;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow;
import com.ta.utdid2.android.utils.StringUtils;

import es.dmoral.toasty.Toasty;

import java.io.File;

/**
 * description: 大华视频播放
 */
public class DHVideoActivity extends BaseActivity {
    // =============================================================================================
    // 变量区域
    // =============================================================================================
    protected ProgressView mProgressView;

    @BindView(R.id.textview_back)
    protected IconTextView mBack;
    @BindView(R.id.textview_title)
    protected IconTextView mTitle;
    @BindView(R.id.textview_right)
    protected IconTextView mFullScreen;
    @BindView(R.id.live_window)
    protected FrameLayout mLiveWindow;
    @BindView(R.id.live_window_content)
    protected FrameLayout mLiveWindowContent;
    @BindView(R.id.imageview_ptz)
    protected ImageView mOperatePtz;
    @BindView(R.id.imageview_screenshot)
    protected ImageView mOperateScreenShot;

    /**
     * Set from the intent's cameraInfoJson; stays null if that key is absent.
     */
    protected ShedCameraInfo mShedCameraInfo;
    protected String mAccessToken;

    /**
     * Created in initData only when cameraInfoJson is present, yet the lifecycle methods call it
     * without a null check, so the intent must carry that key.
     */
    protected LCOpenSDK_PlayWindow mPlayWin;

    /**
     * Created while the activity is constructed, which Android does on the main thread, so its
     * posts run there.
     */
    protected Handler mHander = new Handler();

    // =============================================================================================
    // 覆盖/实现方法区域
    // =============================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dh_video);

        // Order matters: views must be bound before initView touches them, and initView must
        // create mProgressView before initData shows it.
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

        // The stream never runs while the screen is hidden; because the activity is then finished,
        // returning needs a fresh launch.
        mPlayWin.stopRtspReal();

        this.finishActivity();
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy, which removes the activity from the manager and unbinds
        // the views the window draws into.
        mPlayWin.stopRtspReal();

        super.onDestroy();
    }

    // =============================================================================================
    //  View Click处理
    // =============================================================================================
    @OnClick({R.id.textview_back, R.id.textview_right})
    public void onClickTitle(View v) {
        // A second filter on top of ButterKnife's debouncing listener.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();

        if (R.id.textview_back == id) {
            this.finishActivity();
        } else if (R.id.textview_right == id) {
            // Hands the same camera, re-serialized to JSON, and the token to the landscape screen,
            // then closes this one so only one stream plays.
            AppLauncher.showDHVideoLandscape(this, SerializerUtils.jsonSerializer(mShedCameraInfo), mAccessToken);

            this.finishActivity();
        }
    }

    @OnClick({R.id.imageview_ptz, R.id.imageview_screenshot})
    public void onClickForm(View v) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();

        if (R.id.imageview_ptz == id) {
            if (AppApplication.getIsGuest()) {
                Toasty.warning(this, "游客不能操作该功能").show();
            } else {
                new VideoPtzView(this, mShedCameraInfo, mAccessToken, mShedCameraInfo.camera_seq, mShedCameraInfo.camera_channel).show();
            }
        } else if (R.id.imageview_screenshot == id) {
            if (AppApplication.getIsGuest()) {
                Toasty.warning(this, "游客不能操作该功能").show();
            } else {
                snapShot();
            }
        }
    }

    // =============================================================================================
    // 内部方法区域
    // =============================================================================================
    @Override
    protected void initView() {
        mProgressView = new ProgressView(this);
        mProgressView.setCancelable(true);

        mTitle.setText("视频监控");
        mFullScreen.setText("全屏");

        // Works before mPlayWin exists, since the touch listener is only opened when enabling.
        this.enableOperate(false);
    }

    @Override
    protected void initData() {
        Bundle bundle = this.getIntent().getExtras();

        if (bundle != null) {
            // The two keys are read independently, but the accessToken branch uses mPlayWin and
            // mShedCameraInfo from this branch, so it needs cameraInfoJson too.
            if (bundle.containsKey("cameraInfoJson")) {
                mShedCameraInfo = SerializerUtils.jsonDeserialize(bundle.getString("cameraInfoJson"), ShedCameraInfo.class);
                mTitle.setText(mShedCameraInfo.camera_name);

                mPlayWin = new LCOpenSDK_PlayWindow();
                mPlayWin.initPlayWindow(this, mLiveWindowContent, 0);
                mPlayWin.setWindowListener(mPlayListener);
            }

            if (bundle.containsKey("accessToken")) {
                mAccessToken = bundle.getString("accessToken");

                // camera_channel must hold a decimal integer string, or Integer.valueOf throws
                // NumberFormatException.
                mPlayWin.playRtspReal(mAccessToken, mShedCameraInfo.camera_seq, Integer.valueOf(mShedCameraInfo.camera_channel), 1);

                // Dismissed by onPlayerResult when the SDK reports a result, or by the user, since
                // the dialog is cancelable.
                mProgressView.show("正在加载视频信息...");
            }
        }
    }

    private void enableOperate(boolean enable) {
        mOperatePtz.setEnabled(enable);
        mOperateScreenShot.setEnabled(enable);

        if (enable) {
            mPlayWin.openTouchListener();
        }
    }

    private void snapShot() {
        // Images go to a VideoCapture folder under the SD card path, named by the current time;
        // nothing happens if the folder cannot be created.
        String dirName = SDCardUtils.getSDCardPath() + "VideoCapture";
        if (FileUtils.createDirectory(dirName)) {
            String imgName = dirName + File.separator + DateTimeUtils.getNowShort(true) + ".jpg";
            // The returned number only explains a failure; success is judged by whether the file
            // now exists.
            int num = mPlayWin.snapShot(imgName);
            if (FileUtils.isExistFile(imgName)) {
                // The media scanner broadcast makes the new image show up in gallery apps.
                AppApplication.getInstance().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + imgName)));
                Toasty.info(this, "截图成功，保存在：" + imgName, Toast.LENGTH_LONG).show();
            } else {
                String msg = LCSDKErrorCode.getMessage(String.valueOf(num));
                // A toast appears only when getMessage yields non-empty text that differs from the
                // bare code string; otherwise the failure stays silent.
                if (!String.valueOf(num).equals(msg) && !StringUtils.isEmpty(msg)) {
                    Toasty.error(this, "截图失败，原因：" + msg).show();
                }
            }
        }
    }


    private LCOpenSDK_EventListener mPlayListener = new LCOpenSDK_EventListener() {
        @Override
        public void onPlayBegan(int windowIndex) {
            super.onPlayBegan(windowIndex);

            // Once the stream starts, enabling PTZ, snapshot and touch control is posted to the
            // main thread.
            mHander.post(new Runnable() {
                @Override
                public void run() {
                    DHVideoActivity.this.enableOperate(true);
                }
            });
        }

        @Override
        public void onPlayFinished(int windowIndex) {
            super.onPlayFinished(windowIndex);
        }

        @Override
        public void onPlayerResult(final int windowIndex, final String code, final int type) {
            super.onPlayerResult(windowIndex, code, type);

            // The dismiss runs first, and the error check is posted again so it runs on a later
            // pass of the queue, after the dialog is gone.
            mHander.post(new Runnable() {
                @Override
                public void run() {
                    mProgressView.dismiss();

                    mHander.post(new Runnable() {
                        @Override
                        public void run() {
                            // "0" counts as success; any other code goes through the same message
                            // filter as snapshot failures.
                            if (!code.equals("0")) {
                                String msg = LCSDKErrorCode.getMessage(code);
                                if (!code.equals(msg) && !StringUtils.isEmpty(msg)) {
                                    Toasty.error(DHVideoActivity.this, "播放失败，原因：" + msg).show();
                                }
                            }
                        }
                    });
                }
            });
        }
    };
}
