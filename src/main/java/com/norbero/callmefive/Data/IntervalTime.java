/*
 * A time of day kept as an hour and a minute, used for the start and end of Wi-Fi intervals. It
 * converts from epoch milliseconds in the default time zone and back by way of today's date.
 */
package com.norbero.callmefive.Data;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Locale;

public class IntervalTime implements Comparable<IntervalTime>{

    public IntervalTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * Takes the hour and minute of that instant in the default time zone; seconds and the date are
     * dropped.
     */
    public IntervalTime(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        this.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = calendar.get(Calendar.MINUTE);
    }

    int hour;
    int minute;

    /**
     * Zero-padded, so hour 8 and minute 5 give 08:05.
     */
    public String toString() {
        return String.format(Locale.getDefault(),"%02d:%02d", hour, minute);
    }

    /**
     * Compares by seconds since midnight: 08:30 against 07:45 gives 30600 - 27900 = 2700, so 08:30
     * sorts later.
     */
    @Override
    public int compareTo(IntervalTime other) {
        int selfSecondsOfDay  = this.hour * 3600 + this.minute * 60;
        int otherSecondsOfDay = other.hour * 3600 + other.minute * 60;

        return selfSecondsOfDay - otherSecondsOfDay;
    }

    /**
     * Anchors the time to today in the default zone; withZoneSameInstant does not move the
     * instant, so the zone conversion leaves the epoch value unchanged.
     */
    public long toMillisUTC() {
        LocalTime localTime = LocalTime.of(hour, minute, 0);

        LocalDateTime localDateTime = LocalDateTime.of(LocalDate.now(), localTime);

        ZonedDateTime zonedDateTime = localDateTime
                .atZone(ZoneId.systemDefault())
                .withZoneSameInstant(ZoneId.of("UTC"));

        return zonedDateTime.toInstant().toEpochMilli();
    }

}
