/*
 * Posts a purchase record as JSON to a per-channel assign endpoint and turns the HTTP outcome into
 * a licence-assignment status or an SDK error for the caller's completion. OK and DEFERRED both
 * count as success and differ only in the status passed on. NOT_FOUND, GONE and any other status
 * each become their own error. Transport failures reported by the client are forwarded unchanged.
 */
package com.norbero.callmesdk.inapppurchase;

import com.google.gson.Gson;
import com.norbero.callmesdk.errors.external.codes.LicensesServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalLicensesServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILicenseService;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.util.HashMap;

public class LicenseAssigner implements ILicenseAssigner {
    private IHTTPClient client;
    private String baseURL;
    private ILogger logger;

    public LicenseAssigner(IHTTPClient client, String baseURL) {
        this.client = client;
        this.baseURL = baseURL;
        // The logger comes from the shared SdkLogger instance, while the client and base URL are
        // supplied by the caller.
        logger = SdkLogger.getInstance();
    }

    @Override
    public void assign(String channelId, PurchaseData purchaseData, Completion completion) {
        // The channel id is appended to the path as given, so channel "abc" posts to baseURL
        // followed by "/tool/licence/inapp/assignLicenceToPlace/abc".
        String url = baseURL + "/tool/licence/inapp/assignLicenceToPlace/" + channelId;
        // The anonymous HashMap subclass fills itself in an instance initializer. Its only header
        // declares the body as JSON.
        var headers = new HashMap<String, String>() {{
            put("Content-Type", "application/json");
        }};
        // Gson writes the PurchaseData fields. Because of its SerializedName annotation, storeId
        // goes out under the key "productId".
        var body = new Gson().toJson(purchaseData);

        client.post(url, headers, body, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String response) {
                // Only the status code decides the outcome here. The response body is passed along
                // to the success helper but is not parsed.
                switch (statusCode) {
                    case OK:
                        onSuccessSendAssignLicense(ILicenseService.StatusAssign.ASSIGNED, response, completion);
                        break;
                    case DEFERRED:
                        onSuccessSendAssignLicense(ILicenseService.StatusAssign.DEFERRED, response, completion);
                        break;
                    // NOT_FOUND is treated as no valid assign action for this channel and surfaces
                    // as a generic not-found error.
                    case NOT_FOUND:
                        logger.error("LICENSE", "Not found valid assign action for channel " + channelId);
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.NOT_FOUND));
                        break;
                    // GONE means the licence was already assigned, so it is reported as a
                    // licences-service ALREADY_ASSIGNED error that callers can tell apart from
                    // generic failures.
                    case GONE:
                        logger.error("LICENSE", "License already assigned " + channelId);
                        completion.onFailure(new InternalLicensesServiceError(LicensesServiceErrorCode.ALREADY_ASSIGNED));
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

    /**
     * Logs the success and hands the status chosen by the switch to the caller's completion.
     */
    private void onSuccessSendAssignLicense(ILicenseService.StatusAssign status, String response, Completion completion) {
        logger.debug("LICENSE", "Successfully send assign new license to channel at cloud");
        completion.onSuccess(status);
    }
}
