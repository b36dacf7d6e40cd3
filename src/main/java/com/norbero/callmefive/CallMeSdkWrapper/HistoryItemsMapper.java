/*
 * Collects missed calls and alarms from one or more places into a single list, newest first, and
 * turns that list into display rows. The add methods look up each place's cameras asynchronously
 * and build HistoryItem objects, marking an item new when it is later than the place's first-new
 * timestamp. They append the items under this object's lock and re-sort. A DispatchGroup is
 * entered before each lookup and left after the items are added, so a caller can wait until every
 * place is done. getFilteredHistoryDataModelItems then walks the sorted list, inserting a header
 * row whenever the date changes and filling icons and text for each kind of entry.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;

import androidx.core.content.res.ResourcesCompat;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.HistoryDataModel;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.utility.DispatchGroup;
import com.norbero.callmesdk.interfaces.IAlarm;
import com.norbero.callmesdk.interfaces.ICamera;
import com.norbero.callmesdk.interfaces.ICameraService;
import com.norbero.callmesdk.interfaces.IMissedCall;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;

public class HistoryItemsMapper {
    /**
     * Shared list of every added entry, kept sorted newest first. Each read and write of it
     * happens while holding this object's lock.
     */
    ArrayList<HistoryItem>    historyItems = new ArrayList<>();
    /**
     * Takes the same lock as the add and read methods, so none of them sees the list while it is
     * being emptied.
     */
    public void clear(){
        synchronized (this) {
            if (historyItems != null) {
                historyItems.clear();
            }
        }
    }
    /**
     * Builds one item per missed call. An item is video when its snapshot is in any state other
     * than UNAVAILABLE, and audio otherwise. The whole list is re-sorted afterwards, so entries
     * from different places interleave by time.
     */
    public synchronized void addMissedCallsWhitCameras(PlaceDataModel place, ArrayList<IMissedCall> missedCalls, ArrayList<ICamera> cameras){
        BigInteger firstNewCallTs = CallMeRepository.getInstance().historyStatistics.getFirstNewCallTs(place.getPlace());
        for (IMissedCall aMissedCall: missedCalls) {
            HistoryDataModel.type itemType = HistoryDataModel.type.video;
            if(aMissedCall.getSnapshot().getAvailability() == IMissedCall.ISnapshot.Availability.UNAVAILABLE)
                itemType = HistoryDataModel.type.audio;

            HistoryItem item = new HistoryItem(itemType, aMissedCall, place.getPlace());
            // A call is new only when its timestamp is strictly later than the first new call
            // timestamp. For example, with a first timestamp of 100, a call at 150 is new and a
            // call at 100 is not. With no first timestamp, nothing is new.
            boolean isNew = firstNewCallTs != null && aMissedCall.getTimestamp().compareTo(firstNewCallTs) > 0;
            item.setNewItem(isNew);
            item.setTimeStamp(aMissedCall.getTimestamp());
            item.setPlaceId(aMissedCall.getPlaceId());
            item.setCaller(aMissedCall.getCaller());
            // The camera that called is the place's camera named as the caller, if any.
            if (cameras != null)
                cameras.stream().filter(camera -> camera.getName().equals(aMissedCall.getCaller())).findFirst().ifPresent(item::setCamera);
            historyItems.add(item);
        }
        sortHistoryItems(historyItems);
    }

    /**
     * Enters the group before starting the camera lookup and leaves only after the calls are
     * added, so anyone waiting on the group finds them already in the list. The lock here covers
     * only starting the request. The items are added from the callback, which takes the lock again
     * through addMissedCallsWhitCameras.
     */
    public synchronized void addMissedCalls(PlaceDataModel place, ArrayList<IMissedCall> missedCalls,
                                            DispatchGroup dispatchGroup) {
        ICameraService cameraService = CallMeSdkAdapter.getSdk().getCamerasService();
        dispatchGroup.enter();

        cameraService.get(place.getPlace(), result -> {
            // The calls are added even when the lookup fails, with no camera.
            addMissedCallsWhitCameras(place, missedCalls, result.isSuccess() ? result.getData() : null);
            dispatchGroup.leave();
        });
    }

    /**
     * Builds the new items in a local list without the lock, then takes the lock only to flag
     * callable alarms, append them and re-sort. Alarm novelty uses the place's first new alarm
     * timestamp with the same strictly-later rule as missed calls.
     */
    private void addAlarmsWithCameras(PlaceDataModel place, ArrayList<IAlarm> someAlarm, ArrayList<ICamera> cameras
                                      ) {
        ArrayList<HistoryItem>   myItems = new ArrayList<>();
        BigInteger firstNewAlarmTs = CallMeRepository.getInstance().historyStatistics.getFirstNewAlarmTs(place.getPlace());
        for (IAlarm anAlarm:someAlarm) {
            HistoryItem item = new HistoryItem(anAlarm, place.getPlace());
            boolean isNew = firstNewAlarmTs != null && anAlarm.getTimestamp().compareTo(firstNewAlarmTs) > 0;
            item.setNewItem(isNew);
            item.setTimeStamp(anAlarm.getTimestamp());
            item.setState(anAlarm.getState().getValue());
            item.setPlaceId(anAlarm.getPlaceId());
            item.setCaller(anAlarm.getSender());
            myItems.add(item);
        }

        synchronized (this) {
            if (!myItems.isEmpty()) {
                identifiesActiveAlarms(myItems);
                historyItems.addAll(myItems);
            }
            sortHistoryItems(historyItems);
        }
    }

    /**
     * Same group contract as addMissedCalls. The group is left on both branches, and a failed
     * camera lookup still adds the alarms.
     */
    public synchronized void addAlarms(PlaceDataModel place, ArrayList<IAlarm> someAlarm,DispatchGroup dispatchGroup) {
        ICameraService cameraService = CallMeSdkAdapter.getSdk().getCamerasService();
        dispatchGroup.enter();

        cameraService.get(place.getPlace(), result -> {
            if (result.isSuccess()) {
                addAlarmsWithCameras(place, someAlarm, result.getData()
                                    );
                dispatchGroup.leave();
            }else{
                addAlarmsWithCameras(place, someAlarm, null
                );
                dispatchGroup.leave();
            }
        });
    }

    /**
     * Marks an item callable when it has an alarm whose contact mode is anything but
     * NON_CONTACTABLE. Other items keep false.
     */
    private void identifiesActiveAlarms(ArrayList<HistoryItem>    someAlarm) {
        //check if alarms are callable
        for (HistoryItem anAlarm: someAlarm){

            if(anAlarm.getAlarm() != null && anAlarm.getAlarm().getEmergencyContactMode() != IAlarm.EmergencyContactMode.NON_CONTACTABLE){
                anAlarm.setCallable(true);
            }
        }
    }

    //Map alarm translated Name
    private String mapAlarmName(Context context, IAlarm.Type type) {
        // Each listed type reads its own string resource. Any type not listed, including UNKNOWN,
        // gets the unknown-type text.
        String itemName;
        switch (type){
            case PANIC: itemName  = context.getResources().getString(R.string.Alarm_Type_Panic);
                break;
            case FIRE : itemName  = context.getResources().getString(R.string.Alarm_Type_Fire);
                break;
            case GAS  : itemName  = context.getResources().getString(R.string.Alarm_Type_Gas);
                break;
            case FLOODING: itemName  = context.getResources().getString(R.string.Alarm_Type_Flooding);
                break;
            case INTRUSION:  itemName  = context.getResources().getString(R.string.Alarm_Type_Intrusion);
                break;
            case COERCION: itemName  = context.getResources().getString(R.string.Alarm_Type_Coercion);
                break;
            case TAMPER: itemName  = context.getResources().getString(R.string.Alarm_Type_Tamper);
                break;
            case HELP:   itemName  = context.getResources().getString(R.string.Alarm_Type_Help);
                break;
            case SYSTEM_FAILURE: itemName  = context.getResources().getString(R.string.Alarm_Type_SystemFailure);
                break;
            case DOOR_FORCED: itemName  = context.getResources().getString(R.string.Alarm_Type_DoorForced);
                break;
            case DOOR_LEFT_OPEN: itemName  = context.getResources().getString(R.string.Alarm_Type_DoorLeftOpen);
                break;
            case BURGLAR: itemName  = context.getResources().getString(R.string.Alarm_Type_Burglar);
                break;
            case LOW_BATTERY:  itemName  = context.getResources().getString(R.string.Alarm_Type_LowBattery);
                break;
            case GENERIC: itemName  = context.getResources().getString(R.string.Alarm_Type_Generic);
                break;
            case TECHNOLOGICAL: itemName  = context.getResources().getString(R.string.Alarm_Type_Technological);
                break;
            default:
                itemName  = context.getResources().getString(R.string.Alarm_Type_Unknown);
                break;
        }
        return itemName;
    }

    //Order by TS Desc
    private void sortHistoryItems(ArrayList<HistoryItem> someItems){
        // Sorts in place; a null list is left unchanged.
        if(someItems != null){
            someItems.sort(new HistoryItemComparatorDesc());
        }
    }
    /**
     * Orders by timestamp, descending, by comparing b to a. For example, timestamps 100 and 200
     * come out as 200, then 100. Both items need a timestamp, since compareTo is called on them.
     */
    public static class HistoryItemComparatorDesc implements Comparator<HistoryItem>
    {

        public int compare(HistoryItem a, HistoryItem b)
        {
            return b.getTimeStamp().compareTo(a.getTimeStamp());
        }
    }

    // ***** Map HistoryDataModel from HistoryItems *****
    // Create an HistoryData Model List, adding header
    public ArrayList<HistoryDataModel> getFilteredHistoryDataModelItems(Context context, boolean onlyAlarms) {
        ArrayList<HistoryDataModel> historyDataModelItems = new ArrayList<>();

        // Holds the date of the last header added, so there is one header for each run of items
        // sharing a date. The list is sorted, so all items of one day form a single run.
        String headerDate = "";
        Calendar c = Calendar.getInstance();
        // Today and yesterday use the same date pattern as the items, so a plain string comparison
        // below chooses the header label.
        String todayDate = DateFormat.format(context.getResources().getString(R.string.history_item_format_date), c).toString();
        c.add(Calendar.DATE, -1);
        String yesterday   = DateFormat.format(context.getResources().getString(R.string.history_item_format_date), c).toString();


        // Numbers only the entry rows, starting at 1 and counting only rows actually added; every
        // header gets -1. For example, two entries today and one on an earlier day give header -1,
        // 1, 2, header -1, 3.
        long idItem = 1;
        synchronized (this) {
            // Scroll list
            for (HistoryItem anItem : historyItems) {
                 // With onlyAlarms, missed calls are skipped before any header check, so a date
                 // with no alarms gets no header.
                 if (onlyAlarms && anItem.getItemType() != HistoryDataModel.type.alarm) continue;
                // Case new data add Header Date
                if (!headerDate.equals(anItem.getFormattedDate(context.getResources().getString(R.string.history_item_format_date)))) {  // Check if is a new day to add Header
                    HistoryDataModel historyHeaderItem = new HistoryDataModel();
                    historyHeaderItem.setIdItem(-1);
                    if (anItem.getFormattedDate(context.getResources().getString(R.string.history_item_format_date)).equals(todayDate)) {
                        historyHeaderItem.setHeaderTime(context.getResources().getString(R.string.History_Today));  //Translate first header in "Today"
                    } else if (anItem.getFormattedDate(context.getResources().getString(R.string.history_item_format_date)).equals(yesterday)) {
                        historyHeaderItem.setHeaderTime(context.getResources().getString(R.string.History_Yesterday));  //Translate first header in "Yesterday"
                    } else {
                        historyHeaderItem.setHeaderTime(" "); //Remove headerTime if the date is not the "Today" or "Yesterday" case
                    }
                    historyHeaderItem.setHeaderTitle(anItem.getFormattedDate(context.getResources().getString(R.string.history_item_format_date))); // formatted date by TS
                    historyHeaderItem.setItemTime("");
                    historyHeaderItem.setItemDate("");
                    historyHeaderItem.setItemName("");
                    historyHeaderItem.setItemDescription("");
                    historyHeaderItem.setHistoryItemImageResource(null);
                    historyHeaderItem.setHistoryButtonItemImageResource(null);
                    historyHeaderItem.setAlarm(false);
                    historyHeaderItem.setItemType(HistoryDataModel.type.header);
                    historyDataModelItems.add(historyHeaderItem); // add Header item
                    headerDate = anItem.getFormattedDate(context.getResources().getString(R.string.history_item_format_date));
                }
                // Add current item
                HistoryDataModel historyDataModelItem = new HistoryDataModel();
                historyDataModelItem.setIdItem(idItem);
                historyDataModelItem.setHeaderTime("");
                historyDataModelItem.setHeaderTitle("");
                historyDataModelItem.setItemTime(anItem.getFormattedTime(context.getResources().getString(R.string.history_item_format_time)));  // formatted time by TS
                historyDataModelItem.setItemDate(anItem.getFormattedDate(context.getResources().getString(R.string.history_item_format_date)));
                historyDataModelItem.setItemName(anItem.getPlace() != null? anItem.getPlace().getName(): "");
                historyDataModelItem.setNewItem(anItem.isNewItem());
                historyDataModelItem.setItemType(anItem.getItemType());
                historyDataModelItem.setHistoryItem(anItem);


                // Only audio, video and alarm rows get an image and description here. Any other
                // kind keeps just the common fields set above.
                switch (anItem.getItemType()){
                    case audio:
                    case video:
                        // Add the snapshot image, if available, instead of icon
                        if(anItem.getMissedCall() != null && anItem.getMissedCall().getSnapshot().getAvailability() != IMissedCall.ISnapshot.Availability.UNAVAILABLE) {
                            // getSnapshot returns an image only for REQUESTED availability. Any
                            // other available state shows the download placeholder, and
                            // UNAVAILABLE shows the no-camera icon.
                            Drawable aSnapShot = anItem.getSnapshot();
                            if(aSnapShot != null)
                                historyDataModelItem.setHistoryItemImageResource(aSnapShot);
                            else
                                historyDataModelItem.setHistoryItemImageResource(ResourcesCompat.getDrawable(context.getResources(), R.drawable.download_screenshot, null));
                        }else{
                            historyDataModelItem.setHistoryItemImageResource(ResourcesCompat.getDrawable(context.getResources(), R.drawable.history_no_cam, null));
                        }
                        historyDataModelItem.setHistoryButtonItemImageResource(null);
                        historyDataModelItem.setItemDescription(anItem.getCaller());
                        historyDataModelItem.setAlarm(false);
                        break;
                    case alarm:
                        String itemName = mapAlarmName(context, anItem.getAlarmType());
                        historyDataModelItem.setHistoryItemImageResource(ResourcesCompat.getDrawable(context.getResources(), R.drawable.history_alarm, null));
                        // Both checks apply the same contact-mode rule. A callable alarm gets a
                        // button, a camera icon for EMERGENCY_AUTO_INSERTION and a phone icon for
                        // other contactable modes, and the row is flagged as an alarm.
                        if (anItem.isItCallable() && IsAlarmCallable(anItem)) {
                            if(anItem.getAlarm().getEmergencyContactMode() == IAlarm.EmergencyContactMode.EMERGENCY_AUTO_INSERTION)
                                historyDataModelItem.setHistoryButtonItemImageResource(ResourcesCompat.getDrawable(context.getResources(), R.drawable.history_camera, null));
                            else
                                historyDataModelItem.setHistoryButtonItemImageResource(ResourcesCompat.getDrawable(context.getResources(), R.drawable.phone_icon, null));
                            historyDataModelItem.setAlarm(true);
                        }else{
                            // Non-callable alarms get no button. The reset suffix is added only
                            // when the state is not ACTIVE, so a non-callable active alarm keeps
                            // its bare type name.
                            if(anItem.getAlarm().getState() != IAlarm.State.ACTIVE)
                                itemName += " (" + context.getResources().getString(R.string.Alarm_Reset) + ")"; // non-callable, non-active alarm is reported with the reset text
                            historyDataModelItem.setHistoryButtonItemImageResource(null);
                        }
                        historyDataModelItem.setItemDescription(itemName);
                        // Missed-call rows never reach this branch. An alarm row with no alarm
                        // object gets a null middle text.
                        historyDataModelItem.setItemMiddleDescription(anItem.getAlarm() != null? anItem.getAlarm().getSender(): null); // Alarm sender
                        break;
                }
                historyDataModelItems.add(historyDataModelItem); // add a  Item
                idItem++;
            }
        }
        return  historyDataModelItems;
    }

    /**
     * Returns false for a missing item or an item without an alarm, so missed-call entries are
     * never callable. Otherwise it applies the same contact-mode rule as identifiesActiveAlarms.
     */
    public boolean IsAlarmCallable(HistoryItem anAlarm) {
        if(anAlarm == null || anAlarm.getAlarm() == null) return false;
        return anAlarm.getAlarm().getEmergencyContactMode() != IAlarm.EmergencyContactMode.NON_CONTACTABLE;
    }

}
