/*
 * An invitation token that can be rendered as a string or as an Android Bitmap.
 */
package com.norbero.callmesdk.interfaces;

import android.graphics.Bitmap;

public interface InvitationToken {
    String asString();
    Bitmap asImage();
}
