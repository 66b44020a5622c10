package com.zalrivio.dpgj.v5.widget.dlg;

import android.widget.ListView;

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
        assertEquals(mServer.url() + "/web/operation-log/list", url.newBuilder().query(null).build().toString());
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page, page.contains("账号：13800000001"));
        assertTrue(page, page.contains("删除员工李明"));
    }
}
