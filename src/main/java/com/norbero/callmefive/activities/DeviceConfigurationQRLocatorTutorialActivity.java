/*
 * Finishes the QR locator tutorial with RESULT_OK after recording in persistent data that the user
 * came from the wizard and that wizard Wi-Fi configuration is off.
 */
package com.norbero.callmefive.activities;

import android.view.View;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;

public class DeviceConfigurationQRLocatorTutorialActivity extends QRLocatorTutorialActivity {

    @Override
    public void start(View view) {
        setResult(RESULT_OK);
        CallMeRepository.getInstance().persistentDataRepository.setIsFromWizard(true);
        CallMeRepository.getInstance().persistentDataRepository.setWizardWifiConfiguration(false);
        finish();
    }
}
