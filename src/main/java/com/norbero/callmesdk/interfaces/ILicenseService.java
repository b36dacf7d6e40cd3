package com.norbero.callmesdk.interfaces;

import com.norbero.callmesdk.inapppurchase.PurchaseData;
import com.norbero.callmesdk.inapppurchase.RenewalLicense;

import java.util.ArrayList;

/**
 * This service allows to interact with the licenses of a user.
 */
public interface ILicenseService {

    /**
     * Result of assigning a purchased license; DEFERRED means the assignment is not confirmed yet
     * and is not a failure.
     */
    public enum StatusAssign {
        /** The product has been assigned correctly to current user and the license is active */
        ASSIGNED,
        /** The server did not respond to the assign request to tested product */
        DEFERRED
    }

    /** This method is to get all product Ids for renewing available */
    void getProductIDs(IPlace place, Completion<ArrayList<RenewalLicense>> completion);

    /** This method is to trigger the start of buying session */
    void startBuyingSession(IPlace place, Completion<Void> completion);

    /** This method is to trigger the stop of buying session */
    void stopBuyingSession(IPlace place, Completion<Void> completion);

    /** This method is to trigger the assign of license to current selected place */
    void assignLicenseToPlace(IPlace place, PurchaseData purchaseData, Completion<StatusAssign> completion);
}
