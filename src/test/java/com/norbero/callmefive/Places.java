package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.codescanner.CodeScanner;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.norbero.callmefive.activities.AddPlaceActivity;
import com.norbero.callmefive.activities.DeviceConfigurationActivity;
import com.norbero.callmefive.activities.MyPlacesActivity;
import com.norbero.callmefive.activities.UsersActivity;
import com.norbero.stubs.cloud.CloudServer;
import com.norbero.stubs.intercom.StationQRCode;

import org.linphone.core.LocalSipNetwork;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/**
 * The ways into the place screens as the app joins them, and the camera of the code-scanner
 * stand-in, for the place tests.
 */
final class Places {

    /**
     * A second account, owner of the places the first one is invited to.
     */
    static final String OTHER = "bruno.bianchi@example.org";
    static final String OTHER_PASSWORD = "Secret456";

    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private Places() {
    }

    /**
     * The cloud stand-in with the account of CloudLogin and OTHER, and the camera permission
     * granted.
     */
    static CloudServer startCloud() throws Exception {
        CloudServer cloud = CloudLogin.startCloud();
        cloud.addAccount(OTHER, OTHER_PASSWORD, "Bruno", "Bianchi");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return cloud;
    }

    /**
     * Closes the screens next opened, stops the cloud and unbinds the stations.
     */
    static void stop(CloudServer cloud) {
        closeAll();
        cloud.stop();
        LocalSipNetwork.reset();
    }

    /**
     * Opens the next activity of the class that the app started, as Navigate.to does, and keeps
     * it to close it in closeAll.
     */
    static Activity next(Activity from, Class<? extends Activity> expected) throws Exception {
        Intent intent = Navigate.started(from, expected);
        assertNotNull(expected.getSimpleName() + " was not started", intent);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(expected, intent).setup();
        opened.add(controller);
        Screen.idle();
        return controller.get();
    }

    /**
     * Destroys the screens next opened, as leaving them does, so none of them reads the camera
     * or the app's events in a later test of the class.
     */
    static void closeAll() {
        Screen.close(opened);
        System.clearProperty(CodeScanner.IMAGE_PROPERTY);
    }

    /**
     * Home page, side menu, "My places".
     */
    static Activity openMyPlaces(Activity home) throws Exception {
        home.findViewById(R.id.layoutMenuPlaces).performClick();
        return next(home, MyPlacesActivity.class);
    }

    /**
     * My places, "add place", then the QR box of the add-place screen.
     */
    static Activity openAddPlace(Activity home) throws Exception {
        Activity myPlaces = openMyPlaces(home);
        myPlaces.findViewById(R.id.imgAddPlace).performClick();
        Activity addPlace = next(myPlaces, AddPlaceActivity.class);
        addPlace.findViewById(R.id.layoutBoxQR).performClick();
        Screen.idle();
        assertTrue(addPlace.findViewById(R.id.qrReaderView).isShown());
        return addPlace;
    }

    /**
     * My places, then the place of that name: its users screen.
     */
    static Activity openUsers(Activity home, String placeName) throws Exception {
        Activity myPlaces = openMyPlaces(home);
        RecyclerView places = myPlaces.findViewById(R.id.placeRecycler);
        assertTrue(placeName + " is not listed", Screen.await(() -> item(places, placeName) != null));
        item(places, placeName).findViewById(R.id.layoutBoxContainer).performClick();
        return next(myPlaces, UsersActivity.class);
    }

    /**
     * The users screen of the place, then its configuration (settings tab).
     */
    static Activity openConfiguration(Activity home, String placeName) throws Exception {
        Activity users = openUsers(home, placeName);
        users.findViewById(R.id.layoutBoxConfiguration).performClick();
        return next(users, DeviceConfigurationActivity.class);
    }

    /**
     * The row of a list that shows the name in its txtItemName; null when none does.
     */
    static View item(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.txtItemName);
            if (text != null && text.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The txtItemName of each row of a list, as shown.
     */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtItemName)).getText().toString());
        }
        return names;
    }

    /**
     * The text of the QR code an image view shows.
     */
    static String qrText(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /**
     * True when the activity has the view and it is shown.
     */
    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id) != null && activity.findViewById(id).isShown();
    }

    /**
     * Puts the code in front of the stand-in camera and waits until the scanner has read it. The
     * camera keeps seeing it until the property is cleared (name does).
     */
    static void scan(Activity scanning, String code) throws Exception {
        File image = File.createTempFile("code", ".png");
        image.deleteOnExit();
        StationQRCode.writePng(code, image);
        System.setProperty(CodeScanner.IMAGE_PROPERTY, image.getPath());
        assertTrue("the code was not read", Screen.await(() -> !shown(scanning, R.id.qrReaderView)));
    }

    /**
     * Takes the code away from the camera and names the place in the popup that follows a
     * successful scan; the add-place screen then closes.
     */
    static void name(Activity addPlace, String name) throws Exception {
        System.clearProperty(CodeScanner.IMAGE_PROPERTY);
        assertTrue("no name popup: " + Screen.shownTexts(addPlace), Screen.await(() -> shown(addPlace, R.id.inputTextField)));
        ((EditText) addPlace.findViewById(R.id.inputTextField)).setText(name);
        addPlace.findViewById(R.id.btnConfirmTI).performClick();
        assertTrue(Screen.await(addPlace::isFinishing));
    }

    /**
     * What OTHER's phone asks the cloud for, with OTHER's session: GETs the path under
     * /tool/callmeapi/private/ and returns the data field (a sharing or transfer token).
     */
    static String otherOwnerRequest(CloudServer cloud, String path, String field) throws Exception {
        return JsonParser.parseString(otherPhoneGet(cloud, path)).getAsJsonObject().getAsJsonObject("data").get(field).getAsString();
    }

    /**
     * OTHER's phone GETs the path under /tool/callmeapi/private/ with OTHER's session and
     * returns the reply.
     */
    static String otherPhoneGet(CloudServer cloud, String path) throws Exception {
        HttpsURLConnection get = request(cloud, logInElsewhere(Places.OTHER, Places.OTHER_PASSWORD), path);
        return new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * The account verified the phone number with the PIN the cloud sent it, earlier and on
     * another phone, as the fallback number of a place needs.
     */
    static void verifyPhone(CloudServer cloud, String email, String password, String phone) throws Exception {
        String session = logInElsewhere(email, password);
        HttpsURLConnection pinRequest = request(cloud, session, "phone/request-pincode");
        String token = JsonParser.parseString(new String(post(pinRequest, "{\"phone\":\"" + phone + "\"}").getInputStream().readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        HttpsURLConnection authorize = request(cloud, session, "phone/authorize-pincode");
        assertEquals(200, post(authorize, "{\"token\":\"" + token + "\",\"pin\":\"" + cloud.getOtpPin(phone) + "\"}").getResponseCode());
    }

    private static String logInElsewhere(String email, String password) throws Exception {
        HttpsURLConnection login = (HttpsURLConnection) new URL("https://cloud.example/tool/index.php").openConnection();
        post(login, "httpd_username=" + URLEncoder.encode(email, StandardCharsets.UTF_8)
                + "&httpd_password=" + URLEncoder.encode(password, StandardCharsets.UTF_8));
        assertEquals(200, login.getResponseCode());
        return login.getHeaderField("Set-Cookie").split(";")[0];
    }

    private static HttpsURLConnection request(CloudServer cloud, String session, String path) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL("https://cloud.example/tool/callmeapi/private/" + path).openConnection();
        connection.setRequestProperty("Cookie", session);
        connection.setRequestProperty("project-api-key-v2", cloud.getApiKey());
        return connection;
    }

    private static HttpsURLConnection post(HttpsURLConnection connection, String body) throws Exception {
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return connection;
    }
}
