package com.norbero.callmesdk.phonenumber;

import com.norbero.callmesdk.database.OTPToken.IOTPTokenStore;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.phonenumber.interfaces.IOTPTokenLoader;

/**
 * OTPTokenLoader is responsible for loading OTP tokens from a local store.
 * It allows retrieving a stored OTP token asynchronously and currently relies on
 * a general OTPTokenStore for data operations.
 */
public class OTPTokenLoader implements IOTPTokenLoader {
    private final IOTPTokenStore otpTokenStore;
    private final ILogger logger;

    public OTPTokenLoader(IOTPTokenStore otpTokenStore) {
        this.otpTokenStore = otpTokenStore;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void getToken(IOTPTokenLoader.Completion completion) {
        otpTokenStore.retrieve(new IOTPTokenStore.RetrieveCompletion() {
            @Override
            public void onSuccess(String token) {
                logger.debug("FALLBACK_TEL", "OTP token retrieve successful");
                completion.onSuccess(token);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onFailure(error);
            }
        });
    }
}
