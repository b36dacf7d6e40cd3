/*
 * Grades call quality from HIGH down to WORST, plus a separate UNDEFINED value.
 */
package com.norbero.callmesdk.callmanager.Actions;

public enum CallQuality {
    HIGH,
    MEDIUM,
    LOW,
    VERY_LOW,
    WORST,
    UNDEFINED
}
