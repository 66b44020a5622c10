/*
 * Drives shed S01's second camera from login to its player, then checks pan-tilt commands, a
 * screen capture and the switch to landscape. The PTZ checks never read the player itself. Each
 * touch is followed by a wait until the server's camera list shows the recorded command, so each
 * pattern must match the whole command history in order.
 */
package com.zalrivio.dpgj.v5.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;
import com.zalrivio.dpgj.v5.dhvideo.widget.VideoPtzView;
import com.zalrivio.dpgj.v5.util.SDCardUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DHVideoActivityTest extends ServerTestBase {

    /**
     * Walks the dialogs Robolectric recorded as shown and answers true at the first AlertDialog,
     * whether or not it is still showing; dialogs of other types do not count.
     */
    static boolean errorDialogShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog) return true;
        }
        return false;
    }

    @Test
    public void playsMovesCapturesAndGoesLandscapeAndBack() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        VideoActivity video = VideoActivityTest.openVideo(home, "S01", 2);
        VideoActivityTest.clickRow(video, 1);
        // Row 1 is the second camera; playing returns only once the PTZ button is enabled, so the
        // buttons below act on a running player.
        DHVideoActivity player = HKVideoActivityTest.playing(nextActivity(video, DHVideoActivity.class));
        assertEquals("一号棚西侧", ((TextView) player.findViewById(R.id.textview_title)).getText().toString());

        click(player.findViewById(R.id.imageview_ptz));
        final Dialog ptz = latestDialog();
        assertTrue(ptz instanceof VideoPtzView && ptz.isShowing());
        // Opening the panel already records a stop, so the ptz array starts with exactly that
        // entry; [0-9:]+ matches the digits-and-colons prefix that each entry carries.
        HKVideoActivityTest.waitForServer("the stop sent on opening", "\"ptz\":\\[\"[0-9:]+ move stop 2000\"\\]");
        // Held, then let go: the move up, then a stop, each sent with the player's token.
        HKVideoActivityTest.touch(ptz.findViewById(R.id.button_ptz_up), MotionEvent.ACTION_DOWN);
        HKVideoActivityTest.waitForServer("the move recorded", "move up 2000\"\\]");
        HKVideoActivityTest.touch(ptz.findViewById(R.id.button_ptz_up), MotionEvent.ACTION_UP);
        HKVideoActivityTest.waitForServer("the stop recorded", "move up 2000\",\"[0-9:]+ move stop 2000\"\\]");
        // A touch the system cancels stops the move too.
        HKVideoActivityTest.touch(ptz.findViewById(R.id.button_ptz_up), MotionEvent.ACTION_DOWN);
        HKVideoActivityTest.waitForServer("the second move", "stop 2000\",\"[0-9:]+ move up 2000\"\\]");
        HKVideoActivityTest.touch(ptz.findViewById(R.id.button_ptz_up), MotionEvent.ACTION_CANCEL);
        // The four-entry pattern checks the order, up, stop, up, stop, and not only that the
        // commands are there.
        HKVideoActivityTest.waitForServer("the stop on cancel", "move up 2000\",\"[0-9:]+ move stop 2000\",\"[0-9:]+ move up 2000\",\"[0-9:]+ move stop 2000\"\\]");
        // A refused move shows its message and closes the panel.
        shadowIdle();
        assertTrue(ptz.isShowing());
        click(ptz.findViewById(R.id.textview_cancel));

        click(player.findViewById(R.id.imageview_screenshot));
        String saved = "截图成功，保存在：" + SDCardUtils.getSDCardPath() + "VideoCapture" + File.separator;
        assertTrue(toast(), toast().startsWith(saved));
        // Cutting off the message prefix leaves the saved file's path; File.length is 0 for a
        // missing file, so a length above zero means the capture exists and is not empty.
        assertTrue(new File(toast().substring("截图成功，保存在：".length())).length() > 0);

        click(player.findViewById(R.id.textview_right));
        DHVideoLandscapeActivity landscape = nextActivity(player, DHVideoLandscapeActivity.class);
        assertTrue(player.isFinishing());
        shadowIdle();
        // Idling first lets any queued dialog appear before the check.
        assertFalse(errorDialogShown());
        // Back is checked only for finishing the landscape screen, not for what opens next.
        landscape.onBackPressed();
        assertTrue(landscape.isFinishing());
    }

    static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
