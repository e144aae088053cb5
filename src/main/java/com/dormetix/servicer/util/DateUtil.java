package com.dormetix.servicer.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Time stamps and months. Months are always written "yyyy-MM" (e.g. "2024-03").
 */
public class DateUtil {

    public static final String MONTH_FORMAT = "yyyy-MM";
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * Current time in milliseconds.
     */
    public static long getCurrentStamp() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds to "yyyy-MM-dd HH:mm".
     */
    public static String stampToTime(long stamp) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(new Date(stamp));
    }

    /**
     * The last n months, newest first, starting with the current month, e.g. for n = 3 in March
     * 2024: "2024-03", "2024-02", "2024-01".
     */
    public static List<String> getPastMonth(int n) {
        List<String> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat(MONTH_FORMAT, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < n; i++) {
            list.add(format.format(calendar.getTime()));
            calendar.add(Calendar.MONTH, -1);
        }
        return list;
    }

    /**
     * The year of a "yyyy-MM" month, e.g. 2024 for "2024-03".
     */
    public static int getYear(String month) {
        return Integer.parseInt(month.substring(0, month.indexOf('-')).trim());
    }

    /**
     * The month number (1-12) of a "yyyy-MM" month, e.g. 3 for "2024-03".
     */
    public static int getMonth(String month) {
        return Integer.parseInt(month.substring(month.indexOf('-') + 1).trim());
    }
}
