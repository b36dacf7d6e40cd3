package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

/**
 * Asynchronous contract for sending a byte payload to a named SIP recipient, reporting success or
 * an InternalSDKError.
 */
public interface IMessageSenderSipClient {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    void send(byte[] data, String recipient, Completion completion);
}
