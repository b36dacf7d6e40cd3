/*
 * Maps the numeric destination codes found in QR payloads to named destinations, with UNKNOWN as
 * the fallback for any code not listed.
 */
package com.norbero.callmesdk.models.qr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

public enum QRDestination {
    SHARING(1),
    INSTALLATION(2),
    URM_CLOUD_ACTIVATION(3),
    REMOTE_CONFIGURATION(4),
    NETWORK_CONFIGURATION_ONLY(5),
    TRANSFER(6),
    UNKNOWN(-1);

    private final int code;

    QRDestination(int code) {
        this.code = code;
    }

    public static QRDestination fromCode(int code) {
        // Linear scan over all constants; a code such as 9, or -1 itself, resolves to UNKNOWN.
        return Arrays.stream(QRDestination.values()).filter((destination) -> destination.code == code).findFirst().orElse(UNKNOWN);
    }

    public static ArrayList<QRDestination> fromCodes(ArrayList<Integer> code) {
        // A null list gives an empty list rather than null.
        return code != null ? code.stream().map(QRDestination::fromCode).collect(Collectors.toCollection(ArrayList::new)) : new ArrayList<>();
    }

    public int getCode() {
        return code;
    }
}
