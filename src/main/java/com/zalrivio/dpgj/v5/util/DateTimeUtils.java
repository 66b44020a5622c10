/*
 * Formats the current time and shifts dates as strings in two layouts, dashed and compact; each
 * call builds its own SimpleDateFormat.
 */
package com.zalrivio.dpgj.v5.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateTimeUtils {

    // 当前日期时间
    public static Calendar getNowCalendar() {
        return Calendar.getInstance();
    }

    // 当前日期 yyyy-MM-dd，带时间时 yyyy-MM-dd HH:mm:ss
    public static String getNowLong(boolean withTime) {
        String pattern = withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(getNowCalendar().getTime());
    }

    // 当前日期 yyyyMMdd，带时间时 yyyyMMddHHmmss
    public static String getNowShort(boolean withTime) {
        String pattern = withTime ? "yyyyMMddHHmmss" : "yyyyMMdd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(getNowCalendar().getTime());
    }

    // 长格式转短格式：2019-03-05 → 20190305（时间部分同样去掉分隔符）
    public static String toShort(String longDate) {
        // Only separators are removed: 2019-03-05 08:09:10 becomes 20190305080910.
        return longDate.replace("-", "").replace(":", "").replace(" ", "");
    }

    // yyyy-MM-dd 加若干天
    public static String plusOfLongDate(String longDate, int days) {
        return addDays(longDate, days);
    }

    // yyyy-MM-dd 减若干天
    public static String minusOfLongDate(String longDate, int days) {
        // Negates the count, so minusOfLongDate(d, -2) moves two days forward.
        return addDays(longDate, -days);
    }

    // 日期不能解析时原样返回
    private static String addDays(String longDate, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            // parse reads only a leading date and the format is lenient: 2019-03-05 10:00 is read
            // as 2019-03-05, and 2019-02-30 rolls to 2019-03-02.
            calendar.setTime(format.parse(longDate));
            // Adding to the day field carries across month and year ends: 2019-12-30 plus 3 gives
            // 2020-01-02.
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return longDate;
        }
    }
}
