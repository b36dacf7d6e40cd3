/*
 * Immutable purchase record that LicenseAssigner serializes with Gson as the body of the assign
 * request.
 */
package com.norbero.callmesdk.inapppurchase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseData implements Serializable {
    /**
     * The constructor's productId is stored as storeId and written back under the JSON key
     * "productId".
     */
    @SerializedName("productId")
    final String storeId;
    final String purchaseToken;
    final String orderId;
    final String packageName;

    public PurchaseData(String productId, String purchaseToken, String orderId, String packageName) {
        this.storeId = productId;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.packageName = packageName;
    }
}
