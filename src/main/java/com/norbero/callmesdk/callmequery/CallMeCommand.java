/*
 * Builds the body of one query request sent to a place, along with the accounts and timeout used
 * to send it. A command is made from a place or a place group. The group and MAC decide how its
 * message ID is made, and the epoch-second timestamp is fixed at creation. The nested Kind pairs a
 * request type with an optional associated object and maps the place group to the account
 * directions used for destination, authentication and on-demand lookups. getMessage finds the
 * authentication account and signs the timestamp with its password. Where the type needs extra
 * data, it then wraps the common body in a type-specific body.
 */
package com.norbero.callmesdk.callmequery;

import android.text.TextUtils;

import com.norbero.callmesdk.callmequery.messagebody.ActivationTriggerMessageBody;
import com.norbero.callmesdk.callmequery.messagebody.CallDeviceMessageBody;
import com.norbero.callmesdk.callmequery.messagebody.ConfigurationReadMessageBody;
import com.norbero.callmesdk.callmequery.messagebody.DoorOpenerMessageBody;
import com.norbero.callmesdk.callmequery.messagebody.MissedCallSnapshotsMessageBody;
import com.norbero.callmesdk.callmequery.messagebody.SipRequestMessageBody;
import com.norbero.callmesdk.callmequery.protocols.ICallMeCommand;
import com.norbero.callmesdk.callmequery.protocols.ICallMeCommandMetaData;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.IDoor;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IMissedCall;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.linphone.SendReceiveMessageSipId;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.missedcalls.MissedCall;
import com.norbero.callmesdk.models.ContactMode;
import com.norbero.callmesdk.models.configurationread.Activation;
import com.norbero.callmesdk.models.configurationread.Door;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.utility.EnumKind;
import com.norbero.callmesdk.utility.SipMessageTokenBuilder;

import java.math.BigInteger;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

public class CallMeCommand implements ICallMeCommand
{
    private final ILogger logger;
    /**
     * Seconds since the epoch, taken from the given instant, or from the clock when none is given;
     * getMessage uses it both in the body and for the auth token.
     */
    private final long timestamp;

    /**
     * Made once by generateID and kept even when the accounts are refreshed.
     */
    final SendReceiveMessageSipId id;
    final Kind kind;
    /**
     * The only field that can change after construction: refresh swaps the list, and every account
     * lookup reads whichever list is current.
     */
    private ArrayList<Account> accounts;
    private final IPlace.Model.Group group;

    private CallMeCommand(SendReceiveMessageSipId id, Kind kind, ArrayList<Account> accounts, IPlace.Model.Group group, Instant timestamp)
    {
        this.id = id;
        this.kind = kind;
        this.group = group;
        this.accounts = accounts;
        this.timestamp = (Objects.isNull(timestamp) ? Instant.now() : timestamp).getEpochSecond();
        this.logger = SdkLogger.getInstance();
    }

    /**
     * The ID is generated before construction, so a GROUP_1083_83 place with an empty MAC fails
     * here and no command is built.
     */
    public static CallMeCommand fromPlaceGroup(IPlace.Model.Group group, Kind kind, ArrayList<Account> accounts, String mac, Instant timestamp) throws InternalSDKError
    {
        SendReceiveMessageSipId id = generateID(group, mac, kind);
        return new CallMeCommand(id, kind, accounts, group, timestamp);
    }
    public static CallMeCommand fromPlace(Place place, Kind kind, Instant timestamp) throws InternalSDKError
    {
        return fromPlaceGroup(place.getGroup(), kind, place.getAccounts(), place.getMac(), timestamp);
    }

    @Override
    public Account getDestination() throws InternalSDKError
    {
        // Returns the first account whose direction matches the one Kind picks for this group.
        // When no account matches, it throws QUERY_BUILDER_MISSING_DESTINATION_ACCOUNT.
        return accounts.stream().filter(a->a.direction.equals(kind.getDestination(group))).findFirst().orElseThrow(()->new InternalCommonError(InternalCommonErrorCode.QUERY_BUILDER_MISSING_DESTINATION_ACCOUNT));
    }
    @Override
    public Account getAuthentication() throws InternalSDKError
    {
        // Returns the first account with the Kind's authentication direction, or throws
        // QUERY_BUILDER_MISSING_AUTH_ACCOUNT when none has it.
        return accounts.stream().filter(a->a.direction.equals(kind.getAuthentication(group))).findFirst().orElseThrow(()->new InternalCommonError(InternalCommonErrorCode.QUERY_BUILDER_MISSING_AUTH_ACCOUNT));
    }
    @Override
    public Account getOnDemand() throws InternalSDKError
    {
        // A null direction means no on-demand account is needed, so null is returned instead of an
        // error. Only a GROUP_1083_83 TWO_VOICE_VERSION query asks for one, a MAINTENANCE account.
        if(kind.getOnDemand(group) == null) {
            return null;
        }
        return accounts.stream().filter(a->a.direction.equals(kind.getOnDemand(group))).findFirst().orElseThrow(()->new InternalCommonError(InternalCommonErrorCode.QUERY_BUILDER_MISSING_ON_DEMAND_ACCOUNT));
    }
    @Override
    public Long getTimeout()
    {
        return kind.getTimeout();
    }

    @Override
    public ICallMeCommandMetaData duplicate() throws CloneNotSupportedException
    {
        // Uses Object.clone, so the copy is shallow and shares the ID, Kind and accounts list with
        // this command.
        return (ICallMeCommandMetaData) super.clone();
    }

    private static SendReceiveMessageSipId generateID(IPlace.Model.Group group, String mac, Kind kind) throws InternalSDKError
    {
        SendReceiveMessageSipId id;
        // GROUP_1083_83 places derive the ID from the MAC and kind. Any failure there, an empty
        // MAC included, becomes QUERY_BUILDER_ID_CREATION_FAILED; every other group gets a random
        // ID.
        if(group == IPlace.Model.Group.GROUP_1083_83)
        {
            if(TextUtils.isEmpty(mac))
                throw new InternalCommonError(InternalCommonErrorCode.QUERY_BUILDER_ID_CREATION_FAILED);
            try
            {
                id = new SendReceiveMessageSipId(mac, kind);
            }
            catch (InternalSDKError ae)
            {
                throw new InternalCommonError(InternalCommonErrorCode.QUERY_BUILDER_ID_CREATION_FAILED);
            }
        }
        else
        {
            Random r = new Random();
            // The exclusive bound of Integer.MAX_VALUE gives 0 through 2147483646, so the ID is
            // never negative; it is not checked for uniqueness.
            int rNum = r.nextInt(Integer.MAX_VALUE);
            id = new SendReceiveMessageSipId(BigInteger.valueOf(rNum));
        }
        return id;
    }

    @Override
    public SipRequestMessageBody getMessage(String responseURI) throws InternalSDKError
    {
        if(kind==null)
        {
            logger.error("SIP_ACTION","missing kind");
            throw new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED);
        }
        // The authentication lookup runs first, so a missing auth account fails before any body is
        // built. The same timestamp feeds both the token and the body.
        Account authAccount = getAuthentication();
        int chNumber = authAccount.getChannelNumber();
        String password = authAccount.getPassword();
        BigInteger bigTimestamp = BigInteger.valueOf(timestamp);
        String authToken = SipMessageTokenBuilder.build(bigTimestamp, password);

        // The request string comes from the type, so OPEN_GATE still sends open_door_req;
        // openDoorGate sets the category that tells door and gate apart.
        SipRequestMessageBody body = new SipRequestMessageBody(chNumber, id.getId(), responseURI, authToken, bigTimestamp, kind.getType().getReq(), 2);

        try
        {
            switch (kind.getType())
            {
                case SNAPSHOTS:
                    // A snapshot query needs a MissedCall as its associated object. It fails with
                    // QUERY_BUILDER_NO_SNAPSHOT_FOR_SUCH_MISSED_CALL when that call's snapshot is
                    // UNAVAILABLE.
                    MissedCall call = Objects.requireNonNull((MissedCall)kind.getAssociatedObject());
                    if(call.getSnapshot().getAvailability() == IMissedCall.ISnapshot.Availability.UNAVAILABLE)
                        throw new InternalCommonError(InternalCommonErrorCode.QUERY_BUILDER_NO_SNAPSHOT_FOR_SUCH_MISSED_CALL);
                    return new MissedCallSnapshotsMessageBody(body, call.getTimestamp());
                case ACTIVATE:
                    Activation activation = Objects.requireNonNull((Activation)kind.getAssociatedObject());
                    return new ActivationTriggerMessageBody(body, activation.getId());
                case OPEN_DOOR:
                    return openDoorGate(body, IDoor.DoorType.DOOR);
                case OPEN_GATE:
                    return openDoorGate(body, IDoor.DoorType.GATE);
                case CONFIGURATION:
                    return new ConfigurationReadMessageBody(body, (ConfigurationReadMessageBody.ConfigurationReadRequest) kind.getAssociatedObject());
                case CALL:
                case CANCEL_CALL:
                    // CALL and CANCEL_CALL both need a CallKind associated object, and they pass
                    // the response URI on again.
                    return CallDeviceMessageBody.create(body, Objects.requireNonNull((Kind.CallKind) kind.getAssociatedObject()), responseURI);
                case SERVICE_STATE:
                    // Service state can only arrive as a notification, so asking for it always
                    // throws.
                    throw new InternalCommonError(InternalCommonErrorCode.QUERY_BUILDER_AVAILABLE_AS_NOTIFICATION_ONLY);
                case IPERCOM_GATEWAY:
                case LEAVE_MAINTENANCE:
                case TWO_VOICE_VERSION:
                case DEVICES:
                // These types, and ALARMS and MISSED_CALLS by way of the default, send the common
                // body unchanged.
                default:
                // MISSED_CALLS, ALARMS
                return body;
            }
        }
        catch (NullPointerException null_e)
        {
            logger.error("SIP_ACTION", "Null object: " + null_e.getMessage());
            throw new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED);
        }
    }

    private DoorOpenerMessageBody openDoorGate(SipRequestMessageBody root, IDoor.DoorType category) throws InternalSDKError
    {
        Door door = Objects.requireNonNull((Door) kind.getAssociatedObject());
        DoorOpenerMessageBody.Category outCategory = category == IDoor.DoorType.DOOR ? DoorOpenerMessageBody.Category.DOOR : DoorOpenerMessageBody.Category.GATE;

        // A door with capability BOTH opens either way. Otherwise the capability must match the
        // request, so OPEN_DOOR on a GATE-only door throws QUERY_BUILDER_MISSING_CAPABILITY.
        if(door.getCapability() == category || door.getCapability() == IDoor.DoorType.BOTH)
            return new DoorOpenerMessageBody(root, door, outCategory);
        throw new InternalCommonError(InternalCommonErrorCode.QUERY_BUILDER_MISSING_CAPABILITY);
    }

    @Override
    public Kind getKind()
    {
        return kind;
    }

    @Override
    public SendReceiveMessageSipId getMessageSipId()
    {
        return id;
    }

    @Override
    public void refresh(ArrayList<Account> accounts)
    {
        this.accounts = accounts;
    }

    /**
     * Pairs a request Type with an optional associated object. getMessage casts that object by
     * type to MissedCall, Activation, Door, ConfigurationReadRequest or CallKind.
     */
    public static class Kind extends EnumKind<Kind.Type, Object>
    {
        public Kind(Type type)
        {
            super(type, null);
        }

        public Kind(Type type, Object associatedObject)
        {
            super(type, associatedObject);
        }

        public static Kind fromAlternateIdentifier(String alternateIdentifier)
        {
            // Checks request and response strings in declaration order, so open_door_req gives
            // OPEN_DOOR and never OPEN_GATE. A null or unknown string gives null.
            for (Type value : Type.values()) {
                if (value.getReq().equals(alternateIdentifier) || value.getResp().equals(alternateIdentifier))
                    return new Kind(value);
            }
            return null;
        }

        public static Kind fromAlternateIdentifier(int alternateIdentifier)
        {
            // Inverse of getAlternateIdentifier: only 0, 1 and 2 map, to ALARMS, MISSED_CALLS and
            // TWO_VOICE_VERSION, and any other number gives null. The Kind it returns has no
            // associated object.
            switch (alternateIdentifier) {
                case 0:
                    return new Kind(Type.ALARMS);
                case 1:
                    return new Kind(Type.MISSED_CALLS);
                case 2:
                    return new Kind(Type.TWO_VOICE_VERSION);
                default:
                    return null;
            }
        }

        public int getAlternateIdentifier()
        {
            switch (type)
            {
                case ALARMS:
                    return 0;

                case MISSED_CALLS:
                    return 1;

                case TWO_VOICE_VERSION:
                    return 2;

                default:
                    // Integer.MIN_VALUE marks types with no numeric identifier; the int lookup
                    // maps it back to null.
                    return Integer.MIN_VALUE;
            }
        }

        public Account.Direction getDestination(IPlace.Model.Group group)
        {
            // Only GROUP_IPERCOM uses the GATEWAY account, and even there an IPERCOM_GATEWAY query
            // goes to OUTGOING. Every other group uses OUTGOING.
            if(group == IPlace.Model.Group.GROUP_IPERCOM)
            {
                if(type == Type.IPERCOM_GATEWAY)
                    return Account.Direction.OUTGOING;
                return Account.Direction.GATEWAY;
            }
            return Account.Direction.OUTGOING;
        }
        public Account.Direction getAuthentication(IPlace.Model.Group group)
        {
            // MAINTENANCE authenticates just two cases: TWO_VOICE_VERSION on GROUP_1083_83, and
            // LEAVE_MAINTENANCE on GROUP_1760_16 or GROUP_1760_31. Everything else uses INCOMING.
            if(group == IPlace.Model.Group.GROUP_1083_83 && type == Type.TWO_VOICE_VERSION)
                return Account.Direction.MAINTENANCE;
            if((group == IPlace.Model.Group.GROUP_1760_16 || group == IPlace.Model.Group.GROUP_1760_31) && type == Type.LEAVE_MAINTENANCE)
                return Account.Direction.MAINTENANCE;
            return Account.Direction.INCOMING;
        }
        public Account.Direction getOnDemand(IPlace.Model.Group group)
        {
            if(group == IPlace.Model.Group.GROUP_1083_83 && type == Type.TWO_VOICE_VERSION)
                return Account.Direction.MAINTENANCE;
            return null;
        }
        public Long getTimeout()
        {
            // An intercom CALL gets 120000 instead of 15000. The cast reads the associated object,
            // so a CALL kind without one throws NullPointerException here.
            if(getType() == Type.CALL && ((CallKind) getAssociatedObject()).getType() == CallKind.Type.INTERCOM)
                return 120000L;
            return 15000L;
        }

        /**
         * Each type carries the request and response strings used in the message; OPEN_DOOR and
         * OPEN_GATE share the same pair.
         */
        public enum Type
        {
            ALARMS("get_alarms_req", "get_alarms_resp"),
            MISSED_CALLS("get_missed_calls_req", "get_missed_calls_resp"),
            SNAPSHOTS("get_missed_call_image_req", "get_missed_call_image_resp"),
            DEVICES("get_available_devices_req", "get_available_devices_resp"),
            CONFIGURATION("configuration_read_req", "configuration_read_resp"),
            ACTIVATE("activate_activation_by_id_req", "activate_activation_by_id_resp"),
            OPEN_DOOR("open_door_req", "open_door_resp"),
            OPEN_GATE("open_door_req", "open_door_resp"),
            CALL("call_device_req", "call_device_resp"),
            CANCEL_CALL("cancel_call_req", "cancel_call_resp"),
            SERVICE_STATE("call_me_service_state_req", "call_me_service_state_resp"),
            LEAVE_MAINTENANCE("leave_maintenance_mode_req", "leave_maintenance_mode_resp"),
            IPERCOM_GATEWAY("get_gateway_sip_address_req", "get_gateway_sip_address_resp"),
            TWO_VOICE_VERSION("get_fw_upgrade_status_req", "get_fw_upgrade_status_resp")
            ;
            private final String req;
            private final String resp;

            Type(String req, String resp)
            {
                this.req = req;
                this.resp = resp;
            }

            public String getReq()
            {
                return req;
            }
            public String getResp()
            {
                return resp;
            }
        }

        /**
         * Describes a call request as a Type, a ContactMode associated object and a display name;
         * getMessage passes it to CallDeviceMessageBody.create.
         */
        public static class CallKind extends EnumKind<CallKind.Type, ContactMode>
        {
            private final String displayName;

            public CallKind(Type type, ContactMode category, String displayName)
            {
                super(type, category);
                this.displayName = displayName;
            }

            public String getDisplayName()
            {
                return displayName;
            }

            public enum Type
            {
                INTERCOM("intercom"),
                AUTO_INSERTION("calling_station"),
                EMERGENCY("emergency_call"),
                /**
                 * UNKNOWN has a null key. fromString returns it for unmatched text, and through
                 * Objects.equals it also matches a null text directly.
                 */
                UNKNOWN(null);
                private final String key;

                Type(String key)
                {
                    this.key = key;
                }

                public static Type fromString(String text)
                {
                    for (Type t : Type.values()) {
                        if (Objects.equals(t.key, text)) {
                            return t;
                        }
                    }
                    return UNKNOWN;
                }

                public String getKey()
                {
                    return key;
                }
            }
        }
    }
}
