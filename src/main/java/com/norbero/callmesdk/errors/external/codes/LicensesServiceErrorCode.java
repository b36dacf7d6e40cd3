/*
 * License and product-buying failure codes, each with a fixed message.
 */
package com.norbero.callmesdk.errors.external.codes;

public enum LicensesServiceErrorCode implements IErrorCode {

    NO_PRODUCTS_AVAILABLE("No products are available to buy"),
    INVALID_RECEIPT_OR_PASSKEY("The receipt or the passkey is not valid"),
    INVALID_DATA_PRODUCTS("The products are not valid"),
    SESSION_ALREADY_EXISTING("There is already a buying session"),
    ALREADY_ASSIGNED("The license is already assigned");


    private final String message;

    LicensesServiceErrorCode(String s) {

        message = s;
    }

    /**
     * The constant identifier, for example ALREADY_ASSIGNED, becomes the name and the toString of
     * any LicensesServiceError built from it.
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
