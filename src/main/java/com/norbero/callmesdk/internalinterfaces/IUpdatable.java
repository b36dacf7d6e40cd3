/*
 * Optional refresh hooks for a place, with or without raw bytes, that report through a single
 * onResult callback.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.IPlace;

public interface IUpdatable {

    interface UpdatableCompletion {
        void onResult(InternalSDKError error);
    }


    /**
     * Both default bodies are empty and never call the completion.
     */
    default void update(IPlace place, UpdatableCompletion completion) {

    }

    default void update(IPlace place,byte[] data, UpdatableCompletion completion) {

    }
}
