/*
 * Tests staff management reached from the owner's settings: adding, editing, assigning sheds to
 * and deleting a staff member, each checked in the list rows, plus refusals for staff and guest
 * logins and for an account that is already taken. openStaff logs in unless told not to, opens the
 * list, stores it in mList and waits until no ProgressView shows. mHome keeps the home screen so
 * that a later openStaff(false) can reopen the list under the same login. The tests expect the
 * list to start with exactly one row.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.widget.EditText;
import android.widget.ListView;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;
import com.zalrivio.dpgj.v5.ui.HomeActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class PersonListViewTest extends ServerTestBase {

    private HomeActivity mHome;
    private ListView mList;

    @Test
    public void addedStaffShowsInTheList() throws Exception {
        openStaff();
        click(shown(PersonListView.class).findViewById(R.id.textview_right));
        PersonAddView add = shown(PersonAddView.class);
        ((EditText) add.findViewById(R.id.edittext_name)).setText("王芳");
        ((EditText) add.findViewById(R.id.edittext_mobile)).setText("13900000009");
        // The account field must equal the mobile number typed just before; the test never types
        // an account itself.
        assertEquals("13900000009", text(add, R.id.edittext_account));
        ((EditText) add.findViewById(R.id.edittext_password)).setText("wf123456");
        click(add.findViewById(R.id.button_submit));
        confirm("确认要提交操作吗？");
        confirm("添加成功");

        // Two rows means the existing one plus 王芳, who is expected in row 1.
        waitForRows(mList, 2);
        assertEquals("王芳", text(row(mList, 1), R.id.textview_person_name));
    }

    @Test
    public void editedStaffShowsItsNewName() throws Exception {
        openStaff();
        click(shownRow(mList, 0).findViewById(R.id.button_edit));
        PersonEditView edit = shown(PersonEditView.class);
        // Row 0 is account 13800000002, the staff login also used in staffAndGuestAreRefused.
        assertEquals("13800000002", text(edit, R.id.edittext_account));
        ((EditText) edit.findViewById(R.id.edittext_name)).setText("李明亮");
        ((EditText) edit.findViewById(R.id.edittext_password)).setText("lm123456");
        click(edit.findViewById(R.id.button_submit));
        confirm("确认要提交操作吗？");
        confirm("修改成功");

        waitUntil("the new name", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "李明亮".equals(text(row(mList, 0), R.id.textview_person_name));
            }
        });
    }

    @Test
    public void givenShedsShowInThePersonsRow() throws Exception {
        openStaff();
        // Row 0 starts with sheds one and two. Clicking the checkboxes of rows 0 and 2 and
        // expecting sheds two and three is consistent with shed one being unticked and shed three
        // ticked.
        assertEquals("一号棚，二号棚", text(row(mList, 0), R.id.textview_shed_name));
        click(shownRow(mList, 0).findViewById(R.id.button_allot));
        PersonAllotShedView allot = shown(PersonAllotShedView.class);
        ListView sheds = rows((ListView) allot.findViewById(R.id.listview_list));
        click(shownRow(sheds, 0).findViewById(R.id.checkbox_select));
        click(shownRow(sheds, 2).findViewById(R.id.checkbox_select));
        click(allot.findViewById(R.id.button_submit));
        confirm("分配成功");

        waitUntil("the person's new sheds", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "二号棚，三号棚".equals(text(row(mList, 0), R.id.textview_shed_name));
            }
        });
    }

    @Test
    public void deletedStaffIsGoneFromTheList() throws Exception {
        openStaff();
        click(shownRow(mList, 0).findViewById(R.id.button_delete));
        confirm("确认要提交操作吗？");
        // A delete needs only the one confirmation, and its 删除成功 arrives as a toast rather than a
        // dialog.
        waitForRows(mList, 0);
        assertEquals("删除成功", toast());

        // The next read: the list again from the server.
        click(shown(PersonListView.class).findViewById(R.id.textview_back));
        // Reuses mHome without logging in again, and the count is read only after the ProgressView
        // wait.
        openStaff(false);
        assertEquals(0, mList.getCount());
    }

    @Test
    public void staffAndGuestAreRefused() throws Exception {
        HomeActivity home = loginHome("13800000002", "yg123456");
        click(settings(home).findViewById(R.id.linearlayout_yggl));
        assertEquals("员工用户不能操作该功能", toast());

        home = loginHome("guest", "guest123");
        click(settings(home).findViewById(R.id.linearlayout_yggl));
        assertEquals("游客不能操作该功能", toast());
    }

    @Test
    public void anAccountTakenIsRefusedWithTheServersMessage() throws Exception {
        openStaff();
        click(shown(PersonListView.class).findViewById(R.id.textview_right));
        PersonAddView add = shown(PersonAddView.class);
        ((EditText) add.findViewById(R.id.edittext_name)).setText("李四");
        ((EditText) add.findViewById(R.id.edittext_mobile)).setText("13800000002");
        ((EditText) add.findViewById(R.id.edittext_password)).setText("ls123456");
        click(add.findViewById(R.id.button_submit));
        confirm("确认要提交操作吗？");

        // 13800000002 is the existing staff member's account, so the server's message shows in a
        // dialog and the list keeps its one row.
        confirm("登录账号已存在");
        assertEquals(1, mList.getCount());
    }

    private void openStaff() throws Exception {
        openStaff(true);
    }

    /** The owner's staff list from the home screen's settings, loaded. */
    private void openStaff(boolean login) throws Exception {
        // With login false, mHome must already have been set by an earlier call.
        if (login) mHome = loginHome(OWNER, OWNER_PASSWORD);
        click(settings(mHome).findViewById(R.id.linearlayout_yggl));
        mList = shown(PersonListView.class).findViewById(R.id.listview_list);
        waitUntil("the staff list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The load is treated as finished once showing returns null for ProgressView.
                return showing(ProgressView.class) == null;
            }
        });
    }
}
