package com.norbero.callmesdk.interfaces;

/**
 * This service allows to interact with the CallMeID service.
 */
public interface ICallMeIDService {
    /**
     * This method gets the local CallMeID status.
     */
    boolean getStatus();

    /**
     * This method allows to enable the CallMeID service.
     */
    void enable(Completion<Void> completion);

    /**
     * This method allows to disable the CallMeID service.
     */
    void disable(Completion<Void> completion);

    /**
     * This method allows to get the user's SIP ID.
     */
    void getSipID(Completion<String> completion);
}
