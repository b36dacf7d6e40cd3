package com.norbero.callmesdk.utility;

public final class MacUtils {

    /**
     * Upper-cases and strips every colon, e.g. "0a:b6:ff:20:67:21" gives "0AB6FF206721". Throws on
     * null.
     */
    public static String sanitizeMac(final String mac) {
        return mac.toUpperCase().replaceAll(":", "");
    }

    /**
     * Method used to separate a MAC address with : every 2 characters
     *
     * @param mac to be separated
     * @return MAC address with columns every 2 characters
     */
    public static String separatedWithColumn(String mac) {
        // if 0AB6FF206721 the result will be 0A:B6:FF:20:67:21
        return mac.replaceAll(".{2}(?=.)", "$0:");

    }
}
