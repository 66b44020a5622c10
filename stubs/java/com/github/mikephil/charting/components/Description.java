// Stand-in for MPAndroidChart's Description, which no registry serves: the chart's description label (only switched on or off).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
