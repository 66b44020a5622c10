// Stand-in for MPAndroidChart's LineChart, which no registry serves: keeps its data, axes, legend, description and marker, and draws its curves plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChart extends View {

    protected String mNoDataText = "No chart data available.";
    protected int mMaxVisibleCount = 100;
    protected boolean mScaleEnabled = true;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected XAxis mXAxis = new XAxis();
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected LineData mData;
    protected MarkerView mMarker;
    protected Highlight mHighlight;

    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Unlike MPAndroidChart, whose setData runs notifyDataSetChanged and so works out the axis
     * ranges from the data, this stub only stores the data.
     */
    public void setData(LineData data) {
        mData = data;
    }

    public LineData getData() {
        return mData;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    /**
     * null clears the highlight. Otherwise the marker is given the point of that data set nearest to the
     * highlight's x.
     */
    public void highlightValue(Highlight high) {
        mHighlight = high;
        if (high == null || mMarker == null || mData == null
                || high.getDataSetIndex() >= mData.getDataSetCount()) {
            return;
        }
        Entry nearest = null;
        for (Entry e : mData.getDataSets().get(high.getDataSetIndex()).getValues()) {
            if (nearest == null || Math.abs(e.getX() - high.getX()) < Math.abs(nearest.getX() - high.getX())) {
                nearest = e;
            }
        }
        if (nearest != null) {
            mMarker.refreshContent(nearest, high);
        }
    }

    public Highlight getHighlighted() {
        return mHighlight;
    }

    // Each curve is a polyline scaled to the x axis range and its own y axis range.
    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getDataSetCount() == 0) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float xSpan = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        for (LineDataSet set : mData.getDataSets()) {
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
            float ySpan = axis.getAxisMaximum() - axis.getAxisMinimum();
            if (xSpan <= 0 || ySpan <= 0) {
                continue;
            }
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth());
            float lastX = 0;
            float lastY = 0;
            for (int i = 0; i < set.getValues().size(); i++) {
                Entry e = set.getValues().get(i);
                float x = (e.getX() - mXAxis.getAxisMinimum()) / xSpan * getWidth();
                float y = getHeight() - (e.getY() - axis.getAxisMinimum()) / ySpan * getHeight();
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, mPaint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}
