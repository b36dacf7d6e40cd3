/*
 * Defines the read-only view of a place plus the enums that decode its server values. Status,
 * Relation and InteractionAvailability map raw strings or integers to constants and fall back to a
 * fixed constant instead of null. Model maps a model code to a device, then to a Group and from
 * that to a Family. Group supplies capability sets tied to a place id, extras gated by firmware
 * version, and channel numbers. The lookup chain is Model.fromString, then getGroup, then the
 * Group's methods.
 */
package com.norbero.callmesdk.interfaces;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.models.places.IpercloudAttributes;
import com.norbero.callmesdk.places.Capability;
import com.norbero.callmesdk.places.FlagsHandler;
import com.norbero.callmesdk.places.decoders.PlaceData;
import com.norbero.callmesdk.utility.Utils;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Only getters. getFeatures gives bare capability kinds, while getCapabilities gives Capability
 * objects, which also carry Additional flags and a place id, as the constructors below show.
 */
public interface IPlace {
    String getId();
    String getUid();
    String getName();
    Typology getTypology();
    Status getStatus();
    boolean isEnabled();
    Relation getRelation();
    Set<ICapability.Kind> getFeatures();
    String getIperCloudPhoneNumber();
    boolean isIperCloudPhoneNumberEnabled();

    Model getModel();
    Model.Group getGroup();
    Model.Family getFamily();
    String getSoftwareVersion();
    int getChannelNumber();
    Set<Capability> getCapabilities();
    ArrayList<ILicense> getLicenses();
    ILicense.DeviceTokenStatus getDeviceTokenStatus();

    boolean couldActivatePhoneFallback();
    IpercloudAttributes getIpercloudAttributes();

    InteractionAvailability getInteractionAvailability();

    /**
     * Place health in wire form; each constant keeps a camelCase string, for example
     * NOT_AUTHORIZED is "notAuthorized".
     */
    enum Status {
        OK("ok"),
        UNREACHABLE("unreachable"),
        MISALIGNED("misaligned"),
        NOT_AUTHORIZED("notAuthorized"),
        NOT_READY("notReady"),
        USER_ACTION_REQUIRED("userActionRequired");

        private final String value;

        Status(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Matches the exact, case-sensitive string. Anything unmatched falls back to UNREACHABLE
         * instead of throwing: "OK" and null both return UNREACHABLE, because equals on null is
         * false.
         */
        public static Status fromValue(String value) {
            for (Status status : Status.values()) {
                if (status.getValue().equals(value)) {
                    return status;
                }
            }
            return UNREACHABLE;
        }

        public static Status fromInteractionAvailability(InteractionAvailability interactionAvailability) {
            return interactionAvailability == InteractionAvailability.AVAILABLE
                    ? NOT_READY
                    : OK;
        }
    }

    /**
     * The user's relation to the place, decoded from lowercase strings.
     */
    enum Relation {
        OWNER("owner"),
        SHARED("shared"),
        UNKNOWN("unknown");

        private final String value;

        Relation(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * A case-sensitive match, so "Owner" or null falls through to UNKNOWN.
         */
        public static Relation fromValue(String value) {
            for (Relation relation : Relation.values()) {
                if (relation.getValue().equals(value)) {
                    return relation;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Place kind. Unlike the other enums it has no fromValue, and each string equals its
     * constant's name.
     */
    enum Typology {
        CLASSIC("CLASSIC"),
        AVATAR("AVATAR"),
        HYBRID("HYBRID");

        private final String value;

        Typology(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * False only for CLASSIC.
         */
        public boolean isAvatarOrHybrid() {
            return this == AVATAR || this == HYBRID;
        }
    }

    /**
     * Interaction state carried as the integer codes 1 to 3.
     */
    enum InteractionAvailability {
        UNAVAILABLE(1),
        TEMPORARY_UNAVAILABLE(2),
        AVAILABLE(3);

        private final int value;

        InteractionAvailability(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The null check runs before the int comparison, because unboxing a null Integer would
         * throw. For example, 2 returns TEMPORARY_UNAVAILABLE, while 0, 7 or null return
         * AVAILABLE.
         */
        public static InteractionAvailability fromValue(Integer value) {
            for (InteractionAvailability interactionAvailability : InteractionAvailability.values()) {
                if (value != null && interactionAvailability.getValue() == value) {
                    return interactionAvailability;
                }
            }
            return AVAILABLE;
        }

        /**
         * Takes a non-null placeData and never returns TEMPORARY_UNAVAILABLE. Missing flags count
         * as AVAILABLE; otherwise FlagsHandler decodes the BigInteger bit field, and a main power
         * supply that is down gives UNAVAILABLE.
         */
        public static InteractionAvailability fromPlaceResponse(PlaceData placeData) {
            BigInteger flagsWrappedValue = placeData.getFlags();
            if (flagsWrappedValue == null) {
                return AVAILABLE;
            }

            FlagsHandler flagsDecoder = new FlagsHandler(flagsWrappedValue);
            return flagsDecoder.isMainPowerSupplyDown() ? UNAVAILABLE : AVAILABLE;
        }
    }

    /**
     * The SerializedName annotations make Gson read and write the model code string instead of the
     * constant name. UNKNOWN has no annotation, so Gson maps it by its name.
     */
    enum Model implements Serializable {
        @SerializedName("1083/83") DEVICE1083_83("1083/83"),
        @SerializedName("1060") DEVICE_IPERCOM("1060"),
        @SerializedName("1760/15") DEVICE1760_15("1760/15"),
        @SerializedName("1760/16") DEVICE1760_16("1760/16"),
        @SerializedName("1760/31") DEVICE1760_31("1760/31"),
        @SerializedName("1760/33") DEVICE1760_33("1760/33"),
        @SerializedName("1760/15U") DEVICE1760_15U("1760/15U"),
        @SerializedName("1760/16U") DEVICE1760_16U("1760/16U"),
        @SerializedName("1760/941") DEVICE1760_941("1760/941"),
        @SerializedName("1760/31U") DEVICE1760_31U("1760/31U"),
        @SerializedName("1760/33U") DEVICE1760_33U("1760/33U"),
        @SerializedName("1760/18") DEVICE1760_18("1760/18"),
        @SerializedName("1760/19") DEVICE1760_19("1760/19"),
        @SerializedName("1760/32") DEVICE1760_32("1760/32"),
        /**
         * The code string is the literal text "null", so getModelName on UNKNOWN returns "null",
         * and fromString("null") matches it.
         */
        UNKNOWN("null");

        private final String model;

        Model(String model) {
            this.model = model;
        }

        /**
         * The match ignores case, so "1760/15u" gives DEVICE1760_15U. An unknown code or a null
         * text returns UNKNOWN, because equalsIgnoreCase(null) is false.
         */
        public static Model fromString(String text) {
            for (Model model : Model.values()) {
                if (model.model.equalsIgnoreCase(text)) {
                    return model;
                }
            }
            return Model.UNKNOWN;
        }

        /**
         * Derived through getGroup. For example, DEVICE1760_18 maps to GROUP_1760_16 and so to
         * TWO_VOICE, and all three 1083 and 1760 groups share that family.
         */
        public Family getFamily() {
            switch (this.getGroup()) {
                case GROUP_1083_83:
                case GROUP_1760_16:
                case GROUP_1760_31:
                    return Family.TWO_VOICE;
                case GROUP_IPERCOM:
                    return Family.IPERCOM;
                default:
                    return Family.UNKNOWN;
            }
        }

        /**
         * Each U variant shares its base model's group; 941, 18 and 19 join GROUP_1760_16, and 32
         * joins GROUP_1760_31. A new Model constant without a case here becomes GROUP_UNKNOWN,
         * which gives it no capabilities and an UNKNOWN family.
         */
        public Group getGroup() {
            switch (this) {
                case DEVICE1083_83:
                    return Group.GROUP_1083_83;
                case DEVICE_IPERCOM:
                    return Group.GROUP_IPERCOM;
                case DEVICE1760_15:
                case DEVICE1760_15U:
                case DEVICE1760_16:
                case DEVICE1760_16U:
                case DEVICE1760_941:
                case DEVICE1760_18:
                case DEVICE1760_19:
                    return Group.GROUP_1760_16;
                case DEVICE1760_31:
                case DEVICE1760_31U:
                case DEVICE1760_33:
                case DEVICE1760_33U:
                case DEVICE1760_32:
                    return Group.GROUP_1760_31;
                default:
                    return Group.GROUP_UNKNOWN;
            }
        }

        public String getModelName() {
            return this.model;
        }

        /**
         * Family labels; UNKNOWN also uses the literal text "null".
         */
        public enum Family {
            TWO_VOICE("2Voice"),
            IPERCOM("Ipercom"),
            UNKNOWN("null");

            private final String value;

            Family(String value) {
                this.value = value;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * Groups models that share capabilities and channel numbers. Every method below switches
         * on the group, and a group with no case returns an empty set or null.
         */
        public enum Group {
            GROUP_1083_83,
            GROUP_IPERCOM,
            GROUP_1760_16,
            GROUP_1760_31,
            GROUP_UNKNOWN;

            /**
             * Each call copies Set.of into a new HashSet, so the caller gets a fresh mutable set.
             * GROUP_IPERCOM adds alarms and emergency calls to the 1083 set and queries cameras
             * remotely. The 1760 groups query cameras standalone and also add IS_CONFIGURABLE with
             * ACCESS_POINT.
             */
            public Set<Capability> getBaseCapabilities(String placeId) {
                switch (this) {
                    case GROUP_1083_83:
                        return new HashSet<>(Set.of(
                                new Capability(ICapability.Kind.SUPPORT_CALLS, Set.of(Capability.Additional.AUTO_INSERTION, Capability.Additional.INTERCOM), placeId),
                                new Capability(ICapability.Kind.SUPPORTS_MISSED_CALLS_REQUESTS, Capability.Additional.REMOTE_QUERYABLE, placeId),
                                new Capability(ICapability.Kind.SUPPORTS_CAMERAS_REQUESTS, Capability.Additional.STANDALONE_QUERYABLE, placeId),
                                new Capability(ICapability.Kind.SUPPORTS_CONTACTS_REQUESTS, Capability.Additional.STANDALONE_QUERYABLE, placeId)
                        ));
                    case GROUP_IPERCOM:
                        return new HashSet<>(Set.of(
                                new Capability(ICapability.Kind.SUPPORT_CALLS, Set.of(Capability.Additional.AUTO_INSERTION, Capability.Additional.INTERCOM, Capability.Additional.EMERGENCY_CALL), placeId),
                                new Capability(ICapability.Kind.SUPPORTS_ALARMS_REQUESTS, Capability.Additional.REMOTE_QUERYABLE, placeId),
                                new Capability(ICapability.Kind.SUPPORTS_MISSED_CALLS_REQUESTS, Capability.Additional.REMOTE_QUERYABLE, placeId),
                                new Capability(ICapability.Kind.SUPPORTS_CAMERAS_REQUESTS, Set.of(Capability.Additional.REMOTE_QUERYABLE), placeId),
                                new Capability(ICapability.Kind.SUPPORTS_CONTACTS_REQUESTS, Set.of(Capability.Additional.STANDALONE_QUERYABLE, Capability.Additional.REMOTE_QUERYABLE), placeId)
                        ));
                    case GROUP_1760_16:
                    case GROUP_1760_31:
                        return new HashSet<>(Set.of(
                                new Capability(ICapability.Kind.SUPPORT_CALLS, Set.of(Capability.Additional.AUTO_INSERTION, Capability.Additional.INTERCOM, Capability.Additional.EMERGENCY_CALL), placeId),
                                new Capability(ICapability.Kind.SUPPORTS_ALARMS_REQUESTS, Capability.Additional.REMOTE_QUERYABLE, placeId),
                                new Capability(ICapability.Kind.SUPPORTS_MISSED_CALLS_REQUESTS, Capability.Additional.REMOTE_QUERYABLE, placeId),
                                new Capability(ICapability.Kind.SUPPORTS_CAMERAS_REQUESTS, Capability.Additional.STANDALONE_QUERYABLE, placeId),
                                new Capability(ICapability.Kind.SUPPORTS_CONTACTS_REQUESTS, Capability.Additional.STANDALONE_QUERYABLE, placeId),
                                new Capability(ICapability.Kind.IS_CONFIGURABLE, Capability.Additional.ACCESS_POINT, placeId)
                        ));
                    default:
                        return new HashSet<>();
                }
            }
            /**
             * Only the 1760 groups get the access-point configurable capability. The default is
             * Collections.emptySet(), which is immutable, so callers must not add to this result.
             */
            public Set<Capability> getPredefinedCapabilities(String placeId) {
                switch (this) {
                    case GROUP_1760_16:
                    case GROUP_1760_31:
                        return new HashSet<>(Set.of(new Capability(ICapability.Kind.IS_CONFIGURABLE, Capability.Additional.ACCESS_POINT, placeId)));
                    default:
                        return Collections.emptySet();
                }
            }
            /**
             * Only GROUP_1760_16 gets this reduced set: intercom calls, standalone contacts and
             * configuration. GROUP_1760_31 and the others get an empty mutable set.
             */
            public Set<Capability> getLowPowerCapabilities(String placeId) {
                switch (this) {
                    case GROUP_1760_16:
                        return new HashSet<>(Set.of(
                                new Capability(ICapability.Kind.SUPPORT_CALLS, Capability.Additional.INTERCOM, placeId),
                                new Capability(ICapability.Kind.SUPPORTS_CONTACTS_REQUESTS, Capability.Additional.STANDALONE_QUERYABLE, placeId),
                                new Capability(ICapability.Kind.IS_CONFIGURABLE, Capability.Additional.ACCESS_POINT, placeId)
                        ));
                    default:
                        return new HashSet<>();
                }
            }
            /**
             * Each threshold is strict, since compareVersions must be greater than zero. For
             * GROUP_IPERCOM, "8.1" adds activations and doors, while "8.0" itself adds nothing.
             * Every break falls through to the empty set, and GROUP_1083_83 never gets extras.
             */
            public Set<Capability> getAdditionalCapabilities(String firmwareVersion, String placeId) {
                switch (this) {
                    case GROUP_IPERCOM:
                        if (Utils.compareVersions(firmwareVersion, "8.0") > 0) {
                            return new HashSet<>(Set.of(
                                    new Capability(ICapability.Kind.SUPPORTS_ACTIVATIONS_REQUESTS, Capability.Additional.REMOTE_QUERYABLE, placeId),
                                    new Capability(ICapability.Kind.SUPPORTS_DOORS_REQUESTS, Capability.Additional.REMOTE_QUERYABLE, placeId)
                            ));
                        }
                        break;
                    case GROUP_1760_16:
                        if (Utils.compareVersions(firmwareVersion, "1.2.0-10") > 0) {
                            return new HashSet<>(Set.of(
                                    new Capability(ICapability.Kind.SUPPORTS_ACTIVATIONS_REQUESTS, Capability.Additional.REMOTE_QUERYABLE, placeId),
                                    new Capability(ICapability.Kind.SUPPORTS_CONTACTS_REQUESTS, Capability.Additional.REMOTE_QUERYABLE, placeId)
                            ));
                        }
                        break;
                    case GROUP_1760_31:
                        if (Utils.compareVersions(firmwareVersion, "4.3.0_98") > 0) {
                            return new HashSet<>(Set.of(
                                    new Capability(ICapability.Kind.SUPPORTS_ACTIVATIONS_REQUESTS, Capability.Additional.REMOTE_QUERYABLE, placeId),
                                    new Capability(ICapability.Kind.SUPPORTS_CONTACTS_REQUESTS, Capability.Additional.REMOTE_QUERYABLE, placeId)
                            ));
                        }
                        break;
                    default:
                        break;
                }
                return new HashSet<>();
            }
            /**
             * Returns 127 for GROUP_1083_83, 0 for the 1760 groups and null otherwise, so a caller
             * unboxing to int must check for null first.
             */
            public Integer getMaintenanceChannel() {
                switch (this) {
                    case GROUP_1083_83:
                        return 127;
                    case GROUP_1760_16:
                    case GROUP_1760_31:
                        return 0;
                    default:
                        return null;
                }
            }
            /**
             * Returns -1 only for the 1760 groups and null otherwise.
             */
            public Integer getDestinationChannel() {
                switch (this) {
                    case GROUP_1760_16:
                    case GROUP_1760_31:
                        return -1;
                    default:
                        return null;
                }
            }
        }
    }
}
