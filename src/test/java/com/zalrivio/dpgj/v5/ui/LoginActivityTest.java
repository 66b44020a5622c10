/*
 * Checks the login screen's input checks, the server's refusal of a wrong password, the password
 * eye toggle, and that a saved account logs in by itself on the next start. A refusal is shown by
 * the absence of effects: no dialog, which only a request brings up, and no next activity started.
 * The successful path goes through loginHome from the base class and lands on HomeActivity.
 */
package com.zalrivio.dpgj.v5.ui;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ServerTestBase {

    @Test
    public void emptyAccountIsRefusedWithoutARequest() throws Exception {
        LoginActivity login = typeLogin("", "123456");
        // Polls until any toast has been shown before reading it.
        waitUntil("the toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toast() != null;
            }
        });

        assertEquals("请输入用户账户", toast());
        // The progress dialog shows only when a request goes out.
        assertNull(latestDialog());
        // No started activity means the refusal kept the user on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        final LoginActivity login = typeLogin(OWNER, "wrong-password");
        waitUntil("the error dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends only on a dialog that is showing and has a message view, so a
                // dialog without a message view does not end it.
                return latestDialog() != null && latestDialog().isShowing()
                        && latestDialog().findViewById(android.R.id.message) != null;
            }
        });

        TextView message = latestDialog().findViewById(android.R.id.message);
        assertEquals("账号或密码错误，请重新输入", message.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A wrong password leaves the login screen open, not finishing.
        assertTrue(!login.isFinishing());
    }

    @Test
    public void rightPasswordOpensHome() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);

        assertEquals("一号棚 番茄", ((TextView) home.findViewById(R.id.textview_shed_list)).getText().toString());
    }

    @Test
    public void passwordMustBeGivenAndAtLeastSixLong() throws Exception {
        LoginActivity login = typeLogin(OWNER, "");
        // The empty password gets its own message rather than the length one, so emptiness is
        // checked before length.
        assertEquals("请输入用户密码", toast());

        ((EditText) login.findViewById(R.id.edittext_password)).setText("12345");
        // Five characters, one under the minimum of six, is refused with no request and no new
        // screen.
        click(login.findViewById(R.id.edittext_ok));
        assertEquals("用户密码不能少于6位", toast());
        assertNull(latestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void eyeShowsAndHidesThePassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = login.findViewById(R.id.edittext_password);
        // The field starts masked.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(login.findViewById(R.id.textview_eye_password));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Shown, it stays a text field, so the keyboard still types into it.
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType() & InputType.TYPE_MASK_CLASS);

        // A second tap masks it again, so the eye toggles both ways.
        click(login.findViewById(R.id.textview_eye_password));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void savedAccountLogsInByItselfOnTheNextStart() throws Exception {
        loginHome(OWNER, OWNER_PASSWORD);

        // A login screen built after a successful login fills in the stored account and moves on
        // to home with no tap.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(OWNER, ((EditText) next.findViewById(R.id.edittext_account)).getText().toString());
        nextActivity(next, HomeActivity.class);
    }
}
