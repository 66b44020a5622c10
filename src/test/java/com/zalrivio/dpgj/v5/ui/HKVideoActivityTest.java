/*
 * Opens shed S01's first camera through login and the camera list, then checks pan-tilt commands,
 * screen capture, the landscape round trip and that a guest is refused. The static helpers here
 * are also used by the DH player test to wait for playback, feed raw touch events and poll the
 * server's camera list. The PTZ checks go through the server and not through the player, so each
 * step must wait for its command to be recorded before the next touch.
 */
package com.zalrivio.dpgj.v5.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;
import com.zalrivio.dpgj.v5.hkvideo.widget.VideoPtzView;
import com.zalrivio.dpgj.v5.observable.GetCameraInfoListObservable;
import com.zalrivio.dpgj.v5.util.SDCardUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HKVideoActivityTest extends ServerTestBase {

    /** The HK player opened from the home screen's camera list, once it plays. */
    static HKVideoActivity openHKVideo(String account, String password) throws Exception {
        HomeActivity home = loginHome(account, password);
        VideoActivity video = VideoActivityTest.openVideo(home, "S01", 2);
        VideoActivityTest.clickRow(video, 0);
        // Row 0 of the list is the HK camera; openVideo has first waited for two rows.
        return playing(nextActivity(video, HKVideoActivity.class));
    }

    /** Waits until the player plays (its PTZ button is enabled). */
    static <T extends Activity> T playing(final T player) throws Exception {
        waitUntil("the play to start", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Looked up again on each poll, so the check sees the view the activity currently
                // holds.
                return player.findViewById(R.id.imageview_ptz).isEnabled();
            }
        });
        return player;
    }

    static void touch(View button, int action) {
        // Down time and event time are the same uptime instant, at position 0,0 with no meta
        // state; the button's own dispatch receives it directly, with no hit test by a parent.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 0, 0, 0));
    }

    static void waitForServer(final String what, final String pattern) throws Exception {
        waitUntil(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // String.matches needs the whole reply to match, so the leading and trailing .*
                // let the pattern sit anywhere, and (?s) lets . cross line breaks.
                return serverCameras().matches("(?s).*" + pattern + ".*");
            }
        });
    }

    /** The camera list as the server answers it now, PTZ moves recorded included. */
    static String serverCameras() {
        // Builds a fresh request for shed S01 and blocks the calling thread until its first reply;
        // apiResult.data is the raw text that the patterns search.
        return new GetCameraInfoListObservable("S01").getObservable().toBlocking().first().apiResult.data;
    }

    @Test
    public void playsMovesCapturesAndGoesLandscapeAndBack() throws Exception {
        HKVideoActivity player = openHKVideo(OWNER, OWNER_PASSWORD);
        assertEquals("一号棚东侧", ((TextView) player.findViewById(R.id.textview_title)).getText().toString());

        click(player.findViewById(R.id.imageview_ptz));
        Dialog ptz = latestDialog();
        assertTrue(ptz instanceof VideoPtzView && ptz.isShowing());
        // HK commands differ from DH ones: a stop has no argument, and the left button's move is
        // recorded as start 2 speed 1.
        waitForServer("the stop sent on opening", "\"ptz\":\\[\"[0-9:]+ stop\"\\]");
        // Held, then let go: the start with the direction pressed, then a stop.
        touch(ptz.findViewById(R.id.button_ptz_left), MotionEvent.ACTION_DOWN);
        waitForServer("the move recorded", "start 2 speed 1\"\\]");
        touch(ptz.findViewById(R.id.button_ptz_left), MotionEvent.ACTION_UP);
        waitForServer("the stop recorded", "start 2 speed 1\",\"[0-9:]+ stop\"\\]");
        // A touch the system cancels stops the move too.
        touch(ptz.findViewById(R.id.button_ptz_left), MotionEvent.ACTION_DOWN);
        waitForServer("the second move", "stop\",\"[0-9:]+ start 2 speed 1\"\\]");
        touch(ptz.findViewById(R.id.button_ptz_left), MotionEvent.ACTION_CANCEL);
        waitForServer("the stop on cancel", "start 2 speed 1\",\"[0-9:]+ stop\",\"[0-9:]+ start 2 speed 1\",\"[0-9:]+ stop\"\\]");
        click(ptz.findViewById(R.id.textview_cancel));

        click(player.findViewById(R.id.imageview_screenshot));
        final String saved = "保存成功，保存在：" + SDCardUtils.getSDCardPath() + "VideoCapture" + File.separator;
        // The success toast is polled for rather than read at once; toast() is tested for null
        // first, since nothing may have been shown yet.
        waitUntil("the capture saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toast() != null && toast().startsWith(saved);
            }
        });
        assertTrue(new File(toast().substring("保存成功，保存在：".length())).length() > 0);

        click(player.findViewById(R.id.textview_right));
        HKVideoLandscapeActivity landscape = nextActivity(player, HKVideoLandscapeActivity.class);
        assertTrue(player.isFinishing());
        // The back key goes straight to onKeyDown; the landscape screen must then start a new
        // portrait player, which has to play again and show the same camera title.
        landscape.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        HKVideoActivity back = playing(nextActivity(landscape, HKVideoActivity.class));
        assertEquals("一号棚东侧", ((TextView) back.findViewById(R.id.textview_title)).getText().toString());
    }

    @Test
    public void aGuestMayWatchButNotMoveOrCapture() throws Exception {
        HKVideoActivity player = openHKVideo("guest", "guest123");

        click(player.findViewById(R.id.imageview_ptz));
        assertEquals("游客不能操作该功能", toast());
        assertFalse(latestDialog() instanceof VideoPtzView);
        // Clearing the toasts makes the next assertion see the screenshot's refusal and not the
        // one left by the PTZ tap.
        ShadowToast.reset();
        click(player.findViewById(R.id.imageview_screenshot));
        assertEquals("游客不能操作该功能", toast());
        // No ptz key in the server reply means that neither refused action sent a command.
        assertFalse(serverCameras().contains("\"ptz\""));
    }
}
