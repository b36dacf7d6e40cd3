/*
 * Asks the backend to attach a list of channel numbers to a device, optionally setting ownership,
 * through one JSON POST. addChannelsToDevice builds the URL and body, sends them, and maps the
 * result to the Completion: OK goes to onSuccess, UNAUTHORIZED to an UNAUTHORIZED error, every
 * other status to INVALID_DATA, and transport failures pass through unchanged. The response body
 * is never read, so success carries no data.
 */
package com.norbero.callmesdk.places;

import com.google.gson.Gson;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AddChannelsToDeviceService {

    private final IHTTPClient client;
    private final String baseURL;
    private final String endpoint = "/tool/callmeapi/private/add_channels_to_device/";
    private final ILogger logger;

    public AddChannelsToDeviceService(String urlSDK, IHTTPClient client) {
        baseURL = urlSDK;
        this.client = client;
        this.logger =  SdkLogger.getInstance();
    }

    public interface Completion {
        void onSuccess();
        void onFailure(InternalSDKError error);
    }

    /**
     * setOwnership is a boxed Boolean, but createBody takes a primitive, so passing null throws
     * NullPointerException during unboxing before any request is sent.
     */
    public void addChannelsToDevice(ArrayList<Integer> channels, String deviceId, String model, Boolean setOwnership, Completion completion) {
        String url = baseURL + endpoint;
        // This is the only header sent, and it declares the JSON produced by createBody.
        HashMap<String, String> headers = new HashMap<String, String>() {{
            put("Content-Type", "application/json");
        }};
        String body = createBody(deviceId, model, setOwnership, channels);

        this.client.post(url, headers, body, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String responseBody) {
                logger.debug("PLACES", "Add channels completed with code " + statusCode);
                // onSuccess here means a response arrived; the status decides whether the caller
                // sees success or failure.
                if(statusCode == HTTPStatusCodes.OK) {
                    completion.onSuccess();
                } else {
                    // Statuses other than OK and UNAUTHORIZED, including server errors, are all
                    // reported as INVALID_DATA.
                    if(statusCode == HTTPStatusCodes.UNAUTHORIZED) {
                        logger.error("PLACES", "Failed to add channels due to error: UNAUTHORIZED");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
                    } else {
                        logger.error("PLACES", "Failed to add channels due to error: INVALID DATA");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                    }
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PLACES","Failed to add channels due to exception " + error.getMessage());
                completion.onFailure(error);
            }
        });
    }

    private String createBody(String deviceId, String model, boolean setOwnership, ArrayList<Integer> channels) {
        ArrayList<Map<String,Integer>> channelList = new ArrayList<>();
        // Each channel becomes its own object, so [3, 5] becomes
        // [{"channel_number":3},{"channel_number":5}]; an empty list sends "list_of_channels":[].
        for (Integer channel:channels) {
            Map<String,Integer> channelItem = new HashMap<>();
            channelItem.put("channel_number", channel);
            channelList.add(channelItem);
        }

        // A HashMap is used, so key order in the JSON output is not fixed; the server must read
        // the keys by name.
        Map<String,Object> body = new HashMap<>();
        body.put("device_id", deviceId);
        body.put("model", model);
        body.put("set_ownership", setOwnership);
        body.put("list_of_channels", channelList);

        // Example result:
        // {"device_id":"d1","model":"m","set_ownership":true,"list_of_channels":[{"channel_number":3}]},
        // with keys in any order.
        return new Gson().toJson(body);
    }
}
