/*
 * Opens the message list from the settings page and checks paging, the pull directions and that an
 * opened message is marked read. The first page has ten rows, and pulling from the bottom appends
 * the next page for thirteen in all. The title's right button reloads from the first page alone. A
 * row's tag is visible before its message is opened and invisible after.
 */
package com.zalrivio.dpgj.v5.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UserMessageActivityTest extends ServerTestBase {

    @Test
    public void listsPagesAndMarksTheOpenedMessageRead() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        click(settings(home).findViewById(R.id.linearlayout_xtxx));
        UserMessageActivity messages = nextActivity(home, UserMessageActivity.class);
        final ListView list = rows((ListView) messages.findViewById(R.id.listview_list));
        assertEquals(10, list.getCount());
        assertEquals("员工李明已分配大棚", text(row(list, 0), R.id.textview_msg));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.textview_tag).getVisibility());

        // The layout lets the list be pulled up as well as down; a pull up asks for the next page.
        SwipyRefreshLayout layout = messages.findViewById(R.id.swipyrefreshlayout_container);
        assertEquals(SwipyRefreshLayoutDirection.BOTH, layout.getDirection());
        // Calls the refresh handler directly with BOTTOM, as the layout would on a pull up.
        messages.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        waitForRows(list, 13);
        assertEquals("一号棚温度超过上限35℃，请及时通风", text(row(list, 12), R.id.textview_msg));

        list.performItemClick(row(list, 0), 0, 0);
        AlertDialog shown = shown(AlertDialog.class);
        assertEquals("员工李明已分配大棚", text(shown, android.R.id.message));
        shown.dismiss();
        // The next read: the list again from the server's first page.
        click(messages.findViewById(R.id.textview_right));
        waitForRows(list, 10);
        // Only the opened row 0 loses its tag; row 1, never opened, keeps it.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.textview_tag).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.textview_tag).getVisibility());
    }
}
