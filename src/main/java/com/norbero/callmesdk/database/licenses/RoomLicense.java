/*
 * Holds one row of the Licenses table and converts between it and the License model. Rows are
 * immutable and every column is a String; typed License values are flattened to text on the way in
 * and handed back as raw strings on the way out. Single-item and list forms of both conversions
 * exist so the store can pass whole batches to the DAO.
 */
package com.norbero.callmesdk.database.licenses;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.norbero.callmesdk.licenses.License;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Rows are unique per placeId and attrType pair, which makes REPLACE inserts overwrite and the
 * two-key update and delete hit at most one row.
 */
@Entity(tableName = "Licenses", primaryKeys = {"placeId", "attrType"})
public final class RoomLicense {
    @NonNull public final String placeId;
    public final String licUid;
    @NonNull public final String attrType;
    public final String licAssignmentDate;
    public final String licActivationDate;
    public final String licExpirationDate;
    public final String licStatus;
    public final String attributeValue;
    public final String deviceTokenStatus;
    public final String deviceToken;

    public RoomLicense(@NonNull String placeId,
                       String licUid,
                       @NonNull String attrType,
                       String licAssignmentDate,
                       String licActivationDate,
                       String licExpirationDate,
                       String licStatus,
                       String attributeValue,
                       String deviceTokenStatus,
                       String deviceToken
    ) {
        this.placeId = placeId;
        this.licUid = licUid;
        this.attrType = attrType;
        this.licAssignmentDate = licAssignmentDate;
        this.licActivationDate = licActivationDate;
        this.licExpirationDate = licExpirationDate;
        this.licStatus = licStatus;
        this.deviceTokenStatus = deviceTokenStatus;
        this.attributeValue = attributeValue;
        this.deviceToken = deviceToken;
    }

    // Passes the stored strings straight to the License constructor in column order.
    public License toLicense() {
        return new License(placeId, licUid, attrType, licAssignmentDate, licActivationDate, licExpirationDate, licStatus, attributeValue, deviceTokenStatus, deviceToken);
    }

    // Keeps input order and always yields a mutable ArrayList, which is the type
    // RetrieveCompletion expects.
    public static ArrayList<License> toLicenses(List<RoomLicense> licenses) {
        return licenses.stream()
                .map(RoomLicense::toLicense)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    // Flattens typed values to text: the type through getAttr, both statuses through getStatus,
    // and each date through String.valueOf. The stored attrType is the same getAttr value that
    // updateToken later matches on.
    public static RoomLicense fromLicense(License license) {
        return new RoomLicense(
                license.getPlaceId(),
                license.getUid(),
                license.getType().getAttr(),
                String.valueOf(license.getAssignmentDate()),
                String.valueOf(license.getActivationDate()),
                String.valueOf(license.getExpirationDate()),
                license.getStatus().getStatus(),
                license.getAttributeValue(),
                license.getDeviceTokenStatus().getStatus(),
                license.getDeviceToken()
        );
    }

    // A null list gives an empty list, so the DAO then inserts nothing rather than throwing.
    public static ArrayList<RoomLicense> fromLicenses(List<License> licenses) {
        return licenses == null
                ? new ArrayList<>()
                : licenses.stream()
                .map(RoomLicense::fromLicense)
                .collect(Collectors.toCollection(ArrayList::new));
    }
}
