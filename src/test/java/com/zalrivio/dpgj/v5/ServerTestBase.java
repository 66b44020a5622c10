package com.zalrivio.dpgj.v5;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zalrivio.dpgj.v5.ui.HomeActivity;
import com.zalrivio.dpgj.v5.ui.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import farmserver.FarmServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend replacement on a free port, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected static final String OWNER = "13800000001";
    protected static final String OWNER_PASSWORD = "zl123456";

    protected FarmServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = FarmServer.start(0);
        System.setProperty("farm.server.url", mServer.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("farm.server.url");
        mServer.stop();
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /** Waits for the activity to start another one, and starts it as the system would. */
    protected static <T extends Activity> T nextActivity(final Activity from, Class<T> type) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil("an activity started from " + from.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        if (!type.getName().equals(next[0].getComponent().getClassName())) {
            fail("started " + next[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Clicks as a user does: apart from the last click, which ClickUtils would drop. */
    protected static void click(View view) throws InterruptedException {
        Thread.sleep(500);
        view.performClick();
        // ButterKnife takes clicks again only once its posted runnable has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher with the account and password typed and 登录 clicked. */
    protected static LoginActivity typeLogin(String account, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edittext_account)).setText(account);
        ((EditText) login.findViewById(R.id.edittext_password)).setText(password);
        click(login.findViewById(R.id.edittext_ok));
        return login;
    }

    /** Logs in from the start and returns the home screen with its first shed loaded. */
    protected static HomeActivity loginHome(String account, String password) throws Exception {
        final HomeActivity home = nextActivity(typeLogin(account, password), HomeActivity.class);
        waitUntil("the shed's readings", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ListView) home.findViewById(R.id.listview_list)).getCount() > 0;
            }
        });
        return home;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
