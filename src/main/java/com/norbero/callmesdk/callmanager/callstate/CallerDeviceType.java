/*
 * Lists the caller device kinds, each with a lowercase string value, and reports which kinds
 * support access controls and video.
 */
package com.norbero.callmesdk.callmanager.callstate;

public enum CallerDeviceType
{
    MOBILE("mobile"), DOORPHONE("doorphone"), CALLINGSTATION("callingstation"), SWITCHBOARD("switchboard"), VOIP("voip"), UNKNOWN("unknown");
    private final String value;

    CallerDeviceType(String value) {
        this.value = value;
    }

    /**
     * MOBILE, DOORPHONE and VOIP give false; every other kind, UNKNOWN included, gives true.
     */
    public boolean supportsAccessControls() {
        switch (this) {
            case MOBILE:
            case DOORPHONE:
            case VOIP:
                return false;

            default:
                return true;
        }
    }

    /**
     * Only MOBILE and DOORPHONE lack video; VOIP and UNKNOWN report true.
     */
    public boolean supportsVideo() {
        switch (this) {
            case MOBILE:
            case DOORPHONE:
                return false;

            default:
                return true;
        }
    }

    public String getValue() {
        return value;
    }
}
