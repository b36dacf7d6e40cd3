/*
 * Holds one history entry, either a missed call or an alarm, built from the SDK object plus its
 * place. Setters then fill in the timestamp, caller, place id, state and flags. The timestamp,
 * stored in seconds, drives the date and time text, which the item caches each time it is
 * formatted.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;

import com.norbero.callmefive.models.HistoryDataModel;
import com.norbero.callmesdk.interfaces.IAlarm;
import com.norbero.callmesdk.interfaces.ICamera;
import com.norbero.callmesdk.interfaces.IMissedCall;
import com.norbero.callmesdk.interfaces.IPlace;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Locale;

public class HistoryItem {
    private ICamera camera;
    /**
     * Kind of entry, fixed at construction: alarm for the alarm constructor, and whatever the
     * caller passes for missed calls.
     */
    private final HistoryDataModel.type                              type;
    private final IAlarm.Type                                        alarmType;
    private final IPlace                                    place;
    private final IMissedCall                               missedCall;
    private final IAlarm                                    alarm;
    private BigInteger ts;
    /**
     * Text fields start empty, so their getters return an empty string rather than null until a
     * setter runs.
     */
    private String placeId = "";
    private String                                              date = "";
    private String                                              time = "";
    private String                                              caller = "";
    private boolean isNew = false;
    /**
     * Public, but also has a getter and setter. For alarms it holds the value text of the alarm's
     * state.
     */
    public String                                               state = "";
    /**
     * Set by the mapper for alarms whose contact mode allows a call. Missed calls never set it, so
     * it stays false for them.
     */
    private boolean                                             isItCallable = false;

    /**
     * Missed-call entry. There is no alarm, so alarmType is UNKNOWN and getAlarm returns null;
     * camera stays null until setCamera is called.
     */
    public HistoryItem(HistoryDataModel.type type, IMissedCall missedCall, IPlace place){
        this.type = type;
        this.alarmType = IAlarm.Type.UNKNOWN;
        this.place = place;
        this.missedCall = missedCall;
        this.alarm = null;
    }

    /**
     * Alarm entry. The type and alarm type come from the alarm, so a null alarm throws here.
     */
    public HistoryItem(IAlarm alarm,IPlace place){
        this.camera = null;
        this.type = HistoryDataModel.type.alarm;
        this.alarmType = alarm.getType();
        this.place = place;
        this.missedCall = null;
        this.alarm = alarm;
    }

    /**
     * Returns an image only when the snapshot availability is REQUESTED. Alarms and any other
     * availability give null, which the mapper replaces with a placeholder.
     */
    public Drawable getSnapshot() {
        if(missedCall != null){
            if(missedCall.getSnapshot().getAvailability() == IMissedCall.ISnapshot.Availability.REQUESTED)
                return bitmap2Drawable(missedCall.getSnapshot().getImage());
        }
        return null;
    }

    public static Drawable bitmap2Drawable(Bitmap b) {
        return new BitmapDrawable(b);
    }

    /**
     * ts is in seconds, so it is multiplied by 1000 for Calendar; for example, 1700 becomes
     * 1700000 ms. The text is kept in date, so with no timestamp the last formatted text, or the
     * initial empty string, is returned.
     */
    public String getFormattedDate(String formatDate){
        if(ts != null){
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            cal.setTimeInMillis(ts.longValue()*1000L);
            date = DateFormat.format(formatDate, cal).toString();
        }
        return date;
    }

    /**
     * Works like getFormattedDate, but uses its own pattern and caches the text in time.
     */
    public String getFormattedTime(String formatTime){
        if(ts != null){
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            cal.setTimeInMillis(ts.longValue()*1000L);
            time = DateFormat.format(formatTime, cal).toString();
        }
        return time;
    }

    public IAlarm getAlarm() {
        return alarm;
    }

    public IAlarm.Type getAlarmType() {
        return alarmType;
    }

    public String getCaller() {
        return caller;
    }

    public ICamera getCamera() {
        return camera;
    }

    public HistoryDataModel.type getItemType() {
        return type;
    }

    public IMissedCall getMissedCall() {
        return missedCall;
    }

    public IPlace getPlace() {
        return place;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getState() {
        return state;
    }

    public BigInteger getTimeStamp() {
        return ts;
    }

    public boolean isItCallable() {
        return isItCallable;
    }

    public boolean isNewItem() {
        return isNew;
    }

    public void setCallable(boolean callable) {
        isItCallable = callable;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public void setCamera(ICamera aCamera){
        this.camera = aCamera;
    }

    public void setNewItem(boolean itemState) {
        isNew = itemState;
    }

    public void setPlaceId(String sdkPlaceId) {
        this.placeId = sdkPlaceId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTimeStamp(BigInteger ts) {
        this.ts = ts;
    }
}
