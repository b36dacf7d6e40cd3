/*
 * Decodes QR JSON strings into IGenericQR payloads and decides which usage typologies a code
 * permits. The string-based checks decode through decode, map each destination to a Typology in
 * getTypologies, then test the resulting list. Parse failures make those checks return false
 * rather than throw.
 */
package com.norbero.callmesdk.models.qr;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class QRCodePolicy {
    public enum Typology {CONFIGURATION, REMOTE_CONFIGURATION, ASSOCIATION, SHARING, TRANSFER}

    /**
     * True when the string parses to a non-null payload; only JsonSyntaxException is caught, so
     * other decoding errors still propagate.
     */
    public static boolean isValid(String qr) {
        try {
            return QRCodePolicy.decode(qr, IGenericQR.class) != null;
        } catch (JsonSyntaxException exception) {
            return false;
        }
    }

    /**
     * Same decoding as isValid, but returns the payload and turns a JsonSyntaxException into null
     * for the checks below.
     */
    private static IGenericQR decodeQR(String qr) {
        try {
           return decode(qr, IGenericQR.class);
        } catch (JsonSyntaxException exception) {
            return null;
        }
    }

    /**
     * @param qr is the object to decode
     * @param qrClass the class to decode qr into
     * @param <T> the type of the result object
     * @return the instance of T filled with decoded qr
     * @throws JsonSyntaxException in case of any parse error
     */
    public static <T extends IGenericQR> T decode(String qr, Class<T> qrClass) throws JsonSyntaxException {
        // Asking for the interface type installs IGenericQRDeserializer, since Gson cannot
        // instantiate an interface by itself; concrete classes are mapped by a plain Gson.
        Gson gson = qrClass == IGenericQR.class ? new GsonBuilder().registerTypeAdapter(qrClass, new IGenericQRDeserializer()).create() :  new Gson();
        return gson.fromJson(qr, qrClass);
    }

    public static boolean canBeUsedOnlyFor(Typology typology, String qr) {
        IGenericQR genericQR = decodeQR(qr);
        if (genericQR == null)
            return false;
        ArrayList<Typology> qrTypologies = getTypologies(genericQR);
        // Requires exactly one entry, so a code with destinations [2, 5] yields [CONFIGURATION,
        // CONFIGURATION] and fails even for CONFIGURATION.
        return qrTypologies.size() == 1 && qrTypologies.contains(typology);
    }

    public static boolean canBeUsed(String qr, QRCodePolicy.Typology... typologies) {
        if (typologies == null || typologies.length == 0)
            return false;

        IGenericQR genericQR = decodeQR(qr);
        if (genericQR == null)
            return false;

        List<QRCodePolicy.Typology> qrTypologies = getTypologies(genericQR);
        // True if any requested typology appears among the code's typologies; a null or empty
        // varargs array returns false before any decoding.
        return Arrays.stream(typologies).anyMatch(qrTypologies::contains);
    }

    public static boolean canBeUsed(QRCodePolicy.Typology required, IGenericQR genericQR) {
        return getTypologies(genericQR).contains(required);
    }

    private static ArrayList<QRCodePolicy.Typology> getTypologies(IGenericQR genericQR) {
        return genericQR.getDestinations().stream()
                .map((qrDestination) -> {
                    // UNKNOWN falls to default and maps to null, so the list can hold null entries
                    // that still count toward its size.
                    switch (qrDestination) {
                        case TRANSFER:
                            return QRCodePolicy.Typology.TRANSFER;
                        case SHARING:
                            return QRCodePolicy.Typology.SHARING;
                        case REMOTE_CONFIGURATION:
                            return QRCodePolicy.Typology.REMOTE_CONFIGURATION;
                        case URM_CLOUD_ACTIVATION:
                            return QRCodePolicy.Typology.ASSOCIATION;
                        case INSTALLATION:
                        case NETWORK_CONFIGURATION_ONLY:
                            return QRCodePolicy.Typology.CONFIGURATION;
                        default:
                            return null;
                    }
                })
                .collect(Collectors.toCollection(ArrayList::new));
    }
}
