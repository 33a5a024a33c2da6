/*
 * Formats and parses dates with a new SimpleDateFormat for each call, using the default locale and
 * time zone, and offers shared pattern strings and millisecond constants. isWithinTwoWeeks builds
 * on parseDate with the dash pattern to test how far away the end of a date is.
 */
package com.evvavio.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    private static final String TAG = "DateUtil";

    public static final String MONTH = "MM";
    public static final String DAY = "dd";
    public static final String YEAR = "yyyy";

    private static final long ONE_DAY = 86400000L;

    public static final String FORMAT_FULL_DATETIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DOT_DATE_MINUTE = "yyyy.MM.dd HH:mm";
    public static final String FORMAT_DATE_DASH = "yyyy-MM-dd";
    public static final String FORMAT_MONTH = "MM";
    public static final String FORMAT_DAY = "dd";
    public static final String FORMAT_DATE_SLASH = "yyyy/MM/dd";
    public static final String FORMAT_DATE_AMPM_TIME = "yyyy-MM-dd a hh:mm";
    public static final String FORMAT_DATE_TIME_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_AMPM_TIME = "a hh:mm";
    public static final String FORMAT_HOUR_MINUTE = "HH:mm";
    public static final String FORMAT_HOUR_MINUTE_SHORT = "H:mm";
    public static final String FORMAT_COMPACT_DATE = "yyyyMMdd";
    public static final String FORMAT_COMPACT_YEAR_MONTH = "yyyyMM";
    public static final String FORMAT_TIME_SECONDS = "HH:mm:ss";
    public static final String FORMAT_CHINESE_YEAR_MONTH = "yyyy年MM月";
    public static final String FORMAT_CHINESE_DATE = "yyyy年MM月dd日";
    public static final String FORMAT_CHINESE_MONTH_DAY_TIME = "MM月dd日 HH:mm";
    public static final String FORMAT_MONTH_DAY_TIME = "MM-dd HH:mm:ss";

    public static final long MILLIS_PER_SECOND = 1000L;
    public static final long MILLIS_PER_MINUTE = 60000L;
    public static final long MILLIS_PER_HOUR = 3600000L;
    public static final long MILLIS_PER_DAY = 86400000L;

    private static final String[] WEEK_DAY_NAMES = {
            "周一", "周二", "周三", "周四", "周五", "周六", "周日"
    };

    public static final String[] CHINESE_MONTH_NAMES = {
            "一月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "十一月", "十二月"
    };

    public static String formatMillis(long millis, String format) {
        // SimpleDateFormat.format accepts a Number and treats it as epoch milliseconds, so the
        // long is boxed and formatted directly.
        return new SimpleDateFormat(format).format(millis);
    }

    public static String formatMillisString(String millis, String format) {
        // Long.valueOf throws NumberFormatException for text that is not a whole number, and
        // nothing here catches it.
        return new SimpleDateFormat(format).format(Long.valueOf(millis));
    }

    public static String formatDate(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    public static Date parseDate(String dateStr, String format) throws ParseException {
        // Parsing is lenient and starts at the beginning of the text; characters after a match are
        // ignored, and text that cannot be parsed throws ParseException.
        return new SimpleDateFormat(format).parse(dateStr);
    }

    /**
     * 判断该日期当天结束时刻距现在是否不足 14 天（已过去的日期也返回 true）
     *
     * @param dateStr 日期字符串（FORMAT_DATE_DASH格式）
     * @return 是否不足 14 天；解析失败返回 false
     */
    public static boolean isWithinTwoWeeks(String dateStr) {
        try {
            Date selectedDate = parseDate(dateStr, FORMAT_DATE_DASH);
            if (selectedDate != null) {
                long selectedMillis = selectedDate.getTime();
                long nowMillis = System.currentTimeMillis();
                // Adding ONE_DAY moves from the date's local midnight to the end of that day.
                // Example: at noon today, tomorrow's string gives 36 hours, under 14 days, so the
                // result is true; a date 20 days ahead gives about 20.5 days, so false. A null or
                // malformed string is caught and yields false.
                long diffMillis = selectedMillis + ONE_DAY - nowMillis;
                if (diffMillis < MILLIS_PER_DAY * 14) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
