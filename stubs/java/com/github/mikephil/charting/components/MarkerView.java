// Stand-in for MPAndroidChart's MarkerView, which no registry serves: the view a chart shows for a highlighted point, inflated from a layout.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout {

    protected LineChart mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(LineChart chart) {
        mChart = chart;
    }

    public LineChart getChartView() {
        return mChart;
    }

    // Called by the chart when a point is highlighted; subclasses fill in their content.
    public void refreshContent(Entry e, Highlight highlight) {
    }
}
