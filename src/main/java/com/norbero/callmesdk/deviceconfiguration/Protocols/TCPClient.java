package com.norbero.callmesdk.deviceconfiguration.Protocols;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

/**
 * Asynchronous byte transport; every call reports through a success or failure callback.
 */
public interface TCPClient {
    /**
     * Opens a connection to the configurator point.
     *
     * @param completion the completion handler, called when the connection is opened.
     */
    void openConnection(OpenConnectionCompletion completion);

    /**
     * Has no callback, so failures while closing are not reported to the caller.
     */
    void closeConnection();

    void write(byte[] data, WriteCompletion completion);

    void read(ReadCompletion completion);

    interface OpenConnectionCompletion {
        void onSuccess();

        void onFailure(InternalSDKError error);
    }

    interface WriteCompletion {
        void onSuccess();

        void onFailure(InternalSDKError error);
    }

    interface ReadCompletion {
        void onSuccess(byte[] data);

        void onFailure(InternalSDKError error);
    }
}
