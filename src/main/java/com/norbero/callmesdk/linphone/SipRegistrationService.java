/*
 * Reconciles the SIP accounts the registration client already holds with a requested map of
 * accounts and their registration parameters. updateRegisteredAccounts reads the client's current
 * accounts and splits the input into three groups: accounts left alone, accounts to register, and
 * client entries to unregister. It then unregisters first and registers only if that succeeds, and
 * the caller's completion receives the final outcome. Each client call is posted to the
 * main-thread executor taken from the Context, while an empty group completes at once without
 * touching the client. abort only asks the client to flush its pending operations.
 */
package com.norbero.callmesdk.linphone;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.ISipRegistrationService;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.stream.Collectors;

public final class SipRegistrationService implements ISipRegistrationService {

    /**
     * Supplies the currently registered account URIs with their params and performs every register
     * and unregister call.
     */
    private final IRegistrationSipClient client;
    private final ILogger logger;
    /**
     * Main-thread executor obtained from the Context in the constructor; register and unregister
     * are only invoked through it.
     */
    private final Executor mainExecutor;

    public SipRegistrationService(IRegistrationSipClient client, Context context) {
        this.client = client;
        this.mainExecutor = ContextCompat.getMainExecutor(context);
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void updateRegisteredAccounts(Map<Account, RegistrationParams> accountsWithParams, Completion completion) {
        logger.debug("SIP_LINPHONE", "Accounts provided for registration: " + accountsWithParams.keySet());
        Map<LinphoneRegistrationSipClient.RegisteredAccountUri, RegistrationParams> alreadyRegisteredAccounts = client.getAllRegisteredAccountUri();
        logger.debug("SIP_LINPHONE", "Already registered accounts: " + alreadyRegisteredAccounts);

        // For every account provided, check if it is already present with same registration params and save it in a map
        Map<Account, RegistrationParams> unchangedAccounts = new HashMap<>();
        // An account counts as unchanged only when a registered URI has equal username and realm
        // and its params compare equal with Objects.equals, so two null params also match.
        // Example: requested alice/r with params P while the client holds alice/r with P gives
        // unchanged; if the client holds alice/r with Q, alice is not unchanged.
        accountsWithParams.keySet().stream()
                .filter(account -> {
                    logger.debug("SIP_LINPHONE", "Norbero Account: " + account.username + " " + account.realm);
                    return alreadyRegisteredAccounts.keySet().stream()
                            .anyMatch(uri -> {
                                logger.debug("SIP_LINPHONE", "Linphone Account: " + uri.username + " " + uri.realm);
                                return uri.username.equals(account.username) &&
                                        uri.realm.equals(account.realm) &&
                                        Objects.equals(alreadyRegisteredAccounts.get(uri), accountsWithParams.get(account));
                            });
                })
                .forEach(account -> unchangedAccounts.put(account, accountsWithParams.get(account)));

        // For every account provided, if not initially marked by the previous loop as "unchanged", save it in a list
        // of accounts that need registration.
        Map<Account, RegistrationParams> accountsToRegister = new HashMap<>();
        // The result is every requested account not put in unchangedAccounts, carried with its
        // requested params.
        accountsWithParams.keySet().stream()
                .filter(account -> !unchangedAccounts.containsKey(account) ||
                        !Objects.equals(accountsWithParams.get(account), unchangedAccounts.get(account)))
                .forEach(account -> accountsToRegister.put(account, accountsWithParams.get(account)));
        logger.debug("SIP_LINPHONE", "Accounts to be registered: " + accountsToRegister);

        // Collect from 'alreadyRegisteredAccounts' the accounts not present in 'unchangedAccounts'
        ArrayList<LinphoneRegistrationSipClient.RegisteredAccountUri> innerUnchangedAccounts = unchangedAccounts.keySet().stream()
                .map(account -> new LinphoneRegistrationSipClient.RegisteredAccountUri(account.username, account.realm))
                .collect(Collectors.toCollection(ArrayList::new));
        // Matching here uses username and realm only. Registered URIs absent from the request are
        // unregistered, and so are those whose params differ. In the alice/r example with Q,
        // alice/r is unregistered first and then registered again with P.
        ArrayList<LinphoneRegistrationSipClient.RegisteredAccountUri> accountsToUnregister = alreadyRegisteredAccounts.keySet().stream()
                .filter(uri -> innerUnchangedAccounts.stream()
                        .noneMatch(innerUri -> innerUri.username.equals(uri.username) && innerUri.realm.equals(uri.realm)))
                .collect(Collectors.toCollection(ArrayList::new));

        logger.debug("SIP_LINPHONE", "Accounts to be unregistered: " + accountsToUnregister);
        // Registration starts only from the unregister success callback. An unregister failure
        // forwards that error to the caller, and registration is not attempted.
        unregisterAccounts(accountsToUnregister, new Completion() {
            @Override
            public void onSuccess() {
                logger.debug("SIP_LINPHONE", "Successfully unregistered accounts. Proceed to register accounts...");
                registerAccounts(accountsToRegister, new Completion() {
                    @Override
                    public void onSuccess() {
                        logger.debug("SIP_LINPHONE", "Successfully registered accounts");
                        completion.onSuccess();
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.error("SIP_LINPHONE", "Failed to register accounts.");
                        completion.onFailure(error);
                    }
                });
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("SIP_LINPHONE", "Failed to unregister accounts. Won't proceed with accounts registration.");
                completion.onFailure(error);
            }
        });
    }

    /**
     * An empty list calls onSuccess synchronously on the calling thread. Otherwise
     * client.unregister runs on the main executor, and its result is logged and passed to the
     * given completion.
     */
    private void unregisterAccounts(ArrayList<LinphoneRegistrationSipClient.RegisteredAccountUri> accountsToUnregister, Completion completion) {
        logger.debug("SIP_LINPHONE", "Unregistering accounts: " + accountsToUnregister.stream().map(account -> account.username).collect(Collectors.toCollection(ArrayList::new)));
        if (accountsToUnregister.isEmpty()) {
            logger.debug("SIP_LINPHONE", "No accounts to unregister, early exit");
            completion.onSuccess();
            return;
        }

        mainExecutor.execute(() -> client.unregister(accountsToUnregister, new IRegistrationSipClient.Completion() {
            @Override
            public void onSuccess() {
                logger.debug("SIP_LINPHONE", "Unregistration completed with status OK");
                completion.onSuccess();
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("SIP_LINPHONE", "Unregistration completed with status FAILED");
                completion.onFailure(error);
            }
        }));
    }

    /**
     * Mirrors unregisterAccounts: an empty map succeeds immediately, and otherwise client.register
     * is posted to the main executor with its outcome forwarded.
     */
    private void registerAccounts(Map<Account, RegistrationParams> accountsToRegister, Completion completion) {
        logger.debug("SIP_LINPHONE", "Registering accounts: " + accountsToRegister.keySet().stream().map(account -> account.username).collect(Collectors.toCollection(ArrayList::new)));
        if (accountsToRegister.isEmpty()) {
            logger.debug("SIP_LINPHONE", "No accounts to register, early exit");
            completion.onSuccess();
            return;
        }
        mainExecutor.execute(() -> client.register(accountsToRegister, new IRegistrationSipClient.Completion() {
            @Override
            public void onSuccess() {
                logger.debug("SIP_LINPHONE", "Registration completed with status OK");
                completion.onSuccess();
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("SIP_LINPHONE", "Registration completed with status FAILED");
                completion.onFailure(error);
            }
        }));
    }

    @Override
    public void abort() {
        // Delegates entirely to the client; no completion is invoked here.
        client.flushPendingOperations();
    }
}
