/*
 * Asynchronous contract for obtaining a place's Door list, where get and update both deliver the
 * list through the same Completion or fail with an InternalSDKError.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.models.configurationread.Door;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public interface IDoorLoader {
    interface Completion {
        void onSuccess(ArrayList<Door> doors);
        void onFailure(InternalSDKError error);
    }

    void get(Place place, Completion completion);
    void update(Place place, Completion completion);
}
