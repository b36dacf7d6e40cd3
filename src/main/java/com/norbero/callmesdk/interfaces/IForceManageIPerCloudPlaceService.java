package com.norbero.callmesdk.interfaces;

/**
 * Service that hands management of an iPerCloud place over to the current user.
 */
public interface IForceManageIPerCloudPlaceService {
    /**
     * This method forces the management of an iPerCloud place to a user.
     *
     * @param place     iPerCloud place
     */
    void forceManageIPerCloudPlace(IPlace place, Completion<Void> completion);
}
