/*
 * Lists weather forecasts, one row per entry, showing the week, date, temperature range, a
 * combined weather-and-wind line, and an icon chosen from the entry's img code. Rows are reused
 * through the holder stored in the view's tag, so each call binds every field again.
 */
package com.zalrivio.dpgj.v5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.entity.WeatherInfo;
import com.joanzapata.iconify.widget.IconTextView;

public class WeatherListAdapter extends SimpleListViewAdapter<WeatherListAdapter.MyHolder, WeatherInfo> {

    public WeatherListAdapter(Context context) {
        // Passing true enables clicks on all rows.
        super(context, R.layout.list_item_weather, true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        // Only a fresh row is inflated and bound; a recycled row already carries its holder as the
        // tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(mItemResId, parent, false);
            holder = new MyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        WeatherInfo dataInfo = getItem(position);

        String week = dataInfo.week;
        String date = dataInfo.date;
        String temperatureArea = dataInfo.temperatureArea;
        String weather = dataInfo.weather;
        String wind = dataInfo.wind;
        String windArea = dataInfo.windArea;
        String img = dataInfo.img;

        // Fallback icon, kept when img matches none of the codes below.
        int imgId = R.drawable.weather_empty;

        // Each comparison is exact and case-sensitive. For example, "yun" selects weather_yun,
        // while "Yun" keeps weather_empty.
        if (img.equals("qin")) {
            imgId = R.drawable.weather_qin;
        } else if (img.equals("yun")) {
            imgId = R.drawable.weather_yun;
        } else if (img.equals("yin")) {
            imgId = R.drawable.weather_yin;
        } else if (img.equals("yu")) {
            imgId = R.drawable.weather_yu;
        } else if (img.equals("xun")) {
            imgId = R.drawable.weather_xun;
        } else if (img.equals("wu")) {
            imgId = R.drawable.weather_wu;
        } else if (img.equals("chen") || img.equals("sha")) {
            imgId = R.drawable.weather_chen;
        }

        holder.mWeek.setText(week);
        holder.mDate.setText(date);
        holder.mTemperatureArea.setText(temperatureArea);
        // Joins weather, a comma, wind, a space and then windArea into one line; a null part
        // prints as "null".
        holder.mWeatherWind.setText(weather + "," + wind + " " + windArea);

        // Set on every bind so that a recycled row never keeps the previous entry's icon.
        holder.mWeather.setImageResource(imgId);

        return convertView;
    }

    public class MyHolder {

        @BindView(R.id.textview_week)
        protected IconTextView mWeek;
        @BindView(R.id.textview_date)
        protected IconTextView mDate;
        @BindView(R.id.textview_temperature_area)
        protected IconTextView mTemperatureArea;
        @BindView(R.id.textview_weather_wind)
        protected IconTextView mWeatherWind;
        @BindView(R.id.img_weather)
        protected ImageView mWeather;

        public MyHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
