/*
 * Gathers the user profile operations behind one service. Fetching the profile and deleting the
 * account go straight to the HTTP client, while image and password operations are delegated to the
 * injected image and password services. Every path reports through a single Completion by wrapping
 * its outcome in Result.success or Result.error, so callers see one callback style whichever
 * collaborator handled the call. For the two direct HTTP calls, 200 means success, 401 becomes
 * UNAUTHORIZED and other statuses become INVALID_DATA. Transport failures are forwarded unchanged.
 */
package com.norbero.callmesdk.userprofile;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IUserProfile;
import com.norbero.callmesdk.interfaces.IUserProfileService;
import com.norbero.callmesdk.internalinterfaces.IUserChangePasswordService;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.profile.UserProfile;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;
import java.lang.reflect.Type;

public final class UserProfileService implements IUserProfileService {
    /**
     * The trailing slash is part of the path, so the request URL ends in getuserprofile/.
     */
    private static final String GET_USER_PROFILE_ENDPOINT = "/tool/multiapi/private/getuserprofile/";
    private static final String DELETE_USER_ENDPOINT = "/tool/multiapi/private/deleteuser";
    private final String baseURL;
    private final IHTTPClient client;
    private final ILogger logger;
    /**
     * Image upload, download and deletion are delegated to this service; this class only adapts
     * its two-method callbacks to Result.
     */
    private final IImageUserProfileService imageUserProfileService;
    private final IUserChangePasswordService changePasswordService;

    public UserProfileService(String baseURL,
                              IHTTPClient client,
                              IImageUserProfileService imageUserProfileService,
                              IUserChangePasswordService changePasswordService) {
        this.baseURL = baseURL;
        this.client = client;
        this.imageUserProfileService = imageUserProfileService;
        this.changePasswordService = changePasswordService;
        this.logger = SdkLogger.getInstance();
    }

    public final void getUserProfile(Completion<IUserProfile> completion) {
        String url = this.baseURL + GET_USER_PROFILE_ENDPOINT;

        this.client.get(url, null, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes code, String data) {
                if (code == HTTPStatusCodes.OK) {
                    try {
                        // Gson can return null for an empty body, which is treated as a parse
                        // failure.
                        Type getUserProfileResponseType = new TypeToken<GetUserProfileResponse>(){}.getType();
                        // Gson maps the JSON object's email, name, surname and pendingDeletion
                        // fields onto GetUserProfileResponse by field name; any field missing from
                        // the JSON stays null.
                        GetUserProfileResponse response = new Gson().fromJson(data, getUserProfileResponseType);
                        if (response == null) {
                            throw new JsonSyntaxException("Empty user profile response");
                        }

                        // pendingDeletion is passed on as the raw string from the response; no
                        // conversion happens here.
                        completion.onResult(Result.success(new UserProfile(response.email,
                                                                           response.name,
                                                                           response.surname,
                                                                           response.pendingDeletion)));
                    } catch (JsonSyntaxException exception) {
                        logger.error("USER_PROFILE",
                                     "Failed to load user profile information: an error occurred while parsing the response from cloud");
                        completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA)));
                    }
                } else {
                    // Only 401 gets its own code; every other non-200 status, such as 404 or 500,
                    // reports INVALID_DATA.
                    if (code == HTTPStatusCodes.UNAUTHORIZED) {
                        logger.error("USER_PROFILE","Failed to load user profile information: 401 UNAUTHORIZED");
                        completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED)));
                    } else {
                        logger.error("USER_PROFILE", "Failed to load user profile information. Status code " + code);
                        completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA)));
                    }
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    public final void deleteUser(Completion<Void> completion) {
        String url = this.baseURL + DELETE_USER_ENDPOINT;

        // Account deletion goes through client.get, the same call as the profile fetch, with no
        // body or headers.
        this.client.get(url, null, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes code, String data) {
                // 200 succeeds with an empty Result, 401 gives UNAUTHORIZED, and any other status
                // gives INVALID_DATA.
                switch (code) {
                    case UNAUTHORIZED:
                        logger.error("USER_PROFILE","Failed to delete account: 401 UNAUTHORIZED");
                        completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED)));
                        break;
                    case OK:
                        logger.debug("USER_PROFILE","Successfully deleted account");
                        completion.onResult(Result.success());
                        break;
                    default:
                        logger.error("USER_PROFILE", "Failed to delete account. Status code " + code);
                        completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA)));
                        break;
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // Only the transport-failure path logs here; the error itself is forwarded
                // unchanged.
                logger.error("USER_PROFILE","Failed to delete account due to connectivity error");
                completion.onResult(Result.error(error));
            }
        });
    }

    public final void setImage(Bitmap image, Completion<Bitmap> completion) {
        this.logger.debug("USER_PROFILE","Setting image profile...");
        // On success, the bitmap forwarded is the one returned by the image service. For
        // ImageUserProfileService, that is the resized copy that was uploaded, not the argument
        // passed in.
        this.imageUserProfileService.uploadImage(image, new IImageUserProfileService.ImageCompletion() {
            @Override
            public void onSuccess(Bitmap image) {
                completion.onResult(Result.success(image));
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    public final void getImage(Completion<Bitmap> completion) {
        this.logger.debug("USER_PROFILE","Getting image profile...");
        this.imageUserProfileService.getImage(new IImageUserProfileService.ImageCompletion() {
            @Override
            public void onSuccess(Bitmap image) {
                completion.onResult(Result.success(image));
            }

            @Override
            public void onFailure(InternalSDKError error) {
                // A NOT_FOUND error is turned into success with a null Bitmap, so callers must
                // treat null as no image rather than expect an error.
                if (error.getCode() == InternalCommonErrorCode.NOT_FOUND) {
                    completion.onResult(Result.success(null));
                } else {
                    completion.onResult(Result.error(error));
                }
            }
        });
    }

    public final void deleteImage(Completion<Void> completion) {
        this.logger.debug("USER_PROFILE","Deleting image profile...");
        this.imageUserProfileService.deleteImage(new IImageUserProfileService.Completion() {
            @Override
            public void onSuccess() {
                // The explicit <Void> type argument pins the Result type to match
                // Completion<Void>.
                completion.onResult(Result.<Void>success());
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.<Void>error(error));
            }
        });
    }

    public final void changePassword(String newPassword, String oldPassword, Completion<Void> completion) {
        // Validation and status mapping happen in the password service. With
        // UserChangePasswordService, its errors (including INVALID_PASSWORD raised before any
        // request) arrive here unchanged and are wrapped in Result.error.
        this.changePasswordService.change(newPassword, oldPassword, new IUserChangePasswordService.Completion() {
            @Override
            public void onSuccess() {
                completion.onResult(Result.success());
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    /**
     * Gson target for the profile response; its fields are filled by reflection, so their names
     * must match the JSON keys.
     */
    private final static class GetUserProfileResponse implements Serializable {
        private String email;
        private String name;
        private String surname;
        private String pendingDeletion;
    }

    private final static class GetGDPRStatusResponse implements Serializable {
        private String is_applyed;
        private String STM_ID;
    }
}
