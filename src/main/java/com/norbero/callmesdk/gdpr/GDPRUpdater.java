/*
 * Sends the user's choices on GDPR statements to the server and turns the reply into success or a
 * typed error. update converts each GDPRStatement to its upload form and wraps the list with the
 * origin in a Payload. It serializes that payload with Gson and posts it, and the HTTP status
 * picks the branch. On OK, mapUpdateGDPRStatusResponsePayload parses the JSON body and picks the
 * result by the keys it holds. Results reach the caller only through its Completion, either from
 * the HTTP callback or directly when the input list is null or empty.
 */
package com.norbero.callmesdk.gdpr;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.gdpr.internainterfaces.IGDPRUpdater;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.gdpr.GDPRStatement;
import com.norbero.callmesdk.models.gdpr.GDPRStatementWithUserChoice;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class GDPRUpdater implements IGDPRUpdater {

    /**
     * The full URL is plain concatenation with baseURL, so a trailing slash on baseURL gives a
     * doubled slash.
     */
    private static final String UPDATE_GDPR_STATUS_RESOURCE_PATH = "/tool/multiapi/private/updateuserGDPR/";
    private final ILogger logger;
    private final IHTTPClient client;
    /**
     * Server root that the resource path is appended to on every call.
     */
    private final String baseURL;
    /**
     * Sent in every request body as the origin field; the reply can reject it with INVALID_ORIGIN.
     */
    private final String origin;

    public GDPRUpdater(IHTTPClient client, String baseURL, String origin) {
        this.client = client;
        this.baseURL = baseURL;
        this.origin = origin;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void update(ArrayList<GDPRStatement> statements, final Completion completion) {

        logger.debug("GDPR", "GDPR updating...");
        String url = baseURL + UPDATE_GDPR_STATUS_RESOURCE_PATH;

        // A null or empty list fails at once with INVALID_DATA, and no request is made.
        if (statements != null && !statements.isEmpty()) {

            // Each statement is mapped through getUploadVersion into the shape sent to the server,
            // and the stream keeps the list order.
            ArrayList<GDPRStatementWithUserChoice> newStm = statements.stream().map(GDPRStatement::getUploadVersion).collect(Collectors.toCollection(ArrayList::new));
            // Double-brace initialization: an anonymous HashMap subclass holding the one JSON
            // content-type header.
            Map<String, String> headers = new HashMap<String, String>() {{ put("Content-Type", "application/json"); }};
            Payload payload = new Payload(origin, newStm);
            // Gson writes the origin under "origin" and the list under "stm_list", as set by the
            // Payload fields and annotation.
            String body = createBody(payload);
            client.post(url, headers, body, new IHTTPClient.Completion() {
                @Override
                public void onSuccess(HTTPStatusCodes statusCode, String response) {
                    // Logged for any status that reaches onSuccess, including UNAUTHORIZED and
                    // other non-OK codes; only the switch below decides the outcome.
                    logger.info("GDPR", "GDPR updated");

                    // Only OK goes on to parse the body. UNAUTHORIZED keeps its own code, and
                    // every other status becomes INVALID_DATA.
                    switch (statusCode) {
                        case OK:
                            mapUpdateGDPRStatusResponsePayload(response, completion);
                            break;

                        case UNAUTHORIZED:
                            logger.warning("GDPR", "GDPR not updated: UNAUTHORIZED");
                            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
                            break;

                        default:
                            logger.warning("GDPR", "GDPR not updated: INVALID DATA");
                            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                            break;
                    }

                }

                @Override
                public void onFailure(InternalSDKError error) {
                    // The client's own error is passed through unchanged, unlike GDPRUserLoader,
                    // which replaces it with CONNECTIVITY.
                    logger.warning("GDPR", "GDPR not updated: CONNECTIVITY");
                    completion.onFailure(error);
                }
            });

        } else {
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
        }

    }

    private String createBody(Payload gdprModel) {
        return new Gson().toJson(gdprModel);
    }

    /**
     * Reads the OK body as a flat JSON object of string keys and string values, then chooses the
     * result by which keys are present.
     */
    private void mapUpdateGDPRStatusResponsePayload(final String response, final Completion completion) {

        try {
            Type type = new TypeToken<HashMap<String, String>>() {}.getType();
            HashMap<String, String> message = new Gson().fromJson(response, type);

            // Gson returns null for an empty body or the literal null, and such a map would pass
            // none of the key tests.
            if (message == null) {
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                return;
            }

            // Order matters: a missing-statement key wins even if a success entry is also present.
            // Keys are matched exactly as the server spells them.
            if (message.containsKey("missed_mandatory_stm") || message.containsKey("missed_stm")) {
                logger.info("GDPR", "MISSED GDPR STATEMENT");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.MISSING_GDPR_STATEMENT));
            } else if (message.containsKey("gdpr retrive statements failed, check origin")) {
                logger.info("GDPR", "INVALID ORIGIN");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_ORIGIN));
            } else if (message.containsKey("GDPR update") && message.containsValue("success")) {
                logger.info("GDPR", "UPDATED SUCCESSFUL");
                completion.onSuccess();
            } else {
                logger.warning("GDPR", "INVALID DATA");
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
            }

        } catch (JsonSyntaxException e) {
            logger.warning("GDPR", "Decode response fails: " + e.getMessage());
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
        }

    }

    /**
     * Request body model: Gson serializes it by field name, with statements renamed to stm_list.
     */
    private final class Payload implements Serializable {
        String origin;
        @SerializedName("stm_list") ArrayList<GDPRStatementWithUserChoice> statements;

        public Payload(String value, ArrayList<GDPRStatementWithUserChoice> statements) {
            this.origin = value;
            this.statements = statements;
        }
    }

}
