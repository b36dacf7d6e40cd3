/*
 * Binds the generic permission check to the camera permission; the check, the request and the
 * handling of the answer all follow the base class.
 */
package com.norbero.callmefive.utility;

import android.Manifest;
import android.app.Activity;

/**
 * Asks for the camera, used to scan QR codes and to take the profile picture.
 */
public class AskCameraPermissions extends AskPermission {

    public AskCameraPermissions(Activity activity) {
        super(activity, Manifest.permission.CAMERA);
    }
}
