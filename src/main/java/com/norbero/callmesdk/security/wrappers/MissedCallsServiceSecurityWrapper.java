/*
 * Puts an ISecurityService check in front of each missed-call operation before handing it to the
 * wrapped IMissedCallsService. Every method calls security.check with the caller's place and
 * false. On success the inner service gets the Place the check returns along with the caller's
 * completion, so its result reaches the caller unchanged. On failure the completion receives
 * Result.error carrying the check's error, and the inner service is not called.
 */
package com.norbero.callmesdk.security.wrappers;

import android.graphics.Bitmap;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IMissedCall;
import com.norbero.callmesdk.interfaces.IMissedCallsService;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.ISecurityService;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public class MissedCallsServiceSecurityWrapper extends BaseSecurityWrapper<IMissedCallsService> implements IMissedCallsService {

    public MissedCallsServiceSecurityWrapper(IMissedCallsService service, ISecurityService security) {
        super(service, security);
    }

    @Override
    public void get(IPlace place, Completion<ArrayList<IMissedCall>> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                // The callback parameter shadows the method's place, so the inner service sees the
                // Place produced by the check.
                service.get(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void update(IPlace place, Completion<ArrayList<IMissedCall>> completion) {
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

    @Override
    public void requestSnapshot(IMissedCall missedCall, IPlace place, Completion<Bitmap> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                // Only the place is checked; missedCall is passed through as given.
                service.requestSnapshot(missedCall, place, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }
}
