/*
 * Counts, per place, how many missed calls and alarms are newer than a stored threshold timestamp.
 * The thresholds are kept in SharedPreferences under a prefix plus the place id, and the counts in
 * two in-memory maps. addMissedCalls and addAlarms read the threshold, count entries strictly
 * after it and replace that place's count; the getCountAll methods then sum every place's count. A
 * reset either writes a new threshold or removes it, and in both cases sets the place's count to 0
 * until the next add call recounts.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import android.content.SharedPreferences;

import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmesdk.interfaces.IAlarm;
import com.norbero.callmesdk.interfaces.IMissedCall;
import com.norbero.callmesdk.interfaces.IPlace;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HistoryStatistics {
    private static final String MISSED_CALLS_KEY_PREFIX = "MISSED_CALLS_";
    private static final String ALARMS_KEY_PREFIX = "ALARMS_";
    /**
     * Maps a place id to its count of entries after the threshold. Entries appear only through add
     * or reset calls, and clear uses the keys to find which stored thresholds to remove.
     */
    private final Map<String, Integer> missedCallsNew = new HashMap<>();
    private final Map<String, Integer> alarmsNew = new HashMap<>();
    private final SharedPreferences sharedPreferences;

    public HistoryStatistics(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Returns 0 when nothing is stored for the place, so every entry with a positive timestamp
     * counts as new; returns null only for a null place.
     */
    public synchronized BigInteger getFirstNewCallTs(IPlace place) {
        return place != null ? BigInteger.valueOf(sharedPreferences.getLong(MISSED_CALLS_KEY_PREFIX + place.getId(), 0)) : null;
    }

    /**
     * The place must not be null: its id is read for the map key, and a null threshold would make
     * compareTo throw for any non-empty list.
     */
    public synchronized void addMissedCalls(IPlace place, ArrayList<IMissedCall> calls) {
        BigInteger lastMissedCallTs = getFirstNewCallTs(place);
        int count = 0;
        for (IMissedCall call : calls)
            if (call.getTimestamp().compareTo(lastMissedCallTs) > 0)
                count++;
        missedCallsNew.put(place.getId(), count);
    }

    public synchronized int getCountAllMissedCallsNew() {
        int sum = 0;
        for (Map.Entry<String, Integer> entry : missedCallsNew.entrySet())
            sum += entry.getValue();
        return sum;
    }

    public synchronized BigInteger getFirstNewAlarmTs(IPlace place) {
        return place != null ? BigInteger.valueOf(sharedPreferences.getLong(ALARMS_KEY_PREFIX + place.getId(), 0)) : null;
    }

    public synchronized void addAlarms(IPlace place, ArrayList<IAlarm> alarms) {
        BigInteger lastAlarmTs = getFirstNewAlarmTs(place);
        int count = 0;
        for (IAlarm alarm : alarms)
            if (alarm.getTimestamp().compareTo(lastAlarmTs) > 0)
                count++;
        alarmsNew.put(place.getId(), count);
    }

    public synchronized int getCountAllAlarmsNew() {
        int sum = 0;
        for (Map.Entry<String, Integer> entry : alarmsNew.entrySet()) {
            sum += entry.getValue();
        }
        return sum;
    }

    /**
     * The key is the full preference key. A null timestamp leaves the stored
     * threshold untouched; longValue keeps only the low 64 bits of larger values.
     */
    private synchronized void resetCounterByPrefix(String key, BigInteger ts) {
        if (ts != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong(key, ts.longValue());
            edit.apply();
        }
    }

    /**
     * The key uses getSdkIdPlace, so this touches the threshold and count written by
     * addMissedCalls only when that id equals the place's getId. A null ts zeroes the count but
     * keeps the old threshold.
     */
    public  synchronized void resetAllMissedCallsCounter(PlaceDataModel place, BigInteger ts) {
        resetCounterByPrefix(HistoryStatistics.MISSED_CALLS_KEY_PREFIX + place.getSdkIdPlace(), ts);
        missedCallsNew.put(place.getSdkIdPlace(), 0);
    }

    public  synchronized void resetAllAlarmsCounter(PlaceDataModel place, BigInteger ts) {
        resetCounterByPrefix(HistoryStatistics.ALARMS_KEY_PREFIX + place.getSdkIdPlace(), ts);
        alarmsNew.put(place.getSdkIdPlace(),0);
    }

    public synchronized void resetAllCountersAndTimestamps(PlaceDataModel place) {
        resetAllAlarmsCounterAndTimestamp(place);
        resetAllMissedCallsCounterAndTimestamp(place);
    }

    /**
     * Removing the key makes the next addAlarms read 0 again, so every alarm it gets counts as
     * new.
     */
    public synchronized void resetAllAlarmsCounterAndTimestamp(PlaceDataModel place) {
        sharedPreferences.edit().remove(HistoryStatistics.ALARMS_KEY_PREFIX + place.getSdkIdPlace()).apply();
        alarmsNew.put(place.getSdkIdPlace(),0);
    }

    public synchronized void resetAllMissedCallsCounterAndTimestamp(PlaceDataModel place) {
        sharedPreferences.edit().remove(HistoryStatistics.MISSED_CALLS_KEY_PREFIX + place.getSdkIdPlace()).apply();
        missedCallsNew.put(place.getSdkIdPlace(),0);
    }

    /**
     * Returns null for an empty list. On equal timestamps the earliest in list order is kept,
     * because only a strictly newer one replaces it.
     */
    public synchronized IAlarm getMostRecentAlarm(ArrayList<IAlarm> alarms) {
        IAlarm ret = null;

        for (IAlarm alarm : alarms) {
            if (ret == null ||
                    alarm.getTimestamp().compareTo(ret.getTimestamp()) > 0)
                ret = alarm;
        }
        return ret;
    }

    public synchronized IMissedCall getMostRecentMissedCall(ArrayList<IMissedCall> calls) {
        IMissedCall ret = null;

        for (IMissedCall call : calls) {
            if (ret == null ||
                    call.getTimestamp().compareTo(ret.getTimestamp()) > 0)
                ret = call;
        }
        return ret;
    }

    /**
     * Removes thresholds only for places that are keys in the count maps, so a threshold stored
     * for a place never added or reset through this instance stays.
     */
    public void clear() {

        for (String placeId : missedCallsNew.keySet())
            sharedPreferences.edit().remove(MISSED_CALLS_KEY_PREFIX + placeId).apply();

        for (String placeId : alarmsNew.keySet())
            sharedPreferences.edit().remove(ALARMS_KEY_PREFIX + placeId).apply();

        missedCallsNew.clear();
        alarmsNew.clear();
    }
}
