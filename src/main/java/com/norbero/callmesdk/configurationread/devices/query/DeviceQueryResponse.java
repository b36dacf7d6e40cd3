/*
 * Maps a devices reply decoded by Gson into Device models. toDevices turns each raw DeviceData
 * entry into a Device, choosing direct or recall call attributes from the place model, the
 * device's SIP destination and the place's incoming and outgoing accounts. DeviceData holds the
 * JSON fields under their snake_case wire names. DevicesQuery uses toDevices both for this
 * wrapper's device list and for a bare device array embedded in configuration-read replies.
 */
package com.norbero.callmesdk.configurationread.devices.query;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.models.DirectContactAttributes;
import com.norbero.callmesdk.models.RecallContactAttributes;
import com.norbero.callmesdk.models.ipercom.Device;
import com.norbero.callmesdk.places.Account;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.stream.Collectors;

public final class DeviceQueryResponse implements Serializable {

    /**
     * Only IPerCOM. The devices contained in the response
     */
    private ArrayList<DeviceData> devices;

    /**
     * Keeps input order and builds one Device per entry; an empty list gives an empty list, and
     * the account lookup is repeated for every device.
     */
    static ArrayList<Device> toDevices(ArrayList<DeviceData> devices, IPlace.Model model, String placeId, ArrayList<Account> accounts) {
        return devices.stream()
                .map(d -> toDevice(model, placeId, accounts, d))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    private static Device toDevice(IPlace.Model model, String placeId, ArrayList<Account> accounts, DeviceData d) {

        // The first outgoing account wins if several exist; with none, the result is null, which
        // later gives a null URI.
        Account outAccount = accounts.stream()
                .filter(a -> a.direction.equals(Account.Direction.OUTGOING))
                .findFirst()
                .orElse(null);

        Account inAccount = accounts.stream()
                .filter(a -> a.direction.equals(Account.Direction.INCOMING))
                .findFirst()
                .orElse(null);

        String outAccountURI = outAccount != null ? outAccount.getUri() : null;

        String inAccountUsername = inAccount != null ? inAccount.username : null;

        DirectContactAttributes directAttributes = null;
        RecallContactAttributes recallAttributes = null;

        // Case 1 - 2-voice device with direct call but no SIP destination - it is called through the place accounts
        if (model.getFamily() == IPlace.Model.Family.TWO_VOICE &&
                d.getCallType() == Device.Typology.INTERCOM_DIRECT &&
                TextUtils.isEmpty(d.getSipDestination())) {
            // Two-voice direct devices without their own SIP destination are reached through the
            // place: the outgoing account URI becomes the call target and the incoming username is
            // carried along, each null when that account is missing. Recall attributes stay null
            // here.
            directAttributes = new DirectContactAttributes(
                    outAccountURI,
                    inAccountUsername,
                    d.getTopologicalCode());
        } else {
            // Other cases - direct call if a SIP destination is present, recall call otherwise
            directAttributes = TextUtils.isEmpty(d.getSipDestination()) ? null :
                    new DirectContactAttributes(
                            d.getSipDestination(),
                            null,
                            d.getTopologicalCode());
            // Exactly one of the two attributes is set in this branch: a device with a non-empty
            // SIP destination gets direct attributes and no recall, while an empty or null
            // destination gives recall attributes built from its topological code and VDS types.
            recallAttributes = directAttributes != null ? null :
                    new RecallContactAttributes(
                            d.getTopologicalCode(),
                            d.getVdsTypes());
        }

        // The constructor takes recall attributes before direct ones.
        return new Device(
                d.getName(),
                d.getCallType(),
                recallAttributes,
                directAttributes,
                placeId);
    }

    /**
     * Returns the list as Gson filled it; it stays null when the reply has no devices key.
     */
    public ArrayList<DeviceData> getDevices() {
        return devices;
    }

    static final class DeviceData {

        /**
         * The type of call that can be made to the device.
         */
        @SerializedName("call_type")
        private Device.Typology callType;

        /**
         * The device name
         */
        private String name;

        /**
         * The SIP destination of the device
         */
        @SerializedName("sip_destination")
        private String sipDestination;

        /**
         * The topological code of the device
         */
        @SerializedName("topological_code")
        private String topologicalCode;

        /**
         * The VDS types of the device
         */
        @SerializedName("vds_types")
        private String vdsTypes;

        Device.Typology getCallType() {
            return callType;
        }

        String getName() {
            return name;
        }

        String getSipDestination() {
            return sipDestination;
        }

        String getTopologicalCode() {
            return topologicalCode;
        }

        String getVdsTypes() {
            return vdsTypes;
        }

        void setCallType(Device.Typology callType) {
            this.callType = callType;
        }

        void setName(String name) {
            this.name = name;
        }

        void setSipDestination(String sipDestination) {
            this.sipDestination = sipDestination;
        }

        void setTopologicalCode(String topologicalCode) {
            this.topologicalCode = topologicalCode;
        }

        void setVdsTypes(String vdsTypes) {
            this.vdsTypes = vdsTypes;
        }
    }
}
