/*
 * Opens the guidance dialog from the title on home and checks the first guidance's title and
 * content. It then clicks submit and waits until the same dialog shows the next guidance.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.app.Dialog;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;
import com.zalrivio.dpgj.v5.ui.HomeActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StViewTest extends ServerTestBase {

    @Test
    public void guidanceOpensFromHomeAndTurnsToTheNext() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        click(home.findViewById(R.id.textview_st_title));
        final Dialog st = latestDialog();
        assertTrue(st instanceof StView && st.isShowing());
        assertEquals("番茄开花期管理", text(st, R.id.textview_st_title));
        assertTrue(text(st, R.id.textview_st_content).startsWith("白天棚温保持在25-28℃"));

        click(st.findViewById(R.id.button_submit));
        // The same dialog shows the next guidance, so this polls its title; the content is checked
        // only after the title has changed.
        waitUntil("the next guidance", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "番茄追肥".equals(text(st, R.id.textview_st_title));
            }
        });
        assertTrue(text(st, R.id.textview_st_content).startsWith("第一穗果膨大期"));
    }
}
