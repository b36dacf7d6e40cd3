/*
 * Wraps an ICameraService so that both camera-list operations, get and update, run only after
 * ISecurityService.check accepts the place. The wrapped service then receives the Place returned
 * by the check rather than the caller's IPlace. On failure the caller's completion receives
 * Result.error with the check's InternalSDKError, and nothing is logged here, unlike the call
 * wrapper.
 */
package com.norbero.callmesdk.security.wrappers;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.ICamera;
import com.norbero.callmesdk.interfaces.ICameraService;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.ISecurityService;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public class CameraServiceSecurityWrapper
        extends BaseSecurityWrapper<ICameraService>
        implements ICameraService
{
    public CameraServiceSecurityWrapper(ICameraService service, ISecurityService security) {
        super(service, security);
    }

    @Override
    public void get(IPlace place, Completion<ArrayList<ICamera>> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                // Forwards the caller's own completion, so the camera list or any error from the
                // wrapped service goes straight back to the caller.
                service.get(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }

    @Override
    public void update(IPlace place, Completion<ArrayList<ICamera>> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.update(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }
}
