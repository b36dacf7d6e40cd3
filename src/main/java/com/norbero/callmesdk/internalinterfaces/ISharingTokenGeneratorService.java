/*
 * Asynchronously produces a sharing token of a caller-chosen type from an invitation user
 * identifier, push token, device version and scopes, delivering the token or an internal error.
 */
package com.norbero.callmesdk.internalinterfaces;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public interface ISharingTokenGeneratorService<Token> {
    interface Completion<T> {
        void onSuccess(T t);
        void onFailure(InternalSDKError error);
    }
    void generate(String invitationUserIdentifier, String pushNotificationToken, String deviceVersion, String scopes, Completion<Token> completion);
}
