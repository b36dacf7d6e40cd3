/*
 * Wraps the CallMeID service. enable, disable and getSipID wait for a non-blocking security check,
 * while getStatus is answered directly by the wrapped service. No place is involved, so the check
 * skips place validation and only the time or GDPR status can fail it.
 */
package com.norbero.callmesdk.security.wrappers;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.ICallMeIDService;
import com.norbero.callmesdk.internalinterfaces.ISecurityService;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.places.Place;

public class CallMeIDServiceSecurityWrapper extends BaseSecurityWrapper<ICallMeIDService> implements ICallMeIDService {

    public CallMeIDServiceSecurityWrapper(ICallMeIDService callMeIDService, ISecurityService security) {
        super(callMeIDService, security);
    }

    /**
     * This is a synchronous passthrough with no security check, so it answers even while the
     * status is unacceptable.
     */
    @Override
    public boolean getStatus() {
        return service.getStatus();
    }
    /**
     * The Place given to onSuccess is null here and is ignored. Failures reach the completion as
     * Result.error.
     */
    @Override
    public void enable(Completion<Void> completion) {
        security.check(null, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.enable(completion);
            }
            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }
    @Override
    public void disable(Completion<Void> completion) {
        security.check(null, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.disable(completion);
            }
            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }
    @Override
    public void getSipID(Completion<String> completion) {
        security.check(null, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.getSipID(completion);
            }
            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }
}
