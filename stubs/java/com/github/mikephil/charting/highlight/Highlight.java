// Stand-in for MPAndroidChart's Highlight, which no registry serves: which point of which data set is highlighted.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private float mX;
    private int mDataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        mX = x;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
