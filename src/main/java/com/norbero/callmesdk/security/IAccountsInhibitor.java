package com.norbero.callmesdk.security;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.places.Account;

/**
 * IAccountsInhibitor provides functionality to lock or unlock accounts, either individually
 * or all at once.
 */
public interface IAccountsInhibitor {
    /**
     * Across the bulk and single-account operations, onFailure can fire once for each account
     * whose store update fails, so callers should handle repeated calls. onSuccess still follows
     * when a server sync fails.
     */
    interface Completion {
        
        /**
         * Called when the lock/unlock operation of accounts completes successfully.
         */
        void onSuccess();
        
        /**
         * Called if an error occurs during the lock/unlock operation of accounts.
         *
         * @param error The error that occurred during the lock/unlock operation.
         */
        void onFailure(InternalSDKError error);
    }
    
    /**
     * Locks all accounts, preventing their use in the SDK.
     *
     * @param completion Callback for success or failure.
     */
    void lockAllAccounts(Completion completion);
    
    /**
     * Unlocks all accounts, allowing their use in the SDK.
     *
     * @param completion Callback for success or failure.
     */
    void unlockAllAccounts(Completion completion);
    
    /**
     * Locks account.
     *
     * @param completion Callback for success or failure.
     */
    void lockAccount(Account account, Completion completion);
    
    /**
     * Unlocks account.
     *
     * @param completion Callback for success or failure.
     */
    void unlockAccount(Account account, Completion completion);
}
