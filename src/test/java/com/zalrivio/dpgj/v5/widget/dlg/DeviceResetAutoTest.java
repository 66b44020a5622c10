/*
 * Tests the 恢复自动 (back to automatic) flow for each terminal type. Each test first puts a terminal
 * on manual with ownerCommand, a direct server request made as the owner, then clicks the home
 * screen's reset button and confirms. It then checks the progress dialog's result text and,
 * through finish, that the home screen reads automatic again. Type 0 chooses units in a grid
 * dialog before confirming. Other cases only warn, name the type in a toast, or show the server's
 * message. The helpers are package-visible statics.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;
import com.zalrivio.dpgj.v5.entity.ApiRequest;
import com.zalrivio.dpgj.v5.entity.ApiResult;
import com.zalrivio.dpgj.v5.observable.SimpleWebRequest;
import com.zalrivio.dpgj.v5.ui.HomeActivity;
import com.zalrivio.dpgj.v5.util.MD5Utils;
import com.zalrivio.dpgj.v5.util.SerializerUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DeviceResetAutoTest extends ServerTestBase {

    @Test
    public void type0UnitsGoBackToAutomatic() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        // Puts 1区 and 2区 of 1001-01 on 开 at step 50 behind the app's back; the refresh makes home
        // reload and offer the reset button.
        ownerCommand("device0/ctrlRemote", "term_id_list", "[\"1001-01\"]", "unit_id_list", "[\"1\",\"2\"]", "state", "开", "step", "50");
        click(home.findViewById(R.id.textview_refresh));
        clickResetAuto(home);

        Dialog units = shown(DeviceCtrl_0_ResetAuto_Unit_View.class);
        GridView grid = units.findViewById(R.id.gridview_grid);
        // The grid lists all four units, automatic ones included.
        waitForRows(grid, 4);
        // 2区 (manual) is left out and 3区 (automatic) taken in: as many as the manual ones, but
        // not them.
        grid.performItemClick(null, 1, 1);
        // Position 2 is 3区, the automatic unit taken in place of the still-manual 2区.
        grid.performItemClick(null, 2, 2);
        click(units.findViewById(R.id.button_submit));
        confirm();
        // close rather than finish: finish would also wait for the shed to read fully automatic,
        // which this test doesn't expect while 2区 keeps its manual state.
        close(DeviceCtrl_0_ResetAutoView.class, "一号棚已恢复自动控制");
        // With limit -1, split gives one part more than the number of matches, so a length of 2
        // means "开 50" appears exactly once, for 2区 alone.
        String stored = ownerCommand("device0/getDeviceStatUnitInfo", "term_id_list", "[\"1001-01\"]");
        // 1区 is automatic again and 2区 keeps its manual state.
        assertEquals(stored, 2, stored.split("开 50", -1).length);
    }

    @Test
    public void type2GoesBackToAutomatic() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        ownerCommand("device2/ctrlRemote", "term_id_list", "[\"1005-01\"]", "state", "关", "step", "0");
        chooseShed(home, "九号棚");
        clickResetAuto(home);
        // Types without a unit dialog go straight to the confirm prompt.
        confirm();
        finish(home, DeviceCtrl_2_ResetAutoView.class, "九号棚已恢复自动控制");
    }

    @Test
    public void type21GoesBackToAutomatic() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        ownerCommand("device21/ctrlRemote", "term_id_list", "[\"1006-01\"]", "state", "开", "step", "30");
        chooseShed(home, "十号棚");
        clickResetAuto(home);
        confirm();
        finish(home, DeviceCtrl_21_ResetAutoView.class, "十号棚已恢复自动控制");
    }

    @Test
    public void type4GoesBackToAutomatic() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        ownerCommand("device4/ctrlRemote", "term_id_list", "[\"1007-01\"]", "state", "关", "step", "0");
        chooseShed(home, "十一号棚");
        clickResetAuto(home);
        confirm();
        finish(home, DeviceCtrl_4_ResetAutoView.class, "十一号棚已恢复自动控制");
    }

    @Test
    public void typesWithoutResetAutoOnlyWarn() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        ownerCommand("device1/ctrlRemote", "term_id_list", "[\"1004-01\"]", "state", "风口", "step", "开");
        chooseShed(home, "六号棚");
        clickResetAuto(home);
        confirm();
        waitUntil("the warning", () -> "该设备类型[1]暂不支持恢复自动".equals(toast()));

        // Changes 1001-03 on the server directly so that clickResetAuto finds the button visible
        // for 三号棚 without any ownerCommand.
        setShed("1001-03", "auto", false);
        chooseShed(home, "三号棚");
        clickResetAuto(home);
        // Unlike 六号棚, no confirm is needed before this warning; the toast count of 2 makes sure
        // this is a second toast, not the first one read again.
        waitUntil("the warning", () -> "该设备类型[0]暂不支持恢复自动".equals(toast()) && ShadowToast.shownToastCount() == 2);
    }

    @Test
    public void guestIsRefusedAfterConfirming() throws Exception {
        HomeActivity home = loginHome("guest", "guest123");
        // The owner still puts the terminal on manual, so the guest is offered the button and the
        // refusal comes only after confirming.
        ownerCommand("device2/ctrlRemote", "term_id_list", "[\"1005-01\"]", "state", "关", "step", "0");
        chooseShed(home, "九号棚");
        clickResetAuto(home);
        confirm();

        waitUntil("the refusal", () -> "游客不能操作该功能".equals(toast()));
        // The progress view never opened for the guest.
        assertFalse(latestDialog() instanceof DeviceCtrl_2_ResetAutoView);
    }

    @Test
    public void failedCommandShowsTheServersMessage() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        ownerCommand("device4/ctrlRemote", "term_id_list", "[\"1007-01\"]", "state", "关", "step", "0");
        chooseShed(home, "十一号棚");
        // The terminal goes offline after the shed was chosen, so home still shows it as manual
        // and offers the button.
        setShed("1007-01", "online", false);
        clickResetAuto(home);
        confirm();

        assertEquals("十一号棚设备已离线", message());
        // The view closes and the home screen reloads the shed.
        final TextView state = home.findViewById(R.id.textview_device_auto);
        waitUntil("the shed offline", () -> state.getText().toString().startsWith("设备离线"));
    }

    // ---------------------------------------------------------------- helpers

    /** A command sent by the owner from elsewhere (another phone), e.g. to put a terminal on manual. */
    static String ownerCommand(String path, String... keyValues) throws Exception {
        ApiRequest request = new ApiRequest();
        request.account = OWNER;
        request.password = MD5Utils.encrypt(OWNER_PASSWORD);
        // keyValues are taken in pairs; an odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int i = 0; i < keyValues.length; i += 2) request.data.put(keyValues[i], keyValues[i + 1]);
        // The serialized request travels as one form field named request, with the password
        // already MD5-hashed as the app sends it.
        ApiResult result = new SimpleWebRequest().call(path, new String[]{"request"}, new String[]{SerializerUtils.jsonSerializer(request)});
        // A refused command fails the test at once; otherwise the raw data string is returned for
        // checks such as the unit states above.
        assertTrue(result.success());
        return result.data;
    }

    /** Waits for the home screen to offer 恢复自动 (the shed is on manual) and clicks it. */
    static void clickResetAuto(HomeActivity home) throws Exception {
        final View reset = home.findViewById(R.id.textview_device_reset_auto);
        // The button only shows once home has read the shed as manual, so it is polled instead of
        // clicked straight away.
        waitUntil("the reset-auto button", () -> reset.getVisibility() == View.VISIBLE);
        click(reset);
    }

    /** Waits for the progress view's result, closes it and checks the home screen reads automatic again. */
    static void finish(HomeActivity home, Class<? extends Dialog> type, String result) throws Exception {
        close(type, result);
        final View reset = home.findViewById(R.id.textview_device_reset_auto);
        // GONE means home has reloaded the shed and found nothing on manual.
        waitUntil("the shed on automatic", () -> reset.getVisibility() == View.GONE);
        assertEquals("设备在线 自动运行", text(home, R.id.textview_device_auto));
    }

    /** Waits for the progress view's result and closes it. */
    static void close(Class<? extends Dialog> type, String result) throws Exception {
        Dialog progress = shown(type);
        final View cancel = progress.findViewById(R.id.textview_cancel);
        // The cancel button appears only when the result arrives; the text is checked with
        // contains because it may hold more than the expected phrase.
        waitUntil("the result", () -> cancel.getVisibility() == View.VISIBLE);
        assertTrue(text(progress, R.id.textview_msg).contains(result));
        click(cancel);
    }
}
