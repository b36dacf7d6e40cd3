/*
 * Integer ids for the app's notification kinds, one per shared static field, with distinct values
 * from 100 through 113 so no two kinds share an id.
 */
package com.norbero.callmefive.Data;

public class NotificationsData {

    public static int IncomingCallId = 100;
    public static int AlarmId = 101;
    public static int MissedCallsId = 102;
    public static int NewPlaceSharingId = 103;
    public static int RemovePlaceSharingId = 104;
    public static int EnableUserId = 105;
    public static int LicenseRevokeId = 106;
    public static int DisableUserId = 107;
    public static int MasterChangedId = 108;
    public static int LicenseExpired = 109;
    public static int LicenseExpiring = 110;
    public static int StatusId = 111;
    public static int MasterRevokedId = 112;
    public static int SilentIncomingCallId = 113;

}
