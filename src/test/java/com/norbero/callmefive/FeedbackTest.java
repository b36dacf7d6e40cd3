/*
 * Sends a problem report through the side menu's suggestions entry and checks what reaches the
 * cloud. The send button must stay disabled for a short report and enable for a longer one. The
 * delivered feedback must carry the account email, the typed email, the report, a places field
 * naming the user's place, and a zip with exactly two entries. The cloud starts before each test,
 * and after it the cloud stops and the SIP network is reset, so no state carries into the next
 * test.
 */
package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.norbero.callmefive.activities.InfoActivity;
import com.norbero.stubs.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LocalSipNetwork;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Feedback from the side menu (job 36), sent to the cloud stand-in with the app's logs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackTest {

    /**
     * This report is 61 characters, while the rejected text below is 21. Whatever rule the screen
     * applies, 21 characters fail it and 61 pass.
     */
    private static final String REPORT = "The door opens late when I press the button on the home page.";

    private CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudLogin.startCloud();
    }

    @After
    public void stop() {
        cloud.stop();
        // The SIP network is reset as well as the cloud, so the next test starts with none of this
        // test's SIP state.
        LocalSipNetwork.reset();
    }

    @Test
    public void feedbackIsSentWithTheLogsOnceLongEnough() throws Exception {
        cloud.addPlace(CloudLogin.EMAIL, "1760A0000001", "1760/16", "Casa al mare");
        Activity home = CloudLogin.logIn();
        home.findViewById(R.id.imgHamburger).performClick();
        Screen.idle();
        home.findViewById(R.id.layoutMenuSuggestions).performClick();
        Activity feedback = Navigate.to(home, InfoActivity.class);

        ((EditText) feedback.findViewById(R.id.textEmail)).setText(CloudLogin.EMAIL);
        EditText report = feedback.findViewById(R.id.textReport);
        report.setText("Too short to be sent.");
        // Screen.idle lets the screen react to the new text before the button's state is read.
        Screen.idle();
        assertFalse(feedback.findViewById(R.id.btnSend).isEnabled());
        report.setText(REPORT);
        Screen.idle();
        assertTrue(feedback.findViewById(R.id.btnSend).isEnabled());
        feedback.findViewById(R.id.btnSend).performClick();

        assertTrue(Screen.await(() -> Screen.shownTexts(feedback).contains("Your report has been delivered.")));
        assertEquals(1, cloud.getFeedback().size());
        CloudServer.Feedback sent = cloud.getFeedback().get(0);
        assertEquals(CloudLogin.EMAIL, sent.getAccountEmail());
        assertEquals(CloudLogin.EMAIL, sent.getEmail());
        assertEquals(REPORT, sent.getReport());
        // The places field is passed as the assertion message, so a failure prints what was
        // actually sent.
        assertTrue(sent.getFields().get("places"), sent.getFields().get("places").contains("1760A0000001"));
        // The attachment is a zip of the app's log and the SDK's log.
        List<String> files = new ArrayList<>();
        // Only entry names are collected; the contents of the logs are not read.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(sent.getAttachment()))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                files.add(entry.getName());
            }
        }
        // Exactly two entries are required, and the names are printed on failure.
        assertEquals(files.toString(), 2, files.size());
    }
}
