/*
 * Builds the intercom door station for a place held by the test cloud, so that tests can let the
 * app talk to a device over the local SIP network. create copies the place's device account, uid,
 * channel, model, MAC address and channel passwords onto a new, unstarted station, and start also
 * calls station.start(). awaitRegistered polls that network until the app has registered the
 * place's incoming account in the production realm.
 */
package com.norbero.callmefive;

import com.norbero.callmesdk.services.InternalEnvironment;
import com.norbero.stubs.cloud.CloudPlace;
import com.norbero.stubs.cloud.SipAccount;
import com.norbero.stubs.intercom.DoorStation;

import org.linphone.core.LocalSipNetwork;

/**
 * The door station of a place the cloud stand-in holds, set up from what the cloud gives the app
 * for that place (get_my_devices and the maintenance account): the device's own account
 * (out_credentials), the place's incoming account (channel_id), uid, channel, model (uid_type),
 * MAC address, and the passwords of the place's channel and of the maintenance channel, which
 * sign the requests.
 * Call LocalSipNetwork.reset() in @After to unbind the stations.
 */
final class Stations {

    /**
     * The SIP realm of the app's default (production) environment.
     */
    static final String REALM = InternalEnvironment.PRODUCTION.getRealm();

    private Stations() {
    }

    /**
     * The station of the place, not yet started: the app's messages to it are not delivered.
     */
    static DoorStation create(CloudPlace place) {
        // The station's own SIP user is the device account; channel_id is passed separately as the
        // place's incoming account.
        SipAccount device = place.getDeviceAccount();
        DoorStation station = new DoorStation(REALM, device.getUsername(), place.getUid(), place.getChannelNumber(),
                place.getChannelId(), place.getModel());
        station.setMac(place.getMacAddress());
        station.setChannelPassword(place.getChannelNumber(), place.getChannelPassword());
        SipAccount maintenance = place.getMaintenanceAccount();
        // A place without a maintenance account keeps only its own channel password; with one, a
        // second password is stored under the maintenance channel number.
        if (maintenance != null) {
            station.setChannelPassword(maintenance.getChannelNumber(), maintenance.getPassword());
        }
        return station;
    }

    /**
     * Waits until the app has registered the place's incoming account, which the station's own
     * messages and calls reach.
     */
    static boolean awaitRegistered(CloudPlace place) throws InterruptedException {
        // The address is sip:<channel id>@<realm>, the same realm the station was built with, so
        // station and app agree on the account.
        return Screen.await(() -> LocalSipNetwork.isRegistered("sip:" + place.getChannelId() + "@" + REALM));
    }

    /**
     * The station of the place, started: it answers the app's queries on the SIP network.
     */
    static DoorStation start(CloudPlace place) {
        DoorStation station = create(place);
        station.start();
        return station;
    }
}
