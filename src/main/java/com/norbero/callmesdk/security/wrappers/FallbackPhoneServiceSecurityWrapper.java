/*
 * Wraps an IFallbackPhoneService so that each phone fallback operation is preceded by
 * ISecurityService.check. This covers OTP request, OTP verification, authorization, number
 * removal, enabling, disabling and info lookup. Success forwards the call with its original
 * arguments to the wrapped service, substituting the Place produced by the check for the caller's
 * IPlace. Failure completes the caller with Result.error, and the wrapped service is not called.
 * verifyOTP is the one method with no place parameter and passes null to the check instead.
 */
package com.norbero.callmesdk.security.wrappers;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IFallbackPhoneService;
import com.norbero.callmesdk.interfaces.IOTPStatus;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.ISecurityService;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.phonenumber.GSMFallbackInfo;
import com.norbero.callmesdk.places.Place;

public class FallbackPhoneServiceSecurityWrapper extends BaseSecurityWrapper<IFallbackPhoneService> implements IFallbackPhoneService {
    public FallbackPhoneServiceSecurityWrapper(IFallbackPhoneService service, ISecurityService security) {
        super(service, security);
    }

    /**
     * The phone number is captured as given and reaches the wrapped service only after the place
     * passes the check; this wrapper does no format checking.
     */
    @Override
    public void requestOTP(String phoneNumber, IPlace place, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.requestOTP(phoneNumber, place, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }

    @Override
    public void verifyOTP(Completion<IOTPStatus> completion) {
        // With no place available, null is handed to the check. The Place given to onSuccess is
        // unused because the wrapped verifyOTP takes only the completion.
        security.check(null, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.verifyOTP(completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }

    /**
     * Both the phone number and otpCode are forwarded untouched, and this wrapper adds no OTP
     * validation of its own.
     */
    @Override
    public void authorize(String phoneNumber, String otpCode, IPlace place, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.authorize(phoneNumber, otpCode, place, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }

    /**
     * removePhoneNumber, enable and disable share the Completion<Void> shape and the same
     * check-then-forward flow; only the wrapped method differs.
     */
    @Override
    public void removePhoneNumber(IPlace place, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.removePhoneNumber(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }

    @Override
    public void enable(IPlace place, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.enable(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }

    @Override
    public void disable(IPlace place, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.disable(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }

    /**
     * The GSMFallbackInfo is produced by the wrapped service and delivered straight through the
     * caller's completion; a failed check gives the completion an error instead.
     */
    @Override
    public void getFallbackInfo(IPlace place, Completion<GSMFallbackInfo> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.getFallbackInfo(place, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }
}
