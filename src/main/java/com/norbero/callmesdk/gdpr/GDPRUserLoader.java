/*
 * Fetches the user's stored GDPR choices from the server and returns them as
 * GDPRStatementWithUserChoice objects. load posts a JSON body that carries only the origin. On OK,
 * mapGetUserGDPRStatus parses the body as a JSON array of ServerResponse records. It turns each
 * record into a statement id plus a Preference from IGDPRStatement.Preference.fromValue. Other
 * statuses and transport errors become InternalCommonError codes reported through the same
 * Completion.
 */
package com.norbero.callmesdk.gdpr;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.gdpr.internainterfaces.IGDPRLoader;
import com.norbero.callmesdk.interfaces.IGDPRStatement;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.gdpr.GDPRStatementWithUserChoice;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GDPRUserLoader implements IGDPRLoader<ArrayList<GDPRStatementWithUserChoice>> {

    /**
     * Has no trailing slash, unlike the update path, and is concatenated straight onto baseURL.
     */
    private static final String GET_GDPR_STATUS_RESOURCE_PATH = "/tool/multiapi/private/user/getGDPR_status";
    private final ILogger logger;
    private final IHTTPClient client;
    private final String origin;
    private final String baseURL;

    public GDPRUserLoader(IHTTPClient client, String baseURl, String origin) {
        this.client = client;
        this.baseURL = baseURl;
        this.origin = origin;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void load(final Completion<ArrayList<GDPRStatementWithUserChoice>> completion) {

        logger.debug("GDPR", "GDPR status loading...");
        String url = baseURL + GET_GDPR_STATUS_RESOURCE_PATH;
        Map<String, String> headers = new HashMap<String, String>() {{ put("Content-Type", "application/json"); }};
        Payload payload = new Payload(origin);
        String body = createBody(payload);

        // The call is a POST even though it only reads data; the body carries nothing but the
        // origin.
        client.post(url, headers, body, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes statusCode, String data) {

                logger.info("GDPR", "GDPR loaded");

                // Only OK is parsed. UNAUTHORIZED keeps its code, and any other status becomes
                // INVALID_DATA.
                switch (statusCode) {
                    case OK:
                        mapGetUserGDPRStatus(data, completion);
                        break;

                    case UNAUTHORIZED:
                        logger.warning("GDPR", "GDPR not loaded: UNAUTHORIZED");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
                        break;

                    default:
                        logger.warning("GDPR", "GDPR not loaded: INVALID DATA");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                        break;
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.warning("GDPR", "GDPR not loaded: CONNECTIVITY");
                // The client's error is dropped and replaced with CONNECTIVITY, so the caller
                // never sees the underlying cause from this path.
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.CONNECTIVITY));
            }
        });

    }

    private String createBody(Payload gdprModel) {
        return new Gson().toJson(gdprModel);
    }

    private void mapGetUserGDPRStatus(final String response, final Completion<ArrayList<GDPRStatementWithUserChoice>> completion) {

        // Checked before parsing because Gson returns null for an empty string; this branch gives
        // its own log line.
        if (response == null || response.isEmpty()) {
            logger.warning("GDPR", "Decode response fails: response null or empty");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
            return;
        }

        ArrayList<ServerResponse> list;

        try {

            // The body must be a JSON array, and a single JSON object here ends in
            // JsonSyntaxException.
            Type type = new TypeToken<ArrayList<ServerResponse>>() {}.getType();
            list = new Gson().fromJson(response, type);

        } catch (JsonSyntaxException e) {
            logger.warning("GDPR", "Decode response fails: " + e.getMessage());
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
            return;
        }

        // A body of "null" gives a null list, which is rejected here.
        if (list == null) {
            logger.warning("GDPR", "Decode response fails: response null or empty");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
            return;
        }

        // An empty array gives an empty list and is still reported as success.
        ArrayList<GDPRStatementWithUserChoice> statements = new ArrayList<>();
        for (ServerResponse statementResponse: list) {
            // Both fields arrive as strings, and a field absent from the record leaves its string
            // null. is_applyed is handed to Preference.fromValue, which decides how odd values are
            // handled.
            statements.add(new GDPRStatementWithUserChoice(statementResponse.id, IGDPRStatement.Preference.fromValue(statementResponse.preferenceValue)));
        }

        completion.onSuccess(statements);

    }

    /**
     * Request body holding only the origin field.
     */
    private final class Payload implements Serializable {
        String origin;
        public Payload(String value) { this.origin = value; }
    }

    /**
     * One element of the reply array; Gson fills the fields from the JSON names STM_ID and
     * is_applyed.
     */
    private final class ServerResponse implements Serializable {
        @SerializedName("STM_ID") public String id;
        @SerializedName("is_applyed") public String preferenceValue;
    }

}
