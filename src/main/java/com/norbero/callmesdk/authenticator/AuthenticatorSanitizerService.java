/*
 * Makes sure a locally stored account belongs to the user being authenticated before a unique SIP
 * account is generated for that email. It reads all stored accounts and takes the first one with
 * INSTANCE direction. If that account's username is not the same user as the email, it drops the
 * database first and generates only after the drop succeeds. With no such account, or with a
 * matching one, generation starts straight away. Every failure reaches the caller's completion.
 */
package com.norbero.callmesdk.authenticator;

import com.norbero.callmesdk.database.accounts.IAccountStore;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IDatabaseCleanService;
import com.norbero.callmesdk.internalinterfaces.IUniqueSipAccountService;
import com.norbero.callmesdk.linphone.UniqueSipAccountService;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.services.AuthenticatorProvider;

import java.util.ArrayList;

public final class AuthenticatorSanitizerService implements AuthenticatorProvider {
    private final ILogger logger;
    private final IAccountStore accountStore;
    private final IUniqueSipAccountService uniqueSipAccountService;
    private final IDatabaseCleanService databaseCleanService;

    public AuthenticatorSanitizerService(IAccountStore accountStore, IUniqueSipAccountService uniqueSipAccountService, IDatabaseCleanService databaseCleanService) {
        this.accountStore = accountStore;
        this.uniqueSipAccountService = uniqueSipAccountService;
        this.databaseCleanService = databaseCleanService;
        logger = SdkLogger.getInstance();
    }

    @Override
    public void authenticate(String email, Completion completion) {
        accountStore.retrieve(new IAccountStore.RetrieveCompletion() {
            @Override
            public void onSuccess(ArrayList<Account> accounts) {
                // Only the first INSTANCE-direction account is compared, and any others are
                // ignored. An empty list yields null, which goes straight to generation.
                Account account = accounts
                        .stream()
                        .filter(candidate -> candidate.direction.equals(Account.Direction.INSTANCE))
                        .findFirst()
                        .orElse(null);
                if (account != null) {
                    logger.debug("AUTHENTICATOR", "Found account for sanitized login");
                    if (!UniqueSipAccountService.isSameUser(account.username, email)) {
                        // The stored account belongs to a different user, so the database is
                        // dropped first, and generation runs only from the drop's success
                        // callback.
                        databaseCleanService.dropDatabase(new IDatabaseCleanService.Completion() {
                            @Override
                            public void onSuccess() {
                                generateUnique(email, completion);
                            }

                            @Override
                            public void onFailure() {
                                logger.error("AUTHENTICATOR", "Failed to drop database while sanitizing");
                                // A failed drop is reported as an UNSPECIFIED common error rather
                                // than its own cause, and no account is generated.
                                completion.onFailure(new InternalCommonError(InternalCommonErrorCode.UNSPECIFIED));
                            }
                        });
                        // Returning here stops generateUnique from also running below while the
                        // drop is still pending.
                        return;
                    }
                }
                generateUnique(email, completion);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("AUTHENTICATOR", "Failed to retrieve accounts for sanitized login due to error " + error);
                completion.onFailure(error);
            }
        });
    }

    /**
     * Forwards the outcome of generating a SIP account for the username. The created account is
     * discarded because the caller's completion only signals success.
     */
    private void generateUnique(String username, Completion completion) {
        uniqueSipAccountService.generate(username, new IUniqueSipAccountService.GenerateCompletion() {
            @Override
            public void onSuccess(Account account) {
                completion.onSuccess();
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onFailure(error);
            }
        });
    }
}
