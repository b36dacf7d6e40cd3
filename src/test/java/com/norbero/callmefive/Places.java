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
import com.norbero.callmefive.activities.DeviceConfigurationActivity;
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
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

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
        org.robolectric.shadows.ShadowLog.stream = System.out; // DEBUG
        CloudServer cloud = CloudLogin.startCloud();
        cloud.addAccount(OTHER, OTHER_PASSWORD, "Bruno", "Bianchi");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return cloud;
    }

    /**
     * Closes the screens next opened, stops the cloud and unbinds the stations.
     */
    static void stop(CloudServer cloud) {
        for (com.norbero.stubs.cloud.CloudRequest r : cloud.getRequests()) System.out.println("REQ " + r + " " + r.getResponse()); // DEBUG
        closeAll();
        cloud.stop();
        LocalSipNetwork.reset();
    }

    /**
     * Waits until the app starts an activity of the class, passing over the others started
     * meanwhile (the news after login, for one), and opens it.
     */
    static Activity next(Activity from, Class<? extends Activity> expected) throws Exception {
        Intent[] found = new Intent[1];
        Screen.await(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(expected.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        assertNotNull(expected.getSimpleName() + " was not started", found[0]);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(expected, found[0]).setup();
        opened.add(controller);
        Screen.idle();
        return controller.get();
    }

    /**
     * The next intent the app started that matches, passing over the others; null when none.
     */
    static Intent started(Activity from, Predicate<Intent> match) throws InterruptedException {
        Intent[] found = new Intent[1];
        Screen.await(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                found[0] = match.test(next) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The last screen of the class that next opened.
     */
    static Activity opened(Class<? extends Activity> activityClass) {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (activityClass.isInstance(opened.get(i).get())) {
                return opened.get(i).get();
            }
        }
        throw new AssertionError(activityClass.getSimpleName() + " was not opened");
    }

    /**
     * Destroys the screens next opened, as leaving them does, so none of them reads the camera
     * or the app's events in a later test of the class.
     */
    static void closeAll() {
        for (ActivityController<? extends Activity> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
        System.clearProperty(CodeScanner.IMAGE_PROPERTY);
    }

    /**
     * Home page, side menu, "My places".
     */
    static Activity openMyPlaces(Activity home) throws Exception {
        home.findViewById(R.id.layoutMenuPlaces).performClick();
        return next(home, com.norbero.callmefive.activities.MyPlacesActivity.class);
    }

    /**
     * My places, "add place", then the QR box of the add-place screen.
     */
    static Activity openAddPlace(Activity home) throws Exception {
        Activity myPlaces = openMyPlaces(home);
        myPlaces.findViewById(R.id.imgAddPlace).performClick();
        Activity addPlace = next(myPlaces, com.norbero.callmefive.activities.AddPlaceActivity.class);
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
     * The text of the QR code an image view shows.
     */
    static String qrText(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id) != null && activity.findViewById(id).isShown();
    }

    /**
     * Puts the code in front of the stand-in camera, waits until the scanner has read it, then
     * takes it away.
     */
    static void scan(Activity scanning, String code) throws Exception {
        File image = File.createTempFile("code", ".png");
        image.deleteOnExit();
        StationQRCode.writePng(code, image);
        System.setProperty(CodeScanner.IMAGE_PROPERTY, image.getPath());
        boolean read = await(() -> !shown(scanning, R.id.qrReaderView), 15);
        if (!read) {
            System.out.println("DEBUG property " + System.getProperty(CodeScanner.IMAGE_PROPERTY) + " exists " + image.isFile() + " size " + image.length());
            System.out.println("DEBUG main " + debugDecode(image.getPath()));
            String[] bg = new String[1];
            Thread worker = new Thread(() -> bg[0] = debugDecode(image.getPath()));
            worker.start();
            worker.join();
            System.out.println("DEBUG background " + bg[0]);
            Thread.getAllStackTraces().forEach((t, st) -> {
                if (t.getName().startsWith("cs-")) {
                    System.out.println("DEBUG thread " + t.getName() + " " + t.getState());
                    for (StackTraceElement e : st) System.out.println("DEBUG    " + e);
                }
            });
        }
        assertTrue("the code was not read", read);
    }

    /**
     * Screen.await for up to the given number of seconds, for steps that go through the cloud
     * and the stations.
     */
    static boolean await(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds / 5 && !condition.getAsBoolean(); i++) {
            Screen.await(condition);
        }
        return condition.getAsBoolean();
    }

    /**
     * Takes the code away from the camera and names the place in the popup that follows a
     * successful scan; the add-place screen then closes.
     */
    static void name(Activity addPlace, String name) throws Exception {
        System.clearProperty(CodeScanner.IMAGE_PROPERTY);
        assertTrue("no name popup: " + Screen.shownTexts(addPlace), await(() -> shown(addPlace, R.id.inputTextField), 15));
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

    static String debugDecode(String path) {
        try {
            android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path);
            if (bitmap == null) return "null bitmap";
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] px = new int[w * h];
            bitmap.getPixels(px, 0, w, 0, 0, w, h);
            long dark = java.util.Arrays.stream(px).filter(p -> (p & 0xff) < 128).count();
            try {
                return w + "x" + h + " dark=" + dark + " " + new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(
                        new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(w, h, px)))).getText();
            } catch (Exception e) {
                return w + "x" + h + " dark=" + dark + " " + e;
            }
        } catch (Throwable e) {
            return e.toString();
        }
    }
}
