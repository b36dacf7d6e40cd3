/*
 * Wraps an activation service so that get, update and trigger each pass a non-blocking security
 * check first. On success the call is forwarded with the validated Place from the check, not the
 * caller's IPlace. On failure, such as an invalid place or an unacceptable time or GDPR status,
 * the caller's completion receives Result.error and the wrapped service is never called.
 */
package com.norbero.callmesdk.security.wrappers;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IActivation;
import com.norbero.callmesdk.interfaces.IActivationService;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.ISecurityService;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public class ActivationServiceSecurityWrapper extends BaseSecurityWrapper<IActivationService> implements IActivationService {

    public ActivationServiceSecurityWrapper(IActivationService service, ISecurityService securityService) {
        super(service, securityService);
    }

    /**
     * A null place skips validation, and the wrapped service then receives null.
     */
    @Override
    public void get(IPlace place, Completion<ArrayList<IActivation>> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.get(place, completion);
            }
            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void update(IPlace place, Completion<ArrayList<IActivation>> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.update(place, completion);
            }
            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    /**
     * The activation is forwarded unchanged; only the place is checked and replaced.
     */
    @Override
    public void trigger(IActivation activation, IPlace place, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.trigger(activation, place, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

}
