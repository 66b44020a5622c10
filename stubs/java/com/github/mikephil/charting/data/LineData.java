// Stand-in for MPAndroidChart's LineData, which no registry serves: the data sets of one chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    protected List<LineDataSet> mDataSets = new ArrayList<>();

    public void addDataSet(LineDataSet d) {
        mDataSets.add(d);
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }
}
