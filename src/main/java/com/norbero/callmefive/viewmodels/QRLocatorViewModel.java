/*
 * Builds two fixed lists of device entries, each with a name string and a preview drawable, when
 * the view model is created. It uses the application context, so the entries do not depend on any
 * activity instance. The getters return the internal lists themselves, so a caller that adds or
 * removes items changes this view model's state for every other user.
 */
package com.norbero.callmefive.viewmodels;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.AndroidViewModel;

import com.norbero.callmefive.R;
import com.norbero.callmefive.models.QRLocatorDeviceDataModel;

import java.util.ArrayList;

public class QRLocatorViewModel extends AndroidViewModel {

    private final ArrayList<QRLocatorDeviceDataModel> ipercomItems = new ArrayList<>();
    private final ArrayList<QRLocatorDeviceDataModel> twoVoiceItems = new ArrayList<>();

    /**
     * listItem runs once here, so both lists are filled once per view model instance and never
     * rebuilt.
     */
    public QRLocatorViewModel(Application app) {
        super(app);
        listItem();
    }


    private void listItem() {

        // getApplication() gives the Application passed to the constructor. Its resources resolve
        // the strings and drawables below.
        Context context = getApplication();
        Resources resources = context.getResources();

        QRLocatorDeviceDataModel deviceMax = new QRLocatorDeviceDataModel();
        deviceMax.setDeviceName(context.getString(R.string.qr_locator_title_max));
        // A null theme means the drawable is loaded without resolving theme attributes.
        deviceMax.setDeviceImageResource(ResourcesCompat.getDrawable(resources, R.drawable.max_preview, null));

        QRLocatorDeviceDataModel deviceMax10 = new QRLocatorDeviceDataModel();
        deviceMax10.setDeviceName(context.getString(R.string.qr_locator_title_max10));
        deviceMax10.setDeviceImageResource(ResourcesCompat.getDrawable(resources, R.drawable.max10_preview, null));

        QRLocatorDeviceDataModel deviceIpercomBasic = new QRLocatorDeviceDataModel();
        deviceIpercomBasic.setDeviceName(context.getString(R.string.qr_locator_title_ipercom_basic));
        deviceIpercomBasic.setDeviceImageResource(ResourcesCompat.getDrawable(resources, R.drawable.ipercom_basic_preview, null));

        QRLocatorDeviceDataModel device2Vog7 = new QRLocatorDeviceDataModel();
        device2Vog7.setDeviceName(context.getString(R.string.qr_locator_title_vog7));
        device2Vog7.setDeviceImageResource(ResourcesCompat.getDrawable(resources, R.drawable.vog7_preview, null));

        QRLocatorDeviceDataModel device2Vog5 = new QRLocatorDeviceDataModel();
        device2Vog5.setDeviceName(context.getString(R.string.qr_locator_title_vog5));
        device2Vog5.setDeviceImageResource(ResourcesCompat.getDrawable(resources, R.drawable.vog5_preview, null));

        QRLocatorDeviceDataModel deviceIpercomVog5Plus = new QRLocatorDeviceDataModel();
        deviceIpercomVog5Plus.setDeviceName(context.getString(R.string.qr_locator_title_vog5plus));
        deviceIpercomVog5Plus.setDeviceImageResource(ResourcesCompat.getDrawable(resources, R.drawable.vog5plus_preview, null));

        // This entry uses the same vog5plus_preview drawable resource as the previous entry; only
        // its name string differs.
        QRLocatorDeviceDataModel device2Vog5W = new QRLocatorDeviceDataModel();
        device2Vog5W.setDeviceName(context.getString(R.string.qr_locator_title_vog5w));
        device2Vog5W.setDeviceImageResource(ResourcesCompat.getDrawable(resources, R.drawable.vog5plus_preview, null));

        QRLocatorDeviceDataModel deviceIpercomClient = new QRLocatorDeviceDataModel();
        deviceIpercomClient.setDeviceName(context.getString(R.string.qr_locator_title_ipercom_client));
        deviceIpercomClient.setDeviceImageResource(ResourcesCompat.getDrawable(resources, R.drawable.ipercom_client_preview, null));

        QRLocatorDeviceDataModel deviceSwitchBoard = new QRLocatorDeviceDataModel();
        deviceSwitchBoard.setDeviceName(context.getString(R.string.qr_locator_title_switchboard));
        deviceSwitchBoard.setDeviceImageResource(ResourcesCompat.getDrawable(resources, R.drawable.switchboard_preview, null));


        // The order of the add calls sets the display order. This list gets 8 entries and leaves
        // out device2Vog5W.
        ipercomItems.add(deviceMax);
        ipercomItems.add(deviceMax10);
        ipercomItems.add(deviceIpercomBasic);
        ipercomItems.add(device2Vog7);
        ipercomItems.add(device2Vog5);
        ipercomItems.add(deviceIpercomVog5Plus);
        ipercomItems.add(deviceIpercomClient);
        ipercomItems.add(deviceSwitchBoard);

        // device2Vog7 is the same object as in ipercomItems, so changing it through one list shows
        // in the other.
        twoVoiceItems.add(device2Vog7);
        twoVoiceItems.add(device2Vog5W);
    }

    public ArrayList<QRLocatorDeviceDataModel> getIpercomItems() {
        return ipercomItems;
    }

    public ArrayList<QRLocatorDeviceDataModel> getTwoVoiceItems() {
        return twoVoiceItems;
    }
}
