/*
 * Asynchronous contract for storing a list of Door records for a given Place, where success
 * carries no data and failure carries an InternalSDKError.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.models.configurationread.Door;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public interface IDoorSaver {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void insert(ArrayList<Door> doors, Place place, Completion completion);
}
