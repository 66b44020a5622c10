/*
 * Opens the running-parameter and alarm dialogs of several sheds, each of a dialog type that
 * matches the shed's device type, then sets values, submits them and reads them back from the
 * server. A submit is a click, a confirmation and a result message. A read-back first clears the
 * field, so a passing wait proves the value came from the server. The mHome field keeps the home
 * screen from the last openParameters call, for tests that refresh or reopen after closing a
 * dialog. Other tests check per-unit storage, the auto-device picker, refused input, a guest's
 * refusal and a failed submit.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;
import com.zalrivio.dpgj.v5.ui.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DeviceCtrlParameterTest extends ServerTestBase {

    /**
     * Null until openParameters runs; JUnit makes a new instance for each test, so it never
     * carries over from another test.
     */
    private HomeActivity mHome;

    @Test
    public void type0ParametersAreSetAndReadBack() throws Exception {
        Dialog view = openParameters(null, DeviceCtrl_0_ParameterView.class);
        EditText kqwd = view.findViewById(R.id.textview_kqwd);
        // Waits for the load from the server; 28 is the stored value that the steps below change.
        waitText(kqwd, "28");

        kqwd.setText("30");
        click(view.findViewById(R.id.edittext_fkkqsj));
        // 7 and 5 read back as 07:05, so the field pads hour and minute to two digits.
        pickTime(7, 5);
        assertEquals("一号棚运行参数设置成功", submit(view));

        reread(view, R.id.textview_kqwd, "30");
        assertEquals("07:05", text(view, R.id.edittext_fkkqsj));
    }

    @Test
    public void type0UnitsKeepTheirOwnParameters() throws Exception {
        Dialog view = openParameters(null, DeviceCtrl_0_ParameterView.class);
        EditText kqwd = view.findViewById(R.id.textview_kqwd);
        waitText(kqwd, "28");

        // Each unit starts at 28; unit 1 and unit 2 are then set and submitted with different
        // values.
        pickUnit(view, "1区", "28");
        kqwd.setText("30");
        assertEquals("一号棚运行参数设置成功", submit(view));
        pickUnit(view, "2区", "28");
        kqwd.setText("32");
        assertEquals("一号棚运行参数设置成功", submit(view));

        pickUnit(view, "1区", "30");
        pickUnit(view, "2区", "32");
        // Units 1 and 2 each read back their own value, while the all-units entry stays at 28, so
        // a per-unit submit leaves it alone.
        pickUnit(view, "全部分区", "28");
    }

    @Test
    public void type0With05ParametersAreSetAndReadBack() throws Exception {
        Dialog view = openParameters("二号棚", DeviceCtrl_0_05_ParameterView.class);
        EditText qdsd = view.findViewById(R.id.edittext_qdsd);
        waitText(qdsd, "10");

        qdsd.setText("80");
        assertEquals("二号棚运行参数设置成功", submit(view));
        reread(view, R.id.edittext_qdsd, "80");
    }

    @Test
    public void type0bParametersGoToThePlcAndReadBack() throws Exception {
        Dialog view = openParameters("五号棚", DeviceCtrl_0B_ParameterView.class);
        // The 0b rows are built from the read, four for this shed, so their count is awaited
        // before any row is looked up.
        waitUntil("the parameter rows", () -> ((ViewGroup) view.findViewById(R.id.param_0b_layout)).getChildCount() == 4);
        // The row's id is expected to be the absolute hashCode of the shed name joined to the
        // parameter name, so the test computes the same id.
        EditText open = view.findViewById(Math.abs("五号棚参数开启温度".hashCode()));
        assertEquals("28", open.getText().toString());

        open.setText("30");
        // Checked with contains, so the message may hold more than this parameter's success line.
        assertTrue(submit(view).contains("五号棚参数开启温度设置成功"));
        reread(view, Math.abs("五号棚参数开启温度".hashCode()), "30");
    }

    @Test
    public void type2ParametersAreSetAndReadBack() throws Exception {
        Dialog view = openParameters("九号棚", DeviceCtrl_2_ParameterView.class);
        EditText kwd = view.findViewById(R.id.edittext_kwd);
        waitText(kwd, "10");

        kwd.setText("26");
        // 255 is the top of the 风口总长 range that its message gives.
        ((EditText) view.findViewById(R.id.edittext_fkzc)).setText("255");
        assertEquals("九号棚运行参数设置成功", submit(view));
        reread(view, R.id.edittext_kwd, "26");
        // The top of the range is accepted and stored as given.
        assertEquals("255", text(view, R.id.edittext_fkzc));
    }

    @Test
    public void type21ParametersAreSetAndReadBack() throws Exception {
        Dialog view = openParameters("十号棚", DeviceCtrl_21_ParameterView.class);
        EditText kwd = view.findViewById(R.id.edittext_kwd);
        waitText(kwd, "10");

        kwd.setText("26");
        assertEquals("十号棚运行参数设置成功", submit(view));
        reread(view, R.id.edittext_kwd, "26");
    }

    @Test
    public void type21SaveKeepsTheAlarmPhoneAndTheVents() throws Exception {
        Dialog view = openParameters("十号棚", DeviceCtrl_21_ParameterView.class);
        EditText kwd = view.findViewById(R.id.edittext_kwd);
        waitText(kwd, "10");
        kwd.setText("26");
        assertEquals("十号棚运行参数设置成功", submit(view));

        click(view.findViewById(R.id.linearlayout_alarm));
        Dialog alarm = shown(DeviceAlarm_21_View.class);
        // The alarm phone saved earlier is still there after a running-parameter save.
        waitText(alarm.findViewById(R.id.textview_phone), "13800000001");
        click(alarm.findViewById(R.id.textview_back));
        click(view.findViewById(R.id.textview_back));
        click(mHome.findViewById(R.id.textview_refresh));
        ListView list = mHome.findViewById(R.id.listview_list);
        // The refresh reloads the home list asynchronously; waiting for four rows and the last
        // vent line ensures that the new state is shown before row 2 is read.
        waitUntil("the vent lines", () -> list.getCount() == 4 && rowText(list, 3).equals("风口2:自动 0"));
        assertEquals("设备状态 1区:自动 2区:自动 3区:自动 风口1:自动 0", rowText(list, 2));
    }

    @Test
    public void type4ParametersAreSetAndReadBack() throws Exception {
        Dialog view = openParameters("十一号棚", DeviceCtrl_4_ParameterView.class);
        EditText max = view.findViewById(R.id.edittext_wdsxz);
        waitText(max, "30");

        max.setText("32");
        assertEquals("十一号棚运行参数设置成功", submit(view));
        reread(view, R.id.edittext_wdsxz, "32");
    }

    @Test
    public void type0AlarmServiceIsSetFromTheParameters() throws Exception {
        Dialog parameters = openParameters(null, DeviceCtrl_0_ParameterView.class);
        waitText(parameters.findViewById(R.id.textview_kqwd), "28");
        click(parameters.findViewById(R.id.linearlayout_alarm));
        Dialog alarm = shown(DeviceAlarmView.class);
        EditText gwsx = alarm.findViewById(R.id.textview_gwsx);
        waitText(gwsx, "35");

        gwsx.setText("38");
        // Toggles the switch; after saving and reopening, its tag reads true.
        click(alarm.findViewById(R.id.imageview_slgj));
        assertEquals("保存成功", submit(alarm));

        click(alarm.findViewById(R.id.textview_back));
        click(parameters.findViewById(R.id.linearlayout_alarm));
        Dialog again = shown(DeviceAlarmView.class);
        waitText(again.findViewById(R.id.textview_gwsx), "38");
        assertEquals(true, again.findViewById(R.id.imageview_slgj).getTag());
    }

    @Test
    public void type21AlarmIsSentToTheTerminalAndReadBack() throws Exception {
        Dialog parameters = openParameters("十号棚", DeviceCtrl_21_ParameterView.class);
        waitText(parameters.findViewById(R.id.edittext_kwd), "10");
        click(parameters.findViewById(R.id.linearlayout_alarm));
        Dialog alarm = shown(DeviceAlarm_21_View.class);
        EditText gwsx = alarm.findViewById(R.id.textview_gwsx);
        waitText(gwsx, "35");

        gwsx.setText("38");
        ((EditText) alarm.findViewById(R.id.textview_phone)).setText("13800000002");
        assertEquals("十号棚报警参数设置成功", submit(alarm));

        click(alarm.findViewById(R.id.textview_back));
        click(parameters.findViewById(R.id.linearlayout_alarm));
        Dialog again = shown(DeviceAlarm_21_View.class);
        waitText(again.findViewById(R.id.textview_gwsx), "38");
        assertEquals("13800000002", text(again, R.id.textview_phone));
    }

    @Test
    public void type0aAlarmParametersAreSetAndReadBackFromSettings() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        // For shed four the control entry opens the alarm dialog directly.
        chooseShed(home, "四号棚");
        click(home.findViewById(R.id.textview_ctrl_paramter));
        Dialog alarm = shown(DeviceAlarm_0A_View.class);
        EditText dwxx = alarm.findViewById(R.id.textview_dwxx);
        waitText(dwxx, "5");

        dwxx.setText("3");
        assertEquals("保存成功", submit(alarm));
        click(alarm.findViewById(R.id.textview_back));

        click(settings(home).findViewById(R.id.linearlayout_gjsz));
        // The settings alarm entry opens the same dialog type, which reads the saved 3 back from
        // the server.
        waitText(shown(DeviceAlarm_0A_View.class).findViewById(R.id.textview_dwxx), "3");
    }

    @Test
    public void type1With16ParametersAndAutoDevicesAreSetAndReadBack() throws Exception {
        Dialog view = openParameters("八号棚", DeviceCtrl_1_16_ParameterAllView.class);
        EditText fkzc1 = view.findViewById(R.id.edittext_fkzc1);
        waitText(fkzc1, "10");

        fkzc1.setText("20");
        click(view.findViewById(R.id.linearlayout_setting_auto));
        MaterialDialog devices = shown(MaterialDialog.class);
        // NEUTRAL is pressed first; the row at adapter position 4 is then tapped, and POSITIVE
        // closes the picker, leaving 卷帘机1 as the prompt.
        click(devices.getActionButton(DialogAction.NEUTRAL));
        RecyclerView rows = find(devices.getWindow().getDecorView(), RecyclerView.class);
        click(rows.findViewHolderForAdapterPosition(4).itemView);
        click(devices.getActionButton(DialogAction.POSITIVE));
        TextView auto = view.findViewById(R.id.textview_setting_text_prompt);
        assertEquals("卷帘机1", auto.getText().toString());
        assertEquals("八号棚运行参数设置成功", submit(view));

        // Blanking the prompt means that the trimmed check after the reread proves the devices
        // came back from the server.
        auto.setText("");
        reread(view, R.id.edittext_fkzc1, "20");
        assertEquals("卷帘机1", auto.getText().toString().trim());

        // Opened again and saved without the picker: the stored auto devices are sent back.
        click(view.findViewById(R.id.textview_back));
        click(mHome.findViewById(R.id.textview_ctrl_paramter));
        view = shown(DeviceCtrl_1_16_ParameterAllView.class);
        // Reopening builds a new dialog; 60 is the stored value that this save changes to 30.
        waitText(view.findViewById(R.id.edittext_jcsc), "60");
        ((EditText) view.findViewById(R.id.edittext_jcsc)).setText("30");
        // 电流 takes a decimal within [0,4.9].
        ((EditText) view.findViewById(R.id.edittext_dl)).setText("2.5");
        assertEquals("八号棚运行参数设置成功", submit(view));
        reread(view, R.id.edittext_jcsc, "30");
        assertEquals("2.5", text(view, R.id.edittext_dl));
        assertEquals("卷帘机1", text(view, R.id.textview_setting_text_prompt).trim());
    }

    @Test
    public void refusedInputIsNotSubmitted() throws Exception {
        Dialog view = openParameters(null, DeviceCtrl_0_ParameterView.class);
        EditText kqwd = view.findViewById(R.id.textview_kqwd);
        waitText(kqwd, "28");

        kqwd.setText("20");
        click(view.findViewById(R.id.button_submit));
        assertEquals("开启温度必须大于关闭温度", toast());
        // No showing AlertDialog means the submit stopped at the check, before any confirmation.
        assertFalse(latestDialog() instanceof AlertDialog && latestDialog().isShowing());
    }

    @Test
    public void guestIsRefusedAfterConfirming() throws Exception {
        HomeActivity home = loginHome("guest", "guest123");
        click(home.findViewById(R.id.textview_ctrl_paramter));
        Dialog view = shown(DeviceCtrl_0_ParameterView.class);
        EditText kqwd = view.findViewById(R.id.textview_kqwd);
        waitText(kqwd, "28");

        kqwd.setText("30");
        click(view.findViewById(R.id.button_submit));
        // The guest gets as far as confirming; the refusal comes after it, as a toast.
        confirm();
        assertEquals("游客不能操作该功能", toast());
        // Reading back 28 shows that the guest's value was not stored.
        reread(view, R.id.textview_kqwd, "28");
    }

    @Test
    public void failedSubmitShowsTheServersMessageAndCloses() throws Exception {
        Dialog view = openParameters(null, DeviceCtrl_0_ParameterView.class);
        waitText(view.findViewById(R.id.textview_kqwd), "28");
        // Marks the shed's device offline on the server after the load, so the submit fails on the
        // server side.
        setShed("1001-01", "online", false);

        assertEquals("一号棚设备已离线", submit(view));
        // A failed submit closes the dialog.
        assertFalse(view.isShowing());
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in as the owner, chooses the shed (null: the first) and opens its running parameters. */
    private <T extends Dialog> T openParameters(String shedName, Class<T> type) throws Exception {
        mHome = loginHome(OWNER, OWNER_PASSWORD);
        // With null the shed shown after login is kept.
        if (shedName != null) chooseShed(mHome, shedName);
        click(mHome.findViewById(R.id.textview_ctrl_paramter));
        return shown(type);
    }

    /** Submits the view, confirms, and returns the result message. */
    private static String submit(Dialog view) throws Exception {
        click(view.findViewById(R.id.button_submit));
        // The message is read only after the confirmation step has run.
        confirm();
        return message();
    }

    /** Clears the field, reloads the view (its 刷新) and waits for the field to read the text. */
    private static void reread(final Dialog view, final int fieldId, String text) throws Exception {
        ((EditText) view.findViewById(fieldId)).setText("");
        // The field was cleared above, so the wait ends only once the reload has refilled it; a
        // field still holding the typed value would pass at once.
        click(view.findViewById(R.id.textview_right));
        // Looked up at each look: the 0b rows are made anew from the read.
        waitUntil("the text " + text, () -> text.equals(((EditText) view.findViewById(fieldId)).getText().toString()));
    }

    /** Chooses the 设备分区 and waits for its 开启温度 to read the text. */
    private static void pickUnit(Dialog view, String unit, String kqwd) throws Exception {
        ((EditText) view.findViewById(R.id.textview_kqwd)).setText("");
        // Clearing first stops the wait from passing on the previous unit's value when both units
        // hold the same number.
        pick(view.findViewById(R.id.textview_sbfq), unit);
        waitText(view.findViewById(R.id.textview_kqwd), kqwd);
    }

    private static void waitText(final TextView view, final String text) throws Exception {
        // Polls the same view object; rows that are rebuilt need a fresh lookup on each poll, as
        // reread does.
        waitUntil("the text " + text, () -> text.equals(view.getText().toString()));
    }

    /** Sets the time on the showing time picker and presses its positive button. */
    private static void pickTime(int hour, int minute) throws Exception {
        TimePickerDialog d = shown(TimePickerDialog.class);
        TimePicker picker = find(d.getWindow().getDecorView(), TimePicker.class);
        // setHour takes a 24-hour value.
        picker.setHour(hour);
        picker.setMinute(minute);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Searches depth-first, the root itself first and then the children in index order; the
        // first match wins, and null means none was found.
        if (type.isInstance(root)) return type.cast(root);
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
