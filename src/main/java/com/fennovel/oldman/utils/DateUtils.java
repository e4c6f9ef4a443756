/*
 * Static date helpers built on Calendar and SimpleDateFormat, using the default time zone and
 * locale. They cover current year, month and day, days in a month, weekday numbers, week start
 * dates, month names, month gaps, formatting and parsing, and a Chinese relative-time label. Most
 * methods build a fresh Calendar or formatter on each call. The synchronized methods share three
 * static scratch fields (calendar, dateFormat, date), so the class lock keeps one call from
 * overwriting another's values mid-call; the remaining methods use locals only. normalizeDate,
 * parseDateTime and parseDate return null when the input cannot be parsed.
 */
package com.fennovel.oldman.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * This is date util class
 */
public class DateUtils {
    /**
     * Private so that instances come only from getInstance; every other member is static and is
     * called on the class.
     */
    private DateUtils() {
    }

    private static DateUtils instance;

    /**
     * Creates the single instance lazily, checking once outside and once inside the class lock so
     * that two threads cannot each create one.
     */
    public static DateUtils getInstance() {
        if (DateUtils.instance == null) {
            synchronized (DateUtils.class) {
                if (DateUtils.instance == null) {
                    DateUtils.instance = new DateUtils();
                }
            }
        }
        return DateUtils.instance;
    }

    /**
     * Scratch Calendar reassigned by each synchronized method and read only within that same call.
     */
    private static Calendar calendar = null;

    public static synchronized int getCurrentYear() {
        calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public static synchronized int getCurrentMonth() {
        calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added to give 1 for January through 12 for
        // December.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static synchronized int getCurrentDay() {
        calendar = Calendar.getInstance();
        // Calendar.DATE is the day of the month, from 1 to 31.
        return calendar.get(Calendar.DATE);
    }

    public static String chineseDateTimePattern = "yyyy年MM月dd日 HH:mm:ss";
    public static String datePattern = "yyyy-MM-dd";
    public static String monthPattern = "yyyy-MM";

    /**
     * Scratch formatter and parsed date, shared in the same way as calendar and guarded by the
     * same class lock.
     */
    private static SimpleDateFormat dateFormat = null;
    private static Date date = null;

    /**
     * 获取某一个月的天数
     *
     * @param year
     * @param month
     * @return
     */
    public static synchronized int getDaysInMonth(int year, int month) {
        calendar = Calendar.getInstance();
        // "yyyy-MM" accepts an unpadded month, so year 2024 and month 2 parse "2024-2" as 1
        // February 2024, and getActualMaximum then returns 29.
        dateFormat = new SimpleDateFormat(monthPattern);
        try {
            date = dateFormat.parse(year + "-" + month);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DATE);
    }

    public static synchronized int getWeekDay(int year, int month, int day) {
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat(datePattern);
        try {
            date = dateFormat.parse(year + "-" + month + "-" + day);
        } catch (ParseException e) {
        }
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the result is 0 for Sunday up
        // to 6 for Saturday, the same numbering getWeekStartDate takes.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static synchronized String getCurrentChineseDateTime() {
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat(chineseDateTimePattern);
        date = calendar.getTime();
        // Gives text such as "2024年03月05日 14:07:09", with a 24-hour clock.
        return dateFormat.format(date);
    }


    /**
     * format is any SimpleDateFormat pattern; a malformed pattern makes the constructor throw
     * IllegalArgumentException.
     */
    public static synchronized String formatCurrentDate(String format) {
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat(format);
        date = calendar.getTime();
        return dateFormat.format(date);
    }

    /**
     * 矫正日期,格式为yyyy-M-d
     *
     * @param unformatedDate
     * @return
     */
    public static synchronized String normalizeDate(String unformatedDate) {
        calendar = Calendar.getInstance();
        // Parses zero-padded or unpadded input and re-formats it unpadded, so "2020-03-05" becomes
        // "2020-3-5". The formatter is lenient, so "2020-13-1" rolls over to "2021-1-1".
        dateFormat = new SimpleDateFormat("yyyy-M-d");
        try {
            date = dateFormat.parse(unformatedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return dateFormat.format(date);
    }

    /**
     * 获取本周开始时间
     *
     * @param first 0代表星期日,1代表星期一,以此类推
     */
    public static synchronized String getWeekStartDate(int first) {
        // first uses the getWeekDay numbering, 0 for Sunday to 6 for Saturday.
        if (first > 6 || first < 0) {
            throw new IllegalArgumentException("参数必须是0~6之间");
        }
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
        long week = 7 * 24 * 3600 * 1000L;
        long day = 24 * 3600 * 1000L;
        // 今天距本周日的天数
        int numDay_1 = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        long today = System.currentTimeMillis();

        // Steps back numDay_1 whole days and keeps the current time of day. On a Wednesday
        // numDay_1 is 3, so this lands on the Sunday three days earlier.
        long pastMonday = today - numDay_1 * day;

        if (first == 0) {
            date = new Date(pastMonday);
            return dateFormat.format(date);
        }

        // Goes back to the most recent day numbered first, today included. first = 1 gives this
        // week's Monday.
        long currentDate = today - ((numDay_1 - first + 7) % 7) * day;

        // Example: on a Wednesday (numDay_1 = 3) with first = 5, (3 - 5 + 7) % 7 = 5, so the
        // result is the previous Friday.
        date = new Date(currentDate);

        return dateFormat.format(date);
    }

    /**
     * 获取月份简写或者全写名
     *
     * @param getUpperMonthName 是否获取全写
     * @param month
     * @return
     */
    public static String getMonthName(boolean getUpperMonthName, String month) {

        // Only the strings "1" to "12" match, so "01" or "13" returns null. A null month throws
        // NullPointerException, because a switch on a String dereferences it.
        String tempStr = null;

        if (getUpperMonthName) {

            switch (month) {

                case "1":
                    tempStr = "January";

                    break;

                case "2":
                    tempStr = "February";

                    break;

                case "3":
                    tempStr = "March";

                    break;

                case "4":
                    tempStr = "April";

                    break;

                case "5":
                    tempStr = "May";

                    break;

                case "6":
                    tempStr = "June";

                    break;

                case "7":
                    tempStr = "July";

                    break;

                case "8":
                    tempStr = "August";

                    break;

                case "9":
                    tempStr = "September";

                    break;

                case "10":
                    tempStr = "October";

                    break;

                case "11":
                    tempStr = "November";

                    break;

                case "12":
                    tempStr = "December";

                    break;
            }

        } else {

            // Short names are the first three letters of the full names; May is the same in both
            // forms.
            switch (month) {

                case "1":
                    tempStr = "Jan";

                    break;

                case "2":
                    tempStr = "Feb";

                    break;

                case "3":
                    tempStr = "Mar";

                    break;

                case "4":
                    tempStr = "Apr";

                    break;

                case "5":
                    tempStr = "May";

                    break;

                case "6":
                    tempStr = "Jun";

                    break;

                case "7":
                    tempStr = "Jul";

                    break;

                case "8":
                    tempStr = "Aug";

                    break;

                case "9":
                    tempStr = "Sep";

                    break;

                case "10":
                    tempStr = "Oct";

                    break;

                case "11":
                    tempStr = "Nov";

                    break;

                case "12":
                    tempStr = "Dec";

                    break;
            }
        }

        return tempStr;
    }


    /**
     * 获取两个日期之间的间隔月数
     *
     * @return
     */
    public static int getMonthsBetween(Date date1, Date date2) {

        // Only the YEAR and MONTH fields are compared; day and time are ignored, so 31 January to
        // 1 February counts as 1.
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(date1);
        c2.setTime(date2);

        // Same year: the plain distance between month indexes, for example March to July gives |2
        // - 6| = 4.
        if (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR))
            return Math.abs(c1.get(Calendar.MONTH) - c2.get(Calendar.MONTH));

        // For different years c1 is made the earlier date. November to the next February gives 1 +
        // 2 + 0 × 12 = 3.
        if (c1.after(c2)) {
            Calendar earlier = c2;
            c2 = c1;
            c1 = earlier;
        }
        int month1 = (12 - (c1.get(Calendar.MONTH) + 1));

        int month2 = (c2.get(Calendar.MONTH) + 1);

        // Counts the whole years strictly between the two dates, for example 2020 and 2023 give 2.
        int betweenYear = Math.abs(c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR) - 1);

        month1 += (betweenYear * 12);

        return month1 + month2;
    }


    /**
     * 用户格式化给定的date类型，按照给定的pattern格式输出
     *
     * @param date
     * @param pattern
     * @return
     */
    public static String formatDate(Date date, String pattern) {
        // Any failure, including a null date or a bad pattern, yields the empty string instead of
        // an exception.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            formatter.setTimeZone(TimeZone.getDefault());
            return formatter.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Builds a Chinese label for timeDate relative to now. Today gives "刚刚" under a minute,
     * otherwise HH:mm. Within the same year it gives yesterday, the day before, a weekday name
     * within 168 hours, or else yyyy/M/d. Other years give yyyy/M/d. With includeTime set, "
     * HH:mm" is appended to every form except today's.
     */
    public static String getFriendlyTimeString(Date timeDate, boolean includeTime) {
        // 先获取当前时间信息

        String curTime_F_ch = "";
        try {
            GregorianCalendar curGc = new GregorianCalendar();
            curGc.setTime(new Date());
            int curYear = curGc.get(Calendar.YEAR);
            int curMonth = curGc.get(Calendar.MONTH) + 1;
            int curDay = curGc.get(Calendar.DATE);

            GregorianCalendar gc = new GregorianCalendar();
            gc.setTime(timeDate);
            int year = gc.get(Calendar.YEAR);
            int month = gc.get(Calendar.MONTH) + 1;
            int day = gc.get(Calendar.DATE);

            String timeStamp_ch = "";
            if (includeTime) {
                timeStamp_ch = new StringBuilder().append(" ").append(formatDate(timeDate, "HH:mm")).toString();
            }

            if (curYear == year) {

                // Milliseconds from timeDate up to now; positive when timeDate is in the past.
                long timeIntervalLong = curGc.getTimeInMillis() - gc.getTimeInMillis();
                if (curMonth != month || curDay != day) {
                    // 跨天，具体分析
                    // 先看是否是昨天
                    GregorianCalendar lastDayGc = new GregorianCalendar();
                    lastDayGc.add(Calendar.DATE, (-1));
                    GregorianCalendar lastLastDayGc = new GregorianCalendar();
                    lastLastDayGc.add(Calendar.DATE, (-2));

                    // Matching month and day is enough because the branch has already required the
                    // same year as now.
                    if (month == lastDayGc.get(Calendar.MONTH) + 1 && day == lastDayGc.get(Calendar.DATE)) {
                        curTime_F_ch = new StringBuilder().append("昨天").append(timeStamp_ch).toString();
                    } else if (month == lastLastDayGc.get(Calendar.MONTH) + 1
                            && day == lastLastDayGc.get(Calendar.DATE)) {
                        curTime_F_ch = new StringBuilder().append("前天").append(timeStamp_ch).toString();
                    } else {
                        // Example: now Wednesday 10:00 and timeDate Sunday 12:00 of the same week
                        // give 70 hours, under 168, so the result is "星期日" plus the time.
                        long hourIntervalLong = timeIntervalLong / 3600000;
                        if (hourIntervalLong < 24 * 7) {
                            // 一星期内
                            String[] weekNames = new String[] { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

                            curTime_F_ch = new StringBuilder().append(weekNames[gc.get(Calendar.DAY_OF_WEEK) - 1])
                                    .append(timeStamp_ch).toString();
                        } else {
                            curTime_F_ch = new StringBuilder().append(formatDate(timeDate, "yyyy/M/d"))
                                    .append(timeStamp_ch).toString();
                        }
                    }
                } else {
                    // 今天
                    if (timeIntervalLong < 60 * 1000) {
                        curTime_F_ch = "刚刚";
                    } else {
                        curTime_F_ch = formatDate(timeDate, "HH:mm");
                    }
                }
            } else {
                // A different calendar year always shows the full date, even if timeDate was only
                // hours ago across New Year.
                curTime_F_ch = new StringBuilder().append(formatDate(timeDate, "yyyy/M/d")).append(timeStamp_ch)
                        .toString();
            }
        } catch (Exception e) {
            // Any exception is logged to stderr and the method returns the empty string it started
            // with.
            System.err.println(new StringBuilder().append("【DEBUG-getTimeStringAutoShort】计算出错：").append(e.getMessage())
                    .append(" 【NO】").toString());
        }
        return curTime_F_ch;
    }


    public static Date parseDateTime(String datetime) {
        SimpleDateFormat matter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The ParsePosition overload returns null on failure instead of throwing ParseException.
        // It stops at the first character it cannot use, so trailing text is ignored.
        return matter1.parse(datetime, new ParsePosition(0));
    }

    /**
     * 将毫秒时间戳转换为友好的时间描述
     *
     * @param millis 时间戳，毫秒格式，由System.currentTimeMillis();获取
     * @return
     */
    public static String getFriendlyTimeFromMillis(long millis) {
        // Always includes the time, so the result reads like "昨天 08:30".
        return getFriendlyTimeString(new Date(millis), true);
    }

    /**
     * 获取Calendar对象的前一天信息
     *
     * @param cal
     * @return
     */
    public static String getPreviousDay(Calendar cal) {
        // 取当前日期的前一天.
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) - 1);
        // The line above changes the caller's Calendar in place. Lenient rolling turns day 0 into
        // the last day of the previous month, so 1 March 2023 becomes 2023-02-28.
        Date date = cal.getTime();
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 获取Calendar对象的第二日信息
     *
     * @param cal
     * @return
     */
    public static String getNextDay(Calendar cal) {
        // 取当前日期的后一天.
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 1);
        // cal is advanced in place; 31 December rolls over to 1 January of the next year.
        Date date = cal.getTime();
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * The same text as datePattern, but final, so parseDate's format cannot be reassigned.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * 获取string转换为date类型
     *
     * @param strDate
     * @return
     */
    public static Date parseDate(String strDate) {

        Date date = null;

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);

        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Stays null when strDate cannot be parsed; the stack trace is printed and no exception
        // reaches the caller.
        return date;
    }
}
