/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * Why a call ended or failed (Call.getReason()).
 */
package org.linphone.core;

public enum Reason {
    None,
    NoResponse,
    NotAnswered,
    Forbidden,
    Unauthorized,
    Declined,
    NotFound,
    Busy,
    Transferred
}
