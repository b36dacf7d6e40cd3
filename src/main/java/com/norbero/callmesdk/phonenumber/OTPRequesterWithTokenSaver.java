/*
 * Requests an OTP for a new fallback phone number and saves the returned token so a later
 * authorization step can load it. requestForOTP checks two conditions on the place, requestOTP
 * calls the remote service, and insertTokenToDb stores the token. The caller hears success only
 * after the token has been stored. A failed check or a failing step ends the chain with a single
 * onFailure call.
 */
package com.norbero.callmesdk.phonenumber;

import android.text.TextUtils;

import com.norbero.callmesdk.errors.external.codes.FallbackPhoneServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalFallbackPhoneServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.phonenumber.interfaces.IOTPRequester;
import com.norbero.callmesdk.phonenumber.interfaces.IOTPTokenSaver;
import com.norbero.callmesdk.phonenumber.interfaces.IRequestPhoneOTPService;
import com.norbero.callmesdk.places.Place;

import java.util.Objects;

public class OTPRequesterWithTokenSaver implements IOTPRequester {
    private final IOTPTokenSaver otpTokenSaver;
    private final IRequestPhoneOTPService requestPhoneOTPService;

    private final ILogger logger;

    public OTPRequesterWithTokenSaver(IOTPTokenSaver otpTokenSaver,
                                      IRequestPhoneOTPService requestPhoneOTPService) {
        this.otpTokenSaver = otpTokenSaver;
        this.requestPhoneOTPService = requestPhoneOTPService;
        this.logger = SdkLogger.getInstance();

    }

    @Override
    public void requestForOTP(String phoneNumber, Place place, IOTPRequester.Completion completion) {
        logger.info("FALLBACK_TEL", "Requesting OTP phone number for fallback GSM...");
        // Guard clause to ensure fallback phone activation is possible
        if (!place.couldActivatePhoneFallback()) {
            // Reached when the place cannot activate fallback; the request fails with
            // OPERATION_NOT_ALLOWED before any service call.
            logger.error("FALLBACK_TEL", "Fallback GSM not available for place: " + place);
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.OPERATION_NOT_ALLOWED));
            return;
        }

        // Guard clause to prevent requesting the phone number already registered for the place
        if (!TextUtils.isEmpty(place.getIperCloudPhoneNumber()) && Objects.equals(place.getIperCloudPhoneNumber(), phoneNumber)) {
            // Reached only when the place already holds a non-empty number equal to the requested
            // one. A place with a null or empty stored number skips this check, so a first request
            // goes on to the service. A request for a number different from the stored one also
            // goes through.
            logger.warning("FALLBACK_TEL", "Phone number " + phoneNumber + " already registered for place: " + place);
            completion.onFailure(new InternalFallbackPhoneServiceError(FallbackPhoneServiceErrorCode.PHONE_NUMBER_IS_THE_SAME_THAN_BEFORE));
            return;
        }
        // Continue with OTP request if all checks pass
        requestOTP(phoneNumber, completion);
    }

    private void requestOTP(String phoneNumber, IOTPRequester.Completion completion) {
        logger.debug("FALLBACK_TEL", "Requesting OTP for number: " + phoneNumber);
        requestPhoneOTPService.getPhoneNumberOTP(phoneNumber, new IRequestPhoneOTPService.Completion() {
            @Override
            public void onSuccess(String token) {
                logger.debug("FALLBACK_TEL", "Get OTP token for number " + phoneNumber + " success");
                // Success is reported only once the insert has succeeded, so a sent OTP whose
                // token could not be saved still ends in failure.
                insertTokenToDb(token, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // Service errors are forwarded unchanged and nothing is stored.
                completion.onFailure(error);
            }
        });
    }

    private void insertTokenToDb(String token, IOTPRequester.Completion completion) {
        otpTokenSaver.insertToken(token, new IOTPTokenSaver.InsertCompletion() {
            @Override
            public void onSuccess() {
                logger.debug("FALLBACK_TEL", "Insert token OTP to DB success");
                completion.onSuccess();
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("FALLBACK_TEL", "Insert token OTP fails: UPDATE");
                // Whatever error the saver reports is replaced by UPDATE_ERROR, so the caller
                // cannot tell which storage step failed.
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UPDATE_ERROR));
            }
        });
    }
}
