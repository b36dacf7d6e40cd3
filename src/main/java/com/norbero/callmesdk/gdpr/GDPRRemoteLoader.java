/*
 * Fetches the GDPR statement catalogue from a remote endpoint and turns it into GDPRStatement
 * models. Load posts a form-encoded origin to the base URL plus a fixed path. A 200 response is
 * decoded as a JSON array of ServerResponse records, each record is mapped to a statement, and
 * only valid statements are passed on. Every other outcome reaches the completion as a failure:
 * transport errors are passed through as received, non-OK statuses and undecodable or empty bodies
 * become INVALID_DATA, and a body that cannot be encoded becomes UNSPECIFIED.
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
import com.norbero.callmesdk.models.gdpr.GDPRStatement;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.stream.Collectors;

public class GDPRRemoteLoader implements IGDPRLoader<ArrayList<GDPRStatement>> {
    /**
     * Appended directly to baseURL, so baseURL should not end with a slash or the path gets a
     * double slash.
     */
    private static final String GET_GDPR_STATEMENTS = "/tool/webapi/public/get_gdpr_stm/";
    private final IHTTPClient client;
    private final String baseURL;
    private final String origin;
    private final ILogger logger;

    public GDPRRemoteLoader(IHTTPClient client, String baseURL, String origin) {
        this.client = client;
        this.baseURL = baseURL;
        this.origin = origin;
        this.logger = SdkLogger.getInstance();
    }

    public void load(IGDPRLoader.Completion<ArrayList<GDPRStatement>> completion) {
        this.logger.debug("GDPR", "GDPR statements loading...");
        String url = this.baseURL + GET_GDPR_STATEMENTS;
        // Built as an anonymous HashMap subclass whose instance initializer adds the single
        // Content-Type header that matches the encoded body.
        HashMap<String, String> headers = new HashMap<String, String>() {
            {
                this.put("Content-Type", "application/x-www-form-urlencoded");
            }
        };

        try {
            // createBody runs before post is called, so an encoding exception is thrown before any
            // request is sent and is handled by the catch below.
            this.client.post(url, headers, this.createBody(), new IHTTPClient.Completion() {
                public void onSuccess(HTTPStatusCodes statusCode, String response) {
                    GDPRRemoteLoader.this.logger.info("GDPR", "GDPR statements loaded");
                    // The success callback only means a response arrived. Any status other than
                    // OK, even another 2xx, is reported as INVALID_DATA and the body is never
                    // read.
                    if (statusCode == HTTPStatusCodes.OK) {
                        GDPRRemoteLoader.this.mapGetUserGDPRStatements(response, completion);
                    } else {
                        GDPRRemoteLoader.this.logger.warning("GDPR", "GDPR statements not loaded: INVALID DATA");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                    }

                }

                public void onFailure(InternalSDKError error) {
                    GDPRRemoteLoader.this.logger.warning("GDPR", "GDPR statements not loaded: CONNECTIVITY");
                    completion.onFailure(error);
                }
            });
        } catch (UnsupportedEncodingException e) {
            this.logger.error("GDPR", "Failed to encode body for get GDPR statements");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
        }

    }

    /**
     * Example: an origin of "a b&c" is sent as "origin=a+b%26c". The value is URL-encoded as
     * UTF-8, so spaces become plus signs and reserved characters are percent-escaped.
     */
    private String createBody() throws UnsupportedEncodingException {
        return "origin=" + URLEncoder.encode(this.origin, StandardCharsets.UTF_8.toString());
    }

    private void mapGetUserGDPRStatements(String jsonResponse, IGDPRLoader.Completion<ArrayList<GDPRStatement>> completion) {
        // A null or empty body is rejected before Gson is called, with the same INVALID_DATA error
        // as a malformed body.
        if (jsonResponse != null && !jsonResponse.isEmpty()) {
            ArrayList<GDPRStatement> serverResponses;
            try {
                Type type = (new TypeToken<ArrayList<ServerResponse>>() {
                }).getType();
                // Only JSON syntax errors are caught here; a null element in the array, or a
                // missing Valid field, would throw a NullPointerException in mapServerResponse
                // instead. A body of "null" is treated as a parse failure.
                ArrayList<ServerResponse> list = (new Gson()).fromJson(jsonResponse, type);
                if (list == null) {
                    throw new JsonSyntaxException("Empty statements response");
                }
                serverResponses = this.mapServerResponse(list);
            } catch (JsonSyntaxException e) {
                this.logger.warning("GDPR", "Decode response fails: " + e.getMessage());
                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                return;
            }

            // The invalid statements are dropped here, after mapping, so the completion receives
            // only statements whose isValid returns true. An array with no valid entries still
            // succeeds, with an empty list.
            completion.onSuccess((ArrayList)serverResponses.stream().filter(GDPRStatement::isValid).collect(Collectors.toCollection(ArrayList::new)));
        } else {
            this.logger.warning("GDPR", "Decode response fails: response null or empty");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
        }

    }

    /**
     * Keeps the response order and maps exactly one statement per record. All filtering happens
     * later, in the caller.
     */
    private ArrayList<GDPRStatement> mapServerResponse(ArrayList<ServerResponse> serverResponses) {
        ArrayList<GDPRStatement> statements = new ArrayList();
        Iterator iterator = serverResponses.iterator();

        while(iterator.hasNext()) {
            ServerResponse serverResponse = (ServerResponse)iterator.next();
            GDPRStatement statement;
            // Only the exact string "1" counts as valid. For example, "1" gives true, while "0",
            // "true" or " 1" give false. The mandatory string is converted by
            // Kind.fromStringValue, and every other field is passed through as received.
            statement = new GDPRStatement(serverResponse.id, IGDPRStatement.Kind.fromStringValue(serverResponse.mandatory), serverResponse.valid.equals("1"), serverResponse.description, serverResponse.enTitle, serverResponse.enContent, serverResponse.enUrl, serverResponse.itTitle, serverResponse.itContent, serverResponse.itUrl, serverResponse.frTitle, serverResponse.frContent, serverResponse.frUrl, serverResponse.esTitle, serverResponse.esContent, serverResponse.esUrl, serverResponse.deTitle, serverResponse.deContent, serverResponse.deUrl, serverResponse.ptTitle, serverResponse.ptContent, serverResponse.ptUrl, serverResponse.nlTitle, serverResponse.nlContent, serverResponse.nlUrl, serverResponse.ruTitle, serverResponse.ruContent, serverResponse.ruUrl);
            statements.add(statement);
        }

        return statements;
    }

    /**
     * Mirrors one element of the JSON array, with Gson matching each field to the key in its
     * SerializedName annotation. Keys missing from a record leave their fields null, and those
     * nulls are passed on to GDPRStatement without change.
     */
    private static final class ServerResponse {
        @SerializedName("STM_ID")
        private String id;
        @SerializedName("Description")
        private String description;
        @SerializedName("Mandatory")
        private String mandatory;
        @SerializedName("Valid")
        private String valid;
        @SerializedName("STM_TITLE_IT")
        private String itTitle;
        @SerializedName("STM_CONTENT_IT")
        private String itContent;
        @SerializedName("STM_URL_IT")
        private String itUrl;
        @SerializedName("STM_TITLE_EN")
        private String enTitle;
        @SerializedName("STM_CONTENT_EN")
        private String enContent;
        @SerializedName("STM_URL_EN")
        String enUrl;
        @SerializedName("STM_TITLE_FR")
        private String frTitle;
        @SerializedName("STM_CONTENT_FR")
        private String frContent;
        @SerializedName("STM_URL_FR")
        private String frUrl;
        @SerializedName("STM_TITLE_ES")
        private String esTitle;
        @SerializedName("STM_CONTENT_ES")
        private String esContent;
        @SerializedName("STM_URL_ES")
        private String esUrl;
        @SerializedName("STM_TITLE_DE")
        private String deTitle;
        @SerializedName("STM_CONTENT_DE")
        private String deContent;
        @SerializedName("STM_URL_DE")
        private String deUrl;
        @SerializedName("STM_TITLE_PT")
        private String ptTitle;
        @SerializedName("STM_CONTENT_PT")
        private String ptContent;
        @SerializedName("STM_URL_PT")
        private String ptUrl;
        @SerializedName("STM_TITLE_NL")
        private String nlTitle;
        @SerializedName("STM_CONTENT_NL")
        private String nlContent;
        @SerializedName("STM_URL_NL")
        private String nlUrl;
        @SerializedName("STM_TITLE_RU")
        private String ruTitle;
        @SerializedName("STM_CONTENT_RU")
        private String ruContent;
        @SerializedName("STM_URL_RU")
        private String ruUrl;

        private ServerResponse() {
        }
    }
}
