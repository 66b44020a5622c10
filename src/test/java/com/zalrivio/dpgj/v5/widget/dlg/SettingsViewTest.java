/*
 * Tests items of the settings dialog on home. Switching account opens LoginActivity with the
 * current account filled, an empty password and no further screen started, and logging in there as
 * another user reaches that user's home. Exiting finishes home. A guest who asks to change the
 * password gets a toast, and the settings dialog stays open.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.app.Dialog;
import android.widget.EditText;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;
import com.zalrivio.dpgj.v5.ui.HomeActivity;
import com.zalrivio.dpgj.v5.ui.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsViewTest extends ServerTestBase {

    @Test
    public void switchAccountAsksForAPasswordAndLogsInTheOtherUser() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        click(settings(home).findViewById(R.id.linearlayout_szzh));
        LoginActivity login = nextActivity(home, LoginActivity.class);
        // The to_home extra is true for this launch, and the assertNull below shows that the login
        // screen starts no other activity on its own.
        assertTrue(login.getIntent().getBooleanExtra("to_home", false));
        assertEquals(OWNER, ((EditText) login.findViewById(R.id.edittext_account)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.edittext_password)).getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());

        HomeActivity staff = nextActivity(typeLogin(login, "13800000002", "yg123456"), HomeActivity.class);
        assertTrue(text(staff, R.id.textview_right).endsWith("李明,您好"));
    }

    @Test
    public void aStaffMemberWithoutShedsOpensSettingsAndSwitchesAccount() throws Exception {
        // The home returned by loginWithoutSheds still offers the settings item, and switching
        // back to the owner from there reaches home.
        HomeActivity home = loginWithoutSheds();
        click(settings(home).findViewById(R.id.linearlayout_szzh));
        LoginActivity login = nextActivity(home, LoginActivity.class);
        nextActivity(typeLogin(login, OWNER, OWNER_PASSWORD), HomeActivity.class);
    }

    @Test
    public void exitClosesEveryScreen() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        click(settings(home).findViewById(R.id.linearlayout_tczt));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aGuestMayNotChangeThePassword() throws Exception {
        Dialog settings = settings(loginHome("guest", "guest123"));
        click(settings.findViewById(R.id.linearlayout_xgmm));
        assertEquals("游客不能操作该功能", toast());
        assertTrue(latestDialog() == settings && settings.isShowing());
    }
}
