/*
 * Keeps the GSM fallback phone-number state for one selected place and forwards each user action
 * to the SDK's fallback phone service. setCurrentPlaceDataModel must run first. It stores the
 * place model that the other calls read, then loads the fallback info. When it has to query the
 * service, it applies the stored enabled or disabled status again. Enabling and disabling each
 * refresh the cached GSMFallbackInfo after the change, and getPhoneNumber and getIsEnableFallback
 * read that cache before falling back to the place's own fields. Most SDK calls start on a new
 * single-thread executor and report back through a Completion.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.errors.external.FallbackPhoneServiceError;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.FallbackPhoneServiceErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IFallbackPhoneService;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IOTPStatus;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.phonenumber.GSMFallbackInfo;

import java.util.concurrent.Executors;

public class GSMFallbackManagerService {
    /**
     * Selected place. It is null until setCurrentPlaceDataModel runs, and most methods read its
     * place, so calling them earlier throws a NullPointerException.
     */
    private PlaceDataModel placeDataModel;
    private final IFallbackPhoneService fallbackPhoneService;
    private final ILogger logger;
    /**
     * Last fallback info fetched from the service. While it is null, the getters below read the
     * same values from the place instead.
     */
    private GSMFallbackInfo gsmFallbackInfo;

    /**
     * Callback for verifyOTPStatus. Its failure carries the local Error value produced by mapError
     * rather than the SDK error.
     */
    public interface CompletionVerifyOTP {
        void onSuccess(IOTPStatus status);
        void onFailure(Error err);
    }

    public GSMFallbackManagerService() {
        fallbackPhoneService = CallMeSdkAdapter.getSdk().getFallbackGSMService();
        logger = ClientLogger.getLogger();
    }

    /**
     * Takes the OTP first but hands the phone number first to the service. The result is logged
     * and then passed on unchanged, success or error, to the caller.
     */
    public void authorizeNumber(String otp, String phoneNumber, final Completion<Void> completion) {
        Executors.newSingleThreadExecutor().execute(() -> fallbackPhoneService.authorize(phoneNumber, otp, placeDataModel.getPlace(), result -> {
            if (result.isSuccess()) {
                logger.debug("FALLBACK_TEL", "SUCCESS: Assign phone number to place");
            } else {
                logger.error("FALLBACK_TEL", "FAILURE: Assign phone number to place: " + result.getError().getCode());
            }
            completion.onResult(result);
        }));
    }

    /**
     * Passes the caller's completion straight to the SDK, so nothing is logged or cached here.
     */
    public void requestOTP(String phoneNumber, Completion<Void> completion) {
        Executors.newSingleThreadExecutor().execute(() -> fallbackPhoneService.requestOTP(phoneNumber, placeDataModel.getPlace(), completion));
    }

    public void removePhoneNumber(Completion<Void> completion) {
        Executors.newSingleThreadExecutor().execute(() -> fallbackPhoneService.removePhoneNumber(placeDataModel.getPlace(), removePhoneNumberResult -> {
            if (removePhoneNumberResult.isSuccess()) {
                // Gets the place data model again from the repository
                PlaceDataModel placeDataModel = CallMeRepository.getInstance().placeDataModelRepository.getPlaceBySdkIdPlace(this.placeDataModel.getSdkIdPlace());
                // The refresh's own result is ignored, and the caller is told success once it
                // ends. If the removal itself fails, the SDK error is passed on instead.
                setCurrentPlaceDataModel(placeDataModel, _v -> completion.onResult(Result.success()));
            } else
                completion.onResult(Result.error(removePhoneNumberResult.getError()));
        }));
    }

    /**
     * Turns fallback on, then reads the fallback info again so the cache matches the service. The
     * caller gets success only when both steps succeed; otherwise it gets the error of whichever
     * step failed.
     */
    public void enableService(Completion<Void> completion) {
        logger.debug("FALLBACK_TEL", "Enabling fallback...");
        Executors.newSingleThreadExecutor().execute(() ->
                fallbackPhoneService.enable(placeDataModel.getPlace(), enableResult -> {
                    if (enableResult.isSuccess()) {
                        logger.info("FALLBACK_TEL", "Enable fallback success, refreshing info...");
                        // Called from inside the enable callback, so the info request starts only
                        // after enabling has succeeded.
                        fallbackPhoneService.getFallbackInfo(placeDataModel.getPlace(), infoResult -> {
                            if (infoResult.isSuccess()) {
                                logger.info("FALLBACK_TEL", "Refreshed info success");
                                gsmFallbackInfo = infoResult.getData();
                                completion.onResult(Result.success());
                            } else {
                                logger.error("FALLBACK_TEL", "Refreshed info fails");
                                completion.onResult(Result.error(infoResult.getError()));
                            }
                        });
                    } else {
                        logger.error("FALLBACK_TEL", "Enable fallback fails");
                        completion.onResult(Result.error(enableResult.getError()));
                    }
                }));
    }

    /**
     * Same two steps as enableService, using disable: change the state, refresh the cache, and
     * pass on the first error.
     */
    public void disableService(Completion<Void> completion) {
        logger.debug("FALLBACK_TEL", "Disabling fallback...");
        Executors.newSingleThreadExecutor().execute(() ->
                fallbackPhoneService.disable(placeDataModel.getPlace(), disableResult -> {
                    if (disableResult.isSuccess()) {
                        logger.info("FALLBACK_TEL", "Disable fallback success, refreshing info...");
                        fallbackPhoneService.getFallbackInfo(placeDataModel.getPlace(), infoResult -> {
                            if (infoResult.isSuccess()) {
                                logger.info("FALLBACK_TEL", "Refreshed info success");
                                gsmFallbackInfo = infoResult.getData();
                                completion.onResult(Result.success());
                            } else {
                                logger.error("FALLBACK_TEL", "Refreshed info fails");
                                completion.onResult(Result.error(infoResult.getError()));
                            }
                        });
                    } else {
                        logger.error("FALLBACK_TEL", "Disable fallback fails");
                        completion.onResult(Result.error(disableResult.getError()));
                    }
                }));
    }

    /**
     * Must be called before the methods that use the place. It replaces the selected place, then
     * loads its fallback info. The completion is called exactly once, when getGsmFallbackInfo
     * finishes.
     */
    public void setCurrentPlaceDataModel(final PlaceDataModel placeDataModel, Completion<Void> completion) {
        this.placeDataModel = placeDataModel;
        getGsmFallbackInfo(completion);
    }

    /**
     * There are three cases. A place without cloud attributes succeeds at once with no request.
     * When info is already cached, it is rebuilt from the place's own number and enabled flag,
     * with no request. Otherwise the info is fetched and stored, then its status is applied again
     * through enableService or disableService, and that call's completion becomes the caller's.
     */
    private void getGsmFallbackInfo(final Completion<Void> completion) {
        IPlace place = this.placeDataModel.getPlace();
        if (place.getIpercloudAttributes() == null) {
            completion.onResult(Result.success());
        } else {
            if (this.gsmFallbackInfo != null) {
                this.gsmFallbackInfo = new GSMFallbackInfo(place.getIperCloudPhoneNumber(), place.isIperCloudPhoneNumberEnabled());
                completion.onResult(Result.success());
                return;
            }
            fallbackPhoneService.getFallbackInfo(place, result -> {
                if (result.isSuccess()) {
                    logger.info("FALLBACK_TEL", "Get info status success");
                    gsmFallbackInfo = result.getData();
                    // This reads the info just fetched. For example, a status of true leads to
                    // enableService, which refreshes the info a second time.
                    if (getIsEnableFallback()) {
                        enableService(completion);
                    } else {
                        disableService(completion);
                    }
                } else {
                    CallMeSDKError error = result.getError();
                    logger.error("FALLBACK_TEL", "Get info status fallback fails: " + error.getCode());
                    completion.onResult(Result.error(error));
                }
            });
        }
    }

    public String getPhoneNumber() {
        logger.debug("FALLBACK_TEL", "Getting phone number...");
        // Prefers the cached info, and uses the place's cloud number only while nothing is cached.
        return this.gsmFallbackInfo != null ? this.gsmFallbackInfo.getPhoneNumber() : this.placeDataModel.getPlace().getIperCloudPhoneNumber();
    }

    public boolean getIsEnableFallback() {
        boolean status = this.gsmFallbackInfo != null ? this.gsmFallbackInfo.isStatus() : this.placeDataModel.getPlace().isIperCloudPhoneNumberEnabled();
        logger.info("FALLBACK_TEL", "Get status: "+status);
        return status;
    }

    /**
     * Asks the service for the OTP verification status without a number or place, so it does not
     * read placeDataModel. On failure the SDK error is converted by mapError.
     */
    public void verifyOTPStatus(CompletionVerifyOTP completionVerifyOTP) {
        Executors.newSingleThreadExecutor().execute(() -> fallbackPhoneService.verifyOTP(new Completion<IOTPStatus>() {
            @Override
            public void onResult(CallMeSDKResult<IOTPStatus> result) {
                if (result.isSuccess()) {
                    completionVerifyOTP.onSuccess(result.getData());
                } else {
                    completionVerifyOTP.onFailure(mapError(result.getError()));
                }
            }
        }));
    }

    /**
     * Local error values for callers. mapError produces only three of them: GENERIC and the two
     * code-specific values.
     */
    public enum Error {
        PLACE_INVALID,
        INVALID_PHONE_NUMBER,
        VERIFY_OTP_ERROR,
        TOO_MANY_OTP_REQUEST_TO_SERVER,
        PHONE_NUMBER_IS_THE_SAME_THAN_BEFORE,
        GENERIC,
        NONE
    }

    /**
     * Errors of any other SDK type, and fallback errors with any other code, stay GENERIC. For
     * example, a FallbackPhoneServiceError with code TOO_MANY_OTP_REQUEST_TO_SERVER maps to
     * TOO_MANY_OTP_REQUEST_TO_SERVER.
     */
    public static Error mapError(CallMeSDKError error) {
        Error myErr = Error.GENERIC;

        if (error instanceof FallbackPhoneServiceError) {
            // The cast relies on each FallbackPhoneServiceError carrying a
            // FallbackPhoneServiceErrorCode.
            switch ((FallbackPhoneServiceErrorCode) error.getCode()) {
                case PHONE_NUMBER_IS_THE_SAME_THAN_BEFORE -> {
                    myErr = Error.PHONE_NUMBER_IS_THE_SAME_THAN_BEFORE;
                }
                case TOO_MANY_OTP_REQUEST_TO_SERVER -> {
                    myErr = Error.TOO_MANY_OTP_REQUEST_TO_SERVER;
                }
            }
        }

        return myErr;
    }


}
