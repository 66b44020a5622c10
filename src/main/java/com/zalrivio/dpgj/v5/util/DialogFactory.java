/*
 * Builds the app's dialogs without showing them. It covers generic dialogs with one or two
 * buttons, plain message dialogs with a single OK button, and time and date pickers that start at
 * the current moment.
 */
package com.zalrivio.dpgj.v5.util;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zalrivio.dpgj.v5.widget.dlg.GenericDialog;

import java.util.Calendar;

/**
 * 对话框工厂
 */
public class DialogFactory {

    // 单按钮提示框
    public static GenericDialog createGenericDialog(Context context, String title, String message,
                                                    String positive,
                                                    DialogInterface.OnClickListener positiveListener) {
        GenericDialog dialog = new GenericDialog(context, title, message);
        // Only buttons set this way appear, so the one-button dialog has no negative or neutral
        // button.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, positiveListener);
        return dialog;
    }

    // 双按钮确认框
    public static GenericDialog createGenericDialog(Context context, String title, String message,
                                                    String positive, String negative,
                                                    DialogInterface.OnClickListener positiveListener,
                                                    DialogInterface.OnClickListener negativeListener) {
        // Builds the one-button dialog first and then adds the negative button, so both overloads
        // share the same title, message and positive setup.
        GenericDialog dialog = createGenericDialog(context, title, message, positive, positiveListener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negative, negativeListener);
        return dialog;
    }

    // 内容提示框
    public static Dialog createGenericErrorDialog(Context context, String message) {
        // Uses a fixed title meaning "notice", so callers pass just the message.
        return createSimpleOkErrorDialog(context, "提示", message);
    }

    // 带标题的提示框
    public static Dialog createSimpleOkErrorDialog(Context context, String title, String message) {
        // The neutral button has a null listener but still closes the dialog when pressed, as
        // AlertDialog dismisses on any button click.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton("确定", null)
                .create();
    }

    // 时间选择（24小时制，初始为当前时间）
    public static TimePickerDialog createTimePickerDialog(Context context, TimePickerDialog.OnTimeSetListener listener) {
        Calendar calendar = DateTimeUtils.getNowCalendar();
        return new TimePickerDialog(context, listener,
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
    }

    // 日期选择（初始为今天）
    public static DatePickerDialog createDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener) {
        Calendar calendar = DateTimeUtils.getNowCalendar();
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so March is passed as 2
        // without adjustment.
        return new DatePickerDialog(context, listener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
