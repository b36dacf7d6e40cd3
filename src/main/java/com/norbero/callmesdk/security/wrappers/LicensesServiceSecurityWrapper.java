/*
 * Wraps an ILicenseService so that listing product ids, assigning a purchased license, and
 * starting or stopping a buying session each pass ISecurityService.check on the place first. A
 * successful check forwards the request with the checked Place and the caller's completion. A
 * failed one completes with Result.error, and the wrapped service is not called. The wrapper keeps
 * no state of its own and enforces no order between startBuyingSession and stopBuyingSession.
 */
package com.norbero.callmesdk.security.wrappers;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.inapppurchase.PurchaseData;
import com.norbero.callmesdk.inapppurchase.RenewalLicense;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.ILicenseService;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.ISecurityService;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public class LicensesServiceSecurityWrapper extends BaseSecurityWrapper<ILicenseService> implements ILicenseService {
    public LicensesServiceSecurityWrapper(ILicenseService service, ISecurityService security) {
        super(service, security);
    }

    /**
     * The RenewalLicense list is delivered by the wrapped service through the caller's completion.
     */
    @Override
    public void getProductIDs(IPlace place, Completion<ArrayList<RenewalLicense>> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.getProductIDs(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }

    /**
     * The PurchaseData is captured and forwarded unchanged. The StatusAssign comes only from the
     * wrapped service, and a failed check yields Result.error instead of any status.
     */
    @Override
    public void assignLicenseToPlace(IPlace place, PurchaseData purchaseData, Completion<StatusAssign> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.assignLicenseToPlace(place, purchaseData, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }

    /**
     * startBuyingSession and stopBuyingSession are checked independently, so a stop is forwarded
     * even if no start passed through this wrapper.
     */
    @Override
    public void startBuyingSession(IPlace place, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.startBuyingSession(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }

    @Override
    public void stopBuyingSession(IPlace place, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.stopBuyingSession(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }
}
