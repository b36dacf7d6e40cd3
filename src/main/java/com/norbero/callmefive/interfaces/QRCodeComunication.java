/*
 * Callbacks from a QR scanning screen to its host: decoded text, navigation, help, vibration and
 * missing camera permissions.
 */
package com.norbero.callmefive.interfaces;

import java.util.List;

public interface QRCodeComunication {

    void onGoToMainPage();

    public void onQrCodeBack();

    public void onQrCodeLocationHelp();

    void onQrRevealed(String parameter);

    void onShowMissingcameraPermissionsWarning(List<String> missingPermission);

    void onStartVibration();
}
