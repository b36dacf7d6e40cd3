/*
 * Authorizes a fallback phone number by checking a user-entered PIN against an OTP token saved
 * earlier. The public authorize loads the token through the loader and passes the PIN and token to
 * the private authorize, which calls the authorization service. When that call succeeds, it asks
 * the saver to delete the token and then reports success. Loading and service failures reach the
 * caller's completion unchanged, and the Place argument is used only in a log message.
 */
package com.norbero.callmesdk.phonenumber;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.phonenumber.interfaces.IAuthorizePhoneNumberService;
import com.norbero.callmesdk.phonenumber.interfaces.IOTPAuthorizer;
import com.norbero.callmesdk.phonenumber.interfaces.IOTPTokenLoader;
import com.norbero.callmesdk.phonenumber.interfaces.IOTPTokenSaver;
import com.norbero.callmesdk.places.Place;

public class OTPAuthorizerWithTokenLoader implements IOTPAuthorizer {
    private final IAuthorizePhoneNumberService authorizePhoneNumberService;
    private final IOTPTokenLoader otpTokenLoader;
    private final IOTPTokenSaver otpTokenSaver;

    private final ILogger logger;

    public OTPAuthorizerWithTokenLoader(IAuthorizePhoneNumberService authorizePhoneNumberService,
                                        IOTPTokenLoader otpTokenLoader,
                                        IOTPTokenSaver otpTokenSaver) {
        this.authorizePhoneNumberService = authorizePhoneNumberService;
        this.otpTokenLoader = otpTokenLoader;
        this.otpTokenSaver = otpTokenSaver;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void authorize(String pin, Place place, IOTPAuthorizer.Completion completion) {
        logger.info("FALLBACK_TEL", "Authorize phone number for fallback GSM...");
        otpTokenLoader.getToken(new IOTPTokenLoader.Completion() {
            @Override
            public void onSuccess(String token) {
                logger.debug("FALLBACK_TEL", "Authorize phone number get token success for place " + place);
                // The loaded token is handed to the private overload; the place is not sent to the
                // service.
                authorize(pin, token, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // Without a token the service is never called, and the loader's error reaches the
                // caller as is.
                completion.onFailure(error);
            }
        });
    }

    private void authorize(String pin, String token, IOTPAuthorizer.Completion completion) {
        authorizePhoneNumberService.authorize(pin, token, new IAuthorizePhoneNumberService.Completion() {
            @Override
            public void onSuccess() {
                logger.debug("FALLBACK_TEL", "Authorize phone number success");
                // The delete is started and success is reported right after, without depending on
                // its outcome, so a failed delete never turns a successful authorization into a
                // failure.
                deleteToken();
                completion.onSuccess();
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onFailure(error);
            }
        });
    }

    /**
     * Both callbacks are empty, so a token that cannot be deleted stays in the store and nobody is
     * told.
     */
    private void deleteToken() {
        otpTokenSaver.deleteToken(new IOTPTokenSaver.DeleteCompletion() {
            @Override
            public void onSuccess() {
                //nothing to do.
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // Failure to delete the token is ignored
            }
        });
    }

}
