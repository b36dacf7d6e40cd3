/*
 * Declares the contract shared by the in-app purchase code: a connect call, the Error and
 * license-assignment status enums, and the callback interfaces through which store and license
 * results travel back to callers.
 */
package com.norbero.callmefive.inapppurchase;

import com.norbero.callmefive.models.LicenseDataModel;

import java.util.ArrayList;

public interface IInAppPurchases {
    void connect(IInAppPurchases.VoidResultCompletion completion);

    enum Error {
        NOT_FOUND_IN_STORE,
        ITEM_UNAVAILABLE,
        PAYMENT_ERROR,
        CLIENT_IN_APP_PURCHASE_ERROR,
        GET_PRODUCT_IDS_ERROR,
        USER_CANCELED,
        GENERIC,
        UNDEFINED,
        /**
         * UNDEFINED is what LicenseManager returns for service errors it has no mapping for.
         */
        NO_PRODUCT_AVAILABLE, SESSION_ALREADY_EXIST;
    }

    enum StatusAssignLicense {
        ASSIGNED,
        DEFERRED,
        UNASSIGNED,
        SESSION_UNAVAILABLE,
        GENERIC,
        NONE, PAYMENT_ERROR, PAYMENT_CANCELLED, NO_PRODUCT_AVAILABLE;
    }
    interface VoidResultCompletion {
        void onSuccess();

        void onFailure(IInAppPurchases.Error error);
    }

    interface IPurchaseListener {
        void onSuccess(StatusAssignLicense statusAssign);

        void onFailure(IInAppPurchases.Error error);
    }

    interface ProductFetcherCompletion {
        void onSuccess(ArrayList<LicenseDataModel> licenses);

        /**
         * A failure still carries a license list, so callers can show local licenses without store
         * data.
         */
        void onFailure(ArrayList<LicenseDataModel> licenses, Error error);
    }

    interface GetProducts {
        void onSuccess(ArrayList<LicenseDataModel> products);
        void onFailure(IInAppPurchases.Error error);
    }


}
