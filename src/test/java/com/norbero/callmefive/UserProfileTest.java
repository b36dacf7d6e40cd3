/*
 * Drives the profile screen, reached from the home page's side menu, against the test cloud and
 * checks what each action stores there. Picture results are fed in by hand: a gallery content Uri
 * backed by an in-memory PNG, and a camera thumbnail under the "data" extra. The uploaded picture
 * is read back from the cloud's Base64 text and decoded, so its size and colour can be compared. A
 * password change and an account deletion both must end on the login screen with the session gone,
 * which awaitLoginScreen checks. Each test logs in anew through openProfile, between a fresh cloud
 * start and stop.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.norbero.callmefive.activities.LoginActivity;
import com.norbero.callmefive.activities.TermsPrivacyWithButtonsActivity;
import com.norbero.callmefive.activities.UserProfileActivity;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

/**
 * The profile, opened from the home page's side menu: the account, its picture, its password,
 * its terms and its deletion.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserProfileTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudLogin.startCloud();
    }

    @After
    public void stopCloud() throws InterruptedException {
        Screen.settleLoader();
        cloud.stop();
    }

    @Test
    public void profileShowsTheAccount() throws Exception {
        Activity profile = openProfile();
        assertTrue(Screen.await(() -> CloudLogin.NAME.equals(text(profile, R.id.edTxtName))));
        assertTrue(Screen.await(() -> CloudLogin.SURNAME.equals(text(profile, R.id.edTxtSurname))));
        assertTrue(Screen.await(() -> CloudLogin.EMAIL.equals(text(profile, R.id.edTxtEmail))));
    }

    @Test
    public void pictureFromGalleryOrCameraReachesTheCloudAndCanBeDeleted() throws Exception {
        // The camera feature and the CAMERA permission are set before the profile opens, so the
        // camera step below runs on a device that has a camera and allows it.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity profile = openProfile();

        // The gallery answers with a content Uri of a 40x30 red PNG.
        Uri picked = Uri.parse("content://media/picker/0/images/1");
        // The stream is registered for exactly the picked Uri, so the app has to read the picture
        // through the content resolver to get any bytes.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png(40, 30, Color.RED)));
        Intent request = choosePicture(profile, R.string.Profile_Picture_Gallery_Title);
        shadowOf(profile).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        // The upload is asynchronous. Once the cloud holds an image it is decoded, and a width of
        // 40 plus red at (20, 15), the centre of the 40x30 source, must match.
        assertTrue(Screen.await(() -> cloud.getAccount(CloudLogin.EMAIL).getProfileImage() != null));
        Bitmap uploaded = uploadedPicture();
        assertEquals(40, uploaded.getWidth());
        assertEquals(Color.RED, uploaded.getPixel(20, 15));

        // The camera answers with its thumbnail.
        request = choosePicture(profile, R.string.Profile_Picture_Camera_Title);
        // It must be the standard capture intent; such a result carries its thumbnail Bitmap under
        // the "data" extra, as fed below.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        Bitmap thumbnail = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(Color.BLUE);
        shadowOf(profile).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        // The await keys on the new width, 20, because the 40-wide gallery picture is still
        // stored; once it changes, the centre pixel (10, 10) must be blue.
        assertTrue(Screen.await(() -> uploadedPicture().getWidth() == 20));
        assertEquals(Color.BLUE, uploadedPicture().getPixel(10, 10));

        // Deleting asks first.
        assertNull(choosePicture(profile, R.string.Profile_Picture_Trash_Title));
        profile.findViewById(R.id.btnConfirm2B).performClick();
        assertTrue(Screen.await(() -> cloud.getAccount(CloudLogin.EMAIL).getProfileImage() == null));
        assertEquals("DELETE", cloud.getLastRequest("imageProfile").getMethod());
    }

    @Test
    public void newPasswordNeedsTheOldOneAndThenLogsOut() throws Exception {
        Activity profile = openProfile();
        // The idle lets the change-password form appear before its fields are looked up.
        profile.findViewById(R.id.layoutBoxChangePassword).performClick();
        Screen.idle();

        // A wrong current password must show the error and leave the stored password unchanged;
        // the right one must replace it, and closing the success message logs out.
        typePasswords(profile, "Wrong1234", "Newer1234");
        assertTrue(Screen.await(() -> Screen.shownTexts(profile).contains(profile.getString(R.string.Profile_ResetPassword_CurrentPasswordError))));
        assertEquals(CloudLogin.PASSWORD, cloud.getAccount(CloudLogin.EMAIL).getPassword());

        typePasswords(profile, CloudLogin.PASSWORD, "Newer1234");
        assertTrue(Screen.await(() -> Screen.shownTexts(profile).contains(profile.getString(R.string.Profile_ResetPassword_Success_Title))));
        assertEquals("Newer1234", cloud.getAccount(CloudLogin.EMAIL).getPassword());
        profile.findViewById(R.id.imgCloseErrorPopup).performClick();
        awaitLoginScreen(profile);
    }

    @Test
    public void deletingTheAccountMarksItAndLogsOut() throws Exception {
        Activity profile = openProfile();
        // The checkbox must be ticked before confirming; afterwards getAccount still finds the
        // account, now marked pending deletion.
        profile.findViewById(R.id.btnDeleteAccount).performClick();
        Screen.idle();
        profile.findViewById(R.id.imgCheckbox).performClick();
        profile.findViewById(R.id.btnConfirm2B).performClick();

        assertTrue(Screen.await(() -> Screen.shownTexts(profile).contains(profile.getString(R.string.Profile_Delete_Success_Message))));
        assertTrue(cloud.getAccount(CloudLogin.EMAIL).isPendingDeletion());
        profile.findViewById(R.id.btnError).performClick();
        awaitLoginScreen(profile);
    }

    @Test
    public void termsChangedFromTheProfileReachTheCloud() throws Exception {
        Activity profile = openProfile();
        profile.findViewById(R.id.layoutBoxTerms).performClick();
        // The request is kept because its result is fed back to the profile below.
        Intent request = shadowOf(profile).getNextStartedActivity();
        assertEquals(TermsPrivacyWithButtonsActivity.class.getName(), request.getComponent().getClassName());
        Activity terms = Screen.launch(request);

        // Row 1 here holds statement "2"; refusing it must store "-1" under that id.
        TermsPrivacyTest.choose(TermsPrivacyTest.awaitStatements(terms), 1, R.id.rBtnItemRefuse);
        terms.findViewById(R.id.btnSave).performClick();
        assertTrue(Screen.await(() -> Screen.shownTexts(terms).contains(terms.getString(R.string.Profile_GDPR_Update_Status_Success))));
        assertEquals("-1", cloud.getAccount(CloudLogin.EMAIL).getGdprChoices().get("2"));

        // Closing the message closes the screen; the profile reloads the statements.
        terms.findViewById(R.id.imgCloseErrorPopup).performClick();
        assertTrue(Screen.await(terms::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
        // Clearing the log first means any get_gdpr_stm seen next comes from the reload that the
        // result triggers, not from the profile's first load.
        cloud.clearRequests();
        shadowOf(profile).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(Screen.await(() -> cloud.getLastRequest("get_gdpr_stm") != null));
    }

    /**
     * Logs in, opens the side menu of the home page and its profile entry.
     */
    private static Activity openProfile() throws Exception {
        Activity home = CloudLogin.logIn();
        home.findViewById(R.id.imgHamburger).performClick();
        Screen.idle();
        home.findViewById(R.id.layoutMenuProfile).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        return Screen.launch(next);
    }

    /**
     * Taps the picture, then the chooser's entry; returns the request the profile started for
     * the picture, or null when it started none.
     */
    private static Intent choosePicture(Activity profile, int entry) {
        // Each call removes one queued intent, so the empty loop drains them all and the intent
        // returned below can only be the picture entry's.
        while (shadowOf(profile).getNextStartedActivity() != null) {
            // Screens started before (by the home page) are not the picture's.
        }
        profile.findViewById(R.id.imgUserProfile).performClick();
        Screen.idle();
        // Navigate.tap picks the chooser entry by its shown text; the delete entry starts nothing,
        // so null comes back for it.
        Navigate.tap(profile, profile.getString(entry));
        return shadowOf(profile).getNextStartedActivity();
    }

    /**
     * The same new password goes into both new fields, so Save must be enabled; the assert stops
     * the test here if the form rejects the values.
     */
    private static void typePasswords(Activity profile, String oldPassword, String newPassword) {
        ((EditText) profile.findViewById(R.id.textOldPassword)).setText(oldPassword);
        ((EditText) profile.findViewById(R.id.textNewPassword)).setText(newPassword);
        ((EditText) profile.findViewById(R.id.textRepeatNewPassword)).setText(newPassword);
        Screen.idle();
        assertTrue(profile.findViewById(R.id.btnSave).isEnabled());
        profile.findViewById(R.id.btnSave).performClick();
    }

    /**
     * The profile must finish and start LoginActivity, and the cloud must then drop the account's
     * session.
     */
    private void awaitLoginScreen(Activity profile) throws InterruptedException {
        assertTrue(Screen.await(profile::isFinishing));
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Screen.await(() -> !cloud.hasSession(CloudLogin.EMAIL)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static byte[] png(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and Android ignores the quality argument for it, so the decoded upload
        // can be compared pixel by pixel.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private Bitmap uploadedPicture() {
        // The cloud keeps the picture as Base64 text; decodeByteArray returns null for bytes that
        // are not an image, and callers then fail on the null bitmap.
        byte[] data = Base64.getDecoder().decode(cloud.getAccount(CloudLogin.EMAIL).getProfileImage());
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
