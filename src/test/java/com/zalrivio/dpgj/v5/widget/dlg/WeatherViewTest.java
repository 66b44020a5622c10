/*
 * Opens the weather dialog from home and checks the region, the temperature range and a five-row
 * forecast whose first row is 今天. Rows 0 and 3 are checked for their weather and wind text.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.widget.ListView;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.ServerTestBase;
import com.zalrivio.dpgj.v5.ui.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WeatherViewTest extends ServerTestBase {

    @Test
    public void showsTheRegionAndTheForecastDays() throws Exception {
        HomeActivity home = loginHome(OWNER, OWNER_PASSWORD);
        click(home.findViewById(R.id.textview_qxxx));
        WeatherView weather = shown(WeatherView.class);
        ListView list = rows((ListView) weather.findViewById(R.id.listview_list));

        assertEquals("山东省寿光市", text(weather, R.id.textview_region));
        assertEquals("12℃~22℃", text(weather, R.id.textview_temperature_area));
        assertEquals(5, list.getCount());
        assertEquals("今天", text(row(list, 0), R.id.textview_week));
        // Weather and wind share one field, joined by a comma.
        assertEquals("晴,北风 3-4级", text(row(list, 0), R.id.textview_weather_wind));
        assertEquals("小雨,东南风 3-4级", text(row(list, 3), R.id.textview_weather_wind));
    }
}
