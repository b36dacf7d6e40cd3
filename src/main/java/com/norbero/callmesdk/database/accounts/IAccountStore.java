/*
 * Defines a callback-based store for accounts: every operation hands its result to a completion
 * interface rather than returning it, and all but retrieveId report failures as an
 * InternalSDKError.
 */
package com.norbero.callmesdk.database.accounts;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Account;

import java.util.ArrayList;

//
// An internal IStore. Used to provide the ability to store account-related information
//
public interface IAccountStore {
    void insert(Account account, InsertCompletion completion);

    void insert(ArrayList<Account> accounts, InsertCompletion completion);

    void update(Account account, UpdateCompletion completion);

    void delete(String id, Account.Direction direction, DeleteCompletion completion);

    void retrieve(RetrieveCompletion completion);

    /**
     * RetrieveIdCompletion has only onResult, so this check has no failure path and can only
     * answer true or false.
     */
    void retrieveId(Account account, RetrieveIdCompletion completion);

    interface InsertCompletion {
        void onSuccess();

        void onFailure(InternalSDKError error);
    }

    interface UpdateCompletion {
        void onSuccess();

        void onFailure(InternalSDKError error);
    }

    interface DeleteCompletion {
        void onSuccess();

        void onFailure(InternalSDKError error);
    }

    interface RetrieveCompletion {
        void onSuccess(ArrayList<Account> accounts);

        void onFailure(InternalSDKError error);
    }

    interface RetrieveIdCompletion {
        void onResult(boolean exists);
    }

}
