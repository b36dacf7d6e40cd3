/*
 * Start and end times of day for a Wi-Fi interval; DeviceConfiguration builds these from device
 * data and turns them back into milliseconds when writing. 00:00 to 00:00 counts as empty.
 */
package com.norbero.callmefive.Data;

public class WiFiInterval {

    public WiFiInterval(IntervalTime start, IntervalTime end) {
        this.start = start;
        this.end = end;
    }

    private IntervalTime start;
    private IntervalTime end;

    public static WiFiInterval EmptyWiFiInterval() {
        return new WiFiInterval(new IntervalTime(0, 0), new IntervalTime(0, 0));
    }

    /**
     * Checks all four fields, so an interval with only one end at midnight is not empty.
     */
    public boolean isEmpty() {
        return start.hour == 0 && start.minute == 0 &&
               end.hour == 0   && end.minute == 0;
    }

    public IntervalTime getEndTime() {
        return end;
    }
    public IntervalTime getStartTime() {
        return start;
    }

    public void setEndTime(IntervalTime end) {
        this.end = end;
    }
    public void setStartTime(IntervalTime start) {
        this.start = start;
    }

}
