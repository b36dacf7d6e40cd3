/*
 * Holds the signed-in user's profile fields copied from an IUserProfile, and lazily fetches and
 * caches the profile picture. update refreshes the text fields and blanks userName, and
 * getCompleteName builds a display name from those fields. getUserProfileImage serves the cached
 * Bitmap, or fetches it from the SDK profile service on a new thread. clear resets the fields and
 * drops the cached image, so the next image request fetches again.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.norbero.callmesdk.errors.external.CommonError;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.CommonErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IUserProfile;

import java.util.HashMap;
import java.util.Map;

public class UserProfileInfo {
    private String userName;
    public String email;
    public String name;
    public String surname;
    public boolean pendingDeletion;

    private Bitmap userProfileImage = null;

    /**
     * SDK common error codes that have a direct local equivalent; mapError falls back to
     * INTERNAL_ERROR for everything else.
     */
    private final Map<CommonErrorCode, Error> userProfileMapError = new HashMap<CommonErrorCode, Error>() {{
        put(CommonErrorCode.CONNECTIVITY, Error.CONNECTIVITY);
        put(CommonErrorCode.UNAUTHORIZED, Error.UNAUTHORIZED);
        put(CommonErrorCode.INTERNAL_ERROR, Error.INTERNAL_ERROR);
    }};

    public enum Error {
        CONNECTIVITY,
        UNAUTHORIZED,
        INTERNAL_ERROR
    }

    public interface GetImageCompletion {
        void onSuccess(Bitmap data);
        void onFailure(UserProfileInfo.Error error);
    }

    public void update(IUserProfile profile) {
        this.email = profile.getEmail();
        this.name = profile.getName();
        this.surname = profile.getSurname();
        this.pendingDeletion = profile.isPendingDeletion();
        // userName is blanked on every update, so getCompleteName falls back to it only if
        // setUserName is called afterwards.
        this.userName = "";
    }

    /**
     * Joins name and surname with one space, using whichever is non-empty. For example, "Ann" and
     * "Lee" give "Ann Lee", and only surname "Lee" gives "Lee". When both are empty it falls back
     * to userName, or returns "" if that is empty too.
     */
    public String getCompleteName() {
        String completeName = "";

        if (!TextUtils.isEmpty(name)) {
            completeName += name;
        }

        if (!TextUtils.isEmpty(surname)) {
            if (!completeName.isEmpty()) {
                completeName += " ";
            }
            completeName += surname;
        }

        if (completeName.isEmpty() && !TextUtils.isEmpty(userName)) {
            completeName = userName;
        }

        return completeName;
    }

    /**
     * With no cached image, a background thread asks the SDK for it and caches it on success. Each
     * call made before the cache is filled starts its own fetch, and the completion may then run
     * on a thread other than the caller's.
     */
    public void getUserProfileImage(GetImageCompletion completion) {
        if (userProfileImage == null) {
            new Thread(() -> CallMeSdkAdapter.getSdk().getUserProfileService().getImage(new Completion<Bitmap>() {
                @Override
                public void onResult(CallMeSDKResult<Bitmap> result) {
                    if (result.isSuccess()) {
                        userProfileImage = result.getData();
                        completion.onSuccess(userProfileImage);
                    } else {
                        CallMeSDKError error = result.getError();

                        completion.onFailure(mapError(error));
                    }
                }
            })).start();
        } else {
            // A cached image is handed back synchronously on the calling thread.
            if(completion != null) {
                completion.onSuccess(userProfileImage);
            }
        }
    }

    /**
     * Errors that are not CommonError, including null, and common codes missing from
     * userProfileMapError all become INTERNAL_ERROR; for example, UNAUTHORIZED maps to
     * UNAUTHORIZED.
     */
    private Error mapError(CallMeSDKError error) {
        if(error instanceof CommonError) {
            CommonErrorCode code = (CommonErrorCode) error.getCode();
            if (userProfileMapError.containsKey(code)) {
                return userProfileMapError.get(code);
            }
        }

        return Error.INTERNAL_ERROR;
    }

    public void clear() {
        userName = "";
        email = "";
        name = "";
        surname = "";
        // Dropping the bitmap forces the next getUserProfileImage call to fetch again.
        setUserProfileImage(null);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserProfileImage(final Bitmap userProfileImage) {
        this.userProfileImage = userProfileImage;
    }
}
