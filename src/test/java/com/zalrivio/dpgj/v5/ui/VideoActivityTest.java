/*
 * Checks the camera list screen: its rows for a shed, the error when no shed id is passed, and
 * that a camera of an unsupported type opens nothing. Its static helpers open the list as the home
 * screen does and read or tap rows; the video player tests use them to reach a playing camera.
 */
package com.zalrivio.dpgj.v5.ui;

import android.content.Intent;
import android.widget.ListView;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;
import com.zalrivio.dpgj.v5.app.AppLauncher;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class VideoActivityTest extends ServerTestBase {

    /** The camera list of the shed given, opened as the home screen opens it, once loaded. */
    static VideoActivity openVideo(HomeActivity home, String shedId, final int rows) throws Exception {
        // Starts the list through AppLauncher, as the home screen does, then waits until the given
        // number of rows has loaded, so callers must pass the count the server lists.
        AppLauncher.showVideo(home, shedId);
        return waitForRows(nextActivity(home, VideoActivity.class), rows);
    }

    static VideoActivity waitForRows(VideoActivity video, int rows) throws Exception {
        waitForRows((ListView) video.findViewById(R.id.listview_list), rows);
        return video;
    }

    static String rowText(VideoActivity video, int position) {
        // Reads the name text of one row.
        return text(row((ListView) video.findViewById(R.id.listview_list), position), R.id.textview_name);
    }

    /** Taps a camera row as a user does. */
    static void clickRow(VideoActivity video, int position) throws InterruptedException {
        clickItem((ListView) video.findViewById(R.id.listview_list), position);
    }

    @Test
    public void homeVideoListsTheShedsCameras() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        click(home.findViewById(R.id.textview_video));
        VideoActivity video = waitForRows(nextActivity(home, VideoActivity.class), 2);

        assertEquals("一号棚东侧", rowText(video, 0));
        assertEquals("一号棚西侧", rowText(video, 1));
    }

    @Test
    public void noShedIdShowsAnErrorAndAnEmptyList() throws Exception {
        loginHome(OWNER, OWNER_PASSWORD);
        // An Intent with no extras carries no shed id.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, new Intent()).setup().get();
        // Idling the main looper runs the posted work, so the toast and the empty state are in
        // place before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("大棚信息异常", toast());
        assertEquals(0, ((ListView) video.findViewById(R.id.listview_list)).getCount());
        assertEquals(android.view.View.VISIBLE, video.findViewById(R.id.textview_list_empty).getVisibility());
    }

    @Test
    public void aCameraOfAnotherTypeIsNotOpened() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        // Shed S09 lists two cameras; row 1 is of type 3, which the screen refuses.
        VideoActivity video = openVideo(home, "S09", 2);
        assertEquals("九号棚门口", rowText(video, 1));

        VideoActivityTest.clickRow(video, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("视频类型3，暂不支持", toast());
        // Nothing is started: the refused camera opens no player.
        assertNull(shadowOf(video).getNextStartedActivity());
    }
}
