/*
 * Exercises the forgotten-password flow from the login screen. The account typed there carries
 * into ForgetPasswordView, 发送 requests a code, and the code read from the test server through
 * mServer.vcode is typed in. 下一步 then opens PasswordForgetChangeView, where the new password is
 * set. Tests cover a full change after which only the new password logs in, a wrong code refused
 * by the server, and the client-side checks on length and repetition. codeSent and codeChecked are
 * the steps each test builds on.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;
import com.zalrivio.dpgj.v5.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgetPasswordViewTest extends ServerTestBase {

    /**
     * Thirteen characters, inside the 8 to 16 range; with an extra x it still passes the length
     * check, so only the mismatch check fires.
     */
    private static final String NEW_PASSWORD = "xin-mima-2024";

    @Test
    public void theSentCodeSetsANewPasswordAndOnlyTheNewOneLogsIn() throws Exception {
        Dialog change = codeChecked();
        ((EditText) change.findViewById(R.id.textview_new_password)).setText(NEW_PASSWORD);
        ((EditText) change.findViewById(R.id.textview_new_password_again)).setText(NEW_PASSWORD);
        click(change.findViewById(R.id.button_submit));
        confirm("确认要提交操作吗？");
        message("密码修改成功");

        // The old password must now be rejected with the login error message.
        typeLogin(OWNER, OWNER_PASSWORD);
        message("账号或密码错误，请重新输入");
        loginHome(OWNER, NEW_PASSWORD);
    }

    @Test
    public void aWrongCodeIsRefusedByTheServer() throws Exception {
        Dialog forget = codeSent();
        EditText vcode = forget.findViewById(R.id.textview_vcode);
        vcode.setText("123");
        // A three-character code keeps 下一步 hidden, so a short code never reaches the server.
        assertEquals(View.GONE, forget.findViewById(R.id.button_next).getVisibility());

        String code = mServer.vcode(OWNER);
        // Only the sixth character changes, to '0' if it was '9' and otherwise to '9', so the code
        // keeps its length but always differs; for example 123456 becomes 123459.
        vcode.setText(code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : '9'));
        click(forget.findViewById(R.id.button_next));
        message("验证码错误");
        // After the refusal the code dialog stays open and no password dialog has opened.
        assertTrue(forget.isShowing());
        assertFalse(latestDialog() instanceof PasswordForgetChangeView);
    }

    @Test
    public void theNewPasswordMustBeEightToSixteenLongAndTypedTwice() throws Exception {
        Dialog change = codeChecked();
        EditText again = change.findViewById(R.id.textview_new_password_again);
        ((EditText) change.findViewById(R.id.textview_new_password)).setText("1234567");
        // Both fields match, so only the seven-character length can cause the toast.
        again.setText("1234567");
        click(change.findViewById(R.id.button_submit));
        assertEquals("新密码长度至少8位，最多16位", toast());

        ((EditText) change.findViewById(R.id.textview_new_password)).setText(NEW_PASSWORD);
        again.setText(NEW_PASSWORD + "x");
        click(change.findViewById(R.id.button_submit));
        assertEquals("两次输入密码不一致", toast());
        // Neither refusal closes or replaces the password dialog.
        assertTrue(latestDialog() == change);
    }

    /** From the login screen: 忘记密码 for the typed account, and 发送 clicked until the server answers. */
    private Dialog codeSent() throws Exception {
        // Robolectric builds the login activity and runs it through its lifecycle up to resumed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edittext_account)).setText(OWNER);
        click(login.findViewById(R.id.textview_forget_password));
        Dialog forget = latestDialog();
        assertTrue(forget instanceof ForgetPasswordView);
        // The dialog shows the account typed on the login screen.
        assertEquals(OWNER, text(forget, R.id.textview_account));

        click(forget.findViewById(R.id.button_send_vcode));
        message("验证码已发送");
        return forget;
    }

    /** The code the server sent typed in, 下一步 clicked: the new-password dialog. */
    private Dialog codeChecked() throws Exception {
        Dialog forget = codeSent();
        ((EditText) forget.findViewById(R.id.textview_vcode)).setText(mServer.vcode(OWNER));
        click(forget.findViewById(R.id.button_next));
        waitUntil("the new-password dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The check waits until the new dialog is both created and showing.
                return latestDialog() instanceof PasswordForgetChangeView && latestDialog().isShowing();
            }
        });
        // The code dialog closes once the code is accepted.
        assertFalse(forget.isShowing());
        return latestDialog();
    }
}
