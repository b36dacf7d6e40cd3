package com.norbero.callmesdk.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NorberoCryptoTest {

    @Test
    public void encryptedMessageDecryptsToTheOriginal() throws Exception {
        NorberoCrypto crypto = new NorberoCrypto();
        String message = "<query><type>BROKER_INFO</type><place>42</place></query>";

        byte[] encrypted = crypto.encrypt(message);

        assertNotEquals(message, new String(encrypted, StandardCharsets.UTF_8));
        assertEquals(message, crypto.decrypt(encrypted));
    }
}
