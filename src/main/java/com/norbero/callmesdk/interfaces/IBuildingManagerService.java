package com.norbero.callmesdk.interfaces;

/**
 * This service allows to interact with the property and operation management services,
 * such as property and operation management services.
 */
public interface IBuildingManagerService {
    /**
     * This method allows to get the phone number associated with the building manager for emergencies.
     */
    void getContact(IPlace place, Completion<String> completion);
}
