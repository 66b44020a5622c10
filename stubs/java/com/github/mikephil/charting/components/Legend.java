// Stand-in for MPAndroidChart's Legend, which no registry serves: keeps the legend settings the app makes.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        LINE
    }

    protected float mFormSize = 8f;
    protected LegendForm mForm = LegendForm.LINE;

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public LegendForm getForm() {
        return mForm;
    }
}
