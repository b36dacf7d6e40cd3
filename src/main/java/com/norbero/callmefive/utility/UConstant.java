/*
 * Two string keys for the QR flows, each prefixed with the application package name.
 */
package com.norbero.callmefive.utility;

public class UConstant {

    public static final String DEVICE_CONFIGURE_QR = "com.norbero.callmefive.device_configure_qr";
    public static final String ADDING_PLACE_QR = "com.norbero.callmefive.adding_place_qr";
}
