/*
 * Changes the user's password: it checks the inputs locally, POSTs both passwords as JSON, and
 * turns the response status into a completion result.
 */
package com.norbero.callmesdk.userprofile;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.norbero.callmesdk.errors.external.codes.UserProfileServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalUserProfileServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.internalinterfaces.IUserChangePasswordService;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;
import com.norbero.callmesdk.utility.Validator;

import java.util.Map;

public final class UserChangePasswordService implements IUserChangePasswordService {
    private final static String ENDPOINT = "/tool/multiapi/private/user/password";
    private final String baseURL;
    private final IHTTPClient client;

    public UserChangePasswordService(String baseURL, IHTTPClient client) {
        this.baseURL = baseURL;
        this.client  = client;
    }

    @Override
    public void change(String newPassword, String oldPassword, Completion completion) {
        // Local checks run before any request. A new password rejected by Validator, or an empty
        // old password, fails at once with INVALID_PASSWORD. oldPassword must be non-null, because
        // isEmpty is called on it.
        if (Validator.isValidPassword(newPassword) == false || oldPassword.isEmpty()) {
            completion.onFailure(new InternalUserProfileServiceError(UserProfileServiceErrorCode.INVALID_PASSWORD));
            return;
        }

        String url = this.baseURL + ENDPOINT;
        String body = makeBody(newPassword, oldPassword);

        client.post(url, null, body, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes code, String string) {
                // Status mapping: 200 succeeds, 401 gives UNAUTHORIZED, 412 gives
                // INVALID_OLD_PASSWORD, and any other status (for example 500) gives INVALID_DATA.
                if (code == HTTPStatusCodes.OK) {
                    completion.onSuccess();
                } else if (code == HTTPStatusCodes.UNAUTHORIZED) {
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
                } else if (code == HTTPStatusCodes.PRECONDITION_FAILED) {
                    completion.onFailure(new InternalUserProfileServiceError(UserProfileServiceErrorCode.INVALID_OLD_PASSWORD));
                } else {
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // Transport errors from the client are forwarded to the caller unchanged, with no
                // status mapping.
                completion.onFailure(error);
            }
        });
    }

    private String makeBody(String newPassword, String oldPassword) {
        // LinkedTreeMap keeps insertion order, so Gson writes the object as
        // {"oldpwd":...,"newpwd":...} with oldpwd first.
        Map<String, String> body = new LinkedTreeMap<>();
        body.put("oldpwd", oldPassword);
        body.put("newpwd", newPassword);
        return new Gson().toJson(body);
    }
}
