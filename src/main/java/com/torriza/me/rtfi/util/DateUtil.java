/*
 * Holds shared date formats and a day-of-week name table, both filled once when the class loads.
 * getCurrentDate formats the current time with the date-only pattern. getWeekIndex turns a date
 * into the 0-based key that weekNames uses, so weekNames.get(getWeekIndex(d)) gives the day's
 * name.
 */
package com.torriza.me.rtfi.util;

import com.torriza.me.architect.context.ContextHolder;
import com.torriza.me.rtfi.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DateUtil {
    /**
     * Keys run from 0 for Sunday to 6 for Saturday, matching what getWeekIndex returns.
     */
    public static Map<Integer, String> weekNames = new HashMap<>();
    public static Map<Integer, Integer> weekCounts = new HashMap<>();

    public static SimpleDateFormat dateFormat;
    public static SimpleDateFormat dateTimeFormat;
    public static SimpleDateFormat shortDateTimeFormat;
    public static SimpleDateFormat timeFormat;

    static {
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        dateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        shortDateTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        timeFormat = new SimpleDateFormat("HH:mm");
    }


    static {
        // ContextHolder must be ready when DateUtil is first used, because these strings are read
        // during class loading.
        weekNames.put(0, ContextHolder.getString(R.string.sun));
        weekNames.put(1, ContextHolder.getString(R.string.mon));
        weekNames.put(2, ContextHolder.getString(R.string.tue));
        weekNames.put(3, ContextHolder.getString(R.string.wed));
        weekNames.put(4, ContextHolder.getString(R.string.thu));
        weekNames.put(5, ContextHolder.getString(R.string.fri));
        weekNames.put(6, ContextHolder.getString(R.string.sat));
    }

    /**
     * 获取系统时间
     */
    public static String getCurrentDate() {
        // The field is public and not final, so it is rebuilt if other code set it to null.
        if (null == dateFormat) {
            dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        }
        // The format uses the default locale and the time zone that was current when it was
        // constructed.
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    public static int getWeekIndex(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; for example, Wednesday gives 4 - 1
        // = 3, the key for the wed string.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // The clamp keeps any value below 1 from producing a negative key.
        return index < 0 ? 0 : index;
    }

}
