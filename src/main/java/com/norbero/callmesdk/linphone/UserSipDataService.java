/*
 * Reads and writes the user's SIP data as one encrypted blob at a single endpoint under baseURL.
 * get fetches the body, Base64-decodes it with the MIME decoder, decrypts it through crypto and
 * parses the JSON into UserSipData. set reverses that path (JSON, encrypt, Base64) and posts the
 * result as the only part of a multipart/form-data body, whose random boundary is repeated in the
 * Content-Type header. HTTP statuses map to InternalCommonError codes, and transport failures from
 * the HTTP client are passed on unchanged.
 */
package com.norbero.callmesdk.linphone;

import com.google.gson.Gson;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.ICrypto;
import com.norbero.callmesdk.internalinterfaces.IUserSipDataService;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.profile.UserSipData;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.UUID;

public final class UserSipDataService implements IUserSipDataService {
    private final String baseURL;
    private final IHTTPClient client;
    private final ICrypto crypto;
    private final ILogger logger;
    /**
     * Appended to baseURL for both the GET and the POST.
     */
    private final String endpoint = "/tool/multiapi/private/userdata/callme-sdk/sipdata";

    public UserSipDataService(String baseURL, IHTTPClient client, ICrypto crypto) {
        this.baseURL = baseURL;
        this.client = client;
        this.crypto = crypto;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void get(GetCompletion completion) {
        String url = baseURL + endpoint;
        client.get(url, null, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes httpStatusCode, String responseData) {
                // Only OK is decoded. Any exception from decoding, decryption or JSON parsing is
                // reported as INVALID_DATA instead of propagating into the HTTP callback.
                if (httpStatusCode == HTTPStatusCodes.OK)
                    try {
                        // The MIME decoder accepts line breaks in the body, which the basic
                        // decoder would reject.
                        byte[] encryptedBlob = Base64.getMimeDecoder().decode(responseData);
                        String json = crypto.decrypt(encryptedBlob);
                        Gson gson = new Gson();
                        UserSipData userSipData = gson.fromJson(json, UserSipData.class);
                        logger.debug("USER_SIP_ACCOUNT", "User SIP data successfully loaded");
                        completion.onSuccess(userSipData);
                    } catch (Exception e) {
                        logger.error("USER_SIP_ACCOUNT", "User SIP data failed with exception " + e.getMessage());
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                    }
                else if (httpStatusCode == HTTPStatusCodes.UNAUTHORIZED) {
                    logger.error("USER_SIP_ACCOUNT", "User SIP data failed with code 401 UNAUTHORIZED");
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
                } else if (httpStatusCode == HTTPStatusCodes.NOT_FOUND) {
                    logger.error("USER_SIP_ACCOUNT", "User SIP data failed with code 404 DATA NOT FOUND");
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.NOT_FOUND));
                } else {
                    // Every status other than OK, 401 and 404 becomes INVALID_DATA.
                    logger.error("USER_SIP_ACCOUNT", "User SIP data failed with code " + httpStatusCode);
                    completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("USER_SIP_ACCOUNT", "User SIP data failed with connectivity error");
                completion.onFailure(error);
            }
        });
    }

    @Override
    public void set(UserSipData userSipData, SetCompletion completion) {
        // An IOException from encryption is printed and reported to the completion as
        // INVALID_DATA.
        try {
            String url = baseURL + endpoint;
            // One boundary is generated per request and used both in the body delimiters and in
            // the header, since the receiver splits the part on it.
            String boundary = makeBoundary();
            String encryptedBlob = encryptBlob(userSipData);
            String body = makeSetBody(encryptedBlob, boundary);
            HashMap<String, String> headers = makeHeaders(boundary);
            client.post(url, headers, body, new IHTTPClient.Completion() {
                @Override
                public void onSuccess(HTTPStatusCodes httpStatusCode, String responseData) {
                    // Unlike get, there is no NOT_FOUND mapping here, so a 404 ends up as
                    // INVALID_DATA.
                    if (httpStatusCode == HTTPStatusCodes.OK) {
                        logger.debug("USER_SIP_ACCOUNT", "User SIP data set successful");
                        completion.onSuccess();
                    } else if (httpStatusCode == HTTPStatusCodes.UNAUTHORIZED) {
                        logger.error("USER_SIP_ACCOUNT", "User SIP data set failed with code 401 UNAUTHORIZED");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
                    } else {
                        logger.error("USER_SIP_ACCOUNT", "User SIP data set failed with code " + httpStatusCode);
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
                    }
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    logger.error("USER_SIP_ACCOUNT", "User SIP data set failed with connectivity error");
                    completion.onFailure(error);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
        }
    }

    private String encryptBlob(UserSipData userSipData) throws IOException {
        Gson gson = new Gson();
        String json = gson.toJson(userSipData);
        // Encodes with the default charset and decodes as UTF-8; when the default is UTF-8, as on
        // Android, the string comes back unchanged.
        json = new String(json.getBytes(), StandardCharsets.UTF_8);
        byte[] encryptedBytes = crypto.encrypt(json);
        // Uses the basic encoder, which emits no line breaks; the MIME decoder in get also reads
        // that form.
        return Base64.getEncoder().encodeToString(encryptedBytes);
    }

    private String makeBoundary() {
        return "Boundary-" + UUID.randomUUID().toString();
    }

    /**
     * Layout: opening delimiter, part headers naming the form field data and a file name, a blank
     * line, the Base64 blob, then the closing delimiter ending in two dashes. Every line ends with
     * CRLF, as multipart bodies require.
     */
    private String makeSetBody(String encryptedBlob, String boundary) {
        String disposition = "--" + boundary + "\r\n"
                + "Content-Disposition:form-data; name=\"data\"; filename=\"file.txt\"" + "\r\n"
                + "Content-Type: \"content-type header\"" + "\r\n"
                + "\r\n"
                + encryptedBlob + "\r\n"
                + "--" + boundary + "--" + "\r\n";
        disposition = new String(disposition.getBytes(), StandardCharsets.UTF_8);
        return disposition;
    }

    /**
     * Content-Type is the only header set, and its boundary parameter must equal the one used in
     * makeSetBody.
     */
    private HashMap<String, String> makeHeaders(String boundary) {
        String value = "multipart/form-data; boundary=" + boundary;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", value);
        return headers;
    }
}
