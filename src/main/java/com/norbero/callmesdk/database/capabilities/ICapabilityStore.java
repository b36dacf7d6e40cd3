package com.norbero.callmesdk.database.capabilities;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Capability;

import java.util.Set;

/**
 * Asynchronous store for capabilities; results arrive through callbacks, not return values.
 */
public interface ICapabilityStore {
    /**
     * Exactly one of onSuccess or onFailure is called per operation.
     */
    interface Completion{
        void onSuccess();

        void onFailure(InternalSDKError error);
    }

    /**
     * On success the set holds only the capabilities that could be converted; unconvertible ones
     * are left out.
     */
    interface RetrieveCompletion{
        void onSuccess(Set<Capability> capabilities);

        void onFailure(InternalSDKError error);
    }

    /**
     * Insert a set of capabilities in the local database
     * @param capabilities Capabilities to be stored
     */
    void insert(Set<Capability> capabilities, Completion completion);

    /**
     * Insert a single capability in the local database
     * @param capability Capability to be stored
     */
    void insert(Capability capability, Completion completion);

    /**
     * Retrieve the capabilities related with a placeId
     * @param placeId Id of the place whose capabilities are requested.
     */
    void retrieve(String placeId, RetrieveCompletion completion);

    /**
     * Delete all capabilities related with a certain placeId
     * @param placeId Id of the place whose capabilities must be deleted.
     */
    void delete(String placeId, Completion completion);

}
