// Stand-in for the DH SDK's LCOpenSDK_PlayWindow (com.lechange.opensdk.media), which no registry serves: puts a black view in the given frame, plays no stream, and reports a started play to its listener.
package com.lechange.opensdk.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lechange.opensdk.listener.LCOpenSDK_EventListener;

import java.io.FileOutputStream;
import java.io.IOException;

public class LCOpenSDK_PlayWindow {

    protected View mSurface;
    protected int mIndex;
    protected LCOpenSDK_EventListener mListener;
    protected String mToken;
    protected String mDeviceId;
    protected int mChannel;
    protected boolean mPlaying = false;
    protected boolean mTouchListenerOpen = false;

    // The SDK calls back from its own threads later; this one calls back later from the main looper.
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    public void initPlayWindow(Context context, ViewGroup parent, int index) {
        mIndex = index;
        mSurface = new View(context);
        mSurface.setBackgroundColor(Color.BLACK);
        parent.addView(mSurface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setWindowListener(LCOpenSDK_EventListener listener) {
        mListener = listener;
    }

    // Result code "0" (success, RTSP type 0), then the play begins.
    public int playRtspReal(String token, String deviceId, int channel, int bateMode) {
        mToken = token;
        mDeviceId = deviceId;
        mChannel = channel;
        mPlaying = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlaying && mListener != null) {
                    mListener.onPlayerResult(mIndex, "0", 0);
                    mListener.onPlayBegan(mIndex);
                }
            }
        });
        return 0;
    }

    public void resume() {
    }

    public void stopRtspReal() {
        if (mPlaying && mListener != null) {
            mListener.onPlayFinished(mIndex);
        }
        mPlaying = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    public void openTouchListener() {
        mTouchListenerOpen = true;
    }

    // Writes a black JPEG of the window's size to the path: 0 when written, -1 when not.
    public int snapShot(String path) {
        int width = mSurface.getWidth() > 0 ? mSurface.getWidth() : 640;
        int height = mSurface.getHeight() > 0 ? mSurface.getHeight() : 360;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
