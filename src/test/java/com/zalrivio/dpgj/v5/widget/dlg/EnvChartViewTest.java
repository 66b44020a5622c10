/*
 * Checks the environment chart dialog opened from the owner's home screen. It loads three curve
 * rows at first. After choosing the second shed in the picker and a day two days back, it shows
 * one row. That row's two line sets match, hour by hour, the temperature and humidity the server
 * returns for that shed and day. A second test moves one day forward and expects an empty list
 * with a toast and the empty-state text. opened() is the shared setup.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;
import com.zalrivio.dpgj.v5.entity.EnvChartCollectionInfo;
import com.zalrivio.dpgj.v5.ui.HomeActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class EnvChartViewTest extends ServerTestBase {

    @Test
    public void curvesHoldTheServersReadingsOfTheChosenShedAndDay() throws Exception {
        EnvChartView chart = opened();
        final ListView list = chart.findViewById(R.id.listview_list);
        // Three rows are the curves loaded for the default shed and day.
        assertEquals(3, list.getCount());

        click(chart.findViewById(R.id.textview_shed_list));
        ListView sheds = rows((ListView) shown(SelectShedView.class).findViewById(R.id.listview_list));
        // Row index 1 of the shed picker is the shed shown afterwards as 二号棚 黄瓜.
        sheds.performItemClick(row(sheds, 1), 1, 1);
        assertEquals("二号棚 黄瓜", text(chart, R.id.textview_shed_list));
        click(chart.findViewById(R.id.button_current));
        Calendar day = Calendar.getInstance();
        // The day is counted back from the device clock; Calendar months are 0-based, as
        // updateDate expects, so they pass through unchanged.
        day.add(Calendar.DAY_OF_MONTH, -2);
        DatePickerDialog picker = shown(DatePickerDialog.class);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // yyyyMMdd is the form of the date field compared below and of the date_time sent to the
        // server.
        final String date = new SimpleDateFormat("yyyyMMdd").format(day.getTime());
        waitUntil("the chosen day's curves", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are needed: the list may briefly hold one row from an earlier
                // load before the chosen day's row arrives.
                return list.getCount() == 1 && date.equals(((EnvChartCollectionInfo) list.getAdapter().getItem(0)).date);
            }
        });

        // The expected readings are fetched straight from the server for shed S02 and the same
        // date, using the first collection's envChartInfos.
        JsonArray readings = JsonParser.parseString(post("envchart/getEnvChartCollectionInfo",
                "shed_info", "{\"shed_id\":\"S02\"}", "date_time", date)).getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("envChartInfos");
        LineData data = ((LineChart) row(list, 0).findViewById(R.id.chart)).getData();
        assertEquals("温湿度传感器1", text(row(list, 0), R.id.textview_title));
        assertEquals(24, readings.size());
        for (int h = 0; h < 24; h++) {
            JsonObject reading = readings.get(h).getAsJsonObject();
            // Each point's x is its hour index; data set 0 carries temperature and data set 1
            // humidity, compared within 0.001.
            assertEquals(h, data.getDataSets().get(0).getValues().get(h).getX(), 0.001);
            assertEquals(reading.get("temperature").getAsFloat(), data.getDataSets().get(0).getValues().get(h).getY(), 0.001);
            assertEquals(reading.get("humidity").getAsFloat(), data.getDataSets().get(1).getValues().get(h).getY(), 0.001);
        }
    }

    @Test
    public void aDayWithoutReadingsSaysSo() throws Exception {
        EnvChartView chart = opened();
        ListView list = chart.findViewById(R.id.listview_list);
        click(chart.findViewById(R.id.button_after));
        // Moving one day forward gives a day the server has no readings for, so the list empties.
        waitForRows(list, 0);

        assertEquals("暂无数据", toast());
        assertEquals(View.VISIBLE, chart.findViewById(R.id.textview_list_empty).getVisibility());
    }

    /** 环境曲线 clicked on the owner's home screen: the chart dialog with its curves loaded. */
    private static EnvChartView opened() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        click(home.findViewById(R.id.textview_hjqx));
        EnvChartView chart = shown(EnvChartView.class);
        // rows waits for the curve list to be filled before the chart is handed to a test.
        rows((ListView) chart.findViewById(R.id.listview_list));
        return chart;
    }
}
