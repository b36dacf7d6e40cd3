/*
 * Exposes a parsed notification as one TypologyValue and an info payload. The type parameter of
 * getInfo is inferred from the caller's assignment, so asking for the wrong BasicInfo subtype
 * fails only at runtime.
 */
package com.norbero.callmesdk.interfaces;

import com.norbero.callmesdk.models.pushnotifications.info.BasicInfo;

public interface INotification {
    enum TypologyValue {
        ALARMS,
        MISSED_CALLS,
        INCOMING_CALL,
        STATUS,
        NEW_PLACE_SHARING,
        REMOVE_PLACE_SHARING,
        LICENSE_REVOKE,
        LICENSE_EXPIRING,
        LICENSE_EXPIRED,
        MASTER_CHANGED,
        MASTER_REVOKED,
        USER_ENABLE,
        USER_DISABLE,
        REPLACE_DEVICE,
        UNKNOWN
    }
    TypologyValue getTypology();
    <T extends BasicInfo> T getInfo();
}
