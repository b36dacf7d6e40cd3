/*
 * Describes one capability of a place, made of a kind plus a set of additional flags. Its id is
 * derived from the place id and the kind's numeric value, and equality and hashing use only that
 * id. Two capabilities of the same kind on the same place are therefore equal even if their
 * additionals differ.
 */
package com.norbero.callmesdk.places;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.utility.Utils;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class Capability implements ICapability {

    /**
     * Each additional has a fixed integer value from 0 to 5 that fromValue maps back.
     */
    public enum Additional {
        STANDALONE_QUERYABLE(0),
        REMOTE_QUERYABLE(1),
        ACCESS_POINT(2),
        AUTO_INSERTION(3),
        INTERCOM(4),
        EMERGENCY_CALL(5);

        private final int value;

        Additional(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Linear scan over all constants. An unknown value, for example 6, throws INVALID_DATA
         * instead of returning null.
         */
        public static Additional fromValue(int value) throws InternalSDKError {
            for (Additional addt : Additional.values()) {
                if (addt.getValue() == value) {
                    return addt;
                }
            }
            throw new InternalCommonError(InternalCommonErrorCode.INVALID_DATA, "Invalid additional with value: " + value);
        }
    }

    private final String id;
    private final Kind kind;
    private final Set<Additional> additionals;
    private final String placeId;


    public Capability(Kind kind, Set<Additional> additionals, String placeId) {
        // The id joins placeId and the kind's integer value with "#" as separator. It ignores
        // additionals, which makes the equality rule below possible.
        this.id = Utils.generateUniqueKeyFromValues("#", placeId, Integer.toString(kind.getValue()));
        this.kind = kind;
        // The caller's set is copied into a new HashSet, but getAdditionals returns this internal
        // set itself.
        this.additionals = new HashSet<>(additionals);
        this.placeId = placeId;
    }

    public Capability(Kind kind, Additional additionals, String placeId) {
        // A null additional yields an empty set, because Set.of rejects null elements.
        this(kind, additionals == null ? new HashSet<>() : new HashSet<>(Set.of(additionals)), placeId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Capability that = (Capability) o;
        // Only the id is compared, so additionals and any other difference are ignored.
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public Set<Additional> getAdditionals() {
        return additionals;
    }

    public String getId() {
        return id;
    }


    @Override
    public Kind getKind() {
        return kind;
    }

    public String getPlaceId() {
        return placeId;
    }
}
