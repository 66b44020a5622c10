/*
 * Tests the 换茬 dialog on home, which replaces a shed's crop and planting date. opened clicks the
 * home button, takes the newest ProductUpdateView and waits until it shows shed one's current
 * crop, then checks the loaded crop and date. The owner test picks the second crop, sets a new
 * date, confirms, and waits for the home text and shed list to show both. The guest is refused
 * with a toast after confirming.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;
import com.zalrivio.dpgj.v5.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProductUpdateViewTest extends ServerTestBase {

    @Test
    public void aNewCropAndDateAreSavedAndShownOnHome() throws Exception {
        final HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        Dialog update = opened(home);

        click(update.findViewById(R.id.textview_product));
        RecyclerView crops = ((MaterialDialog) latestDialog()).getRecyclerView();
        // RecyclerView adds its child views during layout, so measuring and laying it out here
        // gives getChildAt(1) a view to click.
        crops.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        crops.layout(0, 0, 480, 800);
        // Child 1 is the second crop in the list, which the next assertion expects to be 黄瓜.
        click(crops.getChildAt(1));
        assertEquals("黄瓜", text(update, R.id.textview_product));

        click(update.findViewById(R.id.edittext_date));
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // DatePicker months count from 0, so month index 11 appears as 12 in the field.
        picker.updateDate(2024, 11, 1);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2024-12-01", text(update, R.id.edittext_date));

        click(update.findViewById(R.id.button_submit));
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        confirm("更新成功");
        click(update.findViewById(R.id.textview_back));
        waitUntil("the new crop on home", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "作物：黄瓜，定植日期：2024-12-01".equals(text(home, R.id.textview_product_memo));
            }
        });
        assertEquals("一号棚 黄瓜", text(home, R.id.textview_shed_list));
    }

    @Test
    public void aGuestMayNotChangeTheCrop() throws Exception {
        Dialog update = opened(loginHome("guest", "guest123"));
        click(update.findViewById(R.id.button_submit));
        // The guest still reaches the confirmation; the refusal toast comes only after its
        // positive button is clicked.
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("游客不能操作该功能", toast());
    }

    /** 换茬 clicked on home: the dialog with the shed's crop and date loaded. */
    private static Dialog opened(HomeActivity home) throws Exception {
        click(home.findViewById(R.id.textview_product_update));
        final Dialog update = lastShown(ProductUpdateView.class);
        waitUntil("the shed's crop", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "一号棚当前作物：番茄".equals(text(update, R.id.textview_memo));
            }
        });
        assertEquals("番茄", text(update, R.id.textview_product));
        assertEquals("2024-09-01", text(update, R.id.edittext_date));
        return update;
    }

    /** The last dialog of the type that was shown (a progress dialog may show after it). */
    private static Dialog lastShown(Class<? extends Dialog> type) {
        Dialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) last = d;
        }
        assertTrue(type.getSimpleName() + " shown", last != null && last.isShowing());
        return last;
    }
}
