package com.norbero.callmesdk.services;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.norbero.callmesdk.errors.external.codes.AuthenticatorErrorCode;
import com.norbero.callmesdk.errors.internal.InternalAuthenticatorError;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ICountry;
import com.norbero.callmesdk.interfaces.IGDPRStatement;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.Language;
import com.norbero.callmesdk.internalinterfaces.ICloudAccountCreatorService;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.gdpr.GDPRStatementWithUserChoice;
import com.norbero.callmesdk.networking.IHTTPClient;
import com.norbero.callmesdk.utility.HTTPStatusCodes;
import com.norbero.callmesdk.utility.Validator;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * This class provide the functionalities to create a new norbero cloud account.
 * Furthermore, it implements {@link ICloudAccountCreatorService}.
 */
public final class CloudAccountCreatorService implements ICloudAccountCreatorService {

  // MARK: - Endpoint Configuration
  private static final String ENDPOINT = "/tool/multiapi/public/register/";

  // MARK: - Properties
  private final IHTTPClient client;
  private final ILogger logger;
  private final String baseURL;
  private final String origin;

  /**
   * The default constructor.
   *
   * @param baseURL - A string representing the base URL of the current cloud environment
   * @param client  - An {@link IHTTPClient}
   * @param origin  - Cloud Origin in which register the creation account, this must match to one of the origin
   *                in the Norbero Cloud
   */
  CloudAccountCreatorService(final String baseURL,
                             final IHTTPClient client,
                             final String origin) {
    this.client = client;
    this.baseURL = baseURL;
    this.origin = origin;
    this.logger = SdkLogger.getInstance();
  }

  /**
   * CloudAccountCreatorService.create implementation in the interface {@link ICloudAccountCreatorService}.
   */
  @Override
  public void create(final String name,
                     final String surname,
                     final String email,
                     final ICountry country,
                     final String password,
                     final Language language,
                     final ArrayList<IGDPRStatement> statements,
                     final ICloudAccountCreatorService.Completion completion) {

    // validate email
    if (!Validator.isEmailValid(email)) {
      logger.error("CLOUD_ACCOUNT_CREATION", "Cannot create Norbero Cloud account: invalid email");
      completion.onFailure(new InternalAuthenticatorError(AuthenticatorErrorCode.INVALID_EMAIL));
      return;
    }

    // validate password
    if (!Validator.isValidPassword(password)) {
      logger.error("CLOUD_ACCOUNT_CREATION", "Cannot create Norbero Cloud account: invalid password");
      completion.onFailure(new InternalAuthenticatorError(AuthenticatorErrorCode.INVALID_PASSWORD));
      return;
    }

    final String url = baseURL + ENDPOINT;
    final Map<String, String> headers = new HashMap<String, String>() {{
      put("Content-Type", "application/json");
    }};

    // A null statement list stays null rather than becoming an empty list, so the serialized body
    // keeps the null instead of sending "[]".
    final ArrayList<GDPRStatementWithUserChoice> gdprStatements = statements != null ?
      statements.stream()
        .map(s -> new GDPRStatementWithUserChoice(s.getId(), s.getPreference()))
        .collect(Collectors.toCollection(ArrayList::new)) :
      null;

    // Country and language are dereferenced here without a null check, so a null country or
    // language throws before any request is made.
    final String body = this.createBody(
      name,
      surname,
      email,
      country.getCode(),
      language.getCode(),
      password,
      origin,
      gdprStatements
    );

    // The account is created with PUT, and the result is judged from both the status code and the
    // JSON map. A 200 status alone does not mean success.
    client.put(url, headers, body, new IHTTPClient.Completion() {
      @Override
      public void onSuccess(HTTPStatusCodes statusCode, final String data) {
        final LinkedTreeMap<String, String> response;
        try {
          // The response is read as a flat string-to-string map. A body whose values are not all
          // strings may fail here and be reported as INVALID_DATA.
          final Type responseMapType = new TypeToken<LinkedTreeMap<String, String>>() {
          }.getType();
          response = new Gson().fromJson(data, responseMapType);
        } catch (JsonSyntaxException e) {
          logger.error("CLOUD_ACCOUNT_CREATION", "Cannot create Norbero Cloud account: HTTP put failed with exception " + e.getMessage());
          completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
          return;
        }

        // Gson returns null for an empty body, so an empty 200 reply ends here rather than in the
        // status checks below.
        if (response == null) {
          logger.error("CLOUD_ACCOUNT_CREATION", "Cannot create Norbero Cloud account: got a null response from cloud");
          completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
        } else if (statusCode == HTTPStatusCodes.CONFLICT) {
          // case CONFLICT 409
          if (isEmailTaken(response)) {
            logger.error("CLOUD_ACCOUNT_CREATION", "Cannot create Norbero Cloud account: email already taken");
            completion.onFailure(new InternalAuthenticatorError(AuthenticatorErrorCode.ALREADY_EXISTS));
          } else if (isDeletionPending(response)) {
            logger.error("CLOUD_ACCOUNT_CREATION", "Cannot create Norbero Cloud account: pending deletion");
            completion.onFailure(new InternalAuthenticatorError(AuthenticatorErrorCode.ALREADY_PENDING));
          } else {
            logger.error("CLOUD_ACCOUNT_CREATION", "Cannot create Norbero Cloud account: status code " + statusCode);
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
          }
        } else if (statusCode == HTTPStatusCodes.BAD_REQUEST) {
          // case BAD_REQUEST: 400
          logger.error("CLOUD_ACCOUNT_CREATION", "Cannot create Norbero Cloud account: error 400, invalid password");
          // Every 400 is mapped to INVALID_PASSWORD, whatever the body says.
          completion.onFailure(new InternalAuthenticatorError(AuthenticatorErrorCode.INVALID_PASSWORD));
        } else if (statusCode == HTTPStatusCodes.OK) {
          // On 200 the error markers are checked before "tsupd", because the server can report
          // GDPR or origin errors with an OK status.
          if (isMissingStatement(response)) {
            logger.error("CLOUD_ACCOUNT_CREATION", "Cannot create Norbero Cloud account: missing GDPR statement");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.MISSING_GDPR_STATEMENT));
          } else if (isInvalidOrigin(response)) {
            logger.error("CLOUD_ACCOUNT_CREATION", "Cannot create Norbero Cloud account: invalid origin");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_ORIGIN));
          } else if (isValidResponse(response)) {
            logger.debug("CLOUD_ACCOUNT_CREATION", "Successfully created Norbero Cloud account");
            completion.onSuccess();
          } else {
            logger.error("CLOUD_ACCOUNT_CREATION", "Cannot create Norbero Cloud account: response is missing \"tsupd\" field");
            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
          }
        } else {
          logger.error("CLOUD_ACCOUNT_CREATION", "Cannot create Norbero Cloud account: status code " + statusCode);
          completion.onFailure(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA));
        }
      }

      // Transport failures are passed through unchanged, without logging.
      @Override
      public void onFailure(final InternalSDKError error) {
        completion.onFailure(error);
      }
    });
  }

  /**
   * This method creates a new body.
   *
   * @param name        - The name
   * @param surname     - The surname
   * @param email       - The email
   * @param country     - The country
   * @param language    - The language
   * @param password    - The password
   * @param origin      - The cloud origin
   * @param stm_list    - An ArrayList of GDPRStatementWithUserChoice
   * @return The body
   */
  private String createBody(final String name,
                            final String surname,
                            final String email,
                            final String country,
                            final String language,
                            final String password,
                            final String origin,
                            final ArrayList<GDPRStatementWithUserChoice> stm_list) {
    // The email is passed twice, once as the username and once as the email, so the account
    // username always equals the email. The profile category is fixed to "private".
    final Request request = new Request(
      name,
      surname,
      email,
      country,
      language,
      email,
      password,
      "private",
      origin,
      stm_list
    );
    // Gson serializes the Request fields by their Java names, so renaming a field in Request
    // changes the JSON key the server receives.
    return new Gson().toJson(request);
  }

  /**
   * This method checks whether the response object contains the error of the already taken email.
   *
   * @param response - The response object
   * @return true or false
   */
  private boolean isEmailTaken(final LinkedTreeMap<String, String> response) {
    // Either "username" or "email" as the reason counts as an already registered account.
    return response.containsKey("reason") &&
      (Objects.equals(response.get("reason"), "username") ||
        Objects.equals(response.get("reason"), "email"));
  }

  /**
   * This method checks whether the response object contains the error of the missing statement.
   *
   * @param response - The response object
   * @return true or false
   */
  private boolean isMissingStatement(final LinkedTreeMap<String, String> response) {
    return response.containsKey("missed_stm") || response.containsKey("missed_mandatory_stm");
  }

  /**
   * This method checks whether the response object contains the error of the invalid origin.
   *
   * @param response - The response object
   * @return true or false
   */
  private boolean isInvalidOrigin(final LinkedTreeMap<String, String> response) {
    // This key is matched literally, spelling included, so it must stay exactly as the server
    // sends it.
    return response.containsKey("gdpr retrive statements failed, check origin") &&
      Objects.equals(response.get("gdpr retrive statements failed, check origin"), "failed");
  }

  /**
   * This method checks whether the response object contains the error of the pending deletion (username
   * is already registered, deletion is already pending).
   *
   * @param response - The response object
   * @return true or false
   */
  private boolean isDeletionPending(final LinkedTreeMap<String, String> response) {
    return response.containsKey("reason") &&
      Objects.equals(response.get("reason"), "pending_deletion");
  }

  /**
   * This method checks whether the response object contains the "tsupd" field.
   *
   * @param response - The response object
   * @return true or false
   */
  private boolean isValidResponse(final LinkedTreeMap<String, String> response) {
    return response.containsKey("tsupd");
  }

  /**
   * This nested static class represent an object containing all field for the creation of
   * an norbero cloud account.
   */
  private static final class Request implements Serializable {

    /**
     * Field names are the wire keys of the registration JSON; stm_list and prof_category keep
     * their underscores for that reason.
     */
    private final String name;
    private final String surname;
    private final String username;
    private final String country;
    private final String language;
    private final String email;
    private final String userpass;
    private final String prof_category;
    private final String origin;
    private final ArrayList<GDPRStatementWithUserChoice> stm_list;

    Request(final String name,
            final String surname,
            final String username,
            final String country,
            final String language,
            final String email,
            final String userpass,
            final String prof_category,
            final String origin,
            final ArrayList<GDPRStatementWithUserChoice> stm_list) {
      this.name = name;
      this.surname = surname;
      this.username = username;
      this.country = country;
      this.language = language;
      this.email = email;
      this.userpass = userpass;
      this.prof_category = prof_category;
      this.origin = origin;
      this.stm_list = stm_list;
    }
  }
}
