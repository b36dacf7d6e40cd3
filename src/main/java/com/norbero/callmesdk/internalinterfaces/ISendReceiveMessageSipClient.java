/*
 * Request-style SIP messaging in which send takes a payload, an app id, a recipient and a timeout
 * and answers with a payload or an error through Completion. Incoming Message objects arrive
 * separately through didReceive.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.linphone.SendReceiveMessageSipId;
import com.norbero.callmesdk.models.sip.Message;

public interface ISendReceiveMessageSipClient {

    /**
     * A timeout value of -1, usable as the boxed Long timeout argument of send.
     */
    public static final long DEFAULT_TIMEOUT = -1L;

    /**
     * Holds either a payload or an error; each constructor sets one field and nulls the other, so
     * a non-null error marks failure.
     */
    public static class DataCompletion {
        public byte[] message;
        public InternalSDKError error;

        public DataCompletion(byte[] message) {
            this.message = message;
            this.error = null;
        }

        public DataCompletion(InternalSDKError error) {
            this.error = error;
            this.message = null;
        }
    }

    public interface Completion {
        public void onSuccess(byte[] messagePayload);
        public void onFailure(InternalSDKError error);
    }

    public void send (byte[] messagePayload, SendReceiveMessageSipId appId, String recipient, Long timeout, Completion completion);
    public void didReceive(Message message);
}
