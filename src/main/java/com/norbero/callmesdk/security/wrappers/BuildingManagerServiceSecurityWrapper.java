/*
 * Wraps the building manager service so that a contact lookup happens only after the place passes
 * a non-blocking security check.
 */
package com.norbero.callmesdk.security.wrappers;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IBuildingManagerService;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.ISecurityService;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.places.Place;

public class BuildingManagerServiceSecurityWrapper extends BaseSecurityWrapper<IBuildingManagerService> implements IBuildingManagerService {

    public BuildingManagerServiceSecurityWrapper(IBuildingManagerService service, ISecurityService securityService) {
        super(service, securityService);
    }

    /**
     * The wrapped service receives the Place resolved by the check. If the place is rejected or
     * the status is unacceptable, the completion gets Result.error and no lookup runs.
     */
    @Override
    public void getContact(IPlace place, Completion<String> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.getContact(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }
}
