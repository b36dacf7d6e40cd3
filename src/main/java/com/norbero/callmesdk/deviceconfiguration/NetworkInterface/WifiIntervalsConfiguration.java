/*
 * Turns two parallel lists of "HH:mm" UTC times into WifiInterval objects, pairing the i-th
 * switch-off time with the i-th switch-on time. Extra entries in the longer list are ignored. Each
 * time is anchored to the current date when the constructor runs.
 */
package com.norbero.callmesdk.deviceconfiguration.NetworkInterface;

import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;

public class WifiIntervalsConfiguration {
    public ArrayList<String> switchOffIntervals, switchOnIntervals;
    public ArrayList<WifiInterval> intervals;
    ILogger logger;

    public WifiIntervalsConfiguration(ArrayList<String> switchOffIntervals, ArrayList<String> switchOnIntervals) {
        this.switchOffIntervals = switchOffIntervals;
        this.switchOnIntervals = switchOnIntervals;
        this.intervals = new ArrayList<>();
        this.logger = SdkLogger.getInstance();

        // With three off times and two on times, two intervals are built. A null list throws
        // NullPointerException.
        int minIterations = Math.min(switchOffIntervals.toArray().length, switchOnIntervals.toArray().length);
        for (int i = 0; i < minIterations; i++) {
            this.intervals.add(new WifiInterval(
                    this.fromHourAndMinutesUTC(this.switchOffIntervals.get(i)),
                    this.fromHourAndMinutesUTC(this.switchOnIntervals.get(i))
            ));
        }
    }

    // Converts an "HH:mm" UTC time of today into epoch milliseconds
    private long fromHourAndMinutesUTC(final String hhmm) {
        // Only the first two colon-separated parts are read, so "07:30" gives hour 7 and minute
        // 30. Input without a colon, or with non-numeric parts, throws.
        String[] timeSplit = hhmm.split(":");
        LocalTime time = LocalTime.of(Integer.parseInt(timeSplit[0]), Integer.parseInt(timeSplit[1]), 0);

        // withZoneSameInstant keeps the same instant, so the device's zone affects the result only
        // through LocalDate.now(), which reads the date in the system zone.
        return LocalDateTime
                .of(LocalDate.now(), time)
                .atZone(ZoneId.of("UTC"))
                .withZoneSameInstant(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli();

    }
}
