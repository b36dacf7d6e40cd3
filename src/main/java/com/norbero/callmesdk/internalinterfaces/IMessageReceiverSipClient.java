package com.norbero.callmesdk.internalinterfaces;

/**
 * Accepts an ISendReceiveMessageSipClient delegate, whose didReceive takes incoming SIP messages.
 */
public interface IMessageReceiverSipClient {
    void setDelegate (ISendReceiveMessageSipClient delegate);
}
