/*
 * Builds the get-my-devices request URL from two asynchronous lookups run one after the other: the
 * push token first, then the sorted license tokens. Each lookup returns its own small parameter
 * map, which compose merges into one shared map before handing it to Utils.createUrl together with
 * the base URL and resource path. A failure in either lookup or in URL creation ends the chain
 * with the caller's onFailure, and the later steps never run.
 */
package com.norbero.callmesdk.places;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IPushTokenLoader;
import com.norbero.callmesdk.licenses.ILicenseLoader;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.utility.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMDQueryBuilder implements IGMDQueryBuilder {

    /**
     * Appended to baseUrl; the query parameters follow it.
     */
    private static final String RESOURCE_PATH = "/tool/callmeapi/private/get_my_devices";
    private final String PN_TYPE_KEY = "pn-type";
    private final String PN_TOKEN_KEY = "pn-token";
    private final String TOKENS_KEY = "tokens";
    private final String ANDROID_PN_TYPE = "android";
    /**
     * Sent as pn-token when no push token is stored, so the request keeps the same parameter set.
     */
    private final String NO_PUSH_TOKEN_MOCK = "no_android_push_token";
    private final ILogger logger;

    private final String baseUrl;
    private final ILicenseLoader licenseLoader;
    private final IPushTokenLoader pushTokenLoader;

    public GMDQueryBuilder(String baseUrl, ILicenseLoader licenseLoader, IPushTokenLoader pushTokenLoader) {

        this.logger = SdkLogger.getInstance();

        this.baseUrl = baseUrl;
        this.licenseLoader = licenseLoader;
        this.pushTokenLoader = pushTokenLoader;
    }

    @Override
    public void compose(IGMDQueryBuilder.Completion completion) {
        // Shared by both callbacks; the keys pn-type, pn-token and tokens never overlap, so putAll
        // adds without overwriting.
        Map<String, String> queryParameters = new HashMap<>();
        this.getPushToken(new QueryParameterCompletion() {

            @Override
            public void onSuccess(Map<String, String> urlQueryParameters) {
                queryParameters.putAll(urlQueryParameters);
                // License tokens are fetched only after the push token step succeeds, so the two
                // lookups never run at the same time.
                getDeviceTokens(new QueryParameterCompletion() {

                    @Override
                    public void onSuccess(Map<String, String> urlQueryParameters) {
                        queryParameters.putAll(urlQueryParameters);
                        prepare(queryParameters, completion);
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        completion.onFailure(error);
                    }
                });
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onFailure(error);
            }
        });
    }

    private void getPushToken(QueryParameterCompletion completion) {

        logger.debug("PLACES", "Adding push token to URL...");
        pushTokenLoader.getToken(new IPushTokenLoader.Completion() {

            @Override
            public void onSuccess(String token) {
                logger.debug("PLACES", "Successfully retrieved push token from database. Adding it to URL...");
                Map<String, String> queryParameters = new HashMap<>();
                queryParameters.put(PN_TYPE_KEY, ANDROID_PN_TYPE);
                queryParameters.put(PN_TOKEN_KEY, token);
                completion.onSuccess(queryParameters);
            }

            @Override
            public void onFailure(InternalSDKError error) {

                // A missing push token is not an error here: the placeholder token keeps the URL
                // buildable. Any other token error is replaced by INVALID_DATA, and the original
                // error only goes to the log.
                if (error.getCode() == InternalCommonErrorCode.MISSING_PUSH_TOKEN) {

                    logger.warning("PLACES", "Push token not found. Assigning a fake one");

                    var queryParameters = new HashMap<String, String>();
                    queryParameters.put(PN_TYPE_KEY, ANDROID_PN_TYPE);
                    queryParameters.put(PN_TOKEN_KEY, NO_PUSH_TOKEN_MOCK);

                    completion.onSuccess(queryParameters);
                    return;
                }

                logger.error("PLACES", "Failed to load places from cloud: retrieve push token error " + error);
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
            }
        });
    }

    private void getDeviceTokens(QueryParameterCompletion completion) {

        logger.debug("PLACES", "Getting sorted tokens...");
        licenseLoader.getSortedTokens(new ILicenseLoader.TokensCompletion() {

            @Override
            public void onSuccess(List<String> tokens) {

                logger.debug("PLACES", "Successfully got sorted tokens. Adding them to URL...");
                var queryParameters = new HashMap<String, String>();
                // A null list leaves out the tokens parameter; an empty list still adds it with an
                // empty value. For example, tokens a and b become a,b.
                if (tokens != null) {
                    queryParameters.put(TOKENS_KEY, String.join(",", tokens));
                }
                completion.onSuccess(queryParameters);
            }

            @Override
            public void onFailure(InternalSDKError error) {

                logger.error("PLACES", "Failed to load places from cloud: retrieve licenses tokens error " + error);
                // Unlike the push token step, the license error is passed on unchanged.
                completion.onFailure(error);
            }
        });
    }

    private void prepare(Map<String, String> queryParameters, IGMDQueryBuilder.Completion completion) {

        // Any exception from URL creation, checked or not, is reported as UNSPECIFIED.
        try {
            var url = Utils.createUrl(baseUrl, RESOURCE_PATH, null, queryParameters);

            completion.onSuccess(url);
        } catch (Exception exception) {
            logger.error("PLACES", "Failed to prepare url string: " + exception);
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
        }
    }

    /**
     * Lets each lookup hand its own parameter map or error back to compose.
     */
    private interface QueryParameterCompletion {
        void onSuccess(Map<String, String> urlQueryParameters);

        void onFailure(InternalSDKError error);
    }
}
