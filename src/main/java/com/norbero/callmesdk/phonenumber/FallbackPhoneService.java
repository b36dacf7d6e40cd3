/*
 * Implements the fallback-phone operations for a place by delegating each one to an injected
 * collaborator and converting that collaborator's callback into a Result for the caller's
 * Completion. authorize is a chain: OTP authorization, then phone assignment with the flag set to
 * true, then a place refresh, with success reported only after all three. enable and disable both
 * call the phone assigner with the place's own cloud number, using flag true or false. Each IPlace
 * argument is cast to Place, so callers must pass Place instances.
 */
package com.norbero.callmesdk.phonenumber;

import android.text.TextUtils;

import com.norbero.callmesdk.errors.external.codes.FallbackPhoneServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalFallbackPhoneServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IFallbackPhoneService;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IOTPStatus;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IPlaceRefresher;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.phonenumber.interfaces.IOTPAuthorizer;
import com.norbero.callmesdk.phonenumber.interfaces.IOTPRequester;
import com.norbero.callmesdk.phonenumber.interfaces.IPhoneAssigner;
import com.norbero.callmesdk.phonenumber.interfaces.IPhoneNumberStatusService;
import com.norbero.callmesdk.phonenumber.interfaces.IPhoneRemover;
import com.norbero.callmesdk.phonenumber.interfaces.IVerifyOTPStatusService;
import com.norbero.callmesdk.places.Place;

public class FallbackPhoneService implements IFallbackPhoneService {

    private final IOTPRequester otpRequester;
    private final IOTPAuthorizer otpAuthorizer;
    private final IPhoneAssigner phoneAssigner;
    private final IPhoneRemover phoneRemover;
    private final IPhoneNumberStatusService phoneNumberStatusUpdater;
    private final IVerifyOTPStatusService verifyOTPStatusService;
    /**
     * Used only at the end of a successful authorize chain; no other operation refreshes places.
     */
    private final IPlaceRefresher placeRefresher;
    private final ILogger logger;

    public FallbackPhoneService(
            IOTPRequester otpRequester,
            IOTPAuthorizer otpAuthorizer,
            IPhoneAssigner phoneAssigner,
            IPhoneRemover phoneRemover,
            IPhoneNumberStatusService phoneNumberStatusUpdater,
            IVerifyOTPStatusService verifyOTPStatusService,
            IPlaceRefresher placeRefresher) {

        this.otpRequester = otpRequester;
        this.otpAuthorizer = otpAuthorizer;
        this.phoneAssigner = phoneAssigner;
        this.phoneRemover = phoneRemover;
        this.phoneNumberStatusUpdater = phoneNumberStatusUpdater;
        this.verifyOTPStatusService = verifyOTPStatusService;
        this.placeRefresher = placeRefresher;
        logger = SdkLogger.getInstance();
    }

    /**
     * Request an OTP for the phone number in the given place
     */
    @Override
    public void requestOTP(
            String phoneNumber,
            IPlace place,
            Completion<Void> completion) {

        // The cast throws ClassCastException if an IPlace that is not a Place is passed. Failures
        // from the requester are forwarded unchanged.
        otpRequester.requestForOTP(phoneNumber, (Place) place, new IOTPRequester.Completion() {
            @Override
            public void onSuccess() {
                logger.info("FALLBACK_TEL", "Request OTP successful!");
                completion.onResult(Result.success());
            }

            @Override
            public void onFailure(InternalSDKError iperCallSDKError) {
                completion.onResult(Result.error(iperCallSDKError));
            }
        });
    }

    /**
     * Verify phone number and OTP validity
     */
    @Override
    public void verifyOTP(Completion<IOTPStatus> completion) {

        // Takes no phone number or place; the status service decides what is checked. Its
        // OTPStatus is returned as the IOTPStatus result.
        verifyOTPStatusService.getStatus(new IVerifyOTPStatusService.Completion() {
            @Override
            public void onSuccess(OTPStatus otpStatus) {
                logger.info("FALLBACK_TEL", "Verify phone number with OTP successful!");
                completion.onResult(Result.success(otpStatus));
            }

            @Override
            public void onFailure(InternalSDKError iperCallSDKError) {
                completion.onResult(Result.error(iperCallSDKError));
            }
        });
    }

    /**
     * Authorize phone number during the verification process
     */
    @Override
    public void authorize(
            String phoneNumber,
            String otp,
            IPlace iPlace,
            Completion<Void> completion) {

        // Cast once so that the authorize step and the assign step work on the same Place.
        Place place = (Place) iPlace;

        // Assignment starts only after the OTP is accepted. An OTP failure ends the chain with the
        // authorizer's error.
        otpAuthorizer.authorize(otp, place, new IOTPAuthorizer.Completion() {
            @Override
            public void onSuccess() {
                phoneAssign(phoneNumber, place, completion);
            }

            @Override
            public void onFailure(InternalSDKError iperCallSDKError) {
                completion.onResult(Result.error(iperCallSDKError));
            }
        });
    }

    /**
     * Remove the phone number from a place
     */
    @Override
    public void removePhoneNumber(IPlace iPlace, Completion<Void> completion) {
        // The Place returned on success is discarded, and no place refresh follows, unlike
        // authorize.
        phoneRemover.remove((Place) iPlace, new IPhoneRemover.Completion() {
            @Override
            public void onSuccess(Place place) {
                logger.info("FALLBACK_TEL", " Remove phone number successful!");
                completion.onResult(Result.success());
            }

            @Override
            public void onFailure(InternalSDKError iperCallSDKError) {
                completion.onResult(Result.error(iperCallSDKError));
            }
        });
    }

    /**
     * Enable fallback phone service
     */
    @Override
    public void enable(IPlace iPlace, Completion<Void> completion) {
        logger.debug("FALLBACK_TEL", "Enabling phone fallback service...");

        Place place = (Place) iPlace;

        String iperCloudPhoneNumber = place.getIperCloudPhoneNumber();
        // A null or empty cloud number fails right away with NO_PHONE_NUMBER_ASSOCIATED_IN_PLACE,
        // and no request is made.
        if (TextUtils.isEmpty(iperCloudPhoneNumber)) {
            logger.error("FALLBACK_TEL", "Phone fallback fails to enable, no phone number associated in place " + place.getChannelId());
            completion.onResult(Result.error(new InternalFallbackPhoneServiceError(FallbackPhoneServiceErrorCode.NO_PHONE_NUMBER_ASSOCIATED_IN_PLACE)));
            return;
        }

        // true marks enabling; disable calls the same assigner with false and the same number.
        phoneAssigner.assign(iperCloudPhoneNumber, true, place, new IPhoneAssigner.Completion() {
            @Override
            public void onSuccess(Place returnPlace) {
                logger.info("FALLBACK_TEL", "Phone fallback fails to enabled for place " + place.getChannelId());
                completion.onResult(Result.success());
            }

            @Override
            public void onFailure(InternalSDKError iperCallSDKError) {
                // The original error appears only in the log; the caller receives
                // ENABLE_FALLBACK_ERROR instead.
                logger.error("FALLBACK_TEL", "Phone fallback fails to enable. Error " + iperCallSDKError + " for place " + place.getChannelId());
                completion.onResult(Result.error(new InternalFallbackPhoneServiceError(FallbackPhoneServiceErrorCode.ENABLE_FALLBACK_ERROR)));
            }
        });
    }

    /**
     * Disable fallback phone service
     */
    @Override
    public void disable(IPlace iPlace, Completion<Void> completion) {
        logger.debug("FALLBACK_TEL", "Enabling phone fallback service...");

        Place place = (Place) iPlace;

        String iperCloudPhoneNumber = place.getIperCloudPhoneNumber();
        // Same guard as enable: without a cloud number, nothing is sent.
        if (TextUtils.isEmpty(iperCloudPhoneNumber)) {
            logger.error("FALLBACK_TEL", "Phone fallback fails to disable, no phone number associated in place " + place.getChannelId());
            completion.onResult(Result.error(new InternalFallbackPhoneServiceError(FallbackPhoneServiceErrorCode.NO_PHONE_NUMBER_ASSOCIATED_IN_PLACE)));
            return;
        }

        // false marks disabling the fallback for the place's existing cloud number.
        phoneAssigner.assign(iperCloudPhoneNumber, false, place, new IPhoneAssigner.Completion() {
            @Override
            public void onSuccess(Place returnPlace) {
                logger.info("FALLBACK_TEL", "Phone fallback fails to disabled for place " + place.getChannelId());
                completion.onResult(Result.success());
            }

            @Override
            public void onFailure(InternalSDKError iperCallSDKError) {
                // As in enable, the caller sees DISABLE_FALLBACK_ERROR rather than the underlying
                // error.
                logger.error("FALLBACK_TEL", "Phone fallback fails to disable. Error " + iperCallSDKError + " for place " + place.getChannelId());

                completion.onResult(Result.error(new InternalFallbackPhoneServiceError(FallbackPhoneServiceErrorCode.DISABLE_FALLBACK_ERROR)));
            }
        });
    }

    /**
     * Get the fallback phone service settings for a place
     */
    @Override
    public void getFallbackInfo(IPlace iPlace, Completion<GSMFallbackInfo> completion) {
        logger.debug("FALLBACK_TEL", "Getting info phone fallback...");

        Place place = (Place) iPlace;

        // The GSMFallbackInfo from the status service is returned as it is, and errors are
        // forwarded unchanged.
        phoneNumberStatusUpdater.getStatus(place, new IPhoneNumberStatusService.Completion() {
            @Override
            public void onSuccess(GSMFallbackInfo gsmFallbackInfo) {
                logger.info("FALLBACK_TEL", "Phone fallback fails to get infos for place " + place.getChannelId());
                completion.onResult(Result.success(gsmFallbackInfo));
            }

            @Override
            public void onFailure(InternalSDKError iperCallSDKError) {
                completion.onResult(Result.error(iperCallSDKError));
            }
        });
    }

    /**
     * Second step of authorize. It assigns the number the caller supplied, not the place's stored
     * cloud number, and on success moves on to the refresh.
     */
    private void phoneAssign(String phoneNumber, Place place, Completion<Void> completion){
        phoneAssigner.assign(phoneNumber, true, place, new IPhoneAssigner.Completion() {
            @Override
            public void onSuccess(Place place) {
                logger.info("FALLBACK_TEL", "Assign phone number successful!");
                updatePlaces(completion);
            }

            @Override
            public void onFailure(InternalSDKError iperCallSDKError) {
                // Any assignment failure is replaced with CANNOT_ASSIGN, so the underlying error
                // is not passed on.
                completion.onResult(Result.error(new InternalFallbackPhoneServiceError(FallbackPhoneServiceErrorCode.CANNOT_ASSIGN)));
            }
        });
    }

    /**
     * Last step of authorize. The refreshed subsets are not used here; only whether the refresh
     * worked matters.
     */
    private void updatePlaces(Completion<Void> completion) {
        logger.debug("FALLBACK_TEL", "Updating places...");

        placeRefresher.refresh(new IPlaceRefresher.Completion(){
            @Override
            public void onSuccess(Place.PlacesSubsets placesSubsets) {
                logger.debug("FALLBACK_TEL", "Update places successful!");
                completion.onResult(Result.success());
            }

            @Override
            public void onFailure(InternalSDKError iperCallSDKError) {
                logger.error("FALLBACK_TEL", "Update places fails: " + iperCallSDKError);
                // The refresh error is forwarded even though the assignment before it already
                // succeeded, so an error here does not mean the number was left unassigned.
                completion.onResult(Result.error(iperCallSDKError));
            }
        });
    }

}
