package com.zalrivio.dpgj.v5.widget.dlg;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrivio.dpgj.v5.ServerTestBase;
import com.zalrivio.dpgj.v5.util.MD5Utils;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Helpers for the tests that drive the home screen's information and settings dialogs. */
public abstract class DialogTestBase extends ServerTestBase {

    /** The newest showing dialog of the type, once it shows. */
    public static <T extends Dialog> T shown(final Class<T> type) throws Exception {
        final Object[] found = new Object[1];
        waitUntil(type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<Dialog> all = ShadowDialog.getShownDialogs();
                for (int i = all.size() - 1; i >= 0 && found[0] == null; i--) {
                    if (type.isInstance(all.get(i)) && all.get(i).isShowing()) found[0] = all.get(i);
                }
                return found[0] != null;
            }
        });
        return type.cast(found[0]);
    }

    /** Clicks the field and, in the list dialog it opens, the row with the text, as a user picks. */
    public static void pick(View field, final String text) throws Exception {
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
    public static ListView rows(final ListView list) throws Exception {
        waitUntil("the list's rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() > 0;
            }
        });
        return list;
    }

    /** The row as the list shows it on screen (for clicks: ButterKnife takes clicks again only from shown views). */
    public static View shownRow(final ListView list, final int position) throws Exception {
        waitUntil("row " + position + " on screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > position;
            }
        });
        return list.getChildAt(position);
    }

    /** The row's view as the list's adapter makes it (for reading only). */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Calls the server as the owner's app does (path, then data fields) and returns its data text. */
    public String post(String path, String... data) throws Exception {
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

    public static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
