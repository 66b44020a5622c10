// Stand-in for MPAndroidChart's LimitLine, which no registry serves: a labelled line at a value of an axis.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

public class LimitLine extends ComponentBase {

    public enum LimitLabelPosition {
        LEFT_TOP, LEFT_BOTTOM
    }

    protected float mLimit;
    protected String mLabel;
    protected int mLineColor = 0xffed5b5b;
    protected Paint.Style mTextStyle = Paint.Style.FILL_AND_STROKE;
    protected LimitLabelPosition mLabelPosition = LimitLabelPosition.LEFT_TOP;
    protected float[] mDash;

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() {
        return mLimit;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public void setTextStyle(Paint.Style style) {
        mTextStyle = style;
    }

    public void setLabelPosition(LimitLabelPosition pos) {
        mLabelPosition = pos;
    }

    /**
     * Only records the lengths; MPAndroidChart builds a DashPathEffect from them.
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDash = new float[]{lineLength, spaceLength, phase};
    }
}
