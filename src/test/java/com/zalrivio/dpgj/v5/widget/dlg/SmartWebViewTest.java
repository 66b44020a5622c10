/*
 * Tests the web dialog opened from settings. The first test deletes a staff member in the app,
 * opens 操作日志 and fetches the dialog's url with OkHttp. It checks that the path is the server's
 * operation-log list, that the page names the account and the deletion, and that the WebView
 * blocks mixed content. The second test calls the page's "control" JavaScript interface from its
 * own thread, expects the resulting dialog and toast, and checks that back detaches and destroys
 * the WebView.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;
import com.zalrivio.dpgj.v5.ui.HomeActivity;

import org.junit.Test;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SmartWebViewTest extends ServerTestBase {

    @Test
    public void operationLogPageOnTheServerListsAnOperationDoneInTheApp() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        click(settings(home).findViewById(R.id.linearlayout_yggl));
        ListView staff = shown(PersonListView.class).findViewById(R.id.listview_list);
        click(shownRow(staff, 0).findViewById(R.id.button_delete));
        confirm("确认要提交操作吗？");
        waitForRows(staff, 0);
        click(shown(PersonListView.class).findViewById(R.id.textview_back));

        click(settings(home).findViewById(R.id.linearlayout_czrz));
        SmartWebView web = shown(SmartWebView.class);
        assertEquals("操作日志", text(web, R.id.textview_title));
        HttpUrl url = HttpUrl.get(web.mWebView.getUrl());
        // query(null) drops the whole query string, so only scheme, host and path are compared.
        assertEquals(mServer.url() + "/web/operation-log/list", url.newBuilder().query(null).build().toString());
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page, page.contains("账号：13800000001"));
        assertTrue(page, page.contains("删除员工李明"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.mWebView.getSettings().getMixedContentMode());
    }

    @Test
    public void thePagesToastsAndDialogsComeFromTheBridgeThreadAndClosingReleasesTheView() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        click(settings(home).findViewById(R.id.linearlayout_czrz));
        SmartWebView web = shown(SmartWebView.class);
        com.tencent.smtt.sdk.WebView page = web.mWebView;
        // The Tencent WebView's inner view is cast to the platform WebView so that its Robolectric
        // shadow can hand back the object registered as "control".
        final SmartWebView.JsInterface control = (SmartWebView.JsInterface) shadowOf((WebView) page.getView()).getJavascriptInterface("control");
        // An anonymous class can only capture final locals, so this array carries out anything the
        // thread throws; assertNull below turns it into a test failure.
        final Throwable[] failed = new Throwable[1];
        Thread bridge = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    control.toastInfo("已加载");
                    control.dialogInfo("没有更多记录");
                } catch (Throwable t) {
                    failed[0] = t;
                }
            }
        });
        bridge.start();
        // join waits until both calls have returned before anything is checked on the main thread.
        bridge.join();
        assertNull(failed[0]);
        confirm("没有更多记录");
        assertEquals("已加载", toast());

        click(web.findViewById(R.id.textview_back));
        assertNull(page.getParent());
        assertTrue(shadowOf((WebView) page.getView()).wasDestroyCalled());
    }
}
