/*
 * Profile operations through Completion callbacks: fetch the profile, change the password given
 * the current one, delete the user, and set, fetch or delete an Android Bitmap image.
 */
package com.norbero.callmesdk.interfaces;

import android.graphics.Bitmap;

public interface IUserProfileService {
    void getUserProfile(Completion<IUserProfile> completion);
    void changePassword(String currentPassword, String newPassword, Completion<Void> completion);
    void deleteUser(Completion<Void> completion);
    void setImage(Bitmap image, Completion<Bitmap> completion);
    void getImage(Completion<Bitmap> completion);
    void deleteImage(Completion<Void> completion);
}
