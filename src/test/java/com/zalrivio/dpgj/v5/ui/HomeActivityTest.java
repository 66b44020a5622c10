/*
 * Logs in against the test server and checks what the home screen shows for the current shed:
 * title, crop note, device state, sensor rows and guidance title. Other tests change the shed by
 * the shed list dialog, by horizontal swipes, or by a refresh after the server data was changed
 * outside the app. Two more tests check the prompts for a short password and for a user without
 * sheds. Each change of shed loads asynchronously, so the checks wait on the shed label before
 * reading anything else.
 */
package com.zalrivio.dpgj.v5.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;
import com.zalrivio.dpgj.v5.entity.ProductUpdateCropInfo;
import com.zalrivio.dpgj.v5.observable.UpdateShedProductObservable;
import com.zalrivio.dpgj.v5.widget.dlg.PasswordChangeView;
import com.zalrivio.dpgj.v5.widget.dlg.SelectShedView;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends ServerTestBase {

    @Test
    public void homeShowsTheFirstShedsReadingsStateAndGuidance() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);

        assertTrue(text(home, R.id.textview_right).endsWith("张建国,您好"));
        assertEquals("一号棚 番茄", text(home, R.id.textview_shed_list));
        assertEquals("作物：番茄，定植日期：2024-09-01", text(home, R.id.textview_product_memo));
        assertEquals("设备在线 自动运行", text(home, R.id.textview_device_auto));
        ListView list = home.findViewById(R.id.listview_list);
        // The first shed has four rows; rows 0, 2 and 3 are checked by their text.
        assertEquals(4, list.getCount());
        assertEquals("温湿度传感器1 温度:24.6℃ 湿度:68%", rowText(list, 0));
        assertEquals("光照传感器 强度:32.5klux", rowText(list, 2));
        assertEquals("设备状态 1区:自动 2区:自动 3区:自动 4区:自动", rowText(list, 3));
        assertEquals("番茄开花期管理", text(home, R.id.textview_st_title));
        // An eight-letter password is not asked to be changed.
        assertNull(showing(AlertDialog.class));
    }

    @Test
    public void anotherShedChosenFromTheListIsShown() throws Exception {
        final HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        click(home.findViewById(R.id.textview_shed_list));
        Dialog select = latestDialog();
        assertTrue(select instanceof SelectShedView && select.isShowing());
        ListView sheds = select.findViewById(R.id.listview_list);
        // This account sees thirteen sheds in the chooser.
        assertEquals(13, sheds.getCount());

        // Tapping row 1, with position and id 1, picks the second shed; the home screen reloads,
        // so the label is awaited before the rows are read.
        sheds.performItemClick(row(sheds, 1), 1, 1);
        shedShown(home, "二号棚 黄瓜");
        ListView list = home.findViewById(R.id.listview_list);
        assertEquals("温湿度传感器1 温度:23.8℃ 湿度:71%", rowText(list, 0));
        assertEquals("设备状态 风机:关 臭氧:关 加热:关 黄灯:关", rowText(list, 1));
        assertEquals("黄瓜霜霉病预防", text(home, R.id.textview_st_title));
    }

    @Test
    public void swipesGoToTheNeighbourShedsAndStopAtTheEnds() throws Exception {
        // This account has exactly two sheds: one swipe left reaches the second, and another finds
        // no next one, so both ends are reached in a few swipes.
        HomeActivity home = loginHome("13800000002", "yg123456");

        // A right swipe (+1) goes to the previous shed; the first shed has none, so only a toast
        // shows and the shed stays.
        swipe(home, 1);
        assertEquals("没有前一个了", toast());
        swipe(home, -1);
        shedShown(home, "二号棚 黄瓜");
        swipe(home, -1);
        assertEquals("没有后一个了", toast());
        swipe(home, 1);
        shedShown(home, "一号棚 番茄");
    }

    @Test
    public void refreshRereadsTheShedFromTheServer() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        // Another phone of the farm changes the shed's crop.
        ProductUpdateCropInfo cucumber = new ProductUpdateCropInfo();
        cucumber.product_id = "102";
        // Changes shed S01's crop on the server directly, so the app does not know until it
        // rereads; product id 102 then shows as the new crop.
        new UpdateShedProductObservable("S01", "1001-01", "2024-12-01", cucumber).getObservable().toBlocking().first();

        click(home.findViewById(R.id.textview_refresh));
        shedShown(home, "一号棚 黄瓜");
        assertEquals("作物：黄瓜，定植日期：2024-12-01", text(home, R.id.textview_product_memo));
    }

    @Test
    public void aPasswordShorterThanEightIsAskedToBeChanged() throws Exception {
        loginWithoutSheds();
        AlertDialog prompt = showing(AlertDialog.class);
        assertEquals("您的密码过于简单，为了您的账户安全，请及时修改密码，密码长度至少8位。",
                text(prompt, android.R.id.message));

        click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button of the prompt leads on to the password change dialog.
        assertTrue(latestDialog() instanceof PasswordChangeView && latestDialog().isShowing());
    }

    @Test
    public void aShedlessUserHasNoGuidance() throws Exception {
        HomeActivity home = loginWithoutSheds();
        // Without a shed there is no guidance, so tapping its title gives only a toast.
        click(home.findViewById(R.id.textview_st_title));
        assertEquals("暂无农事指导", toast());
    }

    /** A horizontal swipe across most of the page: +1 to the right, -1 to the left. */
    private static void swipe(HomeActivity home, int direction) {
        View page = home.findViewById(R.id.scrollview_container);
        float width = home.getResources().getDisplayMetrics().widthPixels;
        // The swipe starts 5% in from the edge opposite its direction and ends at the mirrored
        // point: with a width of 1000 pixels, +1 goes from 50 to 950 and -1 from 950 to 50.
        float from = direction > 0 ? width * 0.05f : width * 0.95f;
        // Both events share down time 0; the up comes 100 ms later and only 20 pixels lower, so
        // the gesture is almost wholly horizontal.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 200, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, width - from, 220, 0));
    }

    private static void shedShown(final HomeActivity home, final String shed) throws Exception {
        waitUntil(shed, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares the whole label, shed and crop together, so a label with the right shed
                // but another crop does not end the wait.
                return shed.equals(text(home, R.id.textview_shed_list));
            }
        });
    }
}
