/*
 * Drives the remote-control dialog of the home screen against the test server, with one test per
 * terminal type and its controls. Each test chooses a shed, opens the dialog, picks an operation
 * or clicks buttons, then submits and confirms. It then waits for the home screen to show the new
 * unit states. Later tests cover the refusals: an offline terminal, a guest, a failed command, and
 * a type with no remote control. The helpers share one path: openRemote yields the dialog or null,
 * submit compares the result message, and waitText polls a flattened text of the view tree built
 * by texts.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;
import com.zalrivio.dpgj.v5.ui.HomeActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * The unqualified helpers used here (loginHome, chooseShed, click, pick, confirm, toast, message,
 * showing, waitUntil) and the OWNER account come from ServerTestBase.
 */
public class DeviceCtrlRemoteTest extends ServerTestBase {

    @Test
    public void type0SetsTheChosenUnits() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        Dialog remote = openRemote(home, "一号棚");
        // Waiting for the last unit label makes sure the grid has loaded before items are clicked
        // by position.
        waitText(remote, "4区");
        pick(remote.findViewById(R.id.edittext_fkcz), "全开");
        AdapterView<?> grid = remote.findViewById(R.id.gridview_grid);
        // Positions 0 and 1 are 1区 and 2区, so only those two read 全开 afterwards while 3区 and 4区
        // stay 自动.
        clickItem(grid, 0);
        clickItem(grid, 1);
        submit(remote, "一号棚远程控制“全开”执行成功");

        // texts joins every TextView with '|', so one string like this must match adjacent labels
        // in tree order, not just each label somewhere on screen.
        waitText(home, "1区:全开|2区:全开|3区:自动|4区:自动|设备在线 手动控制");
    }

    @Test
    public void type0With05SwitchesTheChosenOutputs() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        Dialog remote = openRemote(home, "二号棚");
        click(remote.findViewById(R.id.button_fj_kai));
        // The blue-light row gets 关 and then 开; the expected message lists only 蓝灯开, so the later
        // click on a row replaces the earlier choice.
        click(remote.findViewById(R.id.button_ld_guan));
        click(remote.findViewById(R.id.button_ld_kai));
        submit(remote, "二号棚远程控制“蓝灯开 风机开”执行成功");

        // Two separate arguments: each fragment must appear, but they need not be next to each
        // other.
        waitText(home, "风机:开|臭氧:关|加热:关|黄灯:关|", "|蓝灯:开|");
    }

    @Test
    public void type0bSendsToThePlc() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        Dialog remote = openRemote(home, "五号棚");
        // The 0b rows are built from the read, so the state must have arrived before button() can
        // find the 卷膜 row.
        waitText(remote, "状态:停");
        click(button(remote, "卷膜", "开"));
        submit(remote, "五号棚卷膜下发指令成功");

        waitText(home, "卷膜:开");
        // Reopening reads the terminal again, and the row then shows its 开 关 停 buttons followed by
        // 状态:开.
        remote = openRemote(home, "五号棚");
        waitText(remote, "卷膜|开|关|停|状态:开");
    }

    @Test
    public void type1SetsTheChosenKind() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        Dialog remote = openRemote(home, "六号棚");
        waitText(remote, "风口");
        pick(remote.findViewById(R.id.edittext_cz), "关");
        submit(remote, "六号棚远程控制“风口关”执行成功");

        waitText(home, "风口:关|棉被:自动|风机:自动|滴灌:自动");
    }

    @Test
    public void type1With11SetsEachChosenGroup() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        Dialog remote = openRemote(home, "七号棚");
        waitText(remote, "七号棚");
        click(remote.findViewById(R.id.button_mb_guan));
        click(remote.findViewById(R.id.button_fj_kai));
        // 风机开 is clicked twice and is missing from the expected message, so a second click on the
        // same button clears that choice and 风机 stays 自动.
        click(remote.findViewById(R.id.button_fj_kai));
        click(remote.findViewById(R.id.button_dg_tingzhi));
        submit(remote, "七号棚远程控制“棉被关 滴灌停止”执行成功");

        waitText(home, "风口:自动|棉被:关|风机:自动|滴灌:停止");
    }

    @Test
    public void type1With16SetsEachChosenGroup() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        Dialog remote = openRemote(home, "八号棚");
        waitText(remote, "当前组号为3");
        click(remote.findViewById(R.id.button_fk2_kai));
        click(remote.findViewById(R.id.button_mb1_fangfeng));
        submit(remote, "八号棚远程控制“风口2开 卷帘机1放风”执行成功");

        waitText(home, "风口2:开|卷帘机1:放风");
    }

    @Test
    public void type2SetsTheVents() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        Dialog remote = openRemote(home, "九号棚");
        waitText(remote, "风口一：自动");
        // Type 2 has no unit grid: the one operation applies to both vents, and home shows 风口1 and
        // 风口2 as 停止 0.
        pick(remote.findViewById(R.id.edittext_fkcz), "停止");
        submit(remote, "九号棚远程控制“停止”执行成功");

        waitText(home, "风口1:停止 0|风口2:停止 0");
        remote = openRemote(home, "九号棚");
        // The dialog spells the vent 风口一 with a full-width colon, unlike the home screen's 风口1:.
        waitText(remote, "风口一：停止");
    }

    @Test
    public void type21SetsTheChosenUnits() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        Dialog remote = openRemote(home, "十号棚");
        waitText(remote, "3区");
        pick(remote.findViewById(R.id.edittext_fkcz), "停止");
        // Only position 2 (3区) is chosen, so 1区 and 2区 must stay 自动.
        clickItem((AdapterView<?>) remote.findViewById(R.id.gridview_grid), 2);
        submit(remote, "十号棚远程控制“停止”执行成功");

        waitText(home, "1区:自动|2区:自动|3区:停止");
    }

    @Test
    public void type4SetsTheVent() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        Dialog remote = openRemote(home, "十一号棚");
        pick(remote.findViewById(R.id.edittext_fkcz), "全关");
        submit(remote, "十一号棚远程控制“全关”执行成功");

        waitText(home, "风口:全关|设备在线 手动控制");
    }

    @Test
    public void type60MovesTheMotor() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        Dialog remote = openRemote(home, "十二号棚");
        waitText(remote, "停止");
        pick(remote.findViewById(R.id.edittext_ffjkz), "正转启动");
        submit(remote, "十二号棚远程控制“正转启动”执行成功");

        waitText(home, "状态:正转启动|模式:自动控制");
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void offlineTerminalIsRefusedBeforeTheDialog() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);

        // No dialog opens, so showing finds no SmartView and openRemote returns null.
        assertNull(openRemote(home, "十三号棚"));
        assertEquals("设备已离线，请稍后操作", toast());
    }

    @Test
    public void guestIsRefusedAfterConfirming() throws Exception {
        HomeActivity home = loginHome("guest", "guest123");
        Dialog remote = openRemote(home, "十一号棚");
        pick(remote.findViewById(R.id.edittext_fkcz), "全关");
        // submit can't be used here because it expects a result message; the refusal only comes as
        // a toast after the confirm prompt.
        click(remote.findViewById(R.id.button_submit));
        confirm("确认要提交操作吗？");

        assertEquals("游客不能操作该功能", toast());
        // After the refusal no result dialog of type AlertDialog is left open.
        assertNull(showing(AlertDialog.class));
    }

    @Test
    public void failedCommandShowsTheServersMessageAndChangesNothing() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        Dialog remote = openRemote(home, "十一号棚");
        // Every terminal of the type starts chosen: 十一号棚 and the offline 十三号棚.
        click(remote.findViewById(R.id.edittext_kzsb));
        // Accepting the device picker unchanged keeps the preselected list, which the field shows
        // joined by newlines.
        click(showing(MaterialDialog.class).getActionButton(DialogAction.POSITIVE));
        assertEquals("十一号棚\n十三号棚", text(remote.findViewById(R.id.edittext_kzsb)));
        pick(remote.findViewById(R.id.edittext_fkcz), "全关");
        // The result names only the offline terminal.
        submit(remote, "十三号棚设备已离线");

        // Refresh reloads from the server; 十一号棚 still reading 自动运行 shows the failed command
        // changed nothing there either.
        click(home.findViewById(R.id.textview_refresh));
        waitText(home, "风口:自动|设备在线 自动运行");
    }

    @Test
    public void typeWithoutRemoteControlShowsTheWarning() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);

        assertNull(openRemote(home, "三号棚"));
        assertEquals("该设备类型[0]暂不支持远程控制", toast());
    }

    // ---------------------------------------------------------------- helpers

    /** Chooses the shed on the home screen and opens the remote-control dialog for it (null: none opened). */
    private static Dialog openRemote(HomeActivity home, String shed) throws Exception {
        chooseShed(home, shed);
        click(home.findViewById(R.id.textview_ctrl_remote));
        // Null when the click opened no SmartView, as for offline terminals or types without
        // remote control.
        return showing(SmartView.class);
    }

    /** Submits, confirms, and waits for the command's result. */
    private static void submit(Dialog remote, String result) throws Exception {
        click(remote.findViewById(R.id.button_submit));
        confirm("确认要提交操作吗？");
        // The message is trimmed, so leading or trailing whitespace in the server's text doesn't
        // fail the comparison.
        assertEquals(result, message().trim());
    }

    /** The button with the label in the row named row (the 0b rows are made from the read). */
    private static View button(Dialog dialog, String row, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the row name, ignoring case,
        // so the loop below keeps only exact matches.
        dialog.getWindow().getDecorView().findViewsWithText(found, row, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (text(v).equals(row)) {
                ArrayList<View> buttons = new ArrayList<>();
                ((View) v.getParent()).findViewsWithText(buttons, label, View.FIND_VIEWS_WITH_TEXT);
                for (View b : buttons) {
                    if (text(b).equals(label)) {
                        return b;
                    }
                }
            }
        }
        // fail throws, so the return below is never reached and only satisfies the compiler.
        fail("no button " + label + " for " + row);
        return null;
    }

    /** Waits until the screen shows each of the texts. */
    private static void waitText(Dialog dialog, String... texts) throws Exception {
        waitText(dialog.getWindow().getDecorView(), texts);
    }

    private static void waitText(android.app.Activity activity, String... texts) throws Exception {
        waitText(activity.getWindow().getDecorView(), texts);
    }

    private static void waitText(final View view, final String... texts) throws Exception {
        waitUntil("the texts " + Arrays.toString(texts), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The text is rebuilt on every poll so that views updated after the request are
                // seen.
                String shown = texts(view);
                for (String text : texts) {
                    if (!shown.contains(text)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    private static String text(View view) {
        // Throws ClassCastException if the view isn't a TextView.
        return ((TextView) view).getText().toString();
    }

    /** The texts a view tree shows, lists and grids through their adapters. */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        // An INVISIBLE or GONE subtree adds nothing, so hidden text can never satisfy waitText.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Buttons and EditTexts are TextViews too; for example labels 1区:全开 and 2区:全开 give
            // "1区:全开|2区:全开|".
            sb.append(((TextView) view).getText()).append('|');
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            // Items are rendered through the adapter with no recycled view, so rows not laid out
            // yet still count; the adapter must be a ListAdapter.
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                sb.append(texts(((ListAdapter) list.getAdapter()).getView(i, null, (ViewGroup) list)));
            }
        } else if (view instanceof ViewGroup) {
            // Other groups recurse in child order, which fixes the order the joined labels appear
            // in.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
