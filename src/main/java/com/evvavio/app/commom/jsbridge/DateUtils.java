/*
 * Static helpers that convert, parse, format and compare dates and times, mostly in the default
 * time zone through Calendar and SimpleDateFormat. Text dates arrive as dashed "yyyy-MM-dd
 * HH:mm:ss", compact "yyyyMMddHHmmss" or "yyyyMMdd", or a caller's pattern. parseToMillis is the
 * shared reader for the comparison helpers, and every by-pattern and or-default parser goes
 * through parseDate. Many helpers swallow errors and return null, "" or 0, while the shift, add
 * and day-difference helpers let ParseException escape. Each call builds its own SimpleDateFormat,
 * so no formatter is shared.
 */
package com.evvavio.app.commom.jsbridge;

import android.text.TextUtils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;


public class DateUtils {

    public static final int INVALID_VALUE = -1;

    public static java.sql.Date currentSqlDate() {
        try {
            java.util.Date today = new java.util.Date();
            return new java.sql.Date(today.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null sqlDate makes getTime throw; the catch prints the stack trace and returns null.
     */
    public static java.util.Date toUtilDate(java.sql.Date sqlDate) {
        try {
            return new java.util.Date(sqlDate.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static java.util.Date currentUtilDate() {
        try {
            return new java.util.Date();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Timestamp currentTimestamp() {
        try {
            return new Timestamp(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * A null or empty pattern falls back to yyyyMMddHHmmss; an invalid pattern throws from the
     * constructor inside the try, leaving the empty-string result.
     */
    public static String formatMillis(long millis, String foramt) {

        SimpleDateFormat simpleDateFormat;
        String result = "";
        try {
            if (foramt == null || foramt.equals("")) {
                simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            } else {
                simpleDateFormat = new SimpleDateFormat(foramt);
            }
            result = simpleDateFormat.format(new java.util.Date(millis));
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * Chooses a layout by trimmed length alone: 19 as yyyy-MM-dd HH:mm:ss, 14 as yyyyMMddHHmmss,
     * 10 as yyyy-MM-dd at midnight. Other lengths or non-digit fields give 0; a null argument
     * throws NullPointerException from trim, which is outside every try.
     */
    public static long parseToMillis(String strDate) {
        strDate = strDate.trim();
        Calendar calendar;
        if (strDate.length() == 19) {
            try {
                calendar = Calendar.getInstance();
                // Only digit positions are read, so the separators may be any character. Calendar
                // months are zero-based, hence the minus one, and the lenient Calendar rolls a
                // month field of 13 into January of the next year.
                calendar.set(Integer.parseInt(strDate.substring(0, 4)), Integer.parseInt(strDate.substring(5, 7)) - 1,
                        Integer.parseInt(strDate.substring(8, 10)), Integer.parseInt(strDate.substring(11, 13)),
                        Integer.parseInt(strDate.substring(14, 16)), Integer.parseInt(strDate.substring(17, 19)));
                // getInstance starts from the current instant, so its sub-second part must be
                // cleared.
                calendar.set(Calendar.MILLISECOND, 0);
                return calendar.getTime().getTime();
            } catch (Exception ex) {
                return 0L;
            }
        } else if (strDate.length() == 14) {
            try {
                calendar = Calendar.getInstance();
                // No separators here: year at 0-4, month at 4-6, day at 6-8, then two-digit hour,
                // minute and second.
                calendar.set(Integer.parseInt(strDate.substring(0, 4)), Integer.parseInt(strDate.substring(4, 6)) - 1,
                        Integer.parseInt(strDate.substring(6, 8)), Integer.parseInt(strDate.substring(8, 10)),
                        Integer.parseInt(strDate.substring(10, 12)), Integer.parseInt(strDate.substring(12, 14)));
                calendar.set(Calendar.MILLISECOND, 0);
                return calendar.getTime().getTime();
            } catch (Exception ex) {
                return 0L;
            }
        } else if (strDate.length() == 10) {
            try {
                calendar = Calendar.getInstance();
                calendar.set(Integer.parseInt(strDate.substring(0, 4)), Integer.parseInt(strDate.substring(5, 7)) - 1,
                        Integer.parseInt(strDate.substring(8, 10)), 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                return calendar.getTime().getTime();
            } catch (Exception ex) {
                return 0L;
            }
        } else {
            return 0L;
        }
    }

    /**
     * Same date lengths as parseToMillis; any other length is returned as a parsed long, so "1500"
     * gives 1500. A digits-only text of length 10 still takes a date branch: "1234567890" is read
     * as year 1234, month 67, day 90, which Calendar rolls forward.
     */
    public static long parseToMillisOrNumber(String dateText) {
        dateText = dateText.trim();
        Calendar calendar;
        if (dateText.length() == 19) {
            try {
                calendar = Calendar.getInstance();
                calendar.set(Integer.parseInt(dateText.substring(0, 4)), Integer.parseInt(dateText.substring(5, 7)) - 1,
                        Integer.parseInt(dateText.substring(8, 10)), Integer.parseInt(dateText.substring(11, 13)),
                        Integer.parseInt(dateText.substring(14, 16)), Integer.parseInt(dateText.substring(17, 19)));
                calendar.set(Calendar.MILLISECOND, 0);
                return calendar.getTime().getTime();
            } catch (Exception ex) {
                return 0L;
            }
        } else if (dateText.length() == 14) {
            try {
                calendar = Calendar.getInstance();
                calendar.set(Integer.parseInt(dateText.substring(0, 4)), Integer.parseInt(dateText.substring(4, 6)) - 1,
                        Integer.parseInt(dateText.substring(6, 8)), Integer.parseInt(dateText.substring(8, 10)),
                        Integer.parseInt(dateText.substring(10, 12)), Integer.parseInt(dateText.substring(12, 14)));
                calendar.set(Calendar.MILLISECOND, 0);
                return calendar.getTime().getTime();
            } catch (Exception ex) {
                return 0L;
            }
        } else if (dateText.length() == 10) {
            try {
                calendar = Calendar.getInstance();
                calendar.set(Integer.parseInt(dateText.substring(0, 4)), Integer.parseInt(dateText.substring(5, 7)) - 1,
                        Integer.parseInt(dateText.substring(8, 10)), 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                return calendar.getTime().getTime();
            } catch (Exception ex) {
                return 0L;
            }
        } else {
            try {
                // An empty or non-numeric text ends here as 0.
                return Long.parseLong(dateText);
            } catch (Exception ex) {
                return 0L;
            }
        }
    }

    public static String formatDateTime(long dateTimeMillis) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = null;
        try {
            result = simpleDateFormat.format(new java.util.Date(dateTimeMillis));
        } catch (Exception ex) {

        }
        return result;

    }

    public static String formatDate(long millis) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String result = null;
        try {
            result = simpleDateFormat.format(new java.util.Date(millis));
        } catch (Exception ex) {

        }
        return result;

    }

    /**
     * Returns defaultValue for null text or a ParseException. The formatter is built before the
     * try, so an invalid pattern throws IllegalArgumentException to the caller.
     */
    public static java.util.Date parseDate(String dateText, String format, java.util.Date defaultValue) {

        if (dateText == null) {
            return defaultValue;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        java.util.Date convertedDate;
        try {
            // Text of 10 characters or fewer gains a midnight time so it can satisfy a date-time
            // pattern; shorter patterns leave the extra part unread, since
            // DateFormat.parse(String) need not consume the whole text.
            if (dateText.length() < 11) {
                dateText = dateText + " 00:00:00";
            }
            // Slashes become dashes, so yyyy/MM/dd text fits a dash-separated pattern.
            if (dateText.indexOf("/") > -1) {
                dateText = replaceAll(dateText, "/", "-");
            }
            convertedDate = simpleDateFormat.parse(dateText);
        } catch (ParseException parseEx) {
            convertedDate = defaultValue;
        }
        return convertedDate;
    }

    /**
     * Returns null when the text is null or does not parse; the Alt variant behaves identically.
     */
    public static java.util.Date parseDateByPattern(String dateText, String pattern) {
        return parseDate(dateText, pattern, null);
    }

    public static java.util.Date parseDateByPatternAlt(String dateText, String pattern) {

        return parseDate(dateText, pattern, null);
    }

    public static java.util.Date getDate(String dateText) {
        return parseDate(dateText, "yyyy-MM-dd", null);
    }

    public static java.util.Date parseMonth(String dateText) {
        return parseDate(dateText, "yyyy-MM", null);
    }

    /**
     * A bare yyyy-MM-dd text gains 00:00:00 inside parseDate and parses to midnight.
     */
    public static java.util.Date parseDateTime(String dateText) {
        return parseDateTimeOrDefault(dateText, (java.util.Date) null);
    }

    public static java.util.Date parseDateOrDefault(String dateText, java.util.Date defaultValue) {
        return parseDate(dateText, "yyyy-MM-dd", defaultValue);
    }

    public static java.util.Date parseDateTimeOrDefault(String dateText, java.util.Date defaultValue) {
        return parseDate(dateText, "yyyy-MM-dd HH:mm:ss", defaultValue);
    }

    /**
     * Same fallbacks as formatMillis: a null or empty pattern means yyyyMMddHHmmss, and any
     * exception leaves "".
     */
    public static String formatWithPattern(java.util.Date dateTime, String pattern) {

        SimpleDateFormat simpleDateFormat;
        String result = "";
        try {
            if (pattern == null || pattern.equals("")) {
                simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            } else {
                simpleDateFormat = new SimpleDateFormat(pattern);
            }
            result = simpleDateFormat.format(dateTime);
        } catch (Exception ex) {

        }
        return result;
    }

    public static Timestamp toTimestamp(java.util.Date dateTime) {
        try {
            return new Timestamp(dateTime.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unparseable text or an unsupported length parses to 0, so it counts as expired.
     */
    public static boolean isExpired(String endDateTime) {

        long endDateTimeMillis = parseToMillis(endDateTime);

        if (System.currentTimeMillis() > endDateTimeMillis) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the first time is at or after the second; two unparseable texts both read 0 and
     * give true.
     */
    public static boolean isNotEarlier(String earlierTime, String previousTime) {

        if (parseToMillis(earlierTime) >= parseToMillis(previousTime)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isOlderThanSeconds(String originTime, int durationSeconds) {

        long durationMillis = System.currentTimeMillis() - parseToMillis(originTime);

        // The 1000L keeps the product in long arithmetic, so 3600 becomes 3,600,000 ms without int
        // overflow.
        if (durationMillis >= durationSeconds * 1000L) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both entries come from one captured instant, so "end" lies exactly durationSeconds after
     * "start"; 60 gives an end one minute later.
     */
    public static Map<String, String> buildTimeRange(int durationSeconds) {

        long currentTimeMillis = System.currentTimeMillis();

        Map<String, String> timeRange = new HashMap<String, String>();
        timeRange.put("start", formatMillis(currentTimeMillis, "yyyyMMddHHmmss"));
        timeRange.put("end", formatMillis(currentTimeMillis + durationSeconds * 1000L, "yyyyMMddHHmmss"));

        return timeRange;
    }

    public static String todayCompact() {
        java.util.Date date = new java.util.Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(date);
    }

    public static String formatNow(String pattern) {
        java.util.Date date = new java.util.Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(date);
    }

    public static String nowCompact() {
        java.util.Date date = new java.util.Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return simpleDateFormat.format(date);
    }

    public static String weekdayShort(java.util.Date now) {
        String week[] = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Monday, value 2, picks index 1.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return week[w];
    }

    public static String weekdayLong(java.util.Date now) {
        String week[] = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return week[w];
    }

    public static String todayWeekday() {
        java.util.Date now = new java.util.Date(System.currentTimeMillis());
        return weekdayLong(now);
    }

    /**
     * Slices a yyyyMMdd text by fixed positions; characters past the eighth are dropped, and a
     * shorter text throws StringIndexOutOfBoundsException.
     */
    public static String compactToDashed(String compactDate) {
        return compactDate.substring(0, 4) + "-" + compactDate.substring(4, 6) + "-" + compactDate.substring(6, 8);
    }

    /**
     * Drops a leading zero from month and day, so month digits 03 become 3 while 11 stays 11, with
     * 年, 月 and 日 after year, month and day.
     */
    public static String todayChinese() {

        String compactDate = todayCompact();

        String yearChinese = compactDate.substring(0, 4);

        String monthChinese;
        if ("0".equals(compactDate.substring(4, 5))) {
            monthChinese = yearChinese + "年" + compactDate.substring(5, 6);
        } else {
            monthChinese = yearChinese + "年" + compactDate.substring(4, 6);
        }

        String dayChinese;
        if ("0".equals(compactDate.substring(6, 7))) {
            dayChinese = monthChinese + "月" + compactDate.substring(7, 8);
        } else {
            dayChinese = monthChinese + "月" + compactDate.substring(6, 8);
        }

        return dayChinese + "日";
    }

    public static String compactToChinese(String compactDate) {
        String yearChinese = compactDate.substring(0, 4);

        String monthChinese;
        if ("0".equals(compactDate.substring(4, 5))) {
            monthChinese = yearChinese + "年" + compactDate.substring(5, 6);
        } else {
            monthChinese = yearChinese + "年" + compactDate.substring(4, 6);
        }

        String dayChinese;
        if ("0".equals(compactDate.substring(6, 7))) {
            dayChinese = monthChinese + "月" + compactDate.substring(7, 8);
        } else {
            dayChinese = monthChinese + "月" + compactDate.substring(6, 8);
        }

        return dayChinese + "日";
    }

    /**
     * Shifts now by shiftCount units of calendarField before formatting, so Calendar.DATE with -1
     * formats this time yesterday.
     */
    public static String formatShifted(String format, int calendarField, int shiftCount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(calendarField, shiftCount);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * One format both parses and formats, so the text must match it. Adding months clamps the day,
     * so day 31 plus one month lands on the last day of a 30-day month.
     */
    public static String shiftDate(String dateText, String format, int calendarField, int shiftCount)
            throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(sdf.parse(dateText));
        calendar.add(calendarField, shiftCount);
        return sdf.format(calendar.getTime());
    }

    /**
     * Appending 235959 gives that day's last second as 14 characters, a length parseToMillis
     * accepts.
     */
    public static String endOfDayShifted(int calendarField, int shiftCount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(calendarField, shiftCount);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(calendar.getTime()) + "235959";
    }

    /**
     * The argument is seconds, turned into milliseconds before splitting. Zero parts are skipped,
     * so 90061 gives 1天1时1分1秒 and 3600 gives 1时; zero or negative input returns null.
     */
    public static String formatDurationMillis(long timeSeconds) {

        StringBuffer sb = new StringBuffer();
        long days, hours, minutes, seconds;
        String str;

        if (timeSeconds > 0) {
            long timeMillis = timeSeconds * 1000;

            days = timeMillis / (1000 * 60 * 60 * 24);
            hours = (timeMillis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            minutes = ((timeMillis % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60);
            seconds = (((timeMillis % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60)) / 1000;

            if (days > 0) {
                sb.append(days + "天");
            }
            if (hours > 0) {
                sb.append(hours + "时");
            }
            if (minutes > 0) {
                sb.append(minutes + "分");
            }
            if (seconds > 0) {
                sb.append(seconds + "秒");
            }
            str = sb.toString();
        } else {
            str = null;
        }
        return str;
    }

    public static String formatDurationSeconds(int timeSeconds) {

        StringBuffer sb = new StringBuffer();
        long days, hours, minutes, seconds;
        String str;

        if (timeSeconds > 0) {

            // As int arithmetic, any count above 2,147,483 seconds would overflow; 1000L widens it
            // first.
            long timeMillis = timeSeconds * 1000L;

            days = timeMillis / (1000 * 60 * 60 * 24);
            hours = (timeMillis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            minutes = ((timeMillis % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60);
            seconds = (((timeMillis % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60)) / 1000;

            if (days > 0) {
                sb.append(days + "天");
            }
            if (hours > 0) {
                sb.append(hours + "时");
            }
            if (minutes > 0) {
                sb.append(minutes + "分");
            }
            if (seconds > 0) {
                sb.append(seconds + "秒");
            }
            str = sb.toString();
        } else {
            str = null;
        }
        return str;
    }

    /**
     * Formats now plus dateTimeOffset milliseconds with English day and month names in the default
     * time zone; 3600000 gives one hour ahead.
     */
    public static String httpDateOffset(long dateTimeOffset) {
        java.util.Date now = new java.util.Date(System.currentTimeMillis() + dateTimeOffset);
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        return format.format(now);
    }

    public static String formatHttpDate(long dateTimeOffset, Locale locale) {
        java.util.Date now = new java.util.Date(System.currentTimeMillis() + dateTimeOffset);
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", locale);
        return format.format(now);
    }

    public static int daysBetween(java.util.Date date1, java.util.Date date2) throws ParseException {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, so two instants on the
        // same local day give 0.
        date1 = simpleDateFormat.parse(simpleDateFormat.format(date1));
        date2 = simpleDateFormat.parse(simpleDateFormat.format(date2));

        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        long time1 = cal.getTimeInMillis();
        cal.setTime(date2);
        long time2 = cal.getTimeInMillis();
        // Rounding absorbs a 23- or 25-hour day around a daylight-saving change: 23 hours gives
        // 0.958, which rounds to 1.
        long between_days = Math.round((time2 - time1) / (1000d * 3600 * 24));

        return Integer.parseInt(String.valueOf(between_days));
    }

    public static int daysBetweenCompact(String compactDate1, String compactDate2) throws ParseException {
        return daysBetweenWithPattern(compactDate1, compactDate2, "yyyyMMdd");
    }

    public static int daysBetweenWithPattern(String dateText1, String dateText2, String pattern) throws ParseException {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        // Read as UTC, which has no daylight-saving change to make a day an hour short.
        simpleDateFormat.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(simpleDateFormat.parse(dateText1));
        long time1 = calendar.getTimeInMillis();
        calendar.setTime(simpleDateFormat.parse(dateText2));
        long time2 = calendar.getTimeInMillis();
        // Integer division truncates toward zero, so with a pattern carrying hours, 36 hours apart
        // gives 1 and -36 hours gives -1.
        long diffDays = (time2 - time1) / (1000 * 3600 * 24);

        return Integer.parseInt(String.valueOf(diffDays));
    }

    /**
     * A null holdingCycle throws on unboxing; a ParseException from the start text reaches the
     * caller.
     */
    public static String addMonths(String compactStartDate, Integer holdingCycle) throws ParseException {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(simpleDateFormat.parse(compactStartDate));
        calendar.add(Calendar.MONTH, holdingCycle);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Shifts the month before setting day 1, so -1 gives the first day of the previous month at
     * the current time of day.
     */
    public static String firstDayOfMonthShifted(String format, int shiftCount) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, shiftCount);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String lastDayOfMonth(String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);

        Calendar calendar = Calendar.getInstance();
        // getActualMaximum gives the current month's length, 28 or 29 in February, keeping the
        // current time of day.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        return simpleDateFormat.format(calendar.getTime());
    }

    public static String hoursAgo(int hours) {
        Calendar calendar = Calendar.getInstance();
        // A negative HOUR_OF_DAY rolls back leniently, so at hour 2 with hours 5 it becomes hour
        // 21 of the previous day.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - hours);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Day counterpart of addMonths; month and year boundaries roll over.
     */
    public static String addDays(String compactStartDate, Integer holdingCycle) throws ParseException {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(simpleDateFormat.parse(compactStartDate));

        calendar.add(Calendar.DATE, holdingCycle);

        return simpleDateFormat.format(calendar.getTime());
    }

    public static String reformat(String destinationFormat, String sourceDateTimeText) {

        SimpleDateFormat originFormat = new SimpleDateFormat("yyyyMMddHHmmss");

        // Starts as now, so a source that fails yyyyMMddHHmmss parsing is reformatted as the
        // current time.
        java.util.Date originDate = new java.util.Date();
        try {
            originDate = originFormat.parse(sourceDateTimeText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(destinationFormat);

        return simpleDateFormat.format(originDate);
    }

    /**
     * Calendar.MONTH is zero-based, so March reads as 2.
     */
    public static int getCalendarField(int calendarField) {
        return Calendar.getInstance().get(calendarField);
    }

    /**
     * Rounds a partial month up: day 15 of one month to day 20 two months later gives 2 + 1 = 3,
     * while day 20 to day 15 gives 2. Either text failing to parse gives 0.
     */
    public static long monthsBetween(String compactDate1, String compactDate2) {

        // Identical strings return 1 before any parsing, even if they would not parse.
        if (compactDate1.equals(compactDate2)) {
            return 1l;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        try {
            java.util.Date d1 = sdf.parse(compactDate1);
            java.util.Date d2 = sdf.parse(compactDate2);

            Calendar cal = Calendar.getInstance();

            cal.setTime(d1);
            int year1 = cal.get(Calendar.YEAR);
            int month1 = cal.get(Calendar.MONTH);
            int day1 = cal.get(Calendar.DAY_OF_MONTH);

            cal.setTime(d2);
            int year2 = cal.get(Calendar.YEAR);
            int month2 = cal.get(Calendar.MONTH);
            int day2 = cal.get(Calendar.DAY_OF_MONTH);

            long result = 12 * (year2 - year1) + (month2 - month1);

            if (day1 < day2) {
                result++;

            }

            return result;

        } catch (ParseException pEx) {
            return 0l;
        }
    }

    public DateUtils() {

    }

    public static void printLastDayOfMonth(String[] args) {

        System.err.println(lastDayOfMonth("yyyyMMdd"));

        return;

    }

    /**
     * A count of -1 does not reach zero under replaceN's decrement, so every occurrence is
     * replaced.
     */
    public static String replaceAll(String original, String oldPattern, String newPattern) {

        return replaceN(original, oldPattern, newPattern, -1);
    }
    public static String replaceN(String original, String oldPattern, String newPattern, int count) {

        // Empty original or oldPattern, null newPattern or a count of 0 return the original
        // unchanged.
        if (TextUtils.isEmpty(original) || TextUtils.isEmpty(oldPattern) || newPattern == null
                || count == 0) {
            return original;
        }

        int startIndex = 0;
        int pattIndex;
        pattIndex = original.indexOf(oldPattern, startIndex);
        if (pattIndex == -1) {
            return original;
        }

        int patternLength = oldPattern.length();

        int capacityInc = newPattern.length() - patternLength;

        if (capacityInc < 0) {
            capacityInc = 0;
        }

        // Expected replacement count for sizing: 16 when unlimited, count itself up to 64, and 64
        // beyond that.
        int defaultLength = count;
        if (count < 0) {
            defaultLength = 16;
        } else if (count > 64) {
            defaultLength = 64;
        }
        // Only the starting capacity: replacing "/" with "--" without limit in a 20-character text
        // gives 20 + 16 × 1 = 36.
        int bufferLength = original.length() + defaultLength * capacityInc;

        StringBuilder buf = new StringBuilder(bufferLength);

        while (pattIndex != -1) {

            buf.append(original.substring(startIndex, pattIndex));

            buf.append(newPattern);

            // Searching resumes after the match, so matches never overlap: "aa" to "a" in "aaaa"
            // gives "aa".
            startIndex = pattIndex + patternLength;

            // Stops after exactly count replacements when count is positive; the rest of the text
            // is appended unchanged.
            if (--count == 0) {
                break;
            }

            pattIndex = original.indexOf(oldPattern, startIndex);
        }

        buf.append(original.substring(startIndex));

        return buf.toString();
    }
}
