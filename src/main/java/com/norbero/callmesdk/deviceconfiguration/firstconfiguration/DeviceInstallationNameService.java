/*
 * Sends a device's installation name to a backend over HTTP and reports the outcome through a
 * single Completion, where null means success and an InternalSDKError means failure. set checks
 * the uid, builds the URL from baseUrl, the endpoint path and the uid, encodes the name as a JSON
 * body with createBody, then posts it through the injected IHTTPClient. Each validation or
 * encoding failure reports once and returns before any request is made.
 */
package com.norbero.callmesdk.deviceconfiguration.firstconfiguration;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;
import com.norbero.callmesdk.utility.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class DeviceInstallationNameService implements IDeviceInstallationNameService {

    private static final String DEVICE_INSTALLATION_NAME_ENDPOINT = "/tool/callmeapi/private/set_device_installation_name/";
    private final IHTTPClient client;
    private final String baseUrl;
    private final ILogger logger;

    public DeviceInstallationNameService(IHTTPClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void set(String uid, String installationName, Completion completion) {
        logger.debug("DEVICE_FIRST_CONFIG", "Setting device installation name...");
        // TextUtils.isEmpty is true for both null and an empty string, so either is rejected as
        // INVALID_DATA before any URL is built.
        if (TextUtils.isEmpty(uid)) {
            logger.error("DEVICE_FIRST_CONFIG", "Fail to set device installation name, uid is null");
            completion.onResult(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
            return;
        }

        String url;
        try {
            // The uid is the single element of the list given to Utils.createUrl, and any error
            // that call throws is forwarded unchanged.
            url = Utils.createUrl(baseUrl, DEVICE_INSTALLATION_NAME_ENDPOINT, List.of(uid), null);
        } catch (InternalSDKError error) {
            completion.onResult(error);
            return;
        }

        HashMap<String, String> headers = new HashMap<String, String>() {{
            put("Content-Type", "application/json");
        }};

        String body;
        try {
            body = createBody(installationName);
        } catch (InternalSDKError error) {
            logger.error("DEVICE_FIRST_CONFIG", "Cannot encode body");
            completion.onResult(error);
            return;
        }

        client.post(url, headers, body, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String responseBody) {
                // Only HTTP OK counts as success; any other status, whatever its body, becomes
                // UNSPECIFIED.
                if (statusCode == HTTPStatusCodes.OK) {
                    logger.debug("DEVICE_FIRST_CONFIG", "Device installation name set to " + installationName);
                    completion.onResult(null);
                } else {
                    logger.error("DEVICE_FIRST_CONFIG", "Fail to set device installation name");
                    completion.onResult(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("DEVICE_FIRST_CONFIG", "Connectivity error");
                // Transport errors from the client are passed on unchanged, unlike status
                // failures.
                completion.onResult(error);
            }
        });
    }

    /**
     * Rejects a null or empty name with ENCODING; otherwise Gson writes the Request, so "Hall"
     * becomes {"installation_name":"Hall"}.
     */
    private String createBody(String installationName) throws InternalSDKError {
        if (TextUtils.isEmpty(installationName)) {
            throw new InternalCommonError(InternalCommonErrorCode.ENCODING);
        }

        Request request = new Request(installationName);
        return new Gson().toJson(request);
    }

    private static final class Request implements Serializable {
        /**
         * Gson takes the JSON key from this annotation, so renaming the field does not change the
         * body.
         */
        @SerializedName("installation_name")
        private final String installationName;

        private Request(String installationName) {
            this.installationName = installationName;
        }
    }
}
