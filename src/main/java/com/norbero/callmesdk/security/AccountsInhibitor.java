package com.norbero.callmesdk.security;

import com.norbero.callmesdk.database.accounts.IAccountStore;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IAccountRegistrationManager;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.utility.SdkDispatchGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Handles the locking/unlocking of accounts in the SDK.
 * <p>
 * This class is responsible for enabling or disabling accounts, either individually or collectively,
 * based on the SDK's state. It ensures the account state is persisted and synchronized with the
 * server when necessary.
 */
public class AccountsInhibitor implements IAccountsInhibitor {
    /** Excluded account directions that should not be modified. */
    
    private final List<Account.Direction> excludedDirections = List.of(Account.Direction.MAINTENANCE, Account.Direction.OUTGOING);
    
    /** Account storage for retrieving and updating accounts. */
    private final IAccountStore accountStore;
    
    /** Account registration manager for syncing with the server. */
    private final IAccountRegistrationManager accountRegistrationManager;
    
    /** Logger for security-related operations. */
    private final ILogger logger;
    
    /**
     * Initializes the accounts inhibitor.
     *
     * @param accountStore Interface for accessing stored accounts.
     * @param accountRegistrationManager Interface for syncing account states with the server.
     */
    public AccountsInhibitor(IAccountStore accountStore, IAccountRegistrationManager accountRegistrationManager) {
        this.accountStore = accountStore;
        this.accountRegistrationManager = accountRegistrationManager;
        this.logger = SdkLogger.getInstance();
    }
    
    /**
     * Locks all accounts, preventing their use in the SDK.
     *
     * @param completion Callback for success or failure.
     */
    @Override
    public void lockAllAccounts(Completion completion) {
        logger.debug("SECURITY_SERVICE_TAG", "Locking accounts...");
        retrieveAccounts(new CompletionAccounts() {
            @Override
            public void onSuccess(ArrayList<Account> accounts) {
                // Accounts whose direction is MAINTENANCE or OUTGOING are never touched, and
                // accounts already LOCKED are skipped, so only real state changes are written and
                // synced.
                List<Account> retrievedAccounts = accounts.stream()
                    .filter(account -> !excludedDirections.contains(account.direction) && account.state != Account.AccountState.LOCKED)
                    .collect(Collectors.toList());
                // The state is set on the same Account objects the store returned, so those
                // instances change before anything is persisted.
                List<Account> lockedAccounts = changeAccountsStates(retrievedAccounts, Account.AccountState.LOCKED);
                AccountsInhibitor.this.updateAndSync(lockedAccounts, completion);
            }
            
            @Override
            public void onFailure(InternalSDKError error) {
                completion.onFailure(error);
            }
        });
    }
    
    /**
     * Unlocks all accounts, allowing them to be used in the SDK.
     *
     * @param completion Callback for success or failure.
     */
    @Override
    public void unlockAllAccounts(Completion completion) {
        logger.debug("SECURITY_SERVICE_TAG", "Unlocking accounts...");
        retrieveAccounts(new CompletionAccounts() {
            @Override
            public void onSuccess(ArrayList<Account> accounts) {
                // Mirror of the lock filter: excluded directions are left alone and accounts
                // already UNLOCKED are skipped.
                List<Account> retrievedAccounts = accounts.stream()
                    .filter(account -> !excludedDirections.contains(account.direction) && account.state != Account.AccountState.UNLOCKED)
                    .collect(Collectors.toList());
                List<Account> unlockedAccounts = changeAccountsStates(retrievedAccounts, Account.AccountState.UNLOCKED);
                AccountsInhibitor.this.updateAndSync(unlockedAccounts, completion);
            }
            
            @Override
            public void onFailure(InternalSDKError error) {
                completion.onFailure(error);
            }
        });
    }
    
    /**
     * Unlike the bulk variants, the single-account path applies no direction or current-state
     * filter, so it writes and syncs even a MAINTENANCE, OUTGOING or already-locked account.
     */
    @Override
    public void lockAccount(Account account, Completion completion) {
        logger.debug("SECURITY_SERVICE_TAG", "Locking account...");
        List<Account> lockedAccounts = changeAccountsStates(List.of(account), Account.AccountState.LOCKED);
        updateAndSync(lockedAccounts, completion);
    }
    
    @Override
    public void unlockAccount(Account account, Completion completion) {
        logger.debug("SECURITY_SERVICE_TAG", "Unlocking account...");
        List<Account> unlockedAccounts = changeAccountsStates(List.of(account), Account.AccountState.UNLOCKED);
        updateAndSync(unlockedAccounts, completion);
    }
    
    /**
     * Updates the state of the given accounts.
     *
     * @param retrievedAccounts The accounts to modify.
     * @param state The new account state.
     * @return The updated list of accounts.
     */
    private List<Account> changeAccountsStates(List<Account> retrievedAccounts, Account.AccountState state) {
        // peek mutates each account in place as a side effect, and the returned list holds those
        // same instances, not copies.
        return retrievedAccounts.stream()
            .peek(account -> account.setState(state))
            .collect(Collectors.toList());
    }
    
    /**
     * Retrieves all accounts from the store.
     *
     * @param completionAccounts Callback for success or failure.
     */
    private void retrieveAccounts(CompletionAccounts completionAccounts) {
        accountStore.retrieve(new IAccountStore.RetrieveCompletion() {
            @Override
            public void onSuccess(ArrayList<Account> accounts) {
                logger.debug("SECURITY_SERVICE_TAG", "Retrieved accounts");
                completionAccounts.onSuccess(accounts);
            }
            
            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("SECURITY_SERVICE_TAG", "Cannot retrieve accounts");
                completionAccounts.onFailure(error);
            }
        });
    }
    
    /**
     * Updates account states in the store and syncs with the server.
     *
     * @param accounts The accounts to update.
     * @param completion Callback for success or failure.
     */
    private void updateAndSync(List<Account> accounts, Completion completion) {
        // Enter the group once per account before any update starts, so a store callback that
        // fires synchronously cannot bring the count to zero early and trigger the sync too soon.
        final SdkDispatchGroup group = new SdkDispatchGroup();
        accounts.forEach(account -> group.enter());
        for (final Account account : accounts) {
            // Each update that succeeds leaves the group. A failed update reports failure but
            // never leaves, so no sync follows; one failure per failing account can reach the
            // completion.
            accountStore.update(account, new IAccountStore.UpdateCompletion() {
                @Override
                public void onSuccess() {
                    logger.info("SECURITY_SERVICE_TAG", "Updated account with new state");
                    group.leave();
                }
                
                @Override
                public void onFailure(InternalSDKError error) {
                    logger.error("SECURITY_SERVICE_TAG", "Fails to update account with new state");
                    completion.onFailure(error);
                }
            });
        }
        
        // With an empty list nothing enters the group; this relies on notify firing at once for an
        // empty group, so the caller still gets a sync and a success.
        group.notify(() -> this.sync(completion));
    }
    
    /**
     * Syncs locked/unlocked accounts with the server.
     *
     * @param completion Callback for success or failure.
     */
    private void sync(Completion completion) {
        // Runs only after every store update has left the group, so the server sees the persisted
        // states.
        accountRegistrationManager.sync(new IAccountRegistrationManager.RegistrationCompletion() {
            @Override
            public void onSuccess() {
                logger.info("SECURITY_SERVICE_TAG", "Sync after account state update success");
                completion.onSuccess();
            }
            
            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("SECURITY_SERVICE_TAG", "Sync after account state update error");
                // A failed sync is still reported as success.
                completion.onSuccess();
            }
        });
    }
    
    /**
     * Callback interface for retrieving accounts.
     */
    private interface CompletionAccounts {
        /**
         * Called when accounts are successfully retrieved.
         */
        void onSuccess(ArrayList<Account> accounts);
        
        /**
         * Called when retrieval fails.
         */
        void onFailure(InternalSDKError error);
    }
}
