/*
 * Lets the user pick a date, a time, or a date followed by a time, and hands the chosen value to
 * the caller as formatted text. The constructor first sets both pickers to the current moment. It
 * then optionally moves the date picker to a given date. initView picks which picker is visible
 * from the mode. onClickForm either finishes the choice or, in DateTime mode, moves on to the time
 * picker.
 */
package com.zalrivio.dpgj.v5.widget.dlg;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zalrivio.dpgj.v5.R;
import com.zalrivio.dpgj.v5.util.ClickUtils;
import com.zalrivio.dpgj.v5.util.DateTimeUtils;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.Calendar;

public class SelectDateTimeView extends SmartView {
    public static final String DateTime = "DateTime";
    public static final String Date = "Date";
    public static final String Time = "Time";

    /**
     * Overwritten by the constructor. Values other than the three constants leave both pickers at
     * their layout visibility, and OK then does nothing.
     */
    protected String mType = Date;

    @BindView(R.id.datepicker_date)
    protected DatePicker mDatePicker;

    @BindView(R.id.timepicker_time)
    protected TimePicker mTimePicker;

    @BindView(R.id.button_ok)
    protected BootstrapButton mOk;

    @BindView(R.id.button_cancel)
    protected BootstrapButton mCancel;

    protected OnClickListener mClickListener;

    public SelectDateTimeView(Context context, OnClickListener clickListener, String type) {
        this(context, clickListener, type, null);
    }

    public SelectDateTimeView(Context context, OnClickListener clickListener, String type, String nowDateStr) {
        super(context, R.layout.view_select_datetime);
        mType = type;
        mClickListener = clickListener;

        Calendar calendar = DateTimeUtils.getNowCalendar();
        int this_year = calendar.get(Calendar.YEAR);
        // The month is kept 1-based here and turned back to 0-based when passed to DatePicker,
        // whose months run from 0 to 11.
        int this_month = calendar.get(Calendar.MONTH) + 1;
        int this_day = calendar.get(Calendar.DAY_OF_MONTH);
        int this_hour = calendar.get(Calendar.HOUR_OF_DAY);
        int this_minute = calendar.get(Calendar.MINUTE);

        mDatePicker.init(this_year, this_month - 1, this_day, null);
        mTimePicker.setIs24HourView(true);
        mTimePicker.setCurrentHour(this_hour);
        mTimePicker.setCurrentMinute(this_minute);

        // Only the date is taken from nowDateStr; the time picker keeps the current hour and
        // minute. toShort's result must have at least 8 digits, laid out as year at 0-3, month at
        // 4-5 and day at 6-7. A shorter result makes substring throw. A month field of "03"
        // becomes picker month 2.
        if (!StringUtils.isEmpty(nowDateStr)) {
            String shortDate = DateTimeUtils.toShort(nowDateStr);
            this_year = Integer.parseInt(shortDate.substring(0, 4));
            this_month = Integer.parseInt(shortDate.substring(4, 6));
            this_day = Integer.parseInt(shortDate.substring(6, 8));
            mDatePicker.init(this_year, this_month - 1, this_day, null);
        }


    }

    @Override
    protected void initView() {
        mTimePicker.setIs24HourView(true);
        if (Date.equals(mType)) {
            mDatePicker.setVisibility(View.VISIBLE);
            mTimePicker.setVisibility(View.GONE);
        } else if (Time.equals(mType)) {
            mDatePicker.setVisibility(View.GONE);
            mTimePicker.setVisibility(View.VISIBLE);
        } else if (DateTime.equals(mType)) {
            mDatePicker.setVisibility(View.VISIBLE);
            mTimePicker.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.button_ok, R.id.button_cancel})
    public void onClickForm(View v) {
        // Both the OK and cancel presses are ignored when they come too soon after a previous
        // click.
        if (!ClickUtils.isFastDoubleClick()) {
            int id = v.getId();
            if (R.id.button_ok == id) {
                // The visibility check keeps OK from finishing the choice if the wrong picker is
                // showing. The month is shifted back to 1-based for the text.
                if (Date.equals(mType) && mDatePicker.getVisibility() == View.VISIBLE) {
                    String text = String.format("%04d-%02d-%02d", mDatePicker.getYear(), mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth());
                    mClickListener.ok(text);
                    dismiss();
                } else if (Time.equals(mType) && mTimePicker.getVisibility() == View.VISIBLE) {
                    // Both fields are zero-padded, so hour 9 and minute 5 give "09:05".
                    String text = String.format("%02d:%02d", mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
                    mClickListener.ok(text);
                    dismiss();
                } else if (DateTime.equals(mType)) {
                    // DateTime mode takes two OK presses. The first swaps the date picker for the
                    // time picker. The second returns "date time" joined by one space and closes
                    // the dialog.
                    if (mDatePicker.getVisibility() == View.VISIBLE) {
                        mDatePicker.setVisibility(View.GONE);
                        mTimePicker.setVisibility(View.VISIBLE);
                    } else if (mTimePicker.getVisibility() == View.VISIBLE) {
                        String n1 = String.format("%04d-%02d-%02d", mDatePicker.getYear(), mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth());
                        String n2 = String.format("%02d:%02d", mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
                        mClickListener.ok(n1 + " " + n2);
                        dismiss();
                    }
                }
            } else if (R.id.button_cancel == id) {
                dismiss();
            }
        }
    }

    /**
     * Receives the finished text, in the form "yyyy-MM-dd", "HH:mm", or both joined by a space,
     * depending on the mode.
     */
    public interface OnClickListener {
        public void ok(String value);
    }
}
