/*
 * Describes a sharing notification for a place by reducing the sender, receiver and permission
 * flag to a Kind: which way the share went and with whom. Both constructors end in Kind.fromData,
 * and the cloud payload one reads the three sharing fields plus the channel relation name.
 * Equality and hashing cover the place name and the Kind.
 */
package com.norbero.callmesdk.models.pushnotifications.info;

import android.text.TextUtils;

import com.norbero.callmesdk.pushnotifications.models.CloudNotification;

import java.util.Objects;

public class SharingInfo extends BasicInfo {


    private final Kind kind;

    public SharingInfo(String placeName, String sender, String receiver, Boolean isSharable) {
        super(placeName);
        this.kind = Kind.fromData(sender, receiver, isSharable);
    }

    public SharingInfo(CloudNotification.Payload notification) {
        this(notification.getChannelRelationName(), notification.getSharingSender(), notification.getSharingReceiver(), notification.getSharingPermissions());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SharingInfo that = (SharingInfo) o;
        // Compares the place name directly instead of calling super.equals, which gives the same
        // result because the class check has already run.
        return Objects.equals(getPlaceName(), that.getPlaceName()) && Objects.equals(kind, that.kind);
    }

    @Override
    public String toString() {
        return "Sharing Info Notification of type: " + kind + " related to " + super.toString();
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), kind);
    }

    public Kind getKind() {
        return kind;
    }

    public static class Kind {
        public enum Type {FIRST_ASSOCIATION, RECEIVED, PROVIDED, UNSPECIFIED }

        private final Type type;
        /**
         * Name of the other party, set only for PROVIDED and RECEIVED and null for the other two
         * types.
         */
        private final String who;

        private Kind(Type type, String who) {
            this.type = type;
            this.who = who;
        }

        /**
         * Checks run in order. A null flag gives UNSPECIFIED whatever the names are. Next, a null
         * or empty sender or receiver gives FIRST_ASSOCIATION. Otherwise true means PROVIDED to
         * the receiver and false means RECEIVED from the sender. For example, sender a, receiver b
         * and true give "provided to b", while false gives "received from a".
         */
        public static Kind fromData(String sender, String receiver, Boolean isSharable) {
            if (isSharable == null)
                return new Kind(Type.UNSPECIFIED, null);

            if (TextUtils.isEmpty(receiver) || TextUtils.isEmpty(sender))
                return new Kind(Type.FIRST_ASSOCIATION, null);

            if (isSharable)
                return new Kind(Type.PROVIDED, receiver);

            return new Kind(Type.RECEIVED, sender);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Kind kind = (Kind) o;
            return type == kind.type && Objects.equals(who, kind.who);
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, who);
        }

        @Override
        public String toString() {
            switch(type) {
                case FIRST_ASSOCIATION:
                    return "first association";

                case RECEIVED:
                    return "received from " + who;

                case PROVIDED:
                    return "provided to " + who;

                case UNSPECIFIED:
                    return "unspecified";

                //UNREACHABLE CODE
                default:
                    return "unknown";
            }
        }

        public Type getType() {
            return type;
        }

        public String getWho() {
            return who;
        }
    }
}
