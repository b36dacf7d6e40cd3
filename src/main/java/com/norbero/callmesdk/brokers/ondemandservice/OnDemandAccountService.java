/*
 * Counts overlapping executions per account key, so that an account is unlocked before the first
 * of them and locked after the last. execute raises the count and then does one of three things:
 * starts the unlock, queues behind an unlock already in progress, or runs the block at once.
 * executeBlock runs the caller's block and feeds its outcome to onPostExecute, which lowers the
 * count and locks only when it reaches zero. Both maps are guarded by the accountExecutingQueue
 * monitor, and handle is the only method that changes counts.
 */
package com.norbero.callmesdk.brokers.ondemandservice;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.security.IAccountsInhibitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnDemandAccountService implements IOnDemandAccountService {
    /**
     * Number of executions in flight per account key, created by UNLOCK and removed by FLUSH once
     * back at 0. It is also the monitor that guards both maps.
     */
    private final Map<Account.Key, Integer> accountExecutingQueue = new HashMap<>();
    /**
     * Has an entry only while an unlock is in progress for a key. It holds callbacks for
     * executions that arrived during that unlock and must wait for its outcome.
     */
    private final Map<Account.Key, List<IAccountsInhibitor.Completion>> pendingUnlocks = new HashMap<>();
    private final IAccountsInhibitor accountsInhibitor;
    private final ILogger logger;

    public OnDemandAccountService(IAccountsInhibitor accountsInhibitor, ILogger logger) {
        this.accountsInhibitor = accountsInhibitor;
        this.logger = logger;
    }

    @Override
    public <T> void execute(final Account account, final ServiceBlock<T> block, final FinalCompletion<T> finalCompletion) {
        // Only the execution that raises the count from 0 to 1 unlocks; others run the block right
        // away once the account is unlocked, or wait for a pending unlock to finish.
        final boolean unlock;
        // Example: A arrives at count 0; UNLOCK makes it 1 and returns true, so A creates the
        // waiter list and starts unlocking. B arrives before that finishes; the count becomes 2
        // and UNLOCK returns false. Because the list exists, B is queued and returns. A third call
        // after the unlock has completed finds no list and runs its block straight away.
        synchronized (accountExecutingQueue) {
            unlock = handle(Operation.UNLOCK, account);
            if (unlock) {
                pendingUnlocks.put(account.getKey(), new ArrayList<IAccountsInhibitor.Completion>());
            } else if (pendingUnlocks.containsKey(account.getKey())) {
                pendingUnlocks.get(account.getKey()).add(new IAccountsInhibitor.Completion() {
                    @Override
                    public void onSuccess() {
                        executeBlock(block, account, finalCompletion);
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        finalCompletion.onFailure(error);
                    }
                });
                // The queued callback will either run this execution's block or fail it, so
                // nothing more happens here.
                return;
            }
        }
        if (!unlock) {
            executeBlock(block, account, finalCompletion);
        }
        else {
            // The inhibitor call is made outside the monitor, so other executions can queue while
            // it is in progress.
            accountsInhibitor.unlockAccount(
                    account,
                    new IAccountsInhibitor.Completion() {
                        @Override
                        public void onSuccess() {
                            logger.debug(
                                    "ON_DEMAND_ACCOUNT_SERVICE",
                                    "Unlocked account " + account.getUri() + "-" + account.direction + ", executing block with result type: " + account.getClass().getSimpleName()
                            );
                            final List<IAccountsInhibitor.Completion> waiters;
                            synchronized (accountExecutingQueue) {
                                // Removing the list under the monitor ends the pending phase.
                                // Later arrivals see no list and run directly, while everyone
                                // already in the list is released below.
                                waiters = pendingUnlocks.remove(account.getKey());
                            }
                            // The initiating execution starts first, then each waiter in arrival
                            // order. Each one later passes through onPostExecute and lowers the
                            // count once.
                            executeBlock(block, account, finalCompletion);
                            for (IAccountsInhibitor.Completion waiter : waiters) {
                                waiter.onSuccess();
                            }
                        }

                        @Override
                        public void onFailure(InternalSDKError error) {
                            logger.error(
                                    "ON_DEMAND_ACCOUNT_SERVICE",
                                    "Cannot get broker info with onDemandAccount because " + error + ", calling final completion with error"
                            );
                            // A failed unlock decrements the count for this and every waiting
                            // execution, so the entry must not stay above 0 and block a later unlock attempt.
                            final List<IAccountsInhibitor.Completion> waiters;
                            synchronized (accountExecutingQueue) {
                                waiters = pendingUnlocks.remove(account.getKey());
                                handle(Operation.ERROR, account);
                                // Example: A plus two waiters take the count from 3 to 0 in these
                                // three decrements. No FLUSH is issued here, so the entry stays in
                                // the map at 0.
                                for (int i = 0; i < waiters.size(); i++) {
                                    handle(Operation.ERROR, account);
                                }
                            }
                            // After a failed unlock, neither the initiator nor any waiter runs its
                            // block; all of them receive the unlock error.
                            finalCompletion.onFailure(error);
                            for (IAccountsInhibitor.Completion waiter : waiters) {
                                waiter.onFailure(error);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Wraps the caller's block so that success and failure both go through onPostExecute, which
     * keeps the count balanced whatever the outcome.
     */
    private <T> void executeBlock(ServiceBlock<T> block, final Account account, final FinalCompletion<T> finalCompletion) {
        block.execute(new ServiceCompletion<T>() {
            @Override
            public void onSuccess(T result) {
                logger.debug(
                        "ON_DEMAND_ACCOUNT_SERVICE",
                        "Executed service action block with result " + result + ", proceed locking account " + account.getUri() + "-" + account.direction
                );
                onPostExecute(account, finalCompletion, result, null);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.debug(
                        "ON_DEMAND_ACCOUNT_SERVICE",
                        "Executed service action block with error " + error + ", proceed locking account " + account.getUri() + "-" + account.direction
                );
                onPostExecute(account, finalCompletion, null, error);
            }
        });
    }

    private <T> void onPostExecute(final Account account, final FinalCompletion<T> finalCompletion, final T result, final InternalSDKError error) {
        // LOCK lowers the count and returns true only for the last running execution; earlier
        // finishers skip locking and report at once. Example: going from 2 to 1 reports directly,
        // while going from 1 to 0 calls lockAccount.
        if (!handle(Operation.LOCK, account)) {
            if(error != null)
                finalCompletion.onFailure(error);
            else
                finalCompletion.onSuccess(result);
        } else {
            // The block's own result or error is held and delivered only after the lock attempt
            // finishes.
            accountsInhibitor.lockAccount(
                    account,
                    new IAccountsInhibitor.Completion() {
                        @Override
                        public void onSuccess() {
                            logger.debug(
                                    "ON_DEMAND_ACCOUNT_SERVICE",
                                    "Lock onDemandAccount " + account.getUri() + "-" + account.direction + " succeeded, now calling final completion"
                            );
                            // The entry is removed whether locking succeeds or fails, unless a newer
                            // execution has raised the count meanwhile.
                            handle(Operation.FLUSH, account);
                            if(error != null)
                                finalCompletion.onFailure(error);
                            else
                                finalCompletion.onSuccess(result);
                        }

                        @Override
                        public void onFailure(InternalSDKError accountInhibitorError) {
                            logger.warning(
                                    "ON_DEMAND_ACCOUNT_SERVICE",
                                    "Lock onDemandAccount " + account.getUri() + "-" + account.direction + " failed with error " + accountInhibitorError + ", now calling final completion"
                            );
                            // A lock failure is only logged; the caller still receives the block's
                            // outcome, not the lock error.
                            handle(Operation.FLUSH, account);
                            if(error != null)
                                finalCompletion.onFailure(error);
                            else
                                finalCompletion.onSuccess(result);
                        }
                    }
            );
        }
    }

    /**
     * Changes that handle applies to the per-account count.
     */
    private enum Operation {
        LOCK, UNLOCK, ERROR, FLUSH
    }

    /**
     * Handle lock, unlock, error and flush operations
     *
     * @param operation The operation to handle
     * @param account   The account to be modified
     * @return TRUE if the requested operation should be performed
     */
    private boolean handle(final Operation operation, final Account account) {
        logger.debug(
                "ON_DEMAND_ACCOUNT_SERVICE",
                "Handling operation " + operation + " for account " + account.getUri() + "-" + account.direction
        );
        synchronized (accountExecutingQueue) {
            // A missing key counts as 0. UNLOCK returns true on the step from 0 to 1, and LOCK and
            // ERROR on the step from 1 to 0. The update and the check happen under the same
            // monitor that execute holds, so no other change can fall between them.
            switch (operation) {
                case LOCK:
                case ERROR:
                    accountExecutingQueue.put(
                            account.getKey(),
                            accountExecutingQueue.getOrDefault(account.getKey(), 0) - 1
                    );
                    return accountExecutingQueue.get(account.getKey()) == 0;
                case UNLOCK:
                    accountExecutingQueue.put(
                            account.getKey(),
                            accountExecutingQueue.getOrDefault(account.getKey(), 0) + 1
                    );
                    return accountExecutingQueue.get(account.getKey()) == 1;
                case FLUSH:
                    // Removes the entry only while its count is 0; true only if it was removed.
                    return accountExecutingQueue.remove(account.getKey(), 0);
                default:
                    return false;
            }
        }
    }
}
