/*
 * Maps video quality levels to the integer codes 0 to 2. fromValue turns any other integer into
 * UNKNOWN, whose own code is Integer.MIN_VALUE, so fromValue(UNKNOWN.getValue()) also returns
 * UNKNOWN.
 */
package com.norbero.callmesdk.deviceconfiguration;

public enum VideoQuality {

    UNKNOWN(Integer.MIN_VALUE),
    LOW(0),
    MID(1),
    HIGH(2);

    private final int value;

    VideoQuality(int value) {
        this.value = value;
    }

    public static VideoQuality fromValue(int value){
        switch (value){
            default:
                return UNKNOWN;
            case 0 :
                return LOW;
            case 1 :
                return MID;
            case 2 :
                return HIGH;
        }
    }

    public int getValue() {
        return value;
    }

}
