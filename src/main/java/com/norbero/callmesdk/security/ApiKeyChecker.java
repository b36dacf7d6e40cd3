package com.norbero.callmesdk.security;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

/**
 * Performs an API key validation check
 */
public class ApiKeyChecker implements IApiKeyChecker {
    /// HTTP Client.
    private final IHTTPClient client;
    
    /// The api key validation check endpoint.
    private static final String ENDPOINT = "/tool/webapi/private/index.php/check_32010";
    
    /// The complete URL based on the base server address.
    private final String url;
    
    /**
     * Constructor.
     *
     * @param client an HTTP client.
     * @param baseURL The base URL on which the endpoint will be attached.
     */
    public ApiKeyChecker(IHTTPClient client, String baseURL){
        this.client = client;
        // Plain string concatenation: baseURL must not end with a slash, or the path gets a double
        // slash.
        this.url = baseURL + ENDPOINT;
    }
    
    /**
     * Executes the API key validation check.
     * @param completion The completion callback with status information.
     */
    @Override
    public void check(Completion completion){
        client.get(url, null, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String responseBody) {
                // Only HTTP 401 counts as a rejected key. Any other status, including server
                // errors, is reported as success; only transport-level failures take the onFailure
                // path.
                if (statusCode == HTTPStatusCodes.UNAUTHORIZED) {
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
                } else {
                    completion.onSuccess();
                }
            }
            
            @Override
            public void onFailure(InternalSDKError e) {
                completion.onFailure(e);
            }
        });
    }
}
