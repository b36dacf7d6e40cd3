package com.norbero.callmesdk.models.qr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norbero.stubs.intercom.StationQRCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The expiry and authenticity checks of the codes a door station shows, as the SDK decodes them.
 */
@RunWith(RobolectricTestRunner.class)
public class QRCodeValidityTest {

    private static final String UID = "1760A0000042";

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    @Test
    public void aScreenCodeIsValidUntilItExpiresAndNeverWhenForged() {
        assertTrue(twoVoice(StationQRCode.par(now())).isValid());
        assertFalse(twoVoice(StationQRCode.par(now() - 11 * 60)).isValid());
        assertFalse(twoVoice(StationQRCode.forgedPar(now())).isValid());
    }

    @Test
    public void aPrintedLabelIsValidOnlyForItsOwnDevice() {
        assertTrue(standalone(UID, StationQRCode.check(UID)).isValid());
        assertFalse(standalone(UID, StationQRCode.forgedCheck(UID)).isValid());
        assertFalse(standalone("1060B0000001", StationQRCode.check(UID)).isValid());
        assertFalse(QRCodePolicy.decode(StationQRCode.standalone("1060", UID, 1, "Door", null, null, StationQRCode.ASSOCIATION),
                StandaloneQRCode.class).isValid());
    }

    private static TwoVoiceQRCode twoVoice(long par) {
        String qr = StationQRCode.twoVoice("1760/16", UID, 1, "AABBCCDDEEFF", false, false, par, StationQRCode.ASSOCIATION);
        return QRCodePolicy.decode(qr, TwoVoiceQRCode.class);
    }

    private static StandaloneQRCode standalone(String uid, long check) {
        return QRCodePolicy.decode(StationQRCode.standalone("1060", uid, 1, "Door", null, check, StationQRCode.ASSOCIATION),
                StandaloneQRCode.class);
    }
}
