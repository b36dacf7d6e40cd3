/*
 * Asynchronous contract that assigns a license for the given cid from PurchaseData and reports
 * either a StatusAssign or an InternalSDKError.
 */
package com.norbero.callmesdk.inapppurchase;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILicenseService;

public interface ILicenseAssigner {

    interface Completion {
        void onSuccess(ILicenseService.StatusAssign assign);
        void onFailure(InternalSDKError error);
    }

    void assign(String cid, PurchaseData purchaseData, Completion completion);

}
