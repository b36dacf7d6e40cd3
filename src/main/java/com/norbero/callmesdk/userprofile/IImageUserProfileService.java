package com.norbero.callmesdk.userprofile;

import android.graphics.Bitmap;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

/**
 * Asynchronous access to the user profile image; every call reports through exactly one callback,
 * onSuccess or onFailure.
 */
public interface IImageUserProfileService {
    interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    /**
     * Used for get and upload; on upload it hands back the resized bitmap that was actually sent.
     */
    interface ImageCompletion {
        void onSuccess(Bitmap image);
        void onFailure(InternalSDKError error);
    }

    /**
     * Download the image of user profile
     */
    void getImage(ImageCompletion completion);

    /**
     * Upload the image of user profile
     */
    void uploadImage(Bitmap bitmap, ImageCompletion completion);

    /**
     * Delete the image of user profile
     */
    void deleteImage(Completion completion);
}
