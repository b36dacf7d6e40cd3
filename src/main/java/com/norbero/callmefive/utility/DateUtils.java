package com.norbero.callmefive.utility;

import java.text.DateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {


    /**
     * Short date style in the device locale, so both order and separators change with the user's
     * settings.
     */
    public static String formattedDateWithDefaultLocale(Date date) {
        DateFormat myDateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        return myDateFormat.format(date);
    }

    /**
     * Format specific time expressed in milliseconds to e.g. 05:30
     * @param milliSeconds time from start in milliseconds
     */
    public static String formatTime(long milliSeconds) {
        // Truncates toward zero; 90500 ms gives 90 s, so "01:30". Minutes are not wrapped into
        // hours: 3,600,000 ms gives "60:00".
        int seconds = (int) (milliSeconds / 1000);
        // calculating the minutes
        final int minutes = seconds / 60;
        // calculating the remaining seconds
        seconds = seconds % 60;
        return String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
    }

    /**
     * Convert time expressed in Unix epoch and converted to local (tz) in string
     * @param unixTimestamp epoch time in milliseconds
     * @param format desired output format
     */
    public static String convertUnixTimestampToLocal(long unixTimestamp,
            String format) {
        final Instant instant = Instant.ofEpochMilli(unixTimestamp);
        final ZonedDateTime zonedDateTime = instant.atZone(ZoneId.systemDefault());
        // The pattern is parsed on every call; an invalid pattern throws IllegalArgumentException.
        final DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
        return formatter.format(zonedDateTime);
    }

}
