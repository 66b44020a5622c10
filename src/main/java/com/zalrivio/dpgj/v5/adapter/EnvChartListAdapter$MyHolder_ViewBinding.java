/*
 * Fills a MyHolder's title text view and line chart from an inflated item view, looking each up by
 * id, and clears them again on unbind. The constructor requires both views to be present in the
 * source view.
 */
package com.zalrivio.dpgj.v5.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zalrivio.dpgj.v5.R;
import com.joanzapata.iconify.widget.IconTextView;

public class EnvChartListAdapter$MyHolder_ViewBinding<T extends EnvChartListAdapter.MyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EnvChartListAdapter$MyHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTitle'", IconTextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTitle = null;
    target.mChart = null;

    this.target = null;
  }
}
