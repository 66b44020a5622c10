// Stand-in for the HK player SDK's EZUIPlayer (com.ezvizuikit.open), which no registry serves: a black view that plays no stream but keeps its url and reports prepare and play like the player does.
package com.ezvizuikit.open;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

public class EZUIPlayer extends View {

    public interface EZUIPlayerCallBack {
        void onPlaySuccess();

        void onPlayFail(EZUIError error);

        void onVideoSizeChange(int width, int height);

        void onPrepared();

        void onPlayTime(Calendar calendar);

        void onPlayFinish();
    }

    protected EZUIPlayerCallBack mCallBack;
    protected String mUrl;
    protected boolean mPrepared = false;
    protected boolean mPlaying = false;

    // Callbacks come later on the main thread, as the player's own do.
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    public EZUIPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setCallBack(EZUIPlayerCallBack callBack) {
        mCallBack = callBack;
    }

    // Prepares the url: onPrepared, or onPlayFail with UE006 (parameter error) for an empty url.
    public void setUrl(String url) {
        mUrl = url;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallBack == null) {
                    return;
                }
                if (TextUtils.isEmpty(mUrl)) {
                    mCallBack.onPlayFail(new EZUIError("UE006"));
                } else {
                    mPrepared = true;
                    mCallBack.onPrepared();
                }
            }
        });
    }

    public void startPlay() {
        if (!mPrepared) {
            return;
        }
        mPlaying = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlaying && mCallBack != null) {
                    mCallBack.onPlaySuccess();
                }
            }
        });
    }

    // Plays again after stopPlay; before the first play it does nothing.
    public void resumePlay() {
        if (mPrepared && !mPlaying) {
            startPlay();
        }
    }

    public void stopPlay() {
        mPlaying = false;
    }

    public void releasePlayer() {
        mPlaying = false;
        mPrepared = false;
        mCallBack = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
