/*
 * Presents one license to the UI. It is backed either by an owned ILicense or by a RenewalLicense,
 * plus optional Play Billing ProductDetails for store title, description and price. The name and
 * description come from string resources chosen by the license type's attribute string through
 * LicenseType. Equality keys on the renewal's store id or on the license's type and uid, and
 * compareTo orders by typology.
 */
package com.norbero.callmefive.models;

import android.content.Context;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.norbero.callmefive.R;
import com.norbero.callmesdk.inapppurchase.RenewalLicense;
import com.norbero.callmesdk.interfaces.ILicense;

import java.util.Date;
import java.util.Objects;

public class LicenseDataModel implements Comparable<LicenseDataModel> {

    /**
     * Lookups use valueOf on the attribute string, not the stored value, so that string must equal
     * one of these constant names or valueOf throws IllegalArgumentException, or
     * NullPointerException for null.
     */
    private enum LicenseType {
        IPERCLOUD(ILicense.Typology.IPERCLOUD.name()),
        TEL_FALLBACK(ILicense.Typology.TEL_FALLBACK.name()),
        N_SHARES(ILicense.Typology.N_SHARES.name()),
        N_DEVICES(ILicense.Typology.N_DEVICES.name());

        private final String value;
        LicenseType(String s) {value = s;}
        public String getValue(){return value;}
    }
    private final Context context;
    @Nullable private final ILicense license;
    private final RenewalLicense renewalLicense;
    public final ProductDetails productDetails;

    public LicenseDataModel(Context context, ILicense license, RenewalLicense renewalLicense, ProductDetails productDetails) {
        this.context = context;
        this.license = license;
        this.renewalLicense = renewalLicense;
        this.productDetails = productDetails;
    }


    public String getLicenseName() {
        String licenseName = "";
        // The owned license wins; renewalLicense is read only when license is null, so at least
        // one of them must be set.
        String attrType = license != null ? license.getType().getAttr() : this.renewalLicense.getAttrType();

        switch (LicenseType.valueOf(attrType)) {
            case IPERCLOUD:
                licenseName = context.getString(R.string.DeviceConfiguration_License_Ipercloud_Title);
                break;
            case TEL_FALLBACK:
                licenseName = context.getString(R.string.DeviceConfiguration_License_TelFallback_Title);
                break;
            case N_SHARES:
                licenseName = context.getString(R.string.DeviceConfiguration_License_NShares_Title);
                break;
            case N_DEVICES:
                licenseName = context.getString(R.string.DeviceConfiguration_License_NDevices_Title);
                break;
        }
        return licenseName;
    }

    public String getLicenseDescription() {
        String licenseDescription = "";
        String attrType = license != null ? license.getType().getAttr() : this.renewalLicense.getAttrType();

        switch (LicenseType.valueOf(attrType)) {
            case IPERCLOUD:
                licenseDescription = context.getString(R.string.DeviceConfiguration_License_Ipercloud_Description);
                break;
            case TEL_FALLBACK:
                licenseDescription = context.getString(R.string.DeviceConfiguration_License_TelFallback_Description);
                break;
            case N_SHARES: {
                // The count comes from the owned license's integer attribute, and a renewal-only
                // model shows 0. For example, a value of 5 fills the resource with the string "5".
                int numShares = license != null ? license.getAttributeValueInteger() : 0;
                licenseDescription = String.format(context.getString(R.string.DeviceConfiguration_License_NShares_Description), Integer.toString(numShares));
            }
            break;
            case N_DEVICES: {
                int numDevices = license != null ? license.getAttributeValueInteger() : 0;
                licenseDescription = String.format(context.getString(R.string.DeviceConfiguration_License_NDevices_Description), Integer.toString(numDevices));
            }
            break;
        }
        return licenseDescription;
    }

    public Date getDateSubscription() {
        // Requires license to be set; a null activation time gives null instead of a Date.
        if(this.license.getActivationDateInMilliseconds() != null)
            return new Date(this.license.getActivationDateInMilliseconds());
        return null;
    }

    public Date getDateExpiration() {
        // Same requirement as getDateSubscription; a null expiration time gives null.
        if(this.license.getExpirationDateInMilliseconds() != null)
            return new Date(this.license.getExpirationDateInMilliseconds());
        return null;
    }

    public String getLicenseStoreTitle (){
        // Requires productDetails to be set, since it is read without a null check.
        return productDetails.getTitle();
    }

    public String getLicenseStoreDescription (){
        return productDetails.getDescription();
    }

    public String getFormattedPrice (){
        if(this.productDetails == null)
            return "";
        // Only one-time in-app products give a price; any other product type, or no product, gives
        // an empty string.
        if(this.productDetails.getProductType().equals(BillingClient.ProductType.INAPP))
            return productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
        return "";
    }

    public ILicense.Typology getAttributeType() {return this.license.getType();}

    public int getIcon(){
        // Expiring and assigned licenses share the alert icon, active ones get the confirmed icon,
        // and every other status gets the error icon; requires license to be set.
        switch (this.license.getStatus()) {
            case EXPIRING:
            case ASSIGNED:
                return R.drawable.popup_alert;
            case ACTIVE:
                return R.drawable.popup_confirmed;
            default:
                return R.drawable.popup_error;
        }
    }

    @Override
    public boolean equals(Object o) {
        // A model with a renewal compares by store id, otherwise by license type and uid; the
        // other model's matching field is read without a null check.
        if (o instanceof LicenseDataModel) {
            RenewalLicense renewalLicense = this.renewalLicense;
            if(renewalLicense != null)
                return Objects.equals(renewalLicense.getStoreId(), ((LicenseDataModel)o).renewalLicense.getStoreId());

            else
                return Objects.equals(license.getType(), ((LicenseDataModel) o).license.getType()) && Objects.equals(license.getUid(), ((LicenseDataModel) o).license.getUid());
        }
        return false;

    }

    @Override
    public int hashCode() {
        // Hashes the owned license when present, else the renewal object.
        if(this.license == null)
            return Objects.hashCode(this.renewalLicense);
        else
            return Objects.hashCode(this.license);
    }

    @Override
    public int compareTo(LicenseDataModel license) {

        ILicense.Typology model_1 = this.getAttributeType();
        ILicense.Typology model_2 = license.getAttributeType();

        // Order is IPERCLOUD, TEL_FALLBACK, N_SHARES, then any other typology, and equal
        // typologies give 0. For example, TEL_FALLBACK against N_SHARES gives -1 and the reverse
        // gives 1. Both models need a license, since getAttributeType reads it.
        if(model_1 == model_2)
            return 0;
        else {
            switch (model_1) {
                case IPERCLOUD:
                    return -1;
                case TEL_FALLBACK: {
                    switch (Objects.requireNonNull(model_2)) {
                        case IPERCLOUD:
                            return 1;
                        default:
                            return -1;
                    }
                }
                case N_SHARES: {
                    switch (model_2) {
                        case IPERCLOUD:
                            return 1;
                        case TEL_FALLBACK:
                            return 1;
                        default:
                            return -1;
                    }
                }
                default:
                    return 1;
            }
        }
    }

    public boolean isRenewable(){
        // Renewable exactly when store product details were supplied.
        return this.productDetails != null;
    }
}
