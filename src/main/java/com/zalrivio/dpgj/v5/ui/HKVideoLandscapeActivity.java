/*
 * Shows the same camera stream full screen in landscape with no controls. It reads the camera JSON
 * and access token extras exactly as the portrait activity does, and starts playback once the
 * player is prepared. On the back key it relaunches the portrait activity with those two extras
 * before calling finishActivity; stopping the activity stops the stream and also calls
 * finishActivity.
 */
package com.zalrivio.dpgj.v5.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;

import com.ezvizuikit.open.EZUIError;
import com.ezvizuikit.open.EZUIPlayer;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.app.AppLauncher;
import com.zalrivio.dpgj.v5.entity.ShedCameraInfo;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import es.dmoral.toasty.Toasty;

import java.util.Calendar;

public class HKVideoLandscapeActivity extends BaseActivity {
    @BindView(R.id.player_ui)
    EZUIPlayer mPlayer;

    protected ShedCameraInfo mShedCameraInfo;
    protected String mAccessToken;

    /**
     * Unlike the portrait screen, a play failure shows the player's raw error string, and play
     * success enables nothing because there are no controls.
     */
    private EZUIPlayer.EZUIPlayerCallBack mPlayerCallBack = new EZUIPlayer.EZUIPlayerCallBack() {
        @Override
        public void onPlaySuccess() {
        }

        @Override
        public void onPlayFail(EZUIError ezuiError) {
            Toasty.error(HKVideoLandscapeActivity.this, "播放失败，原因：" +
                    ezuiError.getErrorString()
            ).show();
        }

        @Override
        public void onVideoSizeChange(int i, int i1) {

        }

        @Override
        public void onPrepared() {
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
        setContentView(R.layout.activity_hk_video_landscape);

        initDefault();
        initView();
        initData();
    }

    // Back returns to the portrait player instead of simply closing
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // mShedCameraInfo is serialized back to JSON so the portrait activity can parse it as
            // it did on the way here.
            AppLauncher.showHKVideo(this, SerializerUtils.jsonSerializer(mShedCameraInfo), mAccessToken);
            finishActivity();
            // Returning true consumes the key so the default back handling does not also run.
            result = true;
        } else {
            // Every other key keeps the default behavior.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayer.resumePlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPlayer.stopPlay();
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        // Release happens before the base class teardown, as in the portrait activity.
        mPlayer.releasePlayer();
        super.onDestroy();
    }

    /**
     * Nothing to set up, since the layout binds only the player.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("cameraInfoJson")) {
                mShedCameraInfo = SerializerUtils.jsonDeserialize(bundle.getString("cameraInfoJson")
                        , ShedCameraInfo.class);

                // The callback is set before the URL so onPrepared can start playback.
                mPlayer.setCallBack(mPlayerCallBack);
                mPlayer.setUrl(mShedCameraInfo.camera_ezopen_url);
            }

            if (bundle.containsKey("accessToken")) {
                mAccessToken = bundle.getString("accessToken");
            }
        }
    }
}
