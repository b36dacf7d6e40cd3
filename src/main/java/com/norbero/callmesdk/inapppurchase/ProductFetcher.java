/*
 * Fetches the renewal products a channel can buy. It sends a GET to a per-channel endpoint, parses
 * the JSON array of bundles with Gson into the private nested data classes, and flattens each
 * bundle into one RenewalLicense. OK leads to parsing, NOT_FOUND becomes a no-products error,
 * other statuses become an unspecified error, and transport errors are forwarded. Malformed JSON
 * is reported as an invalid-data error instead of escaping as an exception.
 */
package com.norbero.callmesdk.inapppurchase;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.norbero.callmesdk.errors.external.codes.LicensesServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalLicensesServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class ProductFetcher implements IProductFetcher {
    private IHTTPClient client;
    private final String baseURL;
    private final ILogger logger;

    public ProductFetcher(IHTTPClient client, String baseUrl) {
        this.client = client;
        this.baseURL = baseUrl;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void get(String channelID, Completion completion) {
        // For channel "abc" this requests baseURL followed by
        // "/tool/licence/inapp/getProductIds/abc".
        String url = baseURL + "/tool/licence/inapp/getProductIds/" + channelID;
        var headers = new HashMap<String, String>() {{
            put("Content-Type", "application/json");
        }};

        client.get(url, headers, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String response) {
                // Only OK leads to parsing. Every other status completes with a failure without
                // reading the body.
                switch (statusCode) {
                    case OK:
                        onSuccessGetProductsID(response, completion);
                        break;
                    case NOT_FOUND:
                        // A NOT_FOUND answer is read as the channel having no products, so callers
                        // get the licences-specific NO_PRODUCTS_AVAILABLE code rather than a
                        // generic not-found.
                        logger.error("LICENSE", "No one products ID available on channel " + channelID);
                        completion.onFailure(new InternalLicensesServiceError(LicensesServiceErrorCode.NO_PRODUCTS_AVAILABLE));
                        break;
                    default:
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                }
            }
            @Override
            public void onFailure(InternalSDKError error) {
                completion.onFailure(error);
            }
        });
    }

    private void onSuccessGetProductsID(String response, Completion completion) {
        try {
            // The TypeToken subclass keeps the generic element type that erasure would otherwise
            // lose, so Gson builds GetBundleData objects rather than untyped maps.
            Type arrayListArrayList = new TypeToken<ArrayList<GetBundleData>>() {}.getType();
            var renewalLicenseArray = mapRenewalLicense(new Gson().fromJson(response, arrayListArrayList));
            logger.debug("LICENSE", "Successfully load products ID from cloud");
            completion.onSuccess(renewalLicenseArray);
        } catch (JsonSyntaxException e) {
            logger.error("LICENSE", "Failed to load products ID from cloud: JSON syntax exception");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
        }
    }

    /**
     * Produces exactly one RenewalLicense per bundle, in the order the bundles arrived.
     */
    private ArrayList<RenewalLicense> mapRenewalLicense(ArrayList<GetBundleData> initialList) {
        var resultList = new ArrayList<RenewalLicense>();
        for(var bundle: initialList){
            var storeId = bundle.storeId;
            var bundleId = bundle.id;
            var description = bundle.description;
            // These are reset for every bundle so that values from one bundle never carry into the
            // next.
            String attrType = null;
            LicenseRenewalParams params = null;
            // The last attribute of the last licence wins
            for (var licenseData: bundle.licenseRenewalList) {
                // For example, if a bundle's licences carry attribute lists [A1, A2] and [B1], the
                // loops leave B1's type and parameters in place.
                for (var attributesData: licenseData.attributeList) {
                    attrType = attributesData.attrType;
                    params = attributesData.licParams;
                }
            }
            // Note the argument order: the bundle description fills the licId slot, and the
            // duration unit and length come from the selected attribute's PARAMETERS object.
            resultList.add(new RenewalLicense(storeId, description, attrType, bundleId, params.avt_duration_unit, params.avt_duration));
        }
        return resultList;
    }

    @SuppressWarnings("InnerClassMayBeStatic")
    private final class GetBundleData implements Serializable {
        @SerializedName("BUNDLE_GOOGLE_CODE")
        private String storeId;
        @SerializedName("BUNDLE_DESCRIPTION")
        String description;
        @SerializedName("LICENCES")
        ArrayList<LicenseRenewalData> licenseRenewalList;
        @SerializedName("BUNDLE_ID")
        String id;

    }

    @SuppressWarnings("InnerClassMayBeStatic")
    private final class LicenseRenewalData implements Serializable {
        @SerializedName("LIC_ATTRIBUTES")
        ArrayList<LicenseRenewalAttributesData> attributeList;
    }

    @SuppressWarnings("InnerClassMayBeStatic")
    private final class LicenseRenewalAttributesData implements Serializable {
        @SerializedName("ATTR_TYPE")
        String attrType;
        @SerializedName("PARAMETERS")
        LicenseRenewalParams licParams;
    }

    @SuppressWarnings("InnerClassMayBeStatic")
    private final class LicenseRenewalParams implements Serializable {
        int avt_duration;
        String avt_duration_unit;
    }
}
