/*
 * Tests the device configuration screens from start to finish. Each test logs in, reaches
 * DeviceConfigurationActivity through a place or the add-place flow, and feeds it a scanned code.
 * It then acts as the system by completing the single network request the app has made.
 * Configuration traffic goes to a local server whose host and port pointAt writes into system
 * properties. The navigation destination, the JSON the server records and the cloud's state are
 * asserted. setUp grants camera and location permissions, and tearDown stops whatever server the
 * test started and clears the properties, so the next test cannot reach a stale port.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norbero.callmefive.activities.DeviceConfigurationActivity;
import com.norbero.callmefive.activities.DeviceConfigurationQRLocatorTutorialActivity;
import com.norbero.callmesdk.deviceconfiguration.firstconfiguration.DeviceConfiguratorParameter;
import com.norbero.stubs.cloud.CloudPlace;
import com.norbero.stubs.cloud.CloudServer;
import com.norbero.stubs.intercom.DoorStation;
import com.norbero.stubs.intercom.FirstConfigurationServer;
import com.norbero.stubs.intercom.StationQRCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import java.net.ServerSocket;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Configuration of a place's door station over the station's own Wi-Fi, and the first
 * configuration of a new one, from the app's screens against the cloud and door-station
 * stand-ins. The test plays the phone's system: it makes the Wi-Fi networks the app requests
 * available.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceConfigurationTest {

    /**
     * Identity of the configured place's device; codes carrying this uid and the place's MAC
     * address are accepted, and a code with another uid is refused.
     */
    private static final String UID = "1760A0000042";
    private static final String MODEL = "1760/16";

    /**
     * Static and never reset, so every Network handed to the app gets a distinct id (100, 101, …)
     * across all tests in the same run.
     */
    private static int networks;

    private CloudServer cloud;
    /**
     * Null unless the test started a door station; tearDown stops it only when set.
     */
    private DoorStation station;
    /**
     * Null unless the test built a configuration server of its own; tearDown stops it only when
     * set.
     */
    private FirstConfigurationServer accessPoint;

    @Before
    public void setUp() throws Exception {
        cloud = CloudLogin.startCloud();
        // Granted before any screen opens, so the scanner and the Wi-Fi requests run without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        if (station != null) {
            station.stop();
        }
        if (accessPoint != null) {
            accessPoint.stop();
        }
        cloud.stop();
        // Clears the scanner image property the scans leave set, and the host and port that
        // pointAt wrote.
        System.clearProperty("codescanner.image");
        System.clearProperty(DeviceConfiguratorParameter.HOST_PROPERTY);
        System.clearProperty(DeviceConfiguratorParameter.PORT_PROPERTY);
    }

    @Test
    public void reconfiguresThePlacesDoorStationOverItsWifi() throws Exception {
        CloudPlace place = cloud.addPlace(CloudLogin.EMAIL, UID, MODEL, "Casa al mare");
        station = Stations.start(place);
        // The station's configuration server starts on port 0, so the system picks a free port;
        // start returns that port and pointAt passes it to the app.
        FirstConfigurationServer device = station.getConfigurationServer();
        pointAt(device.start(0));
        device.set("wifissid", "Casa");
        device.set("wifikey", "WPA");
        device.set("wifipassword", "vecchia");
        // The three lists run in parallel by index: entry 0 is Casa, WPA, quality 90; entry 1 is
        // Ufficio, WPA, quality 40.
        device.set("wifissidlist", JsonParser.parseString("[\"Casa\",\"Ufficio\"]"));
        device.set("wifikeylist", JsonParser.parseString("[\"WPA\",\"WPA\"]"));
        device.set("wifiqualitylist", JsonParser.parseString("[90,40]"));

        // The cast is needed because destination reads the nav host through
        // DeviceConfigurationActivity.
        DeviceConfigurationActivity configuration = (DeviceConfigurationActivity) Places.openConfiguration(CloudLogin.logIn(), "Casa al mare");
        configuration.findViewById(R.id.layoutBoxConfigDevice).performClick();
        Screen.idle();

        // Where the code of a VOG5 Plus is, then the code itself.
        configuration.findViewById(R.id.txtConfigQrWhereIs).performClick();
        Activity locator = Places.next(configuration, DeviceConfigurationQRLocatorTutorialActivity.class);
        assertTrue(Screen.shownTexts(locator).contains(locator.getString(R.string.qr_locator_title_vog5plus)));
        ViewPager pages = locator.findViewById(R.id.qrLocatorViewPager);
        // Jumps straight to the last page, where the confirm button is, without animation.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        Screen.idle();
        locator.findViewById(R.id.confirmQrCodeLocateButton).performClick();
        assertTrue(locator.isFinishing());
        // Same uid and MAC address as the place, stamped with the current time in seconds and of
        // the installation kind, so the code is accepted.
        Places.scan(configuration, StationQRCode.twoVoice(MODEL, UID, 1, place.getMacAddress(), false, false,
                StationQRCode.par(System.currentTimeMillis() / 1000), StationQRCode.INSTALLATION));
        assertTrue("the app did not ask to join the device's Wi-Fi",
                Screen.await(() -> destination(configuration) == R.id.connectionToTheDevicesWifiNetworkFragment));

        // Joins the device's Wi-Fi and reads its configuration.
        configuration.findViewById(R.id.genericBtnConfirm).performClick();
        // The confirm click made the app request the device's Wi-Fi; completing that request
        // returns the network, which the app must then bind the process to.
        Network deviceNetwork = makeRequestedNetworkAvailable();
        assertTrue("the configuration was not read",
                Screen.await(() -> destination(configuration) == R.id.deviceConfigurationFragment_Selector));
        assertEquals(deviceNetwork, connectivityManager().getBoundNetworkForProcess());

        // Wi-Fi (the 1760 offers no cable), network "Ufficio" with a new password.
        configuration.findViewById(R.id.layoutBoxConnectivity).performClick();
        Screen.idle();
        // The cable option is hidden for this model, so the first confirm keeps Wi-Fi and leads to
        // the network choice.
        assertEquals(View.GONE, configuration.findViewById(R.id.connectivityCable).getVisibility());
        configuration.findViewById(R.id.genericBtnConfirm).performClick();
        Screen.idle();
        chooseNetwork(configuration, "Ufficio", "nuova-password");

        // Static addresses.
        assertEquals(R.id.deviceConfigurationFragment_IPAddressing, destination(configuration));
        // Switching to the advanced option makes the addresses static, so the written
        // configuration carries dhcp false and the four typed addresses.
        configuration.findViewById(R.id.rBtnAdvanced).performClick();
        typeAddresses(configuration, "192.168.1.50", "255.255.255.0", "192.168.1.1", "8.8.8.8");
        configuration.findViewById(R.id.genericBtnConfirm).performClick();
        Screen.idle();

        // Wi-Fi off from 01:00 to 05:30.
        assertEquals(R.id.deviceConfigurationFragment_WiFi_Time_Interval, destination(configuration));
        ((CompoundButton) configuration.findViewById(R.id.switchFirstInterval)).setChecked(true);
        // Times are picked in local time; the device stores them in UTC, so the assertions below
        // compare against utc().
        pickTime(configuration.findViewById(R.id.txtFirstTimeStart), 1, 0);
        pickTime(configuration.findViewById(R.id.txtFirstTimeEnd), 5, 30);
        configuration.findViewById(R.id.genericBtnConfirm).performClick();
        Screen.idle();

        // High video quality.
        assertEquals(R.id.deviceConfigurationFragment_Selector, destination(configuration));
        configuration.findViewById(R.id.layoutVideoQuality).performClick();
        Screen.idle();
        configuration.findViewById(R.id.rbVideoQualityHigh).performClick();
        configuration.findViewById(R.id.genericBtnConfirm).performClick();
        Screen.idle();

        // Save: the device receives the whole configuration.
        configuration.findViewById(R.id.genericBtnConfirm).performClick();
        assertTrue("nothing was written to the device", Screen.await(() -> device.getWrites().size() == 1));
        JsonObject written = device.getWrites().get(0);
        assertEquals("Ufficio", written.get("wifissid").getAsString());
        assertEquals("WPA", written.get("wifikey").getAsString());
        assertEquals("nuova-password", written.get("wifipassword").getAsString());
        assertFalse(written.get("eth").getAsBoolean());
        assertFalse(written.get("dhcp").getAsBoolean());
        assertEquals("192.168.1.50", written.get("ip").getAsString());
        assertEquals("255.255.255.0", written.get("mask").getAsString());
        assertEquals("192.168.1.1", written.get("gateway").getAsString());
        assertEquals("8.8.8.8", written.get("dns").getAsString());
        // One entry per list, because only the first interval was switched on.
        assertEquals("[\"" + utc(1, 0) + "\"]", written.get("nowifibeginlist").toString());
        assertEquals("[\"" + utc(5, 30) + "\"]", written.get("nowifiendlist").toString());
        // The high video quality choice is written as 2.
        assertEquals(2, written.get("videoquality").getAsInt());
        // The name is not typed anywhere; it is the place's name, sent with the configuration.
        assertEquals("Casa al mare", written.get("name").getAsString());

        // The phone goes back to its own network while the 1760/16's tutorial shows how to leave
        // configuration mode; continuing takes the device out of maintenance.
        assertTrue(Screen.await(() -> Screen.shownTexts(configuration).contains(configuration.getString(R.string.Configuration_Success))));
        Navigate.tap(configuration, configuration.getString(R.string.OK));
        assertEquals(R.id.deviceConfigurationFragment_Tutorial_Finalize_Config, destination(configuration));
        // After the save the app requests a network again to leave the device's Wi-Fi; once it is
        // granted, the process is no longer bound to any network.
        makeRequestedNetworkAvailable();
        assertNull(connectivityManager().getBoundNetworkForProcess());
        // The 1760/16 tutorial must end on its own exit step before continuing.
        finishTutorial(configuration, R.string.Configuration_Exit_Step_1_16);
        assertTrue("the configuration did not end on the place's tabs",
                Screen.await(() -> destination(configuration) == R.id.fragment_tabs));
        // Exactly one request to leave maintenance reached the station, sent when the tutorial was
        // continued.
        assertEquals(1, station.getRequests("leave_maintenance_mode_req").size());
    }

    @Test
    public void firstConfigurationNamesConfiguresAndAssociatesANewDoorStation() throws Exception {
        String uid = "1760A0000077";
        // The cloud knows the device and its installation name, but no place exists yet; the place
        // appears only at the end of the test.
        cloud.addDevice(uid, MODEL, "Installazione");
        // The server is kept in accessPoint as well, so tearDown stops it.
        FirstConfigurationServer device = accessPoint = new FirstConfigurationServer();
        pointAt(device.start(0));
        device.set("wifissidlist", JsonParser.parseString("[\"Casa\"]"));
        device.set("wifikeylist", JsonParser.parseString("[\"WPA\"]"));
        device.set("wifiqualitylist", JsonParser.parseString("[80]"));

        Activity addPlace = Places.openAddPlace(CloudLogin.logIn());
        Places.scan(addPlace, StationQRCode.twoVoice(MODEL, uid, 1, "02:4E:00:00:00:77", false, false,
                StationQRCode.par(System.currentTimeMillis() / 1000), StationQRCode.INSTALLATION));
        // Scanning from the add-place screen opens the configuration activity for the new device.
        DeviceConfigurationActivity configuration = (DeviceConfigurationActivity) Places.next(addPlace, DeviceConfigurationActivity.class);

        // The installation name the cloud holds, renamed.
        EditText name = configuration.findViewById(R.id.inputNameField);
        assertTrue(Screen.await(() -> "Installazione".equals(name.getText().toString())));
        name.setText("Villa Rossi");
        configuration.findViewById(R.id.buttonContinue).performClick();
        assertTrue(Screen.await(() -> destination(configuration) == R.id.connectionToTheDevicesWifiNetworkFragment));
        // The rename reaches the cloud as soon as continue is pressed, before any Wi-Fi step.
        assertEquals("Villa Rossi", cloud.getDevice(uid).getInstallationName());

        // The new device has no network yet: it joins "Casa" with DHCP.
        configuration.findViewById(R.id.genericBtnConfirm).performClick();
        makeRequestedNetworkAvailable();
        assertTrue(Screen.await(() -> destination(configuration) == R.id.deviceConfigurationFragment_Selector));
        configuration.findViewById(R.id.layoutBoxConnectivity).performClick();
        Screen.idle();
        // With no network yet, Wi-Fi has to be chosen explicitly; in the reconfiguration test it
        // was already the device's setting.
        configuration.findViewById(R.id.connectivityWiFi).performClick();
        Screen.idle();
        configuration.findViewById(R.id.genericBtnConfirm).performClick();
        Screen.idle();
        chooseNetwork(configuration, "Casa", "password-di-casa");
        // DHCP as offered, no Wi-Fi window, then save.
        configuration.findViewById(R.id.genericBtnConfirm).performClick();
        Screen.idle();
        configuration.findViewById(R.id.genericBtnConfirm).performClick();
        Screen.idle();
        assertEquals(R.id.deviceConfigurationFragment_Selector, destination(configuration));
        configuration.findViewById(R.id.genericBtnConfirm).performClick();
        assertTrue("nothing was written to the device", Screen.await(() -> device.getWrites().size() == 1));
        JsonObject written = device.getWrites().get(0);
        assertEquals("Casa", written.get("wifissid").getAsString());
        assertEquals("password-di-casa", written.get("wifipassword").getAsString());
        assertTrue(written.get("dhcp").getAsBoolean());
        assertEquals("Villa Rossi", written.get("name").getAsString());

        // Configured, the device joins its network and the SIP realm; the tutorial ends with the
        // place associated to the user.
        station = Stations.start(cloud.getPlace(uid, 1));
        assertTrue(Screen.await(() -> Screen.shownTexts(configuration).contains(configuration.getString(R.string.Configuration_Success))));
        Navigate.tap(configuration, configuration.getString(R.string.OK));
        makeRequestedNetworkAvailable();
        finishTutorial(configuration, R.string.Configuration_Exit_Step_1_16);
        // A first configuration finishes the activity, where a reconfiguration ends on the place's
        // tabs.
        assertTrue("the first configuration did not end", Screen.await(configuration::isFinishing));
        assertEquals(1, station.getRequests("leave_maintenance_mode_req").size());
        CloudPlace place = cloud.getPlace(uid, 1);
        // The place now belongs to the logged-in user, under the name typed at the start.
        assertEquals(CloudLogin.EMAIL, place.getOwnerEmail());
        assertEquals("Villa Rossi", place.getRelation(CloudLogin.EMAIL).getName());
    }

    @Test
    public void refusesTheCodeOfAnotherDeviceAndAnInvalidCode() throws Exception {
        // No station or server is started: both codes must be refused before any connection is
        // tried.
        CloudPlace place = cloud.addPlace(CloudLogin.EMAIL, UID, MODEL, "Casa al mare");
        long now = System.currentTimeMillis() / 1000;
        DeviceConfigurationActivity configuration = (DeviceConfigurationActivity) Places.openConfiguration(CloudLogin.logIn(), "Casa al mare");
        configuration.findViewById(R.id.layoutBoxConfigDevice).performClick();
        Screen.idle();
        // Pairs of code and expected message: another device's uid and MAC address give the place
        // mismatch, and the right device with a sharing code gives an invalid code.
        String[][] refused = {
                {StationQRCode.twoVoice(MODEL, "1760A0000099", 1, "02:4E:00:00:00:99", false, false, StationQRCode.par(now),
                        StationQRCode.INSTALLATION), configuration.getString(R.string.Configuration_QR_Mismatch_Place)},
                {StationQRCode.twoVoice(MODEL, UID, 1, place.getMacAddress(), false, false, StationQRCode.par(now),
                        StationQRCode.SHARING), configuration.getString(R.string.Configuration_Invalid_QR)}};
        for (String[] code : refused) {
            Places.scan(configuration, code[0]);
            assertTrue(code[1], Screen.await(() -> Screen.shownTexts(configuration).contains(code[1])));
            assertEquals(R.id.configDeviceQrFragment, destination(configuration));
            // Cleared before the next scan of the loop, as tearDown does at the end.
            System.clearProperty("codescanner.image");
            configuration.findViewById(R.id.imgCloseErrorPopup).performClick();
            // Closing the error shows the scanner again, ready for the next code.
            assertTrue(Screen.await(() -> Places.shown(configuration, R.id.qrReaderView)));
        }
    }

    @Test
    public void unreachableDeviceIsReportedAndTheConnectionRetried() throws Exception {
        CloudPlace place = cloud.addPlace(CloudLogin.EMAIL, UID, MODEL, "Casa al mare");
        int port;
        // Binding to port 0 and closing at once yields a free port with nothing listening, so the
        // first connection fails; the later server reuses the same port, so the properties stay
        // valid.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        pointAt(port);

        DeviceConfigurationActivity configuration = (DeviceConfigurationActivity) Places.openConfiguration(CloudLogin.logIn(), "Casa al mare");
        scanDeviceCode(configuration, StationQRCode.twoVoice(MODEL, UID, 1, place.getMacAddress(), false, false,
                StationQRCode.par(System.currentTimeMillis() / 1000), StationQRCode.INSTALLATION));
        assertTrue(Screen.await(() -> destination(configuration) == R.id.connectionToTheDevicesWifiNetworkFragment));
        configuration.findViewById(R.id.genericBtnConfirm).performClick();
        makeRequestedNetworkAvailable();
        String error = configuration.getString(R.string.Device_Connection_Error);
        assertTrue(Screen.await(() -> Screen.shownTexts(configuration).contains(error)));
        // The failure keeps the app on the connection step, so the confirm button can retry.
        assertEquals(R.id.connectionToTheDevicesWifiNetworkFragment, destination(configuration));
        configuration.findViewById(R.id.imgCloseErrorPopup).performClick();
        Screen.idle();

        // Once the device's access point answers, connecting again reads it.
        FirstConfigurationServer device = accessPoint = new FirstConfigurationServer();
        // Started on the very port the properties already point to, so the retry needs no new
        // settings.
        device.start(port);
        configuration.findViewById(R.id.genericBtnConfirm).performClick();
        assertTrue(Screen.await(() -> destination(configuration) == R.id.deviceConfigurationFragment_Selector));
        // One read: the failed attempt never reached this server.
        assertEquals(1, device.getReads());
    }

    @Test
    public void invalidStaticAddressesAreRefused() throws Exception {
        CloudPlace place = cloud.addPlace(CloudLogin.EMAIL, UID, MODEL, "Casa al mare");
        FirstConfigurationServer device = accessPoint = new FirstConfigurationServer();
        pointAt(device.start(0));
        // The device reports a cable connection, so confirming connectivity skips the network
        // choice and goes straight to the addresses.
        device.set("eth", true);

        DeviceConfigurationActivity configuration = (DeviceConfigurationActivity) Places.openConfiguration(CloudLogin.logIn(), "Casa al mare");
        scanDeviceCode(configuration, StationQRCode.twoVoice(MODEL, UID, 1, place.getMacAddress(), false, false,
                StationQRCode.par(System.currentTimeMillis() / 1000), StationQRCode.INSTALLATION));
        assertTrue(Screen.await(() -> destination(configuration) == R.id.connectionToTheDevicesWifiNetworkFragment));
        configuration.findViewById(R.id.genericBtnConfirm).performClick();
        makeRequestedNetworkAvailable();
        assertTrue(Screen.await(() -> destination(configuration) == R.id.deviceConfigurationFragment_Selector));

        // A device on cable goes straight to its addresses.
        configuration.findViewById(R.id.layoutBoxConnectivity).performClick();
        Screen.idle();
        configuration.findViewById(R.id.genericBtnConfirm).performClick();
        Screen.idle();
        assertEquals(R.id.deviceConfigurationFragment_IPAddressing, destination(configuration));
        configuration.findViewById(R.id.rBtnAdvanced).performClick();
        Screen.idle();
        View confirm = configuration.findViewById(R.id.genericBtnConfirm);
        typeAddresses(configuration, "192.168.1.50", "255.255.255.0", "192.168.1.1", "");
        // An empty DNS keeps confirm disabled, so it is not clicked here.
        assertFalse("continue with an empty address", confirm.isEnabled());

        // The last part of the address, 300, is above 255, and a host name is not an address; the
        // mask and gateway are valid, so only two fields show an error.
        typeAddresses(configuration, "192.168.1.300", "255.255.255.0", "192.168.1.1", "dns.example");
        confirm.performClick();
        Screen.idle();
        assertEquals(R.id.deviceConfigurationFragment_IPAddressing, destination(configuration));
        assertEquals(View.VISIBLE, errorOf(configuration, R.id.txtIpAddress));
        assertEquals(View.GONE, errorOf(configuration, R.id.txtSubnet));
        assertEquals(View.GONE, errorOf(configuration, R.id.txtGateway));
        assertEquals(View.VISIBLE, errorOf(configuration, R.id.txtDns));

        // A DNS equal to the gateway is accepted and the screen returns to the selector.
        typeAddresses(configuration, "192.168.1.30", "255.255.255.0", "192.168.1.1", "192.168.1.1");
        confirm.performClick();
        Screen.idle();
        assertEquals(R.id.deviceConfigurationFragment_Selector, destination(configuration));
    }

    // Helpers

    /**
     * Points the SDK's configuration access point at this machine's port.
     */
    private static void pointAt(int port) {
        // Loopback, because every server in these tests listens on this machine; the port is
        // passed as text, as system properties require.
        System.setProperty(DeviceConfiguratorParameter.HOST_PROPERTY, "127.0.0.1");
        System.setProperty(DeviceConfiguratorParameter.PORT_PROPERTY, String.valueOf(port));
    }

    /**
     * The network list, the network of that name, its password, confirmed.
     */
    private static void chooseNetwork(Activity configuration, String name, String password) {
        configuration.findViewById(R.id.networkSelector).performClick();
        Screen.idle();
        // Picks the network by tapping its name in the opened list.
        Navigate.tap(configuration, name);
        ((EditText) configuration.findViewById(R.id.textPassword)).setText(password);
        configuration.findViewById(R.id.genericBtnConfirm).performClick();
        Screen.idle();
    }

    /**
     * The "configure the device" box, then the device's code in front of the camera.
     */
    private static void scanDeviceCode(DeviceConfigurationActivity configuration, String code) throws Exception {
        configuration.findViewById(R.id.layoutBoxConfigDevice).performClick();
        Screen.idle();
        Places.scan(configuration, code);
    }

    private static int destination(DeviceConfigurationActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_main);
        return host.getNavController().getCurrentDestination().getId();
    }

    private static ConnectivityManager connectivityManager() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The system's part: the one network the app has requested becomes available.
     */
    private static Network makeRequestedNetworkAvailable() {
        // Exactly one callback must be registered, the request made by the last click; it is
        // copied out of the system service's list before use.
        List<ConnectivityManager.NetworkCallback> callbacks = new ArrayList<>(shadowOf(connectivityManager()).getNetworkCallbacks());
        assertEquals("one network request", 1, callbacks.size());
        // Ids start at 100 and grow with each call; see networks.
        Network network = ShadowNetwork.newInstance(100 + networks++);
        // Only availability is reported; Screen.idle then lets the app react before the caller
        // asserts.
        callbacks.get(0).onAvailable(network);
        Screen.idle();
        return network;
    }

    private static void typeAddresses(Activity activity, String ip, String mask, String gateway, String dns) {
        ((EditText) activity.findViewById(R.id.textIpAddress)).setText(ip);
        ((EditText) activity.findViewById(R.id.textSubnet)).setText(mask);
        ((EditText) activity.findViewById(R.id.textGateway)).setText(gateway);
        ((EditText) activity.findViewById(R.id.textDns)).setText(dns);
        // Running the looper lets the screen validate the new text, so the enabled state of
        // confirm is current when it is checked.
        Screen.idle();
    }

    private static int errorOf(Activity activity, int field) {
        // Each address field has its own error container; VISIBLE means that field was rejected.
        return activity.findViewById(field).findViewById(R.id.errorContainer).getVisibility();
    }

    /**
     * Opens the time picker of the field and sets the time in it.
     */
    private static void pickTime(View field, int hour, int minute) {
        field.performClick();
        Screen.idle();
        // The click is expected to have opened a time picker as the latest dialog; the cast fails
        // otherwise.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        // The positive button hands the time to the field; only then does the field show it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();
    }

    /**
     * The device keeps its Wi-Fi windows in UTC: today's local time there.
     */
    private static String utc(int hour, int minute) {
        // Today's date is used so the zone's offset for today applies; for example, 05:30 in a
        // zone at UTC+1 becomes "04:30", and 01:00 in a zone at UTC+2 becomes "23:00".
        return LocalDateTime.of(LocalDate.now(), LocalTime.of(hour, minute)).atZone(ZoneId.systemDefault())
                .withZoneSameInstant(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    /**
     * Pages to the tutorial's last page, which shows the given step, waits out the countdown and
     * continues.
     */
    private static void finishTutorial(DeviceConfigurationActivity configuration, int lastStep) {
        ViewPager pager = configuration.findViewById(R.id.qrLocatorViewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // Runs 31 seconds of main-looper time, enough for the tutorial's countdown to finish so
        // continue takes effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // The last page must show the expected exit step for this model.
        assertTrue(Screen.shownTexts(configuration).contains(configuration.getString(lastStep)));
        configuration.findViewById(R.id.btnContinue).performClick();
    }
}
