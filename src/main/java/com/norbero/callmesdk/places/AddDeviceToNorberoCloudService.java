/*
 * Registers a device by uid and model with the backend through one JSON PUT and returns a
 * VirtualDevice built from the "device_id" the server sends back. addDevice builds the body, sends
 * it, and on an OK status decodes the response into ServerResponse, then mapVirtualDevice turns
 * its data map into the result. UNAUTHORIZED maps to an UNAUTHORIZED error. Any other status, a
 * body without data or device_id, and invalid JSON all map to INVALID_DATA. Transport failures are
 * passed through as received.
 */
package com.norbero.callmesdk.places;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class AddDeviceToNorberoCloudService {

    private final IHTTPClient client;
    private final String baseURL;
    private final String endpoint = "/tool/callmeapi/private/add_device_2UC/";
    private final ILogger logger;

    /**
     * data is read as a generic map, so "device_id" can be any JSON type; Gson decodes JSON
     * numbers in such a map as Double.
     */
    private static final class ServerResponse implements Serializable {
        private Map<String, Object> data;
    }

    public AddDeviceToNorberoCloudService(String urlSDK, IHTTPClient client) {
        baseURL = urlSDK;
        this.client = client;
        this.logger = SdkLogger.getInstance();
    }

    public interface Completion {
        void onSuccess(VirtualDevice device);
        void onFailure(InternalSDKError error);
    }

    public void addDevice(String uid, String model, boolean setOwnership, Completion completion) {
        String url = baseURL + endpoint;
        // This is the only header sent, and it declares the JSON body built by createBody.
        HashMap<String, String> headers = new HashMap<String, String>() {{
            put("Content-Type", "application/json");
        }};
        String body = createBody(uid, model, setOwnership);

        // Unlike the add-channels call, this request uses PUT.
        this.client.put(url, headers, body, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String responseBody) {
                logger.debug("PLACES", "Add device to Norbero Cloud completed with code " + statusCode);
                if(statusCode == HTTPStatusCodes.OK) {
                    try {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ServerResponse>(){}.getType();
                        // Only JsonSyntaxException is caught. A missing "data" object or
                        // "device_id" is reported to the completion as invalid data.
                        ServerResponse response = gson.fromJson(responseBody, type);
                        // Gson returns null for an empty body, so this check also catches a 200
                        // with no content, as well as a null device_id value.
                        if (response == null || response.data == null || response.data.get("device_id") == null) {
                            logger.error("PLACES", "Failed to add device to Norbero Cloud due to missing device data");
                            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                            // The return keeps the success path from running after the failure has
                            // been reported.
                            return;
                        }
                        // Reached only after the checks above, so device_id is known to be present
                        // here.
                        VirtualDevice device = mapVirtualDevice(response.data);
                        completion.onSuccess(device);
                    } catch (JsonSyntaxException ex) {
                        logger.error("PLACES", "Failed to add device to Norbero Cloud due to invalid JSON");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                    }
                } else {
                    // Any status other than OK and UNAUTHORIZED, server errors included, is
                    // reported as INVALID_DATA.
                    if(statusCode == HTTPStatusCodes.UNAUTHORIZED) {
                        logger.error("PLACES", "Failed to add device to Norbero Cloud due to error: UNAUTHORIZED");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
                    } else {
                        logger.error("PLACES", "Failed to add device to Norbero Cloud due to error: INVALID DATA");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                    }
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PLACES","Failed to add device to Norbero Cloud due to exception " + error.getMessage());
                completion.onFailure(error);
            }
        });
    }

    /**
     * Example output: {"uid":"u1","model":"m","set_ownership":false}. A HashMap leaves key order
     * unfixed.
     */
    private String createBody(String uid, String model, boolean setOwnership) {
        Map<String,Object> body = new HashMap<>();
        body.put("uid", uid);
        body.put("model", model);
        body.put("set_ownership", setOwnership);

        return new Gson().toJson(body);
    }

    private VirtualDevice mapVirtualDevice(Map<String, Object> response) {
        // toString gives the id text: a JSON string "abc" stays "abc", but a JSON number 42
        // arrives as a Double and becomes "42.0". requireNonNull cannot fail here because
        // addDevice checks for null first.
        return new VirtualDevice(Objects.requireNonNull(response.get("device_id")).toString());
    }
}
