/*
 * A stand-in for the door station, written from the SDK's queries: the QR codes a station shows
 * on its screen or label, in the JSON the SDK's QR classes parse (models/qr: TwoVoiceQRCode for
 * 1760 devices, StandaloneQRCode for 1060 ones) and with the "par" / "check" values the SDK's
 * validators accept (the formulas in the javadoc of utility/QRCodeValidators).
 *
 * par(seconds) is the time-based value of a code generated at that time; a code generated more
 * than ten minutes ago is expired. forgedPar and forgedCheck give values whose tag or check does
 * not match, as a made-up code has. writePng draws a code with zxing for the code-scanner
 * stand-in, which reads the PNG named by the system property codescanner.image.
 */
package com.norbero.stubs.intercom;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.imageio.ImageIO;

/**
 * Builds QR payloads as JSON strings without HTML escaping, through static helpers only, since the
 * constructor is private. par and check combine a SHA-256 digest with fixed masks. The forged
 * forms keep the time bits but alter the tag, or flip the lowest bit of the check, so the value no
 * longer matches the time or the UID.
 */
public final class StationQRCode {
    /**
     * Destination codes of the "d" field (the SDK's QRDestination).
     */
    public static final int SHARING = 1;
    public static final int INSTALLATION = 2;
    public static final int ASSOCIATION = 3;
    public static final int REMOTE_CONFIGURATION = 4;
    public static final int NETWORK_CONFIGURATION_ONLY = 5;
    public static final int TRANSFER = 6;

    private static final long PAR_MASK = 0x2B7E151628AEL;
    private static final long CHECK_MASK = 0x9CF4F3C76234L;

    private StationQRCode() {
    }

    /**
     * The "par" of a code generated at generatedAtSeconds (epoch seconds):
     * ((seconds << 16) | first two bytes of SHA-256(seconds as 8 bytes)) XOR mask.
     */
    public static long par(long generatedAtSeconds) {
        return ((generatedAtSeconds << 16) | tagOf(generatedAtSeconds)) ^ PAR_MASK;
    }

    /**
     * A "par" for that time whose tag does not match it.
     */
    public static long forgedPar(long generatedAtSeconds) {
        return ((generatedAtSeconds << 16) | (tagOf(generatedAtSeconds) ^ 0x5A5A)) ^ PAR_MASK;
    }

    /**
     * The "check" of a device UID: the first six bytes of SHA-256(UID) XOR mask.
     */
    public static long check(String uid) {
        byte[] digest = sha256(uid.getBytes(StandardCharsets.UTF_8));
        long value = 0;
        for (int i = 0; i < 6; i++) {
            value = (value << 8) | (digest[i] & 0xFFL);
        }
        return value ^ CHECK_MASK;
    }

    /**
     * A "check" that does not belong to the UID.
     */
    public static long forgedCheck(String uid) {
        return check(uid) ^ 1L;
    }

    /**
     * The code of a 1760 device (TwoVoiceQRCode): model, UID, channel, MAC, call forwarder and
     * low power flags, "par" and the destinations, for example {INSTALLATION, ASSOCIATION}.
     */
    public static String twoVoice(String model, String uid, int channel, String mac, boolean callForwarder, boolean lowPowerEnabled, long par, int... destinations) {
        JsonObject qr = new JsonObject();
        qr.addProperty("m", model);
        qr.addProperty("u", uid);
        qr.addProperty("ch", channel);
        qr.addProperty("M", mac);
        qr.addProperty("cfw", callForwarder);
        qr.addProperty("lpe", lowPowerEnabled);
        qr.addProperty("par", par);
        JsonArray codes = new JsonArray();
        for (int destination : destinations) {
            codes.add(destination);
        }
        qr.add("d", codes);
        return toJson(qr);
    }

    /**
     * The code of a 1060 device (StandaloneQRCode): model, UID, channel, name, one destination,
     * and "par" (a screen code) or "check" (a printed label); a null one is left out.
     */
    public static String standalone(String model, String uid, int channel, String name, Long par, Long check, int destination) {
        JsonObject qr = new JsonObject();
        qr.addProperty("m", model);
        qr.addProperty("u", uid);
        qr.addProperty("ch", channel);
        qr.addProperty("n", name);
        if (par != null) {
            qr.addProperty("par", par);
        }
        if (check != null) {
            qr.addProperty("check", check);
        }
        qr.addProperty("d", destination);
        return toJson(qr);
    }

    /**
     * Draws text as a QR code into a PNG file and returns the file.
     */
    public static File writePng(String text, File file) throws IOException {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        if (!ImageIO.write(image, "png", file)) {
            throw new IOException("No PNG writer");
        }
        return file;
    }

    private static String toJson(JsonObject qr) {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(qr);
    }

    private static long tagOf(long seconds) {
        byte[] digest = sha256(ByteBuffer.allocate(Long.BYTES).putLong(seconds).array());
        return ((digest[0] & 0xFFL) << 8) | (digest[1] & 0xFFL);
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
