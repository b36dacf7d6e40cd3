package com.norbero.callmesdk.licenses;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

import java.util.List;

/**
 * get returns licenses; getSortedTokens returns the token strings.
 */
public interface ILicenseLoader {
    interface Completion {
        void onSuccess(List<License> licenses);
        void onFailure(InternalSDKError error);
    }
    interface TokensCompletion {
        void onSuccess(List<String> tokens);
        void onFailure(InternalSDKError error);
    }
    void get(Completion completion);
    void getSortedTokens(TokensCompletion completion);
}
