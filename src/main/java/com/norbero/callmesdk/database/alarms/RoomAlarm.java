/*
 * Stores one alarm as a row of the Alarms table and converts between that row and the SDK's Alarm
 * model. fromAlarm flattens the contact-mode attributes and optional CfwAttributes into nullable
 * string columns, and stores enums by name. toAlarm and toAlarms rebuild Alarm objects from those
 * columns. The foreign key ties each row's placeId to a RoomPlace id, and the cascade deletes a
 * place's alarms when that place is deleted.
 */
package com.norbero.callmesdk.database.alarms;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import com.norbero.callmesdk.alarms.Alarm;
import com.norbero.callmesdk.database.places.RoomPlace;
import com.norbero.callmesdk.interfaces.IAlarm;
import com.norbero.callmesdk.models.DirectContactAttributes;
import com.norbero.callmesdk.models.RecallContactAttributes;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@Entity(tableName = "Alarms", foreignKeys = {
        @ForeignKey(entity = RoomPlace.class,
                parentColumns = "id",
                childColumns = "placeId",
                onDelete = ForeignKey.CASCADE)
})
public final class RoomAlarm {
    // Starts at 0 on new objects, so AlarmDao_Impl's insert lets SQLite assign the key.
    @PrimaryKey(autoGenerate = true)
    public int id;

    @NonNull
    public final String sender;

    @NonNull
    public final String state;

    @NonNull
    public final long ts;

    @NonNull
    public final String type;
    public final String topological_code;
    public final String emergencyContactMode;
    public final String vds_types;
    public final String mac;

    // Declared with TEXT affinity; it is the child column of the foreign key above.
    @ColumnInfo(typeAffinity = ColumnInfo.TEXT) @NonNull
    public final String placeId;

    public final String caller_username;
    public final String sip_destination;

    public RoomAlarm(@NonNull String sender,
                     @NonNull String state,
                     @NonNull long ts,
                     @NonNull String type,
                     String topological_code,
                     String emergencyContactMode,
                     String vds_types,
                     String mac,
                     @NonNull String placeId,
                     String caller_username,
                     String sip_destination) {
        this.sender = sender;
        this.state = state;
        this.ts = ts;
        this.type = type;
        this.topological_code = topological_code;
        this.emergencyContactMode = emergencyContactMode;
        this.vds_types = vds_types;
        this.mac = mac;
        this.placeId = placeId;
        this.caller_username = caller_username;
        this.sip_destination = sip_destination;
    }

    // State and Type are restored with valueOf, so the stored text must exactly match a constant
    // name as written by fromAlarm's name() call, or valueOf throws. mac is passed both wrapped in
    // CfwAttributes and as a plain string, and both are null when the column is null.
    Alarm toAlarm() {
        return new Alarm(
                sender,
                IAlarm.State.valueOf(state),
                BigInteger.valueOf(ts),
                IAlarm.Type.valueOf(type),
                IAlarm.EmergencyContactMode.fromValue(emergencyContactMode),
                vds_types,
                mac == null ? null : new Alarm.CfwAttributes(mac),
                placeId,
                mac,
                getDirectContactAttributes(),
                getRecallContactAttributes()
        );
    }

    // Needs both topological_code and sip_destination, while caller_username may still be null. A
    // row written for a recall has no sip_destination, so it yields null here.
    private DirectContactAttributes getDirectContactAttributes() {
        if (topological_code == null || sip_destination == null) {
            return null;
        }

        return new DirectContactAttributes(sip_destination, caller_username, topological_code);
    }

    private RecallContactAttributes getRecallContactAttributes() {
        // Needs topological_code and vds_types, so a row written for a direct call yields null.
        // Both attribute objects are built independently, so a row with all three columns set
        // would produce both.
        if (topological_code == null || vds_types == null) {
            return null;
        }

        return new RecallContactAttributes(topological_code, vds_types);
    }

    // Keeps the list order and returns an ArrayList, the type RetrieveCompletion expects; an empty
    // list gives an empty ArrayList.
    static ArrayList<Alarm> toAlarms(List<RoomAlarm> roomAlarms) {
        return roomAlarms.stream()
                .map(RoomAlarm::toAlarm)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    static RoomAlarm fromAlarm(Alarm alarm) {
        String topological_code = null;
        String vds_types = null;
        String mac = null;
        String caller_username = null;
        String sip_destination = null;

        // Only RECALL and DIRECT_CALL contact modes carry attributes, and any other type leaves
        // all five contact columns null. Each cast relies on the associated object matching its
        // type.
        switch (alarm.getContactMode().getType()) {
            case RECALL:
                RecallContactAttributes recallContactAttributes = (RecallContactAttributes) alarm.getContactMode().getAssociatedObject();
                topological_code = recallContactAttributes.topological_code;
                vds_types = recallContactAttributes.vds_types;
                break;
            case DIRECT_CALL:
                DirectContactAttributes directCallAttributes = (DirectContactAttributes) alarm.getContactMode().getAssociatedObject();
                topological_code = directCallAttributes.topological_code;
                sip_destination = directCallAttributes.sip_destination;
                caller_username = directCallAttributes.caller_username;
                break;
        }

        // mac is kept only when CfwAttributes exist, so toAlarm rebuilds CfwAttributes from a
        // non-null mac and leaves them absent otherwise.
        if (alarm.getCfwAttributes() != null) {
            mac = alarm.getMac();
        }

        // BigInteger.longValue keeps only the low 64 bits, so a timestamp outside the long range
        // is not stored exactly.
        return new RoomAlarm(
                alarm.getSender(),
                alarm.getState().name(),
                alarm.getTimestamp().longValue(),
                alarm.getType().name(),
                topological_code,
                alarm.getEmergencyContactMode().getValue(),
                vds_types,
                mac,
                alarm.getPlaceId(),
                caller_username,
                sip_destination
        );
    }
}
