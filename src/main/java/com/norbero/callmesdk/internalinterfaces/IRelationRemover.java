/*
 * Asynchronous contract for removing the relation identified by a contact id and a device id,
 * reporting success or an InternalSDKError.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface IRelationRemover {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void remove(String contactId, String deviceId, Completion completion);
}
