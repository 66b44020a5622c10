package com.zalrivio.dpgj.v5.widget.dlg;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;
import com.zalrivio.dpgj.v5.ui.HomeActivity;

import org.junit.Test;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SmartWebViewTest extends ServerTestBase {

    @Test
    public void operationLogPageListsTheUsersOperations() throws Exception {
        post("shed/updateShedProduct", "shed_id", "S03", "start_date", "2026-01-05", "update_info", "{\"product_id\":\"201\"}");
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        click(settings(home).findViewById(R.id.linearlayout_czrz));
        SmartWebView web = shown(SmartWebView.class);

        assertEquals("操作日志", text(web, R.id.textview_title));
        HttpUrl url = HttpUrl.get(web.mUrlStr);
        assertEquals("/web/operation-log/list", url.encodedPath());
        // The page the web view would show, asked for where farm.server.url sends the app.
        HttpUrl server = HttpUrl.get(mServer.url());
        String page = new OkHttpClient().newCall(new Request.Builder()
                .url(url.newBuilder().host(server.host()).port(server.port()).build()).build())
                .execute().body().string();
        assertTrue(page, page.contains("账号：13800000001"));
        assertTrue(page, page.contains("三号棚更新作物为草莓"));
    }
}
