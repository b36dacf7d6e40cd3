/*
 * Base class for the call tests, built with the station's MAC address, its model and whether the
 * phone is on Wi-Fi. Before each test it prepares the phone, starts the cloud with the account and
 * a "Casa al mare" place for that station, and starts the station. It then exposes cloud, place
 * and station to subclasses. The phone is prepared first because Calls.preparePhone must run
 * before anything reads the application.
 */
package com.norbero.callmefive;

import com.norbero.stubs.cloud.CloudPlace;
import com.norbero.stubs.cloud.CloudServer;
import com.norbero.stubs.intercom.DoorStation;

import org.junit.After;
import org.junit.Before;
import org.linphone.core.LocalSipNetwork;

/**
 * The call tests' fixture: a phone prepared for calls, the cloud stand-in with the account's
 * place "Casa al mare" and the place's door station started; all stopped after the test. A test
 * class's own @Before runs after this one's.
 */
public abstract class CallFixture {

    private final String macAddress;
    private final String model;
    private final boolean onWifi;

    CloudServer cloud;
    CloudPlace place;
    DoorStation station;

    CallFixture(String macAddress, String model, boolean onWifi) {
        this.macAddress = macAddress;
        this.model = model;
        this.onWifi = onWifi;
    }

    @Before
    public void startStation() throws Exception {
        Calls.preparePhone();
        // Only subclasses built with onWifi true get a Wi-Fi network with internet.
        if (onWifi) {
            Calls.joinWifi();
        }
        cloud = CloudLogin.startCloud();
        place = cloud.addPlace(CloudLogin.EMAIL, macAddress, model, "Casa al mare");
        station = Stations.start(place);
    }

    @After
    public void stopStation() {
        station.stop();
        LocalSipNetwork.reset();
        cloud.stop();
    }
}
