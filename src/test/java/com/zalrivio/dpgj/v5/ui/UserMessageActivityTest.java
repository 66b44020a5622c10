package com.zalrivio.dpgj.v5.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.widget.dlg.DialogTestBase;
import com.zalrivio.dpgj.v5.widget.dlg.SettingsView;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class UserMessageActivityTest extends DialogTestBase {

    @Test
    public void listsPagesAndMarksTheOpenedMessageRead() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        click(home.findViewById(R.id.textview_xtsz));
        click(shown(SettingsView.class).findViewById(R.id.linearlayout_xtxx));
        UserMessageActivity messages = nextActivity(home, UserMessageActivity.class);
        final ListView list = rows((ListView) messages.findViewById(R.id.listview_list));
        assertEquals(10, list.getCount());
        assertEquals("员工李明已分配大棚", text(row(list, 0), R.id.textview_msg));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.textview_tag).getVisibility());

        // The layout lets the list be pulled up as well as down; a pull up asks for the next page.
        SwipyRefreshLayout layout = messages.findViewById(R.id.swipyrefreshlayout_container);
        assertEquals(SwipyRefreshLayoutDirection.BOTH, layout.getDirection());
        messages.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        waitUntil("the next page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() == 13;
            }
        });
        assertEquals("一号棚温度超过上限35℃，请及时通风", text(row(list, 12), R.id.textview_msg));

        list.performItemClick(row(list, 0), 0, 0);
        AlertDialog shown = shown(AlertDialog.class);
        assertEquals("员工李明已分配大棚", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
        shown.dismiss();
        // The next read: the list again from the server's first page.
        click(messages.findViewById(R.id.textview_right));
        waitUntil("the reloaded first page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() == 10;
            }
        });
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.textview_tag).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.textview_tag).getVisibility());
    }
}
