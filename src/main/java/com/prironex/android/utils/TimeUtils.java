package com.prironex.android.utils;

import com.prironex.android.model.dailyTask.WeekDay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date and duration texts. Times are epoch milliseconds unless a method says otherwise; dates are
 * in the device's zone.
 */
public class TimeUtils {

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** e.g. "2024-03-08 14:05" */
    public static String getDateToString(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /** The day, e.g. "2024-03-08"; equal strings mean the same day. */
    public static String getDateToString2(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /** e.g. "2024.03.08 14:05" */
    public static String getDateToString3(long millis) {
        return format(millis, "yyyy.MM.dd HH:mm");
    }

    public static String getVipDateToString(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    public static String formatDate(long millis) {
        return format(millis, "M月d日");
    }

    public static String getCreateDateStr(long millis) {
        return format(millis, "yyyy/MM/dd HH:mm");
    }

    public static String getDateCoverStringHHMM(long millis) {
        return format(millis, "HH:mm");
    }

    /** The time of day as "HH:mm:ss:S", the form isInTimeRange compares. */
    public static String getDateCoverString3(long millis) {
        return format(millis, "HH:mm:ss:S");
    }

    /** A duration as minutes and seconds, e.g. 65000 gives "01:05". */
    public static String getDateCoverString(long durationMillis) {
        long seconds = Math.max(0, durationMillis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Time left from now to end as "HH:mm:ss"; "00:00:00" once past. */
    public static String getHHMM(long now, long end) {
        long seconds = Math.max(0, end - now) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Whether time lies in [start, end), all as "HH:mm:ss:S". An end before the start wraps past
     * midnight, and "24:00:00:0" stands for midnight at either end.
     */
    public static boolean isInTimeRange(String time, String start, String end) {
        long t = toMillisOfDay(time);
        long s = toMillisOfDay(start);
        long e = toMillisOfDay(end);
        if (t < 0 || s < 0 || e < 0) {
            return false;
        }
        long day = TimeUnit.DAYS.toMillis(1);
        s %= day;
        if (e == s) {
            return false;
        }
        if (e > s) {
            return t >= s && t < e;
        }
        e %= day;
        return t >= s || t < e;
    }

    private static long toMillisOfDay(String time) {
        if (time == null) {
            return -1;
        }
        String[] parts = time.split(":");
        if (parts.length < 3) {
            return -1;
        }
        try {
            long millis = TimeUnit.HOURS.toMillis(Long.parseLong(parts[0]))
                    + TimeUnit.MINUTES.toMillis(Long.parseLong(parts[1]))
                    + TimeUnit.SECONDS.toMillis(Long.parseLong(parts[2]));
            return parts.length > 3 ? millis + Long.parseLong(parts[3]) : millis;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static long getBetweenDay(long start, long end) {
        return (end - start) / TimeUnit.DAYS.toMillis(1);
    }

    public static long getBetweenHour(long start, long end) {
        return (end - start) / TimeUnit.HOURS.toMillis(1);
    }

    public static long getBetweenMinute(long start, long end) {
        return (end - start) / TimeUnit.MINUTES.toMillis(1);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The current month, 1 to 12. */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** Today as "yyyyMMdd", the day key of the calendar. */
    public static String getTodayDate() {
        return getToday(System.currentTimeMillis());
    }

    /** The day of millis as "yyyyMMdd", the form of WeekDay.date. */
    public static String getToday(long millis) {
        return format(millis, "yyyyMMdd");
    }

    /**
     * The days of a month (month zero-based) in order, each with its day of month, month, date key
     * "yyyyMMdd", weekday text and weekInt (1 = Sunday to 7 = Saturday).
     */
    public static List<WeekDay> getMonthDay(int year, int month) {
        String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
        List<WeekDay> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= count; i++) {
            calendar.set(Calendar.DAY_OF_MONTH, i);
            WeekDay day = new WeekDay();
            day.setDay(String.valueOf(i));
            day.setMonth(String.valueOf(month + 1));
            day.setDate(format(calendar.getTimeInMillis(), "yyyyMMdd"));
            day.setWeekInt(calendar.get(Calendar.DAY_OF_WEEK));
            day.setWeek(weeks[day.getWeekInt() - 1]);
            days.add(day);
        }
        return days;
    }

    /**
     * When something was last learned (epoch seconds): "今天 14:05", "昨天 14:05", "3天前" within a
     * week, "3月8日" in this year, else "2023年3月8日".
     */
    public static String getLearningTimeLocalizedString(int seconds) {
        long millis = seconds * 1000L;
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        long day = TimeUnit.DAYS.toMillis(1);
        if (millis >= startOfToday) {
            return "今天 " + format(millis, "HH:mm");
        }
        if (millis >= startOfToday - day) {
            return "昨天 " + format(millis, "HH:mm");
        }
        if (millis >= startOfToday - 6 * day) {
            return ((startOfToday - millis) / day + 1) + "天前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return format(millis, "M月d日");
        }
        return format(millis, "yyyy年M月d日");
    }
}
