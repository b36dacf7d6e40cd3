/*
 * Guards the single forceManageIPerCloudPlace operation of IForceManageIPerCloudPlaceService with
 * ISecurityService.check on the given place. When the check succeeds, the wrapped service is
 * called with the Place the check supplied and the caller's completion. When it fails, the
 * completion receives Result.error carrying the check's InternalSDKError, and the wrapped service
 * is skipped.
 */
package com.norbero.callmesdk.security.wrappers;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IForceManageIPerCloudPlaceService;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.ISecurityService;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.places.Place;

public class ForceManageIpercoludPlaceServiceSecurityWrapper extends BaseSecurityWrapper<IForceManageIPerCloudPlaceService> implements IForceManageIPerCloudPlaceService {
    public ForceManageIpercoludPlaceServiceSecurityWrapper(IForceManageIPerCloudPlaceService service, ISecurityService security) {
        super(service, security);
    }

    @Override
    public void forceManageIPerCloudPlace(IPlace place, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                // Here place is the callback's Place parameter, which shadows the method's IPlace.
                service.forceManageIPerCloudPlace(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }
}
