/*
 * Releases the device tokens held by licenses on the backend. disconnect asks the license loader
 * for tokens, joins them into one comma-separated query value, sends a GET to the disconnect
 * endpoint and maps the HTTP status onto the caller's callback. A null or empty token list ends in
 * success without any request, and failures from the loader or the HTTP client are passed through
 * unchanged.
 */
package com.norbero.callmesdk.licenses;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.util.Collections;
import java.util.List;

public class DevicesTokensReleasingService implements IDevicesTokensReleasingService {
    /**
     * The joined token string is appended directly after this prefix.
     */
    private static final String REQUEST_DISCONNECT_ENDPOINT = "/tool/callmeapi/private/disconnect?tokens=";
    private final IHTTPClient client;
    private final String baseUrl;
    private final ILicenseLoader licenseLoader;
    private final ILogger logger;

    public DevicesTokensReleasingService(IHTTPClient client, String baseUrl,ILicenseLoader licenseLoader) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.licenseLoader = licenseLoader;
        // The logger is the shared SDK instance rather than a constructor argument.
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void disconnect(IDevicesTokensReleasingService.Completion completion) {
        logger.debug("LICENSE", "Start disconnect tokens...");
        fetchDevicesTokens(completion);
    }

    private void fetchDevicesTokens(Completion completion){
        licenseLoader.getSortedTokens(new ILicenseLoader.TokensCompletion() {
            @Override
            public void onSuccess(List<String> tokens) {
                // Having nothing to release counts as success, so no request is sent for a null or
                // empty list.
                if(tokens==null || tokens.isEmpty()){
                    logger.warning("LICENSE", "Retrieve tokens success, tokens empty");
                    completion.onSuccess();
                } else {
                    logger.debug("LICENSE", "Retrieve tokens success.");
                    String tokensJoined = tokensJoinedInString(tokens);
                    // Calls the private two-argument overload rather than the public disconnect,
                    // so the loader is not queried again.
                    disconnect(tokensJoined, completion);
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("LICENSE", "Retrieve tokens fails, tokens not found.");
                completion.onFailure(error);
            }
        });
    }

    private String tokensJoinedInString(List<String> list){
        // Sorts the received list in place, so the query order is deterministic; for example, [b,
        // a, c] becomes a,b,c.
        Collections.sort(list);
        StringBuilder tokensJoinedString = new StringBuilder();
        for (String curString : list) {
            // The separator goes before every token except the first, so no leading or trailing
            // comma appears.
            if (tokensJoinedString.length() > 0) tokensJoinedString.append(",");
            tokensJoinedString.append(curString);
        }
        return tokensJoinedString.toString();
    }

    private void disconnect(String tokensJoinedString,Completion completion){
        // Example: tokens a and b give baseUrl, then the endpoint, then a,b.
        var url = baseUrl + REQUEST_DISCONNECT_ENDPOINT + tokensJoinedString;
        logger.debug("LICENSE", "Start web GET request to disconnect tokens...");
        client.get(url, null, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String data) {
                // The response body is ignored; only the status code decides the outcome.
                DevicesTokensReleasingService.this.mapResponse(statusCode, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("LICENSE", "GET request for disconnect tokens fails.");
                completion.onFailure(error);
            }
        });
    }

    private void mapResponse(HTTPStatusCodes statusCode, Completion completion) {
        // Only OK counts as success; INTERNAL_SERVER_ERROR maps to BACKEND_ERROR, and every other
        // status maps to UNSPECIFIED.
        switch (statusCode){
            case OK:
                logger.info("LICENSE", "GET request to disconnect token success.");
                completion.onSuccess();
                break;
            case INTERNAL_SERVER_ERROR:
                logger.error("LICENSE", "GET request to disconnect token fails: BACKEND ERROR.");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.BACKEND_ERROR));
                break;
            default:
                logger.error("LICENSE", "GET request to disconnect token fails: UNSPECIFIED.");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                break;
        }
    }
}
