/*
 * Authenticator failure codes. Each constant pairs its identifier, returned by getName, with a
 * fixed English message returned by getMessage.
 */
package com.norbero.callmesdk.errors.external.codes;

public enum AuthenticatorErrorCode implements IErrorCode {

    ACCOUNT_NOT_ENABLED("Submitted inactive cloud account"),
    ACCOUNT_ON_PENDING_DELETION("Submitted cloud account under pending deletion"),
    INVALID_CREDENTIALS("Submitted invalid cloud account credentials"),
    INVALID_EMAIL("The inserted email is not valid"),
    INVALID_PASSWORD("The inserted password is not valid"),
    ALREADY_PENDING("The deletion process is pending"),
    ALREADY_EXISTS("The inserted email is already existing"),
    CANNOT_SEND_ACTIVATION_LINK("Cannot send activation link"),
    EMAIL_NOT_FOUND("Email not found");

    private final String message;

    AuthenticatorErrorCode(String s) {

        message = s;
    }

    /**
     * Returns the declared identifier, for example INVALID_EMAIL, which CallMeSDKError shows in
     * brackets when logging and uses as its toString, so renaming a constant changes that output.
     */
    @Override
    public String getName() {
        return this.name();
    }

    @Override
    public String getMessage() {
        return message;
    }

}
