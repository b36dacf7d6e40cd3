/*
 * Collects registration form fields through setters, then creates an account through the SDK
 * authenticator and reports the outcome as a local Error value. register first asks
 * GDPRManagerService for the known statement models and marks each one with the user's chosen
 * preference in convertStatements. Only if that succeeds does it look up the country and call
 * authenticator.create. SDK failures pass through map, which folds authenticator and common error
 * codes into the smaller Error enum. Outcomes are delivered through RegistrationCompletion
 * callbacks rather than return values.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import android.util.Log;

import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.errors.external.AuthenticatorError;
import com.norbero.callmesdk.errors.external.CommonError;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.AuthenticatorErrorCode;
import com.norbero.callmesdk.errors.external.codes.CommonErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IAuthenticator;
import com.norbero.callmesdk.interfaces.ICountry;
import com.norbero.callmesdk.interfaces.IGDPRStatement;
import com.norbero.callmesdk.interfaces.Language;
import com.norbero.callmesdk.internalinterfaces.Result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Collectors;

public class RegistrationViewControllerService {

    private static final String TAG = "CallMeSdkAdapter";

    /**
     * Form fields start as empty strings, so the short register overload passes empty values for
     * any field whose setter was never called.
     */
    private String name ="";
    private String surname ="";
    private String countryCode ="";
    private String email ="";
    private String password ="";

    /**
     * Client-facing failure kinds that map reduces SDK errors to.
     */
    public enum Error {
        INVALID_EMAIL,
        INVALID_PASSWORD,
        EMAIL_TAKEN,
        INVALID_RESPONSE,
        MISSING_STATEMENT,
        INVALID_ORIGIN,
        CONNECTIVITY,
        PENDING_DELETION,
        UNKNOWN
    }

    public interface RegistrationCompletion {
        void onSuccess();
        void onFailure(Error error);
    }

    public void setEmail(String email) {
        // Surrounding whitespace is trimmed, e.g. " user " is stored as "user"; a null argument is
        // stored as null rather than as an empty string.
        this.email = email != null ? email.trim() : null;
    }

    /**
     * Uses the values collected by the setters instead of taking them as arguments.
     */
    public void register(RegistrationCompletion completion, ArrayList<GDPRStatementItem> statements) {
        Log.d(TAG, "[RegistrationViewControllerService] [register] with internal data");
        register(completion, name, surname, email, countryCode, password, statements);

    }

    /**
     * If the SDK returns no authenticator, only a warning is logged and completion is never
     * called.
     */
    public void register(RegistrationCompletion completion, String name, String surname, String email, String countryCode, String password, ArrayList<GDPRStatementItem> statements) {
        Log.d(TAG, "[RegistrationViewControllerService] [register] name:'" + name + "' surname:'" + surname + "' email:'" + email);
        IAuthenticator authenticator = CallMeSdkAdapter.getSdk().getAuthenticator();
        if (authenticator != null) {
            // Statement preferences are applied to the GDPR models first; if that lookup fails,
            // the caller gets Error.UNKNOWN and no account is created.
            convertStatements(statements, convertedStatementsResult -> {
                if (convertedStatementsResult.isSuccess()) {
                    // countryCode must equal the code of one of ICountry.getCountries(); with no
                    // match, get() throws NoSuchElementException inside this callback.
                    ICountry country = Arrays.stream(ICountry.getCountries()).filter(c -> c.getCode().equals(countryCode)).findFirst().get();

                    // The device's default locale picks the account language, and the raw data of
                    // every passed statement item is sent in list order.
                    authenticator.create(
                            name,
                            surname,
                            email,
                            country,
                            password,
                            Language.fromLocale(Locale.getDefault()),
                            statements.stream().map(GDPRStatementItem::getRawData).collect(Collectors.toCollection(ArrayList::new)),
                            result -> {
                                if (result.isSuccess()) {
                                    ClientLogger.getLogger().debug(TAG, "[RegistrationViewControllerService] [register] onSuccess()!");
                                    // A null completion is tolerated here and in the failure
                                    // branch below; the outcome is then only logged.
                                    if (completion != null) {
                                        completion.onSuccess();
                                    } else {
                                        ClientLogger.getLogger().warning(TAG,"[RegistrationViewControllerService] [register] onSuccess() with null listener!");
                                    }
                                } else {
                                    CallMeSDKError error = result.getError();
                                    ClientLogger.getLogger().debug(TAG,"[RegistrationViewControllerService] [register] onFailure(" + error + ")!");
                                    if (completion != null) {
                                        completion.onFailure(map(error));
                                    } else {
                                        ClientLogger.getLogger().warning(TAG,"[RegistrationViewControllerService] [register] onFailure(" + error + ") with null listener!");
                                    }
                                }
                            });
                } else {
                    completion.onFailure(Error.UNKNOWN);
                }
            });
        } else {
            ClientLogger.getLogger().warning(TAG,"[RegistrationViewControllerService] [register] Failed to getCloudAccountCreatorService!");
        }
    }

    /**
     * Fetches the statement models, applies each item's preference to the model with the same id,
     * and returns the manager's updated statements. Items whose id matches no model are skipped,
     * and if several models share an id only the first is marked. A failed fetch forwards its
     * error unchanged.
     */
    private void convertStatements(ArrayList<GDPRStatementItem> statements, Completion<ArrayList<IGDPRStatement>> completion) {
        GDPRManagerService gdprManagerService = GDPRManagerService.getInstance();

        gdprManagerService.getStatements(modelsResult -> {
            if (modelsResult.isSuccess()) {
                ArrayList<GDPRStatementAdapter> models = modelsResult.getData();

                statements.forEach(item -> {
                    models.stream().filter(model -> model.getId().equals(item.getId())).findFirst().ifPresent(model -> model.mark(item.getPreference()));
                });

                completion.onResult(Result.success(gdprManagerService.getUpdatedStatements(models)));
            } else {
                completion.onResult(Result.error(modelsResult.getError()));
            }
        });
    }


    /**
     * Starts from UNKNOWN and overrides it only for recognised codes. For example, an
     * AuthenticatorError with ALREADY_EXISTS becomes EMAIL_TAKEN, while any other authenticator
     * code, any other error class, or a null error stays UNKNOWN.
     */
    private Error map(CallMeSDKError error) {
        Error result = Error.UNKNOWN;
        if (error instanceof AuthenticatorError) {
            // The cast assumes an AuthenticatorError carries an AuthenticatorErrorCode; any other
            // code type would throw ClassCastException.
            AuthenticatorErrorCode code = (AuthenticatorErrorCode) error.getCode();
            switch (code) {
                case INVALID_EMAIL:
                    result = Error.INVALID_EMAIL;
                    break;
                case INVALID_PASSWORD:
                    result = Error.INVALID_PASSWORD;
                    break;
                case ALREADY_PENDING:
                    result = Error.PENDING_DELETION;
                    break;
                case ALREADY_EXISTS:
                    result = Error.EMAIL_TAKEN;
                    break;
            }
        } else if (error instanceof CommonError) {
            // Same assumption for CommonError and CommonErrorCode; unlisted common codes leave the
            // result as UNKNOWN.
            CommonErrorCode code = (CommonErrorCode) error.getCode();
            switch (code) {
                case CONNECTIVITY:
                    result = Error.CONNECTIVITY;
                    break;
                case MISSING_GDPR_STATEMENT:
                    result = Error.MISSING_STATEMENT;
                    break;
                case INVALID_ORIGIN:
                    result = Error.INVALID_ORIGIN;
                    break;
            }
        }
        return result;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Must match an ICountry code before register runs, because the country lookup there has no
     * fallback.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
