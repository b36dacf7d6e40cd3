/*
 * Describes the target of a call: a Place, then either a list of Devices with a cursor into it or
 * an Alarm, plus details such as call type, display name, caller username, audio direction, MAC
 * address, topological code and whether video is required. The constructors chain, with each
 * longer one calling a shorter one and then setting its extra fields; fields that no constructor
 * sets keep their Java defaults. The device cursor, currentDeviceIndex, is -1 when no device is
 * chosen, and the next and previous helpers wrap around the list. Equality, hashing and isEmpty
 * depend only on place, the cursor and the alarm.
 */
package com.norbero.callmesdk.callmanager;

import com.norbero.callmesdk.alarms.Alarm;
import com.norbero.callmesdk.callmanager.Actions.CallType;
import com.norbero.callmesdk.models.ipercom.Device;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;
import java.util.Objects;

public class CalleeInfo {
    Place place;
    ArrayList<Device> devices;
    CallType callType;
    Alarm alarm;
    /**
     * Cursor into devices, where -1 means no device is selected. getCurrentDevice returns null for
     * -1 or for any index past the end of the list.
     */
    int currentDeviceIndex;
    String nameToDisplay;
    String callerUsername;
    String macAddress;
    String topological_code;
    AudioDirection audioDirection;
    /**
     * false unless one of the constructors that take isVideoRequired sets it.
     */
    boolean isVideoRequired;

    /**
     * CalleeInfo default ctor, it builds an empty CalleeInfo
     */
    public CalleeInfo() {
        // Leaves callType, audioDirection and the string fields other than nameToDisplay null.
        // With place null, isEmpty() reports true for this object.
        this.place = null;
        this.devices = new ArrayList<>();
        this.alarm = null;
        this.nameToDisplay = null;
        this.currentDeviceIndex = -1;
    }

    /**
     * CalleeInfo ctor
     *
     * @param place
     * @param device
     * @param callType
     * @param nameToDisplay
     */
    public CalleeInfo(Place place, Device device, CallType callType, String nameToDisplay) {
        this.place = place;
        // A single-device callee starts with the cursor on that device, at index 0.
        this.currentDeviceIndex = 0;
        this.devices = new ArrayList<>();
        this.devices.add(device);
        this.callType = callType;
        this.alarm = null;
        this.nameToDisplay = nameToDisplay;
    }

    /**
     * Constructor
     *
     * @param places
     * @param device
     * @param callType
     * @param nameToDisplay
     * @param audioDirection
     */
    public CalleeInfo(Place places, Device device, CallType callType, String nameToDisplay, AudioDirection audioDirection) {
        this(places, device, callType, nameToDisplay);
        this.audioDirection = audioDirection;
    }

    /**
     * Constructor
     *
     * @param place
     * @param device
     * @param callType
     * @param nameToDisplay
     * @param callerUsername
     * @param audioDirection
     * @param macAddress
     * @param topologicalCode
     */
    public CalleeInfo(Place place, Device device, CallType callType, String nameToDisplay, String callerUsername, AudioDirection audioDirection, String macAddress, String topologicalCode) {
        this(place, device, callType, nameToDisplay, audioDirection);
        this.callerUsername = callerUsername;
        this.macAddress = macAddress;
        this.topological_code = topologicalCode;
    }

    public CalleeInfo(Place place, Device device, CallType callType, String nameToDisplay, String callerUsername, AudioDirection audioDirection, boolean isVideoRequired) {
        this(place, device, callType, nameToDisplay, audioDirection);
        this.callerUsername = callerUsername;
        this.isVideoRequired = isVideoRequired;
    }

    /**
     * Constructor
     *
     * @param places
     * @param device
     * @param callType
     * @param nameToDisplay
     * @param macAddress
     * @param callerUsername
     * @param audioDirection
     */
    public CalleeInfo(Place places, Device device, CallType callType, String nameToDisplay, String callerUsername, AudioDirection audioDirection, String macAddress, boolean isVideoRequired) {
        this(places, device, callType, nameToDisplay, callerUsername, audioDirection, isVideoRequired);
        this.macAddress = macAddress;
    }


    /**
     * ctor
     *
     * @param place
     * @param devices
     * @param indexDeviceToCall
     * @param callType
     * @param nameToDisplay
     */
    public CalleeInfo(Place place, ArrayList<Device> devices, int indexDeviceToCall, CallType callType, String nameToDisplay) {
        // indexDeviceToCall is not checked against the list. An out-of-range value makes
        // getCurrentDevice return null until setCurrentDevice selects a valid index.
        this.place = place;
        this.currentDeviceIndex = indexDeviceToCall;
        this.devices = new ArrayList<>();
        // Copies the elements into a new list owned by this object, so later changes to the
        // caller's list do not affect it. The Device objects themselves are shared.
        this.devices.addAll(devices);
        this.callType = callType;
        this.alarm = null;
        this.nameToDisplay = nameToDisplay;
    }

    /**
     * Constructor
     *
     * @param places
     * @param devices
     * @param indexDeviceToCall
     * @param callType
     * @param nameToDisplay
     * @param callerUsername
     * @param audioDirection
     * @param isVideoRequired
     */
    public CalleeInfo(Place places, ArrayList<Device> devices, int indexDeviceToCall, CallType callType, String nameToDisplay, String callerUsername, AudioDirection audioDirection, boolean isVideoRequired) {
        this(places, devices, indexDeviceToCall, callType, nameToDisplay);
        this.callerUsername = callerUsername;
        this.audioDirection = audioDirection;
        this.isVideoRequired = isVideoRequired;
    }

    /**
     * Constructor
     *
     * @param places
     * @param devices
     * @param indexDeviceToCall
     * @param callType
     * @param nameToDisplay
     * @param macAddress
     * @param callerUsername
     * @param audioDirection
     */
    public CalleeInfo(Place places, ArrayList<Device> devices, int indexDeviceToCall, CallType callType, String nameToDisplay, String callerUsername, AudioDirection audioDirection, String macAddress, boolean isVideoRequired) {
        this(places, devices, indexDeviceToCall, callType, nameToDisplay, callerUsername, audioDirection, isVideoRequired);
        this.macAddress = macAddress;
    }



    /**
     * CalleeInfo ctor to call and alarm
     *
     * @param place
     * @param alarm
     * @param nameToDisplay
     */
    public CalleeInfo(Place place, Alarm alarm, String nameToDisplay) {
        // An alarm callee has no devices and a -1 cursor, so isEmpty depends on the alarm being
        // non-null.
        this.place = place;
        this.currentDeviceIndex = -1;
        this.devices = new ArrayList<>();
        this.alarm = alarm;
        this.nameToDisplay = nameToDisplay;
    }

    /**
     * Constructor
     *
     * @param place
     * @param callType
     * @param alarm
     * @param nameToDisplay
     * @param audioDirection
     */
    public CalleeInfo(Place place, CallType callType, Alarm alarm, String nameToDisplay, AudioDirection audioDirection) {
        this(place, alarm, nameToDisplay);
        this.callType = callType;
        this.audioDirection = audioDirection;
    }


    /**
     * CalleeInfo ctor
     *
     * @param place
     * @param callType
     * @param alarm
     * @param nameToDisplay
     * @param callerUsername
     * @param audioDirection
     * @param macAddress
     * @param topologicalCode
     */
    public CalleeInfo(Place place, CallType callType, Alarm alarm, String nameToDisplay, String callerUsername, AudioDirection audioDirection, String macAddress, String topologicalCode) {
        this(place, callType, alarm, nameToDisplay, audioDirection);
        this.callerUsername = callerUsername;
        this.macAddress = macAddress;
        this.topological_code = topologicalCode;
    }

    public Device getCurrentDevice() {
        if (this.currentDeviceIndex >= 0 && this.currentDeviceIndex < this.devices.size()) {
            return devices.get(this.currentDeviceIndex);
        }
        return null;
    }

    /**
     * Returns the index after the cursor without moving it, wrapping to 0. With 3 devices, cursor
     * 2 gives 0 and cursor -1 gives 0; an empty list gives -1.
     */
    public int getNextValidDeviceIndex() {
        int devIndex = -1;
        if (this.devices != null && !this.devices.isEmpty()) {
            devIndex = this.currentDeviceIndex + 1;
            if (devIndex >= this.devices.size()) {
                devIndex = 0;
            }
        }
        return devIndex;
    }

    /**
     * Returns the index before the cursor without moving it, wrapping to the last entry. With 3
     * devices, cursor 0 gives 2, and cursor -1 gives -2, which also wraps to 2; an empty list
     * gives -1.
     */
    public int getPrevValidDeviceIndex() {
        int devIndex = -1;
        if (this.devices != null && !this.devices.isEmpty()) {
            devIndex = this.currentDeviceIndex - 1;
            if (devIndex < 0) {
                devIndex = this.devices.size() - 1;
            }
        }
        return devIndex;
    }

    /**
     * Moves the cursor only when index falls inside the list; otherwise the current selection is
     * kept.
     */
    public boolean setCurrentDevice(int index) {
        if (this.devices != null && index >= 0 && index < this.devices.size()) {
            this.currentDeviceIndex = index;
        }
        return false;
    }

    /**
     * True when there is no place, or when there is neither a selected device nor an alarm. For
     * example, place set, cursor -1 and alarm set gives false, while place set, cursor 0 on an
     * empty list and no alarm gives true.
     */
    public boolean isEmpty() {
        return ((this.currentDeviceIndex == -1 || this.devices.isEmpty())
                && this.alarm == null)
                || this.place == null;
    }

    /**
     * Each call builds a new instance, so callers never share one empty object.
     */
    public static CalleeInfo emptyCalleeInfo() {
        return new CalleeInfo();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        CalleeInfo callObj = (CalleeInfo) obj;
        // Two callees are equal when place, cursor and alarm match, even if their device lists,
        // call types or names differ.
        return Objects.equals(this.place, callObj.place)
                && Objects.equals(this.currentDeviceIndex, callObj.currentDeviceIndex)
                && Objects.equals(this.alarm, callObj.alarm);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects hash alike. Moving
        // the cursor or calling clear changes the hash.
        return Objects.hash(place, currentDeviceIndex, alarm);
    }

    /**
     * Clearing place makes isEmpty() return true. The devices, the cursor and the other fields are
     * kept.
     */
    public void clear() {
        this.place = null;
        this.alarm = null;
    }

    public Alarm getAlarm() {
        return alarm;
    }

    public AudioDirection getAudioDirection() {
        return audioDirection;
    }

    public CallType getCallType() {
        return callType;
    }

    public String getCallerUsername() {
        return callerUsername;
    }

    public boolean getIsVideoRequired() {
        return isVideoRequired;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getNameToDisplay() {
        return nameToDisplay;
    }

    public Place getPlace() {
        return place;
    }

    public void setCallType(CallType callType) {
        this.callType = callType;
    }
}
