/*
 * Opens the about dialog from the settings page and checks its title, app name and version, along
 * with the toast saying the app is already the latest version.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;
import com.zalrivio.dpgj.v5.ui.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AboutViewTest extends ServerTestBase {

    @Test
    public void showsTheAppNameAndVersion() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        click(settings(home).findViewById(R.id.linearlayout_rjsj));
        AboutView about = shown(AboutView.class);

        assertEquals("软件升级", text(about, R.id.textview_title));
        assertEquals("软件名称：大棚管家", text(about, R.id.textview_app_name));
        assertEquals("当前版本：V 5.0", text(about, R.id.textview_app_version));
        assertEquals("已是最新版本", toast());
    }
}
