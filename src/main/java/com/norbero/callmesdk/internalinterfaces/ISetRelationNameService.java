/*
 * Declares an asynchronous operation that assigns a relation name to a place and reports success,
 * or an internal error, through a callback.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Place;

public interface ISetRelationNameService {
    interface RenameCompletion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }
    void setRelationName(String name, Place place, RenameCompletion completion);
}
