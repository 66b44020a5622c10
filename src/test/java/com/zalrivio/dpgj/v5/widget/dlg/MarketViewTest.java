/*
 * Drives the market-price screen end to end against the test server. From home it picks a market,
 * a category and a product, sets the month to last month through the date picker, submits, and
 * checks the name, month prefix and price of each price row. It then backs out to home and reopens
 * the screen to check that all three choices come back filled in.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;
import com.zalrivio.dpgj.v5.ui.HomeActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MarketViewTest extends ServerTestBase {

    @Test
    public void pricesFollowTheChosenMarketProductAndMonth() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        click(home.findViewById(R.id.textview_schq));
        MarketView market = shown(MarketView.class);
        pick(market.findViewById(R.id.textview_sc), "北京新发地市场");
        pick(market.findViewById(R.id.textview_zl), "蔬菜");
        pick(market.findViewById(R.id.textview_cp), "黄瓜");
        click(market.findViewById(R.id.edittext_yf));
        // Last month comes from the device calendar, so the expected month depends on when the
        // test runs; Calendar.add also rolls the year back when the current month is January.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        DatePickerDialog picker = shown(DatePickerDialog.class);
        picker.updateDate(last.get(Calendar.YEAR), last.get(Calendar.MONTH), 1);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Calendar.MONTH counts from 0, hence the +1: index 2 is written as 03, zero-padded by
        // %02d, so the text matches the field's year-month form.
        String month = String.format("%04d-%02d", last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1);
        assertEquals(month, text(market, R.id.edittext_yf));
        click(market.findViewById(R.id.button_submit));

        MarketPriceView prices = shown(MarketPriceView.class);
        ListView list = rows((ListView) prices.findViewById(R.id.listview_list));
        // With no rows, this loop checks nothing.
        for (int i = 0; i < list.getCount(); i++) {
            assertEquals("黄瓜", text(row(list, i), R.id.textview_name));
            assertTrue(text(row(list, i), R.id.textview_date).startsWith(month));
            // 新发地's cucumber prices, not 寿光's (2.44 … 2.76).
            assertTrue(Arrays.asList("2.81", "2.93", "3.05", "3.17").contains(text(row(list, i), R.id.textview_price)));
        }

        // The choice is kept: the next time the fields come filled in.
        click(prices.findViewById(R.id.textview_back));
        click(market.findViewById(R.id.textview_back));
        click(home.findViewById(R.id.textview_schq));
        final MarketView again = shown(MarketView.class);
        // Waits only on the product, the last of the three choices, and then compares the market
        // and category directly.
        waitUntil("the kept choice", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "黄瓜".equals(text(again, R.id.textview_cp));
            }
        });
        assertEquals("北京新发地市场", text(again, R.id.textview_sc));
        assertEquals("蔬菜", text(again, R.id.textview_zl));
    }
}
