package com.zalrivio.dpgj.v5;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.zalrivio.dpgj.v5.entity.PersonInfo;
import com.zalrivio.dpgj.v5.entity.ShedInfo;
import com.zalrivio.dpgj.v5.event.PersonAddEvent;
import com.zalrivio.dpgj.v5.observable.PersonAddObservable;
import com.zalrivio.dpgj.v5.ui.HomeActivity;
import com.zalrivio.dpgj.v5.ui.LoginActivity;
import com.zalrivio.dpgj.v5.util.MD5Utils;
import com.zalrivio.dpgj.v5.widget.dlg.ProgressView;
import com.zalrivio.dpgj.v5.widget.dlg.SelectShedView;
import com.zalrivio.dpgj.v5.widget.dlg.SettingsView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;

import farmserver.FarmServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
        return typeLogin(Robolectric.buildActivity(LoginActivity.class).setup().get(), account, password);
    }

    /** The login screen with the account and password typed and 登录 clicked. */
    protected static LoginActivity typeLogin(LoginActivity login, String account, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.edittext_account)).setText(account);
        ((EditText) login.findViewById(R.id.edittext_password)).setText(password);
        click(login.findViewById(R.id.edittext_ok));
        return login;
    }

    /** Logs in from the start and returns the home screen with its first shed loaded. */
    protected static HomeActivity loginHome(String account, String password) throws Exception {
        HomeActivity home = nextActivity(typeLogin(account, password), HomeActivity.class);
        rows((ListView) home.findViewById(R.id.listview_list));
        return home;
    }

    /** A new staff member, given no sheds and an old-style six-letter password, logs in. */
    protected static HomeActivity loginWithoutSheds() throws Exception {
        Hawk.put("sp_account", OWNER);
        Hawk.put("sp_password", OWNER_PASSWORD);
        PersonInfo person = new PersonInfo();
        person.name = "王新";
        person.mobile = "13800000009";
        person.user_name = "13800000009";
        person.pwd = MD5Utils.encrypt("wx1234").toLowerCase();
        PersonAddEvent added = new PersonAddObservable(person).getObservable().toBlocking().first();
        assertEquals(1, added.apiResult.code);
        Hawk.deleteAll(); // the staff member's own phone

        final HomeActivity home = nextActivity(typeLogin("13800000009", "wx1234"), HomeActivity.class);
        waitUntil("暂无大棚信息", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "暂无大棚信息".equals(text(home, R.id.textview_shed_list));
            }
        });
        return home;
    }

    /** Chooses the shed in the home screen's shed list and waits until the home screen shows it. */
    protected static void chooseShed(final HomeActivity home, final String shed) throws Exception {
        click(home.findViewById(R.id.textview_shed_list));
        ListView list = shown(SelectShedView.class).findViewById(R.id.listview_list);
        for (int i = 0; i < list.getCount(); i++) {
            if (shed.equals(((ShedInfo) list.getItemAtPosition(i)).shed_name)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                break;
            }
        }
        waitUntil("the shed " + shed, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(home, R.id.textview_shed_list).startsWith(shed + " ") && !latestDialog().isShowing();
            }
        });
    }

    /** 系统设置 clicked on home: the settings dialog, showing at once over the home screen. */
    protected static Dialog settings(HomeActivity home) throws InterruptedException {
        click(home.findViewById(R.id.textview_xtsz));
        Dialog settings = latestDialog();
        assertTrue(settings instanceof SettingsView && settings.isShowing());
        assertFalse(home.isFinishing());
        return settings;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The newest showing dialog of the type, or null. The progress view that shows over a dialog
     * while it loads counts only when asked for.
     */
    protected static <T extends Dialog> T showing(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (type.isInstance(d) && d.isShowing() && (type == ProgressView.class || !(d instanceof ProgressView))) {
                return type.cast(d);
            }
        }
        return null;
    }

    /** The newest showing dialog of the type, once it shows. */
    protected static <T extends Dialog> T shown(final Class<T> type) throws Exception {
        waitUntil(type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return showing(type) != null;
            }
        });
        return showing(type);
    }

    /** Waits until the newest showing dialog (the progress view aside) is a message dialog (util/DialogFactory) with the text. */
    protected static AlertDialog message(final String text) throws Exception {
        waitUntil("the message " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = showing(Dialog.class);
                return d instanceof AlertDialog && text.equals(text(d, android.R.id.message));
            }
        });
        return (AlertDialog) showing(Dialog.class);
    }

    /** Waits for the message dialog showing the text and clicks its positive button. */
    protected static void confirm(String text) throws Exception {
        click(message(text).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Clicks the positive button of the showing message dialog (a confirm one), once it shows. */
    protected static void confirm() throws Exception {
        click(shown(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Waits for a message dialog other than a confirm one, closes it and returns its text. */
    protected static String message() throws Exception {
        final AlertDialog[] found = new AlertDialog[1];
        waitUntil("a message", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<Dialog> dialogs = ShadowDialog.getShownDialogs();
                for (int i = dialogs.size() - 1; i >= 0 && found[0] == null; i--) {
                    Dialog d = dialogs.get(i);
                    if (d instanceof AlertDialog && d.isShowing() && !(d instanceof TimePickerDialog)
                            && ((AlertDialog) d).getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE) {
                        found[0] = (AlertDialog) d;
                    }
                }
                return found[0] != null;
            }
        });
        String text = text(found[0], android.R.id.message);
        click(found[0].getButton(DialogInterface.BUTTON_POSITIVE));
        return text;
    }

    /** Clicks the field and, in the list dialog it opens, the row with the text, as a user picks. */
    protected static void pick(View field, final String text) throws Exception {
        click(field);
        final RecyclerView items = shown(MaterialDialog.class).getRecyclerView();
        final View[] row = new View[1];
        waitUntil("the row " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < items.getChildCount() && row[0] == null; i++) {
                    TextView title = items.getChildAt(i).findViewById(com.afollestad.materialdialogs.R.id.md_title);
                    if (text.equals(title.getText().toString())) row[0] = items.getChildAt(i);
                }
                return row[0] != null;
            }
        });
        click(row[0]);
    }

    /** Waits until the list holds rows. */
    protected static ListView rows(final ListView list) throws Exception {
        waitUntil("the list's rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() > 0;
            }
        });
        return list;
    }

    /** Waits until the list or grid holds exactly the count of rows. */
    protected static void waitForRows(final AdapterView<?> list, final int count) throws Exception {
        waitUntil(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() == count;
            }
        });
    }

    /** The row as the list shows it on screen (for clicks: ButterKnife takes clicks again only from shown views). */
    protected static View shownRow(final ListView list, final int position) throws Exception {
        waitUntil("row " + position + " on screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > position;
            }
        });
        return list.getChildAt(position);
    }

    /** The row's view as the list's adapter makes it (for reading only). */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The visible texts of a list row as the adapter draws it. */
    protected static String rowText(ListView list, int position) {
        ViewGroup row = (ViewGroup) row(list, position);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                out.append(out.length() > 0 ? " " : "").append(((TextView) child).getText());
            }
        }
        return out.toString();
    }

    /** Clicks a row of a list or grid as a user does (see click). */
    protected static void clickItem(AdapterView<?> list, int position) throws InterruptedException {
        Thread.sleep(500);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Calls the server as the owner's app does (path, then data fields) and returns its data text. */
    protected String post(String path, String... data) throws Exception {
        JsonObject fields = new JsonObject();
        for (int i = 0; i < data.length; i += 2) fields.addProperty(data[i], data[i + 1]);
        JsonObject request = new JsonObject();
        request.addProperty("account", OWNER);
        request.addProperty("password", MD5Utils.encrypt(OWNER_PASSWORD));
        request.add("data", fields);
        String body = new OkHttpClient().newCall(new Request.Builder().url(mServer.url() + "/" + path)
                .post(new FormBody.Builder().add("request", request.toString()).build()).build())
                .execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject().get("data").getAsString();
    }

    /** Changes a terminal on the server as the terminal itself would (goes offline, switched at its panel). */
    protected void setShed(String termId, String key, boolean value) throws Exception {
        Field field = FarmServer.class.getDeclaredField("mStore");
        field.setAccessible(true);
        Object store = field.get(mServer);
        Method find = store.getClass().getDeclaredMethod("find", String.class, String.class, String.class);
        find.setAccessible(true);
        ((JsonObject) find.invoke(store, "sheds", "term_id", termId)).addProperty(key, value);
    }
}
