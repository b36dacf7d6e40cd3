package com.norbero.callmesdk.alarms.query;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.alarms.Alarm;
import com.norbero.callmesdk.interfaces.IAlarm;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.models.DirectContactAttributes;
import com.norbero.callmesdk.models.RecallContactAttributes;
import com.norbero.callmesdk.places.Account;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Raw alarm query payload, regrouped so that at most one alarm per topological code and type is
 * callable.
 */
final class AlarmQueryResponse implements Serializable {

private ArrayList<AlarmData> alarms;

/**
 * Non-callable alarms are added first while grouping, then each group follows, newest first, so
 * the output order is not the server order.
 */
public ArrayList<AlarmData> getAlarms() {
    var mappings = new ArrayList<AlarmData>();
    var groups = this.groupResponseByIdentifier(mappings);
    groups.values().forEach(group -> {
        // Descending timestamp order puts the newest alarm at index 0, which map relies on; a null
        // timestamp makes this comparator throw.
        group.sort(Comparator.comparing(AlarmData::getTs).reversed());
        this.map( group, mappings );
    });

return mappings;
}

ArrayList<Alarm> toAlarms(IPlace.Model model, String placeId, ArrayList<Account> accounts) {
return getAlarms().stream()
.map(alarm -> toAlarm(model, placeId, accounts, alarm))
.collect(Collectors.toCollection(ArrayList::new));
}

/// Assembles the final Alarm object from multiple fields coming from the query response.
Alarm toAlarm(IPlace.Model model, String placeId, ArrayList<Account> accounts, AlarmData alarm) {
    // Only the first account in each direction is used; a missing one yields null contact
    // credentials.
    Account outgoingAccount = accounts.stream()
            .filter(a -> a.direction.equals(Account.Direction.OUTGOING))
            .findFirst().orElse(null);
    Account incomingAccount = accounts.stream()
            .filter(a -> a.direction.equals(Account.Direction.INCOMING))
            .findFirst().orElse(null);

    // The outgoing side takes the account URI, while the incoming side takes its username.
    final String outgoingAccountUsername = outgoingAccount != null ? outgoingAccount.getUri() : null;
    final String incomingAccountUsername = incomingAccount != null ? incomingAccount.username : null;

    DirectContactAttributes direct = null;
    RecallContactAttributes recall = null;
    // Recall attributes win whenever vds types are present; direct attributes are built only for
    // TWO_VOICE places without them.
    if(alarm.topologicalCode != null) {
        if (alarm.vdsTypes != null) {
            recall = new RecallContactAttributes(alarm.topologicalCode, alarm.vdsTypes);
        } else {
            if (model.getFamily() == IPlace.Model.Family.TWO_VOICE) {
                direct = new DirectContactAttributes(outgoingAccountUsername, incomingAccountUsername, alarm.topologicalCode);
            }
        }
    }

return new Alarm(
alarm.sender,
alarm.state,
alarm.ts,
alarm.type,
alarm.callType,
alarm.vdsTypes,
placeId,
alarm.mac,
direct,
recall
);
}

// Private methods /////////////////////////////////////////////////////////////////////////////

private Map<String, ArrayList<AlarmData>> groupResponseByIdentifier(ArrayList<AlarmData> notCallableAlarmsGroup) {
    // The grouping mutates the alarm items and the passed list, so it must run only once per
    // getAlarms call.
    return
        this.alarms.stream()
        .reduce(
            new HashMap<>(),
            (resultMap, item) -> {
                var topologicalCode = item.topologicalCode;

                // If alarm has no topological code reference, it cannot be associated to
                // a domespace, so it's not callable.
                if(topologicalCode == null) {
                    // This overrides any call type sent by the server.
                    item.callType = IAlarm.EmergencyContactMode.NON_CONTACTABLE;
                    notCallableAlarmsGroup.add(item);
                    return resultMap;
                }

                // If the related contact has been deleted, the alarm is not callable
                if(item.vdsTypes != null) {
                    if (item.vdsTypes.equals("EC_DISABLED")) {
                        item.callType = IAlarm.EmergencyContactMode.NON_CONTACTABLE;
                        notCallableAlarmsGroup.add(item);
                        return resultMap;
                    }
                }

                // The key joins the code and the type, so for example code "A1" with two types
                // makes two groups, each with its own callable alarm.
                topologicalCode += item.type.getValue();

                var newObj = new ArrayList<AlarmData>();
                newObj.add(item);
                // If there's a stored value for the topological code of the current item,
                // it merges the list with the one coming from the current item, otherwise
                // it inserts the so far mapped list.
                resultMap.merge(topologicalCode, newObj, (v1, v2) -> {
                    v1.addAll(v2);
                    return v1;
                });
                return resultMap;
            },
            (queryResults1, queryResults2) -> {
                // The combiner only runs for parallel streams; putAll would replace groups rather
                // than merge them.
                queryResults1.putAll(queryResults2);
                return queryResults1;
            }
        );
}

/// Maps a group of query results (related to the same topological code), already sorted
/// by timestamp in descending order, to the result list:
/// - only the most recent and ACTIVE alarm will be flagged as callable
/// - every other alarm of the group will be marked as "NON_CONTACTABLE"
private void map(ArrayList<AlarmData> alarmDataArray, ArrayList<AlarmData> mappedAlarms) {
    // Every alarm in the group is added once; only the call type differs.
    for(int i = 0; i < alarmDataArray.size(); i++) {
        AlarmData alarm = alarmDataArray.get(i);

        // If the alarm has been already processed and flagged with EMERGENCY_AUTO_INSERTION,
        // there's no extra work to do except for putting back the object in the original list.
        if(alarm.callType == IAlarm.EmergencyContactMode.EMERGENCY_AUTO_INSERTION
            && alarm.state == IAlarm.State.ACTIVE
            && i == 0) {
            mappedAlarms.add(alarm);
        }
        // If the alarm is ACTIVE and it's the most recent according to the descending timestamp order,
        // set its call type to EMERGENCY_CALL.
        else if(alarm.state == IAlarm.State.ACTIVE && i==0) {
            alarm.callType = IAlarm.EmergencyContactMode.EMERGENCY_CALL;
            mappedAlarms.add(alarm);
        // In any other case, set the call type to NON_CONTACTABLE.
        }
        else {
            alarm.callType = IAlarm.EmergencyContactMode.NON_CONTACTABLE;
            mappedAlarms.add(alarm);
        }
    }
}

/**
 * Gson maps the JSON fields here, using the serialized names for the snake_case keys.
 */
public static final class AlarmData implements Serializable {
    private String sender;
    private IAlarm.State state;
    @SerializedName("topological_code")
    private String topologicalCode;
    private BigInteger ts;
    private IAlarm.Type type;
    @SerializedName("vds_types")
    private String vdsTypes;
    private String mac;
    @SerializedName("call_type")
    private IAlarm.EmergencyContactMode callType;

    public AlarmData(String sender, IAlarm.State state, String topologicalCode, BigInteger ts,
                     IAlarm.Type type, String vdsTypes, String mac, IAlarm.EmergencyContactMode callType) {
        this.sender = sender;
        this.state = state;
        this.topologicalCode = topologicalCode;
        this.ts = ts;
        this.type = type;
        this.vdsTypes = vdsTypes;
        this.mac = mac;
        this.callType = callType;
    }

    /// Returns the timestamp of the alarm object.
    public BigInteger getTs() {
        return ts;
    }
}
}
