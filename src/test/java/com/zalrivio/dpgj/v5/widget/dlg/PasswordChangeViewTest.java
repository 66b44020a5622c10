/*
 * Tests the change-password dialog opened from the owner's settings. With the right old password
 * the new one is saved: a fresh LoginActivity goes straight to home, and the old password is then
 * refused. A wrong old password gets a toast and leaves the dialog as the latest one, and so does
 * any old password once the Hawk key "sp_password" has been deleted. Every case fills the form
 * through the shared opened helpers.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.orhanobut.hawk.Hawk;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;
import com.zalrivio.dpgj.v5.ui.HomeActivity;
import com.zalrivio.dpgj.v5.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PasswordChangeViewTest extends ServerTestBase {

    private static final String NEW_PASSWORD = "xin-mima-2024";

    @Test
    public void theNewPasswordIsSavedAndOnlyItLogsIn() throws Exception {
        Dialog change = opened(OWNER_PASSWORD);
        // Confirms the AlertDialog that appears after 提交, before the success message is awaited.
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        confirm("密码修改成功");
        assertFalse(change.isShowing());

        // The next start logs in by itself with the saved new password.
        nextActivity(Robolectric.buildActivity(LoginActivity.class).setup().get(), HomeActivity.class);
        // The old password is tried again here and must get the wrong-credentials message.
        typeLogin(OWNER, OWNER_PASSWORD);
        message("账号或密码错误，请重新输入");
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        Dialog change = opened("zl654321");
        assertEquals("旧密码不正确", toast());
        assertTrue(latestDialog() == change);
    }

    @Test
    public void withNoPasswordStoredAnyOldPasswordIsRefused() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        // Deletes the password that Hawk holds after login, so the dialog has no stored value to
        // compare the old password with.
        Hawk.delete("sp_password");
        Dialog change = opened(home, "zl654321");
        assertEquals("旧密码不正确", toast());
        assertTrue(latestDialog() == change);
    }

    /** 修改密码 from the owner's settings, the form filled and 提交 clicked. */
    private Dialog opened(String oldPassword) throws Exception {
        return opened(loginHome(OWNER, OWNER_PASSWORD), oldPassword);
    }

    /**
     * Asserts that the settings item opens a PasswordChangeView that is showing, then fills it.
     * The new password is typed twice with the same value, so only the old password decides the
     * outcome.
     */
    private Dialog opened(HomeActivity home, String oldPassword) throws Exception {
        click(settings(home).findViewById(R.id.linearlayout_xgmm));
        Dialog change = latestDialog();
        assertTrue(change instanceof PasswordChangeView && change.isShowing());
        ((EditText) change.findViewById(R.id.textview_old_password)).setText(oldPassword);
        ((EditText) change.findViewById(R.id.textview_new_password)).setText(NEW_PASSWORD);
        ((EditText) change.findViewById(R.id.textview_new_password_again)).setText(NEW_PASSWORD);
        click(change.findViewById(R.id.button_submit));
        return change;
    }
}
