package com.norbero.callmefive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.budiyev.android.codescanner.CodeScanner;
import com.norbero.stubs.cloud.CloudServer;
import com.norbero.stubs.intercom.StationQRCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Codes the add-place screen refuses: expired, forged, or of a place that has an owner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RefusedCodesTest {

    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = Places.startCloud();
    }

    @After
    public void tearDown() {
        Places.stop(cloud);
    }

    @Test
    public void expiredForgedAndOwnedCodesAreRefused() throws Exception {
        cloud.addPlace(Places.OTHER, "1060B0000009", "1060", "Negozio");
        Activity addPlace = Places.openAddPlace(CloudLogin.logIn());
        String expired = addPlace.getString(R.string.QR_Error_Message_Expired);
        long now = System.currentTimeMillis() / 1000;
        String[][] refused = {
                {StationQRCode.standalone("1060", "1060B0000001", 1, "Ufficio", StationQRCode.par(now - 11 * 60), null, StationQRCode.ASSOCIATION), expired},
                {StationQRCode.standalone("1060", "1060B0000001", 1, "Ufficio", StationQRCode.forgedPar(now), null, StationQRCode.ASSOCIATION), expired},
                {StationQRCode.standalone("1060", "1060B0000001", 1, "Ufficio", null, StationQRCode.forgedCheck("1060B0000001"), StationQRCode.ASSOCIATION), expired},
                {StationQRCode.twoVoice("1760/16", "1760A0000009", 1, "02:4E:00:00:00:09", false, false,
                        StationQRCode.par(now - 11 * 60), StationQRCode.INSTALLATION, StationQRCode.ASSOCIATION), expired},
                {StationQRCode.standalone("1060", "1060B0000009", 1, "Negozio", null, StationQRCode.check("1060B0000009"), StationQRCode.ASSOCIATION),
                        addPlace.getString(R.string.QR_Error_Message_Master_Already_Set)}};
        for (String[] code : refused) {
            Places.scan(addPlace, code[0]);
            assertTrue(code[0], Screen.await(() -> Screen.shownTexts(addPlace).contains(code[1])));
            // The camera looks away, the popup is closed and the reader shows again.
            System.clearProperty(CodeScanner.IMAGE_PROPERTY);
            addPlace.findViewById(R.id.imgCloseErrorPopup).performClick();
            assertTrue(Screen.await(() -> Places.shown(addPlace, R.id.qrReaderView)));
        }
        assertEquals(Places.OTHER, cloud.getPlace("1060B0000009", 1).getOwnerEmail());
        assertNull(cloud.getDevice("1060B0000001"));
        assertNull(cloud.getPlace("1760A0000009", 1));
    }
}
