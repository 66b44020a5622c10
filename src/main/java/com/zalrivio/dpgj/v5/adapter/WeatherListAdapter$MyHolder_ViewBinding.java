/*
 * Finds a forecast row's four text views and one image view in the given view and assigns them to
 * the holder's fields. unbind sets those fields to null and drops the holder, so clearing the same
 * binding twice fails.
 */
package com.zalrivio.dpgj.v5.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class WeatherListAdapter$MyHolder_ViewBinding<T extends WeatherListAdapter.MyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WeatherListAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // These are required lookups: a missing id, or a view of another type, throws at bind time,
    // and the message names the field.
    target.mWeek = Utils.findRequiredViewAsType(source, R.id.textview_week, "field 'mWeek'", IconTextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'mDate'", IconTextView.class);
    target.mTemperatureArea = Utils.findRequiredViewAsType(source, R.id.textview_temperature_area, "field 'mTemperatureArea'", IconTextView.class);
    target.mWeatherWind = Utils.findRequiredViewAsType(source, R.id.textview_weather_wind, "field 'mWeatherWind'", IconTextView.class);
    // This is the only view that is not text, so it is cast to ImageView rather than IconTextView.
    target.mWeather = Utils.findRequiredViewAsType(source, R.id.img_weather, "field 'mWeather'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Thrown when unbind is called a second time, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWeek = null;
    target.mDate = null;
    target.mTemperatureArea = null;
    target.mWeatherWind = null;
    target.mWeather = null;

    this.target = null;
  }
}
