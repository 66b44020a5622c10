/*
 * Turns each list item, a collection of one day's sensor readings, into a titled line chart.
 * getView reads the first reading's type to choose the axis labels and which reading field to
 * plot. It turns each reading's time into a fractional hour on a 0–24 x axis and collects left and
 * right series with their value ranges. It then calls initChart to set up the axes before building
 * the data sets, limit lines and marker. Each chart point carries its item position and reading
 * index, which MyMarkerView uses to fetch the reading and format it through markerTip. Row views
 * are recycled through a holder stored in the view's tag.
 */
package com.zalrivio.dpgj.v5.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.entity.EnvChartCollectionInfo;
import com.zalrivio.dpgj.v5.entity.EnvChartInfo;
import com.joanzapata.iconify.widget.IconTextView;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EnvChartListAdapter extends SimpleListViewAdapter<ShedInfoListAdapter.MyHolder, EnvChartCollectionInfo>
{
    /**
     * Hex colors for Color.parseColor: the x axis line, the left series and axis, the right series
     * and axis, and the dashed limit lines.
     */
    public static final String XLineColor="#cccccc";//X轴颜色
    public static final String YLeftLineColor="#003399";//Y轴颜色
    public static final String YRightLineColor="#CC0000";//Y轴颜色
    public static final String LimitLineColor="#EE82EE";//上下限线颜色

    /**
     * Types in this list plot temperature on the left axis and humidity on the right, as
     * sensor_emu_4 and sensor_emu_10 also do. Only these listed types get the suitable-range limit
     * lines in getView.
     */
    public static final List<String> sensor_normal = new ArrayList<String>() {{
        add("sensor_1");
        add("sensor_2");
        add("sensor_3");
        add("sensor_4");
        add("sensor_5");
        add("sensor_6");
        add("sensor_7");
        add("sensor_8");
        add("sensor_9");
        add("sensor_10");
        add("sensor_11");
        add("sensor_12");
    }};

    public EnvChartListAdapter(Context context) {
        super(context, R.layout.list_item_env_chart, true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Holder pattern: a new row inflates the item layout and stores its holder in the tag, and
        // a recycled row reuses that holder. Its chart therefore still holds the previous item's
        // settings until they are reset further down.
        MyHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mItemResId, parent, false);
            holder = new MyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        EnvChartCollectionInfo dataInfo = getItem(position);

        //设置标题
        String subject = dataInfo.envChartInfos.get(0).subject;
        // Title and type both come from the first reading, so each item must hold at least one
        // reading; an empty list throws at get(0).
        holder.mTitle.setText(subject);

        // Defaults are no axis and empty names. A type matched by none of the branches below
        // leaves both flags false, so no series is plotted.
        boolean isHaveYLeft = false;
        boolean isHaveYRight = false;
        String yLeftName = "";
        String yRightName = "";

        // The first reading's type serves as the chart type for the whole item. It picks the axis
        // names here and the plotted field further down, while the range loop checks each
        // reading's own type.
        String type=dataInfo.envChartInfos.get(0).type;

        // Three cases show temperature and humidity on two axes: the listed types, sensor_emu_4
        // and sensor_emu_10. Every other known type plots a single left-axis series.
        if(sensor_normal.contains(type)){
            //显示 温度
            isHaveYLeft = true;
            //显示 湿度
            isHaveYRight = true;

            yLeftName = "温度 单位:℃";
            yRightName = "湿度 单位:%";
        }else if("sensor_emu_4".equals(type)){
            //显示 温度
            isHaveYLeft = true;
            //显示 湿度
            isHaveYRight = true;

            yLeftName = "温度 单位:℃";
            yRightName = "湿度 单位:%";
        }else if("sensor_emu_5".equals(type)){
            //显示 光照
            isHaveYLeft = true;
            isHaveYRight = false;

            yLeftName = "强度 单位:klux";
        }else if("sensor_emu_6".equals(type)){
            //显示 浓度
            isHaveYLeft = true;
            isHaveYRight = false;

            yLeftName = "浓度 单位:ppm";
        }else if("sensor_emu_7".equals(type)){
            //显示 浓度
            isHaveYLeft = true;
            isHaveYRight = false;

            yLeftName = "浓度 单位:ppm";
        }else if("sensor_emu_8".equals(type)){
            //显示 温度
            isHaveYLeft = true;
            isHaveYRight = false;

            yLeftName = "温度 单位:℃";
        }else if("sensor_emu_9".equals(type)){
            //显示 湿度
            isHaveYLeft = true;
            isHaveYRight = false;

            yLeftName = "湿度 单位:%";
        }else if("sensor_emu_10".equals(type)){
            isHaveYLeft = true;
            isHaveYRight = true;

            yLeftName = "温度 单位:℃";
            yRightName = "湿度 单位:%";
        }else if("sensor_emu_11".equals(type)){
            //显示 速度
            isHaveYLeft = true;
            isHaveYRight = false;

            yLeftName = "速度 单位:m/s";
        }else if("sensor_emu_12".equals(type)){
            //显示 PH值
            isHaveYLeft = true;
            isHaveYRight = false;

            yLeftName = "pH值 单位：";
        }else if("sensor_emu_13".equals(type)){
            //显示 MM
            isHaveYLeft = true;
            isHaveYRight = false;

            yLeftName = "深度 单位:mm";
        }else if("sensor_emu_14".equals(type)){
            //显示 气压
            isHaveYLeft = true;
            isHaveYRight = false;

            yLeftName = "气压 单位:Kpa";
        }else if("sensor_emu_15".equals(type)){
            //显示 光合有效率
            isHaveYLeft = true;
            isHaveYRight = false;

            yLeftName = "有效度 单位:μmol/m2•s";
        }else if("sensor_emu_16".equals(type)){
            //显示 强度
            isHaveYLeft = true;
            isHaveYRight = false;

            yLeftName = "强度 单位:w/m2";
        }else if("sensor_emu_26".equals(type)){
            //显示 电导率
            isHaveYLeft = true;
            isHaveYRight = false;

            yLeftName = "电导率 单位:uS/CM";
        }else if("sensor_emu_27".equals(type)){
            //显示 ec
            isHaveYLeft = true;
            isHaveYRight = false;

            yLeftName = "EC值 单位:uS/cm";
        }

        // Parallel lists indexed like envChartInfos. For single-axis types, yRightValues only
        // receives the sentinel for skipped readings, so it can be shorter; it is read only when
        // the right axis is on.
        List<Float> xValues = new ArrayList<>();
        List<Float> yLeftValues = new ArrayList<>();
        List<Float> yRightValues = new ArrayList<>();
        for (EnvChartInfo chartInfo :dataInfo.envChartInfos) {
            String clctTime = chartInfo.clct_time;
            // A reading whose time is missing or not 14 characters long is kept as a missing
            // reading, so the value lists stay aligned with envChartInfos.
            if (StringUtils.isEmpty(clctTime) || clctTime.length() != 14) {
                xValues.add(0f);
                // Float.MIN_VALUE, the smallest positive float, marks the reading as missing. The
                // point loops below skip it, so the 0 x placeholder is never drawn.
                yLeftValues.add(Float.MIN_VALUE);
                yRightValues.add(Float.MIN_VALUE);
                continue;
            }

            // Characters 8–9 are the hour and 10–11 the minute. The minute is added as a fraction
            // of an hour, so "1330" there gives 13.5f.
            Float xValue = Float.parseFloat(clctTime.subSequence(8, 10).toString()) + Float.parseFloat(clctTime.subSequence(10, 12).toString()) / 60f;

            // For hours 00–23 the value falls inside the 0–24 x range set in initChart. Non-digit
            // characters at positions 8–11 make parseFloat throw NumberFormatException out of
            // getView.
            xValues.add(xValue);

            // The field chosen for each type has to match the label chain above and markerTip
            // below, so that the axis name, the plotted value and the tooltip describe the same
            // quantity.
            if(sensor_normal.contains(type)){
                //设置左边轴数值
                yLeftValues.add(chartInfo.temperature);
                //设置右边轴数值
                yRightValues.add(chartInfo.humidity);
            }else if("sensor_emu_4".equals(type)){
                //设置左边轴数值
                yLeftValues.add(chartInfo.temperature);
                //设置右边轴数值
                yRightValues.add(chartInfo.humidity);
            }else if("sensor_emu_5".equals(type)){
                //设置左边轴数值
                yLeftValues.add(chartInfo.intensity);
            }else if("sensor_emu_6".equals(type)){
                //设置左边轴数值
                yLeftValues.add(chartInfo.concentration);
            }else if("sensor_emu_7".equals(type)){
                //设置左边轴数值
                yLeftValues.add(chartInfo.concentration);
            }else if("sensor_emu_8".equals(type)){
                //设置左边轴数值
                yLeftValues.add(chartInfo.temperature);
            }else if("sensor_emu_9".equals(type)){
                //设置左边轴数值
                yLeftValues.add(chartInfo.humidity);
            }else if("sensor_emu_10".equals(type)){
                //设置左边轴数值
                yLeftValues.add(chartInfo.temperature);
                //设置右边轴数值
                yRightValues.add(chartInfo.humidity);
            }else if("sensor_emu_11".equals(type)){
                //设置左边轴数值
                yLeftValues.add(chartInfo.speed);
            }else if("sensor_emu_12".equals(type)){
                //设置左边轴数值
                yLeftValues.add(chartInfo.ph);
            }else if("sensor_emu_13".equals(type)){
                //设置左边轴数值
                yLeftValues.add(chartInfo.mm);
            }else if("sensor_emu_14".equals(type)){
                //设置左边轴数值
                yLeftValues.add(chartInfo.qy);
            }else if("sensor_emu_15".equals(type)){
                //设置左边轴数值
                yLeftValues.add(chartInfo.ghyxd);
            }else if("sensor_emu_16".equals(type)){
                //设置左边轴数值
                yLeftValues.add(chartInfo.zwxqu);
            }else if("sensor_emu_26".equals(type)){
                //设置左边轴数值
                yLeftValues.add(chartInfo.ddl);
            }else if("sensor_emu_27".equals(type)){
                //设置左边轴数值
                yLeftValues.add(chartInfo.ec);
            }
        }

        //设置Y最小值
        float yLeftValueMin = 0f;
        // The left range starts at 0–40. Outside the special types below, it only widens to take
        // in the readings: for example, readings 12, 35 and 48 give 0–48, which initChart pads to
        // -10–58.
        float yLeftValueMax = 40f;
        List<Entry> yLeftEntries = new ArrayList<>();
        if(isHaveYLeft){
            // Indexes every list by reading position. Each type that turns the left axis on adds
            // one left value per reading, so yLeftValues has the same size as envChartInfos.
            int yLeftEntriesCount = dataInfo.envChartInfos.size();
            for (int i = 0; i < yLeftEntriesCount; i++) {
                //分别获取X轴和Y轴数值
                float xValue = xValues.get(i);
                float yValue = yLeftValues.get(i);

                // Skips readings rejected by the time check. The range rules below go by each
                // reading's own type, not the chart type taken from the first reading.
                if(Float.MIN_VALUE==yValue) continue;

                //计算最大值
                if("sensor_emu_12".equals(dataInfo.envChartInfos.get(i).type)){
                    // For sensor_emu_12 the range is fixed whatever the readings are; initChart
                    // pads these values to an axis running from 0 to 15.
                    yLeftValueMin = 10f;
                    yLeftValueMax = 5f;
                }else if("sensor_emu_27".equals(dataInfo.envChartInfos.get(i).type)){
                    // For sensor_emu_27, 26 and 5 the minimum is pinned at 10, which gives an axis
                    // minimum of 0, and only the maximum grows. A reading of 250 raises it to 250,
                    // and initChart pads that to 350.
                    yLeftValueMin = 10f;
                    if (yValue > yLeftValueMax) {
                        yLeftValueMax = yValue;
                    }
                }else if("sensor_emu_26".equals(dataInfo.envChartInfos.get(i).type)){
                    yLeftValueMin = 10f;
                    if (yValue > yLeftValueMax) {
                        yLeftValueMax = yValue;
                    }
                }else if("sensor_emu_5".equals(dataInfo.envChartInfos.get(i).type)){
                    yLeftValueMin = 10f;
                    if (yValue > yLeftValueMax) {
                        yLeftValueMax = yValue;
                    }
                }else{
                    // Other types widen the range in either direction: a reading of -5 lowers the
                    // minimum to -5, which is padded to an axis minimum of -15.
                    if (yValue < yLeftValueMin) {
                        yLeftValueMin = yValue;
                    } else if (yValue > yLeftValueMax) {
                        yLeftValueMax = yValue;
                    }
                }

                //创建点的对象
                Entry entry = new Entry(xValue, yValue);
                // Tags the point with the item position and the reading's index in envChartInfos,
                // not its index in yLeftEntries. This lets MyMarkerView find the right reading
                // even when skipped readings leave gaps.
                entry.setData(new int[]{position, i});
                yLeftEntries.add(entry);
            }
        }

        float yRightValueMin = 0f;
        // The right range starts at 0–100, which initChart pads to -10–110, and widens only when
        // readings fall outside it.
        float yRightValueMax = 100f;
        List<Entry> yRightEntries = new ArrayList<>();
        if(isHaveYRight){
            int yRightEntriesCount = dataInfo.envChartInfos.size();
            for (int i = 0; i < yRightEntriesCount; i++) {
                //分别获取X轴和Y轴数值
                float xValue = xValues.get(i);
                float yValue = yRightValues.get(i);

                // Besides missing readings, an exact 0 on the right series is also left out, so a
                // humidity of 0 is not plotted.
                if(Float.MIN_VALUE==yValue||0f == yValue) continue;

                //计算最大值
                if (yValue < yRightValueMin) {
                    yRightValueMin = yValue;
                } else if (yValue > yRightValueMax) {
                    yRightValueMax = yValue;
                }

                //创建点的对象
                Entry entry = new Entry(xValue, yValue);

                entry.setData(new int[]{position, i});
                yRightEntries.add(entry);
            }
        }

        //设置曲线
        LineDataSet yLeftDataSet = null;
        LineDataSet yRightDataSet = null;

        // The flags are recomputed from the entries actually built. A type whose readings were all
        // skipped gets no axis and no data set on that side.
        if(yLeftEntries.size()>0){
            isHaveYLeft = true;
        }else{
            isHaveYLeft = false;
        }

        if(yRightEntries.size()>0){
            isHaveYRight = true;
        }else{
            isHaveYRight = false;
        }

        //初始化曲线
        initChart(holder.mChart, isHaveYLeft, isHaveYRight, yLeftValueMin, yLeftValueMax, yRightValueMin, yRightValueMax);

        // Clears any highlight left over from the item this recycled chart showed before.
        holder.mChart.highlightValue(null);
        holder.mChart.invalidate();

        if(isHaveYLeft) {
            // The axis name chosen above becomes this series' legend label; the series is tied to
            // the left axis and its range.
            yLeftDataSet = new LineDataSet(yLeftEntries, yLeftName);
            yLeftDataSet.setColor(Color.parseColor(YLeftLineColor));
            yLeftDataSet.setDrawCircles(false);
            yLeftDataSet.setDrawValues(false);
            yLeftDataSet.setLineWidth(2f);
            yLeftDataSet.setHighlightEnabled(true);
            yLeftDataSet.setHighlightLineWidth(1f);
            yLeftDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            yLeftDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        }

        if(isHaveYRight){
            yRightDataSet = new LineDataSet(yRightEntries, yRightName);
            yRightDataSet.setColor(Color.parseColor(YRightLineColor));
            yRightDataSet.setDrawCircles(false);
            yRightDataSet.setDrawValues(false);
            yRightDataSet.setLineWidth(2f);
            yRightDataSet.setHighlightEnabled(true);
            yRightDataSet.setHighlightLineWidth(1f);
            yRightDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // Tied to the right axis, so humidity uses the right range rather than the left one.
            yRightDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }

        //设置MarkerView
        MyMarkerView markerView = new MyMarkerView(mContext, position);

        // Set the marker to the chart
        markerView.setChartView(holder.mChart);
        // A new marker is built for every binding and remembers this position; refreshContent
        // compares it with the position stored in a highlighted point.
        holder.mChart.setMarker(markerView);

        // Suitable-range lines are drawn only for the listed types that have a left series.
        // Float.MIN_VALUE in fitMax or fitMin means that bound is not set, and its line is left
        // out.
        if(isHaveYLeft&&sensor_normal.contains(type)){
            //设置上限值
            LimitLine fitMaxLimitLine = null;
            LimitLine fitMinLimitLine = null;

            if(dataInfo.fitMax!=Float.MIN_VALUE) {
                fitMaxLimitLine = new LimitLine(dataInfo.fitMax, "适宜上限");
                fitMaxLimitLine.setLineColor(Color.parseColor(LimitLineColor));
                fitMaxLimitLine.setTextColor(Color.BLACK);
                fitMaxLimitLine.setTextStyle(Paint.Style.FILL);
                fitMaxLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
                fitMaxLimitLine.enableDashedLine(10f, 10f, 10f);
            }

            if(dataInfo.fitMin!=Float.MIN_VALUE) {
                fitMinLimitLine = new LimitLine(dataInfo.fitMin, "适宜下限");
                fitMinLimitLine.setLineColor(Color.parseColor(LimitLineColor));
                fitMinLimitLine.setTextColor(Color.BLACK);
                fitMinLimitLine.setTextStyle(Paint.Style.FILL);
                fitMinLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
                fitMinLimitLine.enableDashedLine(10f, 10f, 10f);
            }

            // These lines are added after initChart has removed the left axis's old limit lines,
            // so a recycled chart does not pile them up.
            YAxis leftAxis = holder.mChart.getAxisLeft();
            if(fitMaxLimitLine!=null){
                leftAxis.addLimitLine(fitMaxLimitLine);
            }

            if(fitMinLimitLine!=null){
                leftAxis.addLimitLine(fitMinLimitLine);
            }
        }





        //添加曲线
        LineData lineData = new LineData();

        // The left series is added first, then the right; a side whose flag is false adds nothing.
        if(isHaveYLeft){
            lineData.addDataSet(yLeftDataSet);
        }

        if(isHaveYRight){
            lineData.addDataSet(yRightDataSet);
        }

        // Setting the data and redrawing come last, once the axes, marker and limit lines are in
        // place.
        holder.mChart.setData(lineData);
        holder.mChart.invalidate();

        return convertView;
    }

    /**
     * 初始化曲线
     */
    public LineChart initChart(LineChart mChart, boolean isHaveYLeft, boolean isHaveYRight,
                                float yLeftValueMin,float yLeftValueMax,
                                float yRightValueMin,float yRightValueMax) {
        //设置描述文本
        mChart.setNoDataText("暂无数据");

        //设置最大可见数值数量
        mChart.setMaxVisibleValueCount(86400);

        //设置显示标签右边的描述信息
        mChart.getDescription().setEnabled(false);

        //隐藏左右Y轴
        mChart.getAxisLeft().setEnabled(false);
        // Both Y axes start disabled and are turned back on below only for sides that have data,
        // so a recycled chart does not keep an axis from its previous item.
        mChart.getAxisRight().setEnabled(false);

        //取消缩放
        mChart.setScaleEnabled(false);

        //标签的基本设置
        Legend legend = mChart.getLegend();
        legend.setTextSize(12f);// 设置文字大小
        legend.setFormSize(14f);// 设置图例大小
        // The legend shows one line sample per series, labelled with the axis names from getView.
        legend.setForm(Legend.LegendForm.LINE);

        //设置X轴
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setTextSize(12f);//设置对应坐标轴text大小
        xAxis.setAxisLineColor(Color.parseColor(XLineColor));
        xAxis.setAxisLineWidth(3f);
        xAxis.setDrawGridLines(false);//不绘制对应坐标轴的网格线
        xAxis.setAvoidFirstLastClipping(true);
        // The x axis spans one day in hours, 0..24, matching the fractional hour values.
        xAxis.setAxisMinimum(0f);//设置X轴显示左边的最小值
        xAxis.setAxisMaximum(24f);//设置X轴显示右边的最大值
        // Twelve labels across 0–24 aim at about one label every two hours, each shown as a whole
        // hour by XAxisValueFormatter.
        xAxis.setLabelCount(12);
        xAxis.setValueFormatter(new XAxisValueFormatter());

        xAxis.setDrawLimitLinesBehindData(true);

        if(isHaveYLeft){
            mChart.getAxisLeft().setEnabled(true);

            //设置Y轴
            YAxis yAxisLeft = mChart.getAxisLeft();
            yAxisLeft.setTextColor(Color.BLACK);
            yAxisLeft.setTextSize(12f);
            yAxisLeft.setAxisLineColor(Color.parseColor(YLeftLineColor));
            yAxisLeft.setAxisLineWidth(3f);
            yAxisLeft.setDrawGridLines(false);

            // Padding rule: a minimum below -100 is lowered by 100 and any other by 10, so -150
            // becomes -250 and 0 becomes -10.
            if(yLeftValueMin<-100){
                yAxisLeft.setAxisMinimum(yLeftValueMin - 100);
            }else {
                yAxisLeft.setAxisMinimum(yLeftValueMin - 10);
            }

            // Likewise, a maximum above 100 is raised by 100 and any other by 10: 250 becomes 350
            // and 40 becomes 50.
            if(yLeftValueMax>100){
                yAxisLeft.setAxisMaximum(yLeftValueMax + 100);
            }else {
                yAxisLeft.setAxisMaximum(yLeftValueMax + 10);
            }
            yAxisLeft.setLabelCount(8);

            // Drops limit lines left from the item this chart showed before; getView adds the
            // current ones afterwards.
            yAxisLeft.removeAllLimitLines();
            yAxisLeft.setDrawLimitLinesBehindData(true);
        }

        if(isHaveYRight) {
            mChart.getAxisRight().setEnabled(true);

            //设置Y轴
            YAxis yAxisRight = mChart.getAxisRight();
            yAxisRight.setTextColor(Color.BLACK);
            yAxisRight.setTextSize(12f);
            yAxisRight.setAxisLineColor(Color.parseColor(YRightLineColor));
            yAxisRight.setAxisLineWidth(3f);
            yAxisRight.setDrawGridLines(false);

            // Applies the same padding as the left axis to the right range.
            if(yRightValueMin<-100){
                yAxisRight.setAxisMinimum(yRightValueMin - 100);
            }else {
                yAxisRight.setAxisMinimum(yRightValueMin - 10);
            }

            if(yRightValueMax>100){
                yAxisRight.setAxisMaximum(yRightValueMax + 100);
            }else {
                yAxisRight.setAxisMaximum(yRightValueMax + 10);
            }
            yAxisRight.setLabelCount(8);

            // getView adds no limit lines to the right axis, so clearing it keeps the axis empty
            // across reuse.
            yAxisRight.removeAllLimitLines();
            yAxisRight.setDrawLimitLinesBehindData(true);
        }

        return mChart;
    }

    /**
     * 获取MarkerView显示内容
     */
    public String markerTip(EnvChartInfo clctInfo){
        StringBuilder builder = new StringBuilder();

        // The first line is the hour and minute, read from the same positions of clct_time as the
        // x value. A reading becomes a chart point only after passing the 14-character check, so
        // these substrings are in range when reached through MyMarkerView.
        builder.append(clctInfo.clct_time.subSequence(8, 10).toString() + "点" + clctInfo.clct_time.subSequence(10, 12).toString()+"分\n");

        // Uses the reading's own type with the same cases as getView; an unknown type yields only
        // the time line.
        String type=clctInfo.type;

        if(sensor_normal.contains(type)){
            //显示 温度
            builder.append(clctInfo.getTemperatureDescription(true)+"\n");

            //显示 湿度
            builder.append(clctInfo.getHumidityDescription(true)+"\n");
        }else if("sensor_emu_4".equals(type)){
            //显示 温度
            builder.append(clctInfo.getTemperatureDescription(true)+"\n");

            //显示 湿度
            builder.append(clctInfo.getHumidityDescription(true)+"\n");
        }else if("sensor_emu_5".equals(type)){
            //显示 光照
            builder.append(clctInfo.getIntensityDescription(true)+"\n");
        }else if("sensor_emu_6".equals(type)){
            //显示 浓度
            builder.append(clctInfo.getConcentrationDescription(true)+"\n");
        }else if("sensor_emu_7".equals(type)){
            //显示 浓度
            builder.append(clctInfo.getConcentrationDescription(true)+"\n");
        }else if("sensor_emu_8".equals(type)){
            //显示 温度
            builder.append(clctInfo.getTemperatureDescription(true)+"\n");
        }else if("sensor_emu_9".equals(type)){
            //显示 湿度
            builder.append(clctInfo.getHumidityDescription(true)+"\n");
        }else if("sensor_emu_10".equals(type)){
            //显示 温度
            builder.append(clctInfo.getTemperatureDescription(true)+"\n");

            //显示 湿度
            builder.append(clctInfo.getHumidityDescription(true)+"\n");
        }else if("sensor_emu_11".equals(type)){
            //显示 速度
            builder.append(clctInfo.getSpeedDescription(true)+"\n");
        }else if("sensor_emu_12".equals(type)){
            //显示 PH值
            builder.append(clctInfo.getPHDescription(true)+"\n");
        }else if("sensor_emu_13".equals(type)){
            //显示 MM
            builder.append(clctInfo.getMMDescription(true)+"\n");
        }else if("sensor_emu_14".equals(type)){
            //显示 气压
            builder.append(clctInfo.getQYDescription(true)+"\n");
        }else if("sensor_emu_15".equals(type)){
            //显示 光合有效率
            builder.append(clctInfo.getGHYXDDescription(true)+"\n");
        }else if("sensor_emu_16".equals(type)){
            //显示 强度
            builder.append(clctInfo.getZWXQDDescription(true)+"\n");
        }else if("sensor_emu_26".equals(type)){
            //显示 电导率
            builder.append(clctInfo.getDdlDescription(true)+"\n");
        }else if("sensor_emu_27".equals(type)){
            //显示 ec
            builder.append(clctInfo.getEcDescription(true)+"\n");
        }

        // Every appended line ends in a newline, so the returned text ends with one too.
        return builder.toString();
    }

    /**
     * Marker View
     */
    public class MyMarkerView extends MarkerView {
        /**
         * Adapter position this marker was created for; points belonging to other items are
         * ignored.
         */
        protected int mPosition;
        protected IconTextView mContent;

        public MyMarkerView(Context context,  int position) {
            super(context, R.layout.view_env_chart_marker_view);
            mPosition = position;
            // mContent is looked up once in the inflated marker layout and reused for every
            // refresh.
            mContent = (IconTextView) findViewById(R.id.textview_content);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight){
            // Without a point, its position tag or a highlight there is nothing to show, so the
            // previous text stays.
            if (e == null || e.getData() == null || highlight == null) {
                return;
            }
            // Unpacks the {position, index} pair that getView sets on every entry.
            int[] position = (int[]) e.getData();
            int infoPosition = position[0];
            int entryPosition = position[1];

            // Only a point tagged with this marker's own position updates the text. getItem and
            // the stored index then give the reading that markerTip formats.
            if (infoPosition == mPosition) {
                EnvChartCollectionInfo shedInfo = getItem(mPosition);
                String content = markerTip(shedInfo.envChartInfos.get(entryPosition));
                mContent.setText(content);
            }
        }
    }

    /**
     * 设置X轴Label
     */
    public class XAxisValueFormatter implements IAxisValueFormatter
    {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The cast truncates toward zero, so 13.5 is labelled 13 and 23.9 is labelled 23.
            int valueInt = (int) value;
            return String.valueOf(valueInt);
        }
    }

    /**
     * Holds the title and chart of one row; getView stores it in the row's tag.
     */
    public class MyHolder {

        @BindView(R.id.textview_title)
        protected IconTextView mTitle;

        @BindView(R.id.chart)
        protected LineChart mChart;

        public MyHolder(View view) {
            // ButterKnife fills mTitle and mChart from the view through the generated binding for
            // this holder.
            ButterKnife.bind(this, view);
        }
    }
}
