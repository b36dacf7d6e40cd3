/*
 * Puts an ISecurityService.check on the place in front of each IDoorService operation: listing
 * doors with get and update, and the openDoor and openGate actions. Each method builds its own
 * anonymous callback. Success forwards the request to the wrapped service with the Place from the
 * check, and failure answers the caller's completion with Result.error holding the check's error.
 * Nothing is logged on failure.
 */
package com.norbero.callmesdk.security.wrappers;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IDoor;
import com.norbero.callmesdk.interfaces.IDoorService;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.ISecurityService;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public class DoorsServiceSecurityWrapper
        extends BaseSecurityWrapper<IDoorService>
        implements IDoorService
{
    public DoorsServiceSecurityWrapper(IDoorService service, ISecurityService security) {
        super(service, security);
    }

    @Override
    public void get(IPlace place, Completion<ArrayList<IDoor>> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.get(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }

    /**
     * Uses the same gate as get, and the completion receives the wrapped service's result
     * directly.
     */
    @Override
    public void update(IPlace place, Completion<ArrayList<IDoor>> completion) {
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

    /**
     * The door and the completion are captured by the callback and used only after the check
     * succeeds, so a rejected place means no open request is sent to the wrapped service.
     */
    @Override
    public void openDoor(IDoor device, IPlace place, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.openDoor(device, place, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }

    /**
     * openGate mirrors openDoor: the IDoor argument passes through unchanged, and only the place
     * is replaced by the checked Place.
     */
    @Override
    public void openGate(IDoor door, IPlace place, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.openGate(door, place, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }
}
