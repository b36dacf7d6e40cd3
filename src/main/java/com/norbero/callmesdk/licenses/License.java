/*
 * Holds one license record as mapped from JSON, plus the id of the place it belongs to. Raw
 * strings are kept as received and parsed on every getter call: a boolean or an integer from the
 * attribute value, second-based numbers from the date fields, and enums from the type, status and
 * token-status fields. Parse failures in the value and date getters are logged and become false,
 * Integer.MIN_VALUE or null.
 */
package com.norbero.callmesdk.licenses;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.interfaces.ILicense;
import com.norbero.callmesdk.logging.SdkLogger;

import java.io.Serializable;
import java.util.Objects;

public class License implements ILicense, Serializable {

    /**
     * Each field is named by the JSON key in its SerializedName, and all of them are strings, even
     * the dates and the attribute value.
     */
    @SerializedName("LIC_UID")
    private final String licUid;

    @SerializedName("ATTR_TYPE")
    private final String attrType;

    @SerializedName("LIC_ASSIGNMENT_DATE")
    private final String licAssignmentDate;

    @SerializedName("LIC_ACTIVATION_DATE")
    private final String licActivationDate;

    @SerializedName("LIC_EXPIRATION_DATE")
    private final String licExpirationDate;

    @SerializedName("LIC_STATUS")
    private final String licStatus;

    @SerializedName("ATTRIBUTE_VALUE")
    private final String attributeValue;

    @SerializedName("DEVICE_TOKEN_STATUS")
    private final String deviceTokenStatus;

    @SerializedName("DEVICE_TOKEN")
    private final String deviceToken;

    /**
     * Has no SerializedName and is not final, so it can be set after construction through
     * setPlaceId.
     */
    private String placeId;

    public License(String placeId, String licUid, String attrType, String licAssignmentDate, String licActivationDate, String licExpirationDate, String licStatus, String attributeValue, String deviceTokenStatus, String deviceToken) {
        this.placeId = placeId;
        this.licUid = licUid;
        this.attrType = attrType;
        this.licAssignmentDate = licAssignmentDate;
        this.licActivationDate = licActivationDate;
        this.licExpirationDate = licExpirationDate;
        this.licStatus = licStatus;
        this.attributeValue = attributeValue;
        this.deviceTokenStatus = deviceTokenStatus;
        //empty tokens are stored as null
        if (!TextUtils.isEmpty(deviceToken)) {
            this.deviceToken = deviceToken;
        } else {
            // Null and the empty string both land here, so objects built by this constructor never
            // hold an empty token.
            this.deviceToken = null;
        }
    }

    @Override
    public boolean getAttributeValueBoolean() {
        /*
        * AttributeValue boolean:
        * For required String value:     [value] : true/false.
        * */
        if (attributeValue.equalsIgnoreCase("true") || attributeValue.equalsIgnoreCase("false")) {
            return Boolean.parseBoolean(attributeValue);
        }
        // Reached for any text other than true or false in any letter case, such as "yes" or "1";
        // "TRUE" already returned true above.
        SdkLogger.getInstance().warning("LICENSE","Value not a boolean: " + attributeValue);
        return false;
    }

    @Override
    public int getAttributeValueInteger() {
        // Integer.MIN_VALUE when the value is not an integer
        try {
            // Example: "42" gives 42, while "4.2" or an empty string is logged and gives
            // Integer.MIN_VALUE.
            return Integer.parseInt(attributeValue);
        } catch (NumberFormatException exception) {
            SdkLogger.getInstance().warning("LICENSE","Value not a integer: " + exception.getMessage());
            return Integer.MIN_VALUE;
        }
    }

    @Override
    public Long getAssignmentDate() {
        try {
            // Null or non-numeric text yields null rather than an exception, because
            // Long.parseLong(null) also throws NumberFormatException, which is caught.
            return Long.parseLong(licAssignmentDate);
        } catch (NumberFormatException exception) {
            SdkLogger.getInstance().warning("LICENSE","Value not a long: " + exception.getMessage());
            return null;
        }
    }

    @Override
    public Long getActivationDate() {
        try {
            return Long.parseLong(licActivationDate);
        } catch (NumberFormatException exception) {
            SdkLogger.getInstance().warning("LICENSE","Value not a long: " + exception.getMessage());
            return null;
        }
    }

    @Override
    public Long getExpirationDate() {
        try {
            return Long.parseLong(licExpirationDate);
        } catch (NumberFormatException exception) {
            SdkLogger.getInstance().warning("LICENSE","Value not a long: " + exception.getMessage());
            return null;
        }
    }

    @Override
    public Long getActivationDateInMilliseconds() {
        // The stored values are seconds, so 1700000000 becomes 1700000000000 ms; the string is
        // parsed twice, once for the check and once for the value.
        if(getActivationDate()!=null) return getActivationDate()*1000L;
        return null;
    }

    @Override
    public Long getExpirationDateInMilliseconds() {
        if(getExpirationDate()!=null) return getExpirationDate()*1000L;
        return null;
    }



    @Override
    public Typology getType() {
        // Enum.valueOf needs an exact constant name and throws IllegalArgumentException on any
        // other string, or NullPointerException on null.
        return Typology.valueOf(attrType);
    }

    @Override
    public Status getStatus() {
        return Status.valueOf(licStatus);
    }

    @Override
    public DeviceTokenStatus getDeviceTokenStatus() {
        // Unlike getType and getStatus, the raw string goes through the enum's own fromValue
        // lookup.
        return DeviceTokenStatus.fromValue(deviceTokenStatus);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance is never equal to a License.
        if (o == null || getClass() != o.getClass()) return false;
        License license = (License) o;
        // Token status is compared after conversion, so two raw strings that fromValue maps to the
        // same constant count as equal.
        return
                Objects.equals(placeId, license.placeId)
                        && Objects.equals(attrType, license.attrType)
                        && Objects.equals(licUid, license.licUid)
                        && Objects.equals(licAssignmentDate, license.licAssignmentDate)
                        && Objects.equals(licActivationDate, license.licActivationDate)
                        && Objects.equals(licExpirationDate, license.licExpirationDate)
                        && Objects.equals(licStatus, license.licStatus)
                        && Objects.equals(attributeValue, license.attributeValue)
                        && Objects.equals(getDeviceTokenStatus(), license.getDeviceTokenStatus())
                        && Objects.equals(deviceToken, license.deviceToken);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields compared in equals, so equal licenses always share a hash.
        return Objects.hash(this.placeId,this.attrType, this.licUid);
    }

    @Override
    public String getAttributeValue() {
        return attributeValue;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    @Override
    public String getPlaceId() {
        return placeId;
    }

    @Override
    public String getUid() {
        return licUid;
    }

    /**
     * placeId feeds both equals and hashCode, so changing it on an object already stored in a hash
     * set, or used as a map key, breaks lookup.
     */
    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }
}
