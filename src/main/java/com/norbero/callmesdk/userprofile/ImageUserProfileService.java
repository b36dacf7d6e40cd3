/*
 * Downloads, uploads and deletes the user's profile image at one fixed endpoint under baseURL,
 * bridging the HTTP client's status-code callbacks to the image completions. Uploads are resized
 * to MAX_WIDTH_IMAGE, PNG-compressed, Base64-encoded and wrapped in a hand-built
 * multipart/form-data body whose boundary must match the Content-Type header. Downloads
 * Base64-decode the response text into a Bitmap. Non-200 statuses from get and upload go through
 * mapErrorStatusCode, while delete maps its statuses inline. Transport failures are passed on as
 * received.
 */
package com.norbero.callmesdk.userprofile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;
import com.norbero.callmesdk.utility.Utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

public class ImageUserProfileService implements IImageUserProfileService {
    /**
     * Width limit passed to Utils.getResizedBitmap before each upload.
     */
    private static final int MAX_WIDTH_IMAGE = 500;
    /**
     * The same path serves GET, POST and DELETE; only the HTTP method differs.
     */
    private static final String imageUserProfileEndpoint =  "/tool/multiapi/private/userdata/callme-sdk/imageProfile.jpg";
    private final String baseURL;
    private final IHTTPClient client;
    private final ILogger logger;

    public ImageUserProfileService(String baseURL, IHTTPClient client) {
        this.baseURL = baseURL;
        this.client = client;
        this.logger = SdkLogger.getInstance();
    }

    public void getImage(ImageCompletion completion) {
        this.logger.debug("USER_PROFILE","Image profile getting...");
        String url = this.baseURL + imageUserProfileEndpoint;

        this.client.get(url, null, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes code, String data) {
                logger.info("USER_PROFILE","Request image profile successful");

                // Only 200 counts as success; any other status, including other 2xx codes, is
                // turned into an error by mapErrorStatusCode.
                if (code == HTTPStatusCodes.OK) {
                    logger.info("USER_PROFILE","Image profile got");
                    // base64DecodedImage returns null for invalid Base64, and BitmapFactory
                    // returns null for bytes it cannot decode, so completion.onSuccess can receive
                    // a null Bitmap.
                    Bitmap bitmapData = base64DecodedImage(data);
                    completion.onSuccess(bitmapData);
                } else {
                    InternalSDKError error = mapErrorStatusCode(code);
                    completion.onFailure(error);
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("USER_PROFILE","Get profile image fails: " + error.getMessage());
                completion.onFailure(error);
            }
        });
    }

    public void uploadImage(Bitmap bitmap, ImageCompletion completion) {
        this.logger.debug("USER_PROFILE","Image profile uploading...");
        String url = this.baseURL + ImageUserProfileService.imageUserProfileEndpoint;

        // A fresh random boundary is made for each upload; the same string must appear in the
        // Content-Type header and as the body's delimiters, or the server cannot split the parts.
        String boundary = this.makeBoundary();
        HashMap<String,String> headers = this.makeHeaders(boundary);

        // The resized bitmap, not the caller's original, is both encoded and returned through
        // onSuccess, so the caller receives exactly what was sent.
        final Bitmap image = Utils.getResizedBitmap(bitmap, MAX_WIDTH_IMAGE);

        String blobString = this.base64EncodedImage(image);

        // A null encoding comes from a null resized image or an IllegalArgumentException during
        // encoding; the request is skipped and INVALID_DATA is reported synchronously.
        if (blobString == null) {
            this.logger.error("USER_PROFILE","Invalid data");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
            return;
        }

        String body = this.makeUploadBody(blobString, boundary);

        this.client.post(url, headers, body, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes code, String response) {
                if (code == HTTPStatusCodes.OK) {
                    logger.info("USER_PROFILE","Image profile uploaded");
                    completion.onSuccess(image);
                } else {
                    InternalSDKError error = mapErrorStatusCode(code);
                    completion.onFailure(error);
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
               logger.error("USER_PROFILE","Post profile image fails: " + error.getMessage());
               completion.onFailure(error);
            }
        });
    }

    public void deleteImage(Completion completion) {
        this.logger.debug("USER_PROFILE","Image profile deleting...");

        String url = this.baseURL + imageUserProfileEndpoint;

        this.client.delete(url, new IHTTPClient.Completion() {
            @Override
            public void onSuccess(HTTPStatusCodes code, String response) {
                logger.info("USER_PROFILE","Image profile deleted");

                // Deletion maps statuses inline rather than through mapErrorStatusCode: 200
                // succeeds, 401 and 404 keep their own codes, and anything else becomes
                // UNSPECIFIED.
                switch (code) {
                    case OK:
                        logger.debug("USER_PROFILE","Image profile deleting...");
                        completion.onSuccess();
                        break;
                    case UNAUTHORIZED:
                        logger.error("USER_PROFILE","Upload image profile failed with code 401 UNAUTHORIZED");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED));
                        break;
                    case NOT_FOUND:
                        logger.error("USER_PROFILE","Upload image profile failed with code 404 NOT FOUND");
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.NOT_FOUND));
                        break;
                    default:
                        logger.error("USER_PROFILE","Upload image profile failed with code : " + code);
                        completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                }
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("USER_PROFILE","Delete profile image fails: " + error.getMessage());
                completion.onFailure(error);
            }
        });
    }
    private String base64EncodedImage(Bitmap image) {
        this.logger.debug("USER_PROFILE","Image profile encoding...");

        if (image == null) {
            return null;
        }

        try {
            ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
            // The image is written as PNG at quality 100; PNG is lossless, so the quality argument
            // has no effect on it.
            image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOS);

            byte[] imageData = byteArrayOS.toByteArray();
            // NO_WRAP keeps the Base64 text on a single line, so no line breaks end up inside the
            // multipart part.
            return Base64.encodeToString(imageData, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            this.logger.error("USER_PROFILE","Encode Base64 image fails");
            return null;
        }
    }

    private Bitmap base64DecodedImage(String data) {
        this.logger.debug("USER_PROFILE","Image profile decoding...");

        try {
            // The response body is expected to be unwrapped Base64 text; decodeByteArray then
            // parses the whole decoded byte range as an image.
            byte[] decodedData = Base64.decode(data, Base64.NO_WRAP);
            return BitmapFactory.decodeByteArray(decodedData, 0, decodedData.length);
        } catch (IllegalArgumentException e) {
            this.logger.error("USER_PROFILE","Decode Base64 image fails, invalid data");
            return null;
        }
    }

    private String makeBoundary() {
        return "Boundary-" + UUID.randomUUID().toString();
    }

    private HashMap<String,String> makeHeaders(String boundary) {
        HashMap<String,String> headers = new HashMap();
        headers.put("Content-Type", "multipart/form-data; boundary=" + boundary);

        return headers;
    }

    private String makeUploadBody(String blobString, String boundary) {
        // The body has a single part: the opening delimiter, the part headers, a blank line, the
        // Base64 payload, and the closing delimiter with trailing dashes. Lines end in CRLF as the
        // multipart format requires.
        String body = "--" + boundary + "\r\n" +
                "Content-Disposition:form-data; name=\"data\"; filename=\"myphoto.jpg\"\r\n" +
                "Content-Type: \"content-type header\"\r\n" +
                "\r\n" +
                blobString + "\r\n" +
                "--" + boundary + "--\r\n";

        return new String(body.getBytes(), StandardCharsets.UTF_8);
    }

    private InternalSDKError mapErrorStatusCode(HTTPStatusCodes code) {
        // The result starts as UNSPECIFIED, so any status other than 401 or 404 (for example 500)
        // keeps that code after the default branch logs it.
        InternalSDKError ris = new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED);
        switch (code) {
            case UNAUTHORIZED:
                this.logger.error("USER_PROFILE","Image profile failed with code 401 UNAUTHORIZED");
                ris = new InternalCommonError(InternalCommonErrorCode.UNAUTHORIZED);
                break;
            case NOT_FOUND:
                this.logger.error("USER_PROFILE","Image profile failed with code 404 NOT FOUND");
                ris = new InternalCommonError(InternalCommonErrorCode.NOT_FOUND);
                break;
            default:
                this.logger.error("USER_PROFILE","Image profile failed with code : " + code);
                break;
        }
        return ris;
    }
}
