/*
 * Sends a user feedback report as a multipart form POST to the cloud contact endpoint, optionally
 * with one zip attachment. sendFeedback first checks the email and report text, then getFiles
 * collects the caller's file and, if asked, an exported SDK log. ZipHelper packs them into the app
 * files directory, and the zip is rejected when it is larger than maxByteSizeAttachment.
 * createBody builds the form, and the HTTP completion maps status codes to results. The temporary
 * zip is deleted on the size rejection and in both HTTP callbacks.
 */
package com.norbero.callmesdk.services;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.FeedbackServiceErrorCode;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.InternalFeedbackServiceError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IFeedbackService;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.logging.ZipHelper;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;
import com.norbero.callmesdk.utility.Validator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * This class provide the functionality to send usage Info.
 * Furthermore, it implements {@link IFeedbackService}.
 */
public class FeedbackService implements IFeedbackService {

  private final IHTTPClient client;
  private final ILogger logger;
  private final String baseURL;
  private final Context context;
  private final String endpoint = "/tool/multiapi/private/contact/request_info";
  /**
   * Passed to ZipHelper.zipFiles as the prefix for the zip it creates in the app files directory.
   */
  private final static String ATTACHMENT_DIRECTORY_PREFIX = "Technical_attachment";
  /**
   * Upper limit in bytes for the zipped attachment; a zip whose length exceeds it is deleted and
   * reported as FILE_SIZE_TOO_LARGE, while a length equal to it is accepted.
   */
  private final long maxByteSizeAttachment;


  /**
   * Default constructor
   */
  FeedbackService(final Context context, final String baseURL, final IHTTPClient client,
                  final ILogger logger, final long maxByteSizeAttachment) {
    this.context = context;
    this.baseURL = baseURL;
    this.client = client;
    this.logger = logger;
    this.maxByteSizeAttachment = maxByteSizeAttachment;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void sendFeedback(final String email,
                           final String reportText,
                           final boolean includeSdkLog,
                           final String additionalContent,
                           final String osType,
                           final String osVersion,
                           final String appVersion,
                           final String deviceModel,
                           final String places,
                           final Completion<Void> completion) {

    // validatorField has already reported the error through completion, so this only returns.
    if (!validatorField(email, reportText, completion)) {
      return;
    }
    final String url = baseURL + endpoint;
    final Map<String, String>headers = getHeaders();
    // Stays null when no file is requested, so the body carries no attachment part and the
    // callbacks skip deletion.
    File zipAttachment;
    try {
      final ArrayList<File> files = getFiles(additionalContent, includeSdkLog);
      if (!files.isEmpty()) {
        zipAttachment = ZipHelper.zipFiles(files, ATTACHMENT_DIRECTORY_PREFIX,
          context.getFilesDir().getPath());
        // The check runs after zipping, so the limit applies to the compressed size; with a limit
        // of 1000, a 1001-byte zip fails.
        if (zipAttachment.length() > maxByteSizeAttachment) {
          zipAttachment.delete();
          completion.onResult(Result.error(new InternalFeedbackServiceError(FeedbackServiceErrorCode.FILE_SIZE_TOO_LARGE)));
          return;
        }
      }else {
        zipAttachment = null;
      }
    } catch (InternalSDKError | CallMeSDKError | IOException | NullPointerException e) {
      SdkLogger.getInstance().error("FEEDBACK", "Not send request, an error occurs " +
            "on retrieve attachment.");
      completion.onResult(Result.error(
        new InternalFeedbackServiceError(FeedbackServiceErrorCode.CANNOT_EXPORT_USAGE_INFOS)));
      return;
    }

    // The attachment's media type is derived from the zip's file extension through getMimeType.
    final MultipartBody body = createBody(email, reportText,
      zipAttachment != null ? RequestBody.create(zipAttachment, MediaType.parse(getMimeType(zipAttachment))) : null,
      osType, osVersion, appVersion, deviceModel, places);

    // Effectively final copy so the anonymous callback can capture the zip, since zipAttachment is
    // assigned in several branches.
    final File finalZipAttachment = zipAttachment;
    client.post(url, headers, body, new IHTTPClient.Completion() {

      @Override
      public void onSuccess(final HTTPStatusCodes statusCode, final String data) {
        // The zip is only needed for the upload, so it is removed before the status is mapped,
        // whatever that status is.
        if (finalZipAttachment != null) finalZipAttachment.delete();
        switch (statusCode) {

          case OK:
            completion.onResult(Result.success());
            break;

          case BAD_REQUEST:
            completion.onResult(Result.error(new InternalCommonError(
              InternalCommonErrorCode.INVALID_DATA)));
            break;

          case INTERNAL_SERVER_ERROR:
            completion.onResult(Result.error(new InternalCommonError(
              InternalCommonErrorCode.BACKEND_ERROR)));
            break;

          // A 302 redirect is reported the same way as 401, as UNAUTHORIZED.
          case FOUND:
          case UNAUTHORIZED:
            completion.onResult(Result.error(new InternalCommonError(
              InternalCommonErrorCode.UNAUTHORIZED)));
            break;

          // Any other status, for example 404 or 403, becomes UNSPECIFIED.
          default:
            completion.onResult(Result.error(new InternalCommonError(
              InternalCommonErrorCode.UNSPECIFIED)));
        }
      }

      @Override
      public void onFailure(final InternalSDKError error) {
        if (finalZipAttachment != null) finalZipAttachment.delete();
        completion.onResult(Result.error(error));
      }
    });
  }

  /**
   * Checks the email format first, then that the report is non-empty, reporting only the first
   * failing check through completion and returning false, so the caller must stop on false. A null
   * or empty report gives INVALID_DESCRIPTION_LENGTH.
   */
  private boolean validatorField(final String email, final String textFeed,
                                 final Completion<Void> completion) {
    if (!Validator.isEmailValid(email)) {
      completion.onResult(Result.error(new InternalFeedbackServiceError(FeedbackServiceErrorCode.INVALID_EMAIL)));
      return false;
    }
    if (TextUtils.isEmpty(textFeed)) {
      completion.onResult(Result.error(new InternalFeedbackServiceError(FeedbackServiceErrorCode.INVALID_DESCRIPTION_LENGTH)));
      return false;
    }
    return true;
  }

  /**
   * Built fresh on each call through an anonymous HashMap subclass with an instance initializer.
   */
  private Map<String, String> getHeaders() {
    return new HashMap<String, String>() {{
      put("Content-Type", "multipart/form-data");
    }};
  }

  private MultipartBody createBody(final String email, final String textFeed, final RequestBody attachment,
                                   final String osType, final String osVersion, final String appVersion,
                                   final String model, final String places) {
    MultipartBody.Builder build = new MultipartBody.Builder()
      .setType(MultipartBody.FORM)
      .addFormDataPart("email", email)
      .addFormDataPart("report", textFeed);

    // Optional device and app fields are added only when non-null and non-empty, so no empty parts
    // are sent.
    if (!TextUtils.isEmpty(osType)) build.addFormDataPart("os_type", osType);
    if (!TextUtils.isEmpty(osVersion)) build.addFormDataPart("os_version", osVersion);
    if (!TextUtils.isEmpty(appVersion)) build.addFormDataPart("app_version", appVersion);
    if (!TextUtils.isEmpty(model)) build.addFormDataPart("model", model);
    if (!TextUtils.isEmpty(places)) build.addFormDataPart("places", places);
    if (attachment != null) {
      // The part's file name is fixed, whatever the zip's real name is.
      build.addFormDataPart("attachment", "Technical-attachment", attachment);
    }
    return build.build();

  }

  /**
   * This method collects the client file and, if requested, the exported sdk log.
   */
  private ArrayList<File> getFiles(final String pathClientFile,
                                   final boolean hasSDKAttachment) throws CallMeSDKError {
    logger.debug("FEEDBACK", "Getting attachments files...");
    final ArrayList<File> list = new ArrayList<>();
    logger.debug("FEEDBACK", "Getting log client...");
    // A null path adds nothing; a non-null path is wrapped without checking that the file exists.
    if (pathClientFile != null) {
      list.add(new File(pathClientFile));
    }
    if (hasSDKAttachment) {
      logger.debug("FEEDBACK", "Getting log sdk...");
      // The logger writes its log to a file and returns that path; a CallMeSDKError thrown here is
      // caught in sendFeedback.
      final String sdkLogPath = logger.exportOnFile("SDK_CALLME_LOG");
      list.add(new File(sdkLogPath));
    }
    return list;
  }

  /**
   * Takes the extension from the absolute path and looks up its registered type, so a path ending
   * in ".zip" is looked up by "zip"; null is returned when the extension is null.
   */
  private String getMimeType(final File attachment) {
    String extension =  MimeTypeMap.getFileExtensionFromUrl(attachment.getAbsolutePath());
    if (extension != null) {
      return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
    return null;
  }
}
