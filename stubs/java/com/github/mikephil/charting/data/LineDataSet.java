// Stand-in for MPAndroidChart's LineDataSet, which no registry serves: one curve's points, label and look.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class LineDataSet {

    public enum Mode {
        CUBIC_BEZIER
    }

    protected List<Entry> mEntries;
    protected String mLabel;
    protected int mColor = 0xff8cebff;
    protected boolean mDrawCircles = true;
    protected boolean mDrawValues = true;
    protected float mLineWidth = 2.5f;
    protected boolean mHighlightEnabled = true;
    protected float mHighlightLineWidth = 0.5f;
    /**
     * Null until set here; MPAndroidChart's data sets start in LINEAR mode.
     */
    protected Mode mMode;
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    public List<Entry> getValues() {
        return mEntries;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    /**
     * Stored as given; MPAndroidChart clamps it to 0–10 and converts dp to pixels.
     */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public void setHighlightLineWidth(float width) {
        mHighlightLineWidth = width;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
