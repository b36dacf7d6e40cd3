/*
 * Stores and removes the OTP token kept in an IOTPTokenStore, turning store failures into
 * InternalCommonError codes. insertToken first runs deleteToken to clear the store and only then
 * inserts the new token, so the store is cleared before every insert. deleteToken can also be
 * called on its own. Each public method ends in exactly one callback to its completion.
 */
package com.norbero.callmesdk.phonenumber;

import com.norbero.callmesdk.database.OTPToken.IOTPTokenStore;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.phonenumber.interfaces.IOTPTokenSaver;

/**
 * OTPTokenSaver is responsible for storing OTP tokens into a local store.
 * It allows inserting and deleting OTP tokens asynchronously and currently relies on
 * a general OTPTokenStore for data operations.
 */
public class OTPTokenSaver implements IOTPTokenSaver {
    /**
     * Insert and clear both act on this one store.
     */
    private final IOTPTokenStore otpTokenStore;

    private final ILogger logger;

    public OTPTokenSaver(IOTPTokenStore otpTokenStore) {
        this.otpTokenStore = otpTokenStore;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void insertToken(String token, IOTPTokenSaver.InsertCompletion completion) {
        // If the clear fails, the insert is never attempted, and the caller gets INSERT_ERROR
        // rather than the DELETE_ERROR that deleteToken produced.
        deleteToken(new IOTPTokenSaver.DeleteCompletion() {
            @Override
            public void onSuccess() {
                otpTokenStore.insert(token, new IOTPTokenStore.InsertCompletion() {
                    @Override
                    public void onSuccess() {
                        logger.debug("FALLBACK_TEL", "OTP token insert successful");
                        completion.onSuccess();
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.error("FALLBACK_TEL", "OTP token insert fails");
                        // The store's own error is dropped; callers only see INSERT_ERROR.
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INSERT_ERROR));
                    }
                });
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("FALLBACK_TEL", "OTP token insert fails during deletion");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INSERT_ERROR));
            }
        });
    }

    @Override
    public void deleteToken(IOTPTokenSaver.DeleteCompletion completion) {
        // Any clear failure is reported as DELETE_ERROR; the store's error object is not passed
        // on.
        otpTokenStore.clear(new IOTPTokenStore.ClearCompletion() {
            @Override
            public void onSuccess() {
                logger.debug("FALLBACK_TEL", "OTP token deleted successful");
                completion.onSuccess();
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("FALLBACK_TEL", "OTP token delete fails");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.DELETE_ERROR));
            }
        });
    }
}
