/*
 * Runs the flow that verifies a new phone number for call forwarding. It first loads the chosen
 * place into the fallback service, then requests a one-time code for the number, then authorizes
 * the number with that code, and handles retries with a countdown. Results reach the UI only
 * through LiveData: loader visibility, a popup selector, the retry button state and the seconds
 * left before a retry. requestOTP has to run before authorizeNumber or retryOTPRequest, because
 * both read the number it stores. Service callbacks use postValue, and the countdown timer is
 * built on the main looper.
 */
package com.norbero.callmefive.viewmodels;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.CallMeSdkWrapper.GSMFallbackManagerService;
import com.norbero.callmefive.R;
import com.norbero.callmefive.components.LoaderVisibilityLiveData;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.utility.BundleKeys;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.FallbackPhoneServiceErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IOTPStatus;
import com.norbero.callmesdk.interfaces.IPlaceService;
import com.norbero.callmesdk.internalinterfaces.Result;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CallForwardingActivationFlowViewModel extends AndroidViewModel {

    private static final String FALLBACK_TAG = "FALLBACK_TEL";

    /**
     * Each service call shows the loader before it starts and hides it on every result path.
     */
    private final LoaderVisibilityLiveData loaderVisibility = new LoaderVisibilityLiveData("[CONFIRM_NUMBER_VIEWMODEL]");
    /**
     * Starts at NONE, and resetPopupToShow sets it back to NONE once the UI has shown a popup.
     */
    private final MutableLiveData<PopupShow> popupToShow = new MutableLiveData<>(PopupShow.NONE);
    private final MutableLiveData<BundleKeys.ModeScreen> modeScreen = new MutableLiveData<>(BundleKeys.ModeScreen.NAVIGATION_VIEW);
    /**
     * Maps a country key to a dialing prefix without the plus sign. It is filled once from a
     * string-array resource in the constructor.
     */
    private final Map<String, String> internationalPhoneCode = new HashMap<>();
    /**
     * Whole seconds left before a new code may be requested; countdown ticks update it and
     * clearCountDown sets it to 0.
     */
    private final MutableLiveData<Integer> timeRemainingToRetry = new MutableLiveData<>(0);
    private final MutableLiveData<Boolean> retryButtonEnabled = new MutableLiveData<>(true);

    private final ILogger logger = ClientLogger.getLogger();
    private final IPlaceService placeService;
    private final ExecutorService executor;
    private final GSMFallbackManagerService fallbackManagerService;
    /**
     * Set by requestOTP before the service call, so it is kept even if that request fails.
     * authorizeNumber and retryOTPRequest both read it.
     */
    private String newPhoneNumber;
    /**
     * Non-null only while a retry countdown runs; onFinish or clearCountDown sets it back to null.
     */
    private CountDownTimer countDownTimer;

    public CallForwardingActivationFlowViewModel(@NonNull Application application) {
        super(application);

        this.placeService = CallMeSdkAdapter.getSdk().getPlaceService();
        this.fallbackManagerService = new GSMFallbackManagerService();
        this.executor = Executors.newSingleThreadExecutor();

        this.initInternationalPhoneCode(application);
    }

    public LiveData<Integer> getLoaderVisibility() {
        return loaderVisibility.getLiveData();
    }

    public void resetPopupToShow() {
        popupToShow.setValue(PopupShow.NONE);
    }

    /**
     * A null id shows the invalid place popup and hides the loader.
     */
    public void setCurrentPlaceId(String sdkIdPlace) {
        this.longOperationStart();
        if (sdkIdPlace != null) {
            PlaceDataModel placeDataModel = CallMeRepository.getInstance().placeDataModelRepository.getPlaceBySdkIdPlace(sdkIdPlace);
            // The loader stays visible until the service reports back. The result is ignored, so a
            // failed place load shows no popup.
            this.fallbackManagerService.setCurrentPlaceDataModel(placeDataModel, result -> this.longOperationEnd());
        } else {
            this.longOperationEnd();
            popupToShow.setValue(PopupShow.INVALID_PLACE);
        }
    }

    private void longOperationStart() {
        loaderVisibility.show();
    }

    private void longOperationEnd() {
        loaderVisibility.hide();
    }


    /**
     * Each item must contain " - ". The text before it becomes the key and the text after it the
     * value, and a later item with the same key overwrites an earlier one. An item without the
     * separator throws ArrayIndexOutOfBoundsException at entry[1], which fails the constructor.
     */
    private void initInternationalPhoneCode(Context context) {
        String[] prefixArray = context.getResources().getStringArray(R.array.international_prefix);
        for (String item : prefixArray) {
            final String[] entry = item.split(" - ");
            internationalPhoneCode.put(entry[0], entry[1]);
        }
    }

    /**
     * Looks up the locale's country code in the map. For example, if the map holds key X with
     * value 12, a locale whose country is X gives "+12", and a country missing from the map gives
     * "+00".
     */
    public String getInternationalPhoneCode(Locale locale) {
        final String country = locale.getCountry();
        String initialPrefix = "+";
        return initialPrefix + internationalPhoneCode.getOrDefault(country, "00");
    }

    public void requestOTP(String phoneNumber, Completion<Void> completion) {
        logger.debug(FALLBACK_TAG, "Requesting OTP...");
        // An empty number shows the generic popup and returns before the loader is shown, and
        // completion is never called.
        if (TextUtils.isEmpty(phoneNumber)) {
            logger.error(FALLBACK_TAG, "Request OTP fails, phone number empty.");
            popupToShow.setValue(PopupShow.GENERIC_ERROR);
            return;
        }
        this.longOperationStart();
        this.newPhoneNumber = phoneNumber;
        this.fallbackManagerService.requestOTP(phoneNumber, new Completion<Void>() {
            @Override
            public void onResult(@NonNull CallMeSDKResult<Void> result) {
                if (result.isSuccess()) {
                    logger.info(FALLBACK_TAG, "Requested OTP successful.");
                    longOperationEnd();
                    completion.onResult(Result.success());
                } else {
                    longOperationEnd();
                    CallMeSDKError error = result.getError();
                    // This error is passed to completion as a success. The caller moves on to the
                    // code entry step, where the user can type a code already received.
                    if (error.getCode() == FallbackPhoneServiceErrorCode.TOO_MANY_OTP_REQUEST_TO_SERVER) {
                        logger.warning(FALLBACK_TAG, error.getCode() + ": flow continue and permits to insert un OTP code in follow screen.");
                        completion.onResult(Result.success());
                    } else {
                        logger.debug(FALLBACK_TAG, "Request OTP fails with error: " + error.getCode());
                        completion.onResult(Result.error(error));
                    }
                }
            }
        });
    }

    /**
     * Does nothing if no countdown is running; otherwise it also re-enables retry. It uses
     * setValue, so LiveData requires a call from the main thread.
     */
    public void clearCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            timeRemainingToRetry.postValue(0);
            retryButtonEnabled.setValue(true);
        }
    }

    public void authorizeNumber(String otp) {
        logger.debug(FALLBACK_TAG, "Authorizing phone number...");
        // Both the typed code and the number stored by requestOTP must be non-empty, or no service
        // call is made.
        if (TextUtils.isEmpty(otp) || TextUtils.isEmpty(newPhoneNumber)) {
            logger.error(FALLBACK_TAG, "Authorize phone number fails: OTP or new phone number are empty");
            popupToShow.setValue(PopupShow.GENERIC_ERROR);
            return;
        }
        this.longOperationStart();
        this.fallbackManagerService.authorizeNumber(otp, newPhoneNumber, result -> {
            if (result.isSuccess()) {
                logger.info(FALLBACK_TAG, "Authored phone number");
                this.longOperationEnd();

                popupToShow.postValue(PopupShow.VERIFIED_NUMBER_SUCCESS);
            } else {
                logger.error(FALLBACK_TAG, "Authorize phone number fails: " + result.getError().getCode());
                this.longOperationEnd();
                // Every failure shows PIN_ERROR, whatever the error code.
                popupToShow.postValue(PopupShow.PIN_ERROR);
            }
        });
    }

    /**
     * Works in two steps. It first asks the service whether a new code may be requested, then
     * repeats requestOTP with the stored number. Every path hides the loader and posts one popup.
     */
    public void retryOTPRequest() {
        logger.debug(FALLBACK_TAG, "Retrying OTP code...");
        this.longOperationStart();
        this.fallbackManagerService.verifyOTPStatus(new GSMFallbackManagerService.CompletionVerifyOTP() {
            @Override
            public void onSuccess(IOTPStatus status) {
                logger.info(FALLBACK_TAG, "Verified OTP status");
                if (!status.canRequestNewOTP()) {
                    logger.info(FALLBACK_TAG, "Can't request another OTP code.");
                    longOperationEnd();
                    retryButtonEnabled.postValue(false);
                    popupToShow.postValue(PopupShow.TOO_MANY_OTP_REQUEST_ERROR);
                    // remainingTime() goes straight to CountDownTimer, so it is taken as
                    // milliseconds.
                    manageTimerToNextRetry(status.remainingTime());
                    return;
                }

                // The retry path depends on a number set by an earlier requestOTP.
                if (TextUtils.isEmpty(newPhoneNumber)) {
                    logger.debug(FALLBACK_TAG, "Retry OTP request fails, no phone number");

                    longOperationEnd();
                    popupToShow.postValue(PopupShow.INVALID_PHONE_NUMBER_FORMAT_ERROR);
                    return;
                }

                fallbackManagerService.requestOTP(newPhoneNumber, new Completion<Void>() {
                    @Override
                    public void onResult(@NonNull CallMeSDKResult<Void> result) {
                        if (result.isSuccess()) {
                            logger.info(FALLBACK_TAG, "Retried OTP code");
                            longOperationEnd();

                            popupToShow.postValue(PopupShow.NEW_REQUEST_SUCCESS);
                            retryButtonEnabled.postValue(true);
                        } else {
                            CallMeSDKError error = result.getError();
                            logger.error(FALLBACK_TAG, "Retry OTP code fails: " + error.getCode());
                            longOperationEnd();

                            // The SDK error is first converted by
                            // GSMFallbackManagerService.mapError and then turned into a popup by
                            // mapErrorToPopup.
                            popupToShow.postValue(mapErrorToPopup(GSMFallbackManagerService.mapError(error)));
                            // if there were too many OTP requests, disable retry button until the timer ends
                            if (error.getCode() == FallbackPhoneServiceErrorCode.TOO_MANY_OTP_REQUEST_TO_SERVER) {
                                retryButtonEnabled.postValue(false);
                                // The countdown length comes from the status read before this
                                // request, not from the failed request.
                                manageTimerToNextRetry(status.remainingTime());
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(GSMFallbackManagerService.Error error) {
                // Any failure of the status check disables retry and shows the too-many-requests
                // popup, but no countdown starts on this path.
                logger.error(FALLBACK_TAG, "Verify OTP status fails: " + error.name());
                longOperationEnd();
                retryButtonEnabled.postValue(false);
                popupToShow.postValue(PopupShow.TOO_MANY_OTP_REQUEST_ERROR);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private void manageTimerToNextRetry(long timeRemaining) {
        // This runs on the callback thread of the service, which has no Looper. CountDownTimer
        // needs a Looper to schedule its ticks, so the timer is created on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {

        // Ticks every 500 ms, so each whole second is usually posted about twice.
        countDownTimer = new CountDownTimer(timeRemaining, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 2,700 ms left posts 2.
                int time = Math.toIntExact(millisUntilFinished / 1000);
                timeRemainingToRetry.postValue(time);
            }

            @Override
            public void onFinish() {
                // Nulling the field makes a later clearCountDown do nothing. The seconds value is
                // not reset here and keeps the last tick's value.
                countDownTimer = null;
                retryButtonEnabled.postValue(true);
            }
        }.start();
        });
    }

    /**
     * PLACE_INVALID and GENERIC both give the generic popup, and any other value gives NONE, which
     * means no popup.
     */
    private PopupShow mapErrorToPopup(GSMFallbackManagerService.Error error) {
        switch (error) {
            case INVALID_PHONE_NUMBER:
                return PopupShow.INVALID_PHONE_NUMBER_FORMAT_ERROR;
            case VERIFY_OTP_ERROR:
                return PopupShow.PIN_ERROR;
            case TOO_MANY_OTP_REQUEST_TO_SERVER:
                return PopupShow.TOO_MANY_OTP_REQUEST_ERROR;
            case PLACE_INVALID:
            case GENERIC:
                return PopupShow.GENERIC_ERROR;
            case PHONE_NUMBER_IS_THE_SAME_THAN_BEFORE:
                return PopupShow.SAME_PHONE_NUMBER_ERROR;
            default:
                return PopupShow.NONE;
        }
    }

    public MutableLiveData<BundleKeys.ModeScreen> getModeScreen() {
        return modeScreen;
    }

    public LiveData<PopupShow> getPopupToShow() {
        return popupToShow;
    }

    public LiveData<Boolean> getRetryButtonEnabled() {
        return retryButtonEnabled;
    }

    public LiveData<Integer> getTimeRemainingToRetry() {
        return timeRemainingToRetry;
    }

    /**
     * Values the UI observes to pick a dialog; NONE means nothing to show.
     */
    public enum PopupShow {
        NEW_REQUEST_SUCCESS, NEW_REQUEST_ERROR, TOO_MANY_OTP_REQUEST_ERROR, VERIFIED_NUMBER_SUCCESS, PIN_ERROR, INVALID_PHONE_NUMBER_FORMAT_ERROR, INVALID_PLACE, SAME_PHONE_NUMBER_ERROR, GENERIC_ERROR, NONE
    }
}
