/*
 * Registers a batch of SDK accounts with a Linphone core, or removes a batch, and reports each
 * batch through a single completion. register and unregister check the core state and the network,
 * enter an SdkDispatchGroup once per account, start each per-account operation and wait for the
 * group to notify. Per-account completions wait in registerCompletions under "username@realm" or
 * in unregisterCompletions under the username. They are resolved later by
 * onAccountRegistrationStateChanged, or all failed at once by onNetworkReachable(false). A batch
 * reports the last per-account error it saw, otherwise success. Every access to the two completion
 * maps runs while holding this object's monitor.
 */
package com.norbero.callmesdk.linphone;

import android.text.TextUtils;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.ISipRegistrationServiceListener;
import com.norbero.callmesdk.interfaces.ISipStatusService;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Account;
import com.norbero.callmesdk.utility.SdkDispatchGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.linphone.core.AVPFMode;
import org.linphone.core.AccountParams;
import org.linphone.core.Address;
import org.linphone.core.AuthInfo;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;
import org.linphone.core.Factory;
import org.linphone.core.GlobalState;
import org.linphone.core.PushNotificationConfig;
import org.linphone.core.RegistrationState;
import org.linphone.core.TransportType;

/**
 * Registers and unregisters Linphone accounts. It also turns core registration-state callbacks
 * into per-request completions, keyed by username (plus realm for registrations), and into an
 * overall SIP status.
 */
public final class LinphoneRegistrationSipClient
        extends CoreListenerStub
        implements IRegistrationSipClient {

    /**
     * Value key made of username and realm; equals and hashCode both use the two fields, so it
     * works as a HashMap key.
     */
    public static final class RegisteredAccountUri {
        final String username;
        final String realm;

        public RegisteredAccountUri(String username, String realm) {
            this.username = username;
            this.realm = realm;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            RegisteredAccountUri that = (RegisteredAccountUri) obj;
            return Objects.equals(username, that.username) &&
                    Objects.equals(realm, that.realm);
        }

        @Override
        public int hashCode() {
            return Objects.hash(username, realm);
        }

        @Override
        public String toString() {
            // The realm is left out, so two keys with the same username but different realms print
            // identically.
            return username;
        }
    }

    private final Core core;

    private final String appId;
    /**
     * Written into the contact URI parameters as the pn-type value.
     */
    private final String pnProvider = "firebase";

    /**
     * Keyed as "username@realm" by performRegister and read back with the auth username plus the
     * account's params domain in the state callback.
     */
    private final Map<String, IRegistrationSipClient.Completion> registerCompletions;
    /**
     * Keyed by the auth-info username only, so a second put for the same username, even in another
     * realm, replaces the first completion.
     */
    private final Map<String, IRegistrationSipClient.Completion> unregisterCompletions;
    private ISipRegistrationServiceListener listener;
    private final ILogger logger;

    /**
     * Adding the listener here lets state callbacks for accounts added later reach this instance;
     * clearAccounts then removes any accounts the core already held.
     */
    public LinphoneRegistrationSipClient(Core core, String appId) {
        this.core = core;
        this.core.addListener(this);
        this.core.clearAccounts();
        this.registerCompletions = new HashMap<>();
        this.unregisterCompletions = new HashMap<>();
        this.appId = appId;
        logger = SdkLogger.getInstance();
    }

    // Registration functions
    @Override
    public void register(Map<Account, RegistrationParams> accountsWithParams,
                         IRegistrationSipClient.Completion completion) {
        logger.debug("SIP_LINPHONE", "Checking network before registering accounts...");
        // Both checks report on the caller's thread and touch no account: core not On gives
        // CORE_IS_NOT_RUNNING, unreachable network gives REGISTRATION_FAILED.
        if (!(core.getGlobalState() == GlobalState.On)) {
            logger.error("SIP_LINPHONE", "Register: core is not running.");

            completion.onFailure(
                    new InternalCommonError(InternalCommonErrorCode.CORE_IS_NOT_RUNNING)
            );
            return;
        }

        if (!(core.isNetworkReachable())) {
            logger.error("SIP_LINPHONE", "Register: network unavailable.");

            completion.onFailure(
                    new InternalCommonError(InternalCommonErrorCode.REGISTRATION_FAILED)
            );
            return;
        }

        logger.debug("SIP_LINPHONE", "Registering accounts...");

        // The group is entered for every account up front, rather than inside the loop, so a
        // failure that performRegister reports synchronously leaves only after all enters are
        // done.
        SdkDispatchGroup group = new SdkDispatchGroup();

        // A one-element array lets the anonymous completions write it. Each failure overwrites it,
        // so if accounts A then B fail, only B's error reaches the caller.
        InternalSDKError[] lastError = new InternalSDKError[1];

        accountsWithParams.keySet().forEach(account -> {group.enter();});

        for (Account account : accountsWithParams.keySet()) {
            performRegister(
                    account,
                    accountsWithParams.get(account),
                    new IRegistrationSipClient.Completion() {
                        @Override
                        public void onSuccess() {
                            logger.debug("SIP_LINPHONE", "Successfully registered account " + account.username);

                            group.leave();
                        }

                        @Override
                        public void onFailure(InternalSDKError error) {
                            logger.error("SIP_LINPHONE", "Failed registration of account " + account.username);

                            lastError[0] = error;

                            group.leave();
                        }
                    }
            );
        }

        // Runs once every account has left the group; it reports failure if any account failed,
        // otherwise success.
        group.notify(() -> {
            InternalSDKError lastInternalError = lastError[0];
            if (lastInternalError != null) {
                completion.onFailure(lastInternalError);
            } else {
                completion.onSuccess();
            }
        });
    }

    private void performRegister(Account account,
                                 RegistrationParams params,
                                 IRegistrationSipClient.Completion completion) {
        try {
            logger.debug("SIP_LINPHONE", "Registering account " + account.username + "...");

            createLinphoneAccountAndRegister(account, params);

            synchronized (this) {
                registerCompletions.put(account.username + "@" + account.realm, completion);
            }
        } catch (Exception exception) {
            logger.error(
                    "SIP_LINPHONE",
                    "Register failed for account " + account.username + " due to exception " + exception.getMessage());

            completion.onFailure(
                    new InternalCommonError(InternalCommonErrorCode.REGISTRATION_FAILED)
            );
        }
    }

    @Override
    public void unregister(
            ArrayList<RegisteredAccountUri> registeredAccountURIs,
            IRegistrationSipClient.Completion completion) {
        logger.debug("SIP_LINPHONE", "Checking network before unregistering accounts...");

        // Same two checks as register, but an unreachable network reports UNREGISTRATION_FAILED.
        if (!(core.getGlobalState() == GlobalState.On)) {
            logger.error("SIP_LINPHONE", "Register: core is not running.");

            completion.onFailure(
                    new InternalCommonError(InternalCommonErrorCode.CORE_IS_NOT_RUNNING)
            );
            return;
        }

        if (!(core.isNetworkReachable())) {
            logger.error("SIP_LINPHONE", "Unregister: network unavailable.");

            completion.onFailure(
                    new InternalCommonError(InternalCommonErrorCode.UNREGISTRATION_FAILED)
            );
            return;
        }

        logger.debug("SIP_LINPHONE", "Unregistering accounts...");

        // The account list is read once. Each requested URI selects every core account whose auth
        // info matches both username and realm, so one URI can add several accounts or none. A
        // core account without auth info makes requireNonNull throw out of this method.
        org.linphone.core.Account[] listAccounts = core.getAccountList();

        ArrayList<org.linphone.core.Account> linphoneAccountsToUnregister = new ArrayList<>();

        registeredAccountURIs.forEach(uri -> {
            ArrayList<org.linphone.core.Account> filteredAccount_ = Arrays.stream(listAccounts)
                    .filter(x ->
                            Objects.equals(
                                    Objects.requireNonNull(x.findAuthInfo()).getUsername(), uri.username) &&
                                    Objects.equals(Objects.requireNonNull(x.findAuthInfo()).getRealm(), uri.realm)
                    ).collect(Collectors.toCollection(ArrayList::new));

            linphoneAccountsToUnregister.addAll(filteredAccount_);
        });

        SdkDispatchGroup group = new SdkDispatchGroup();

        InternalSDKError[] lastError = new InternalSDKError[1];

        linphoneAccountsToUnregister.forEach(
                account -> {
                    group.enter();
                }
        );

        for (org.linphone.core.Account account : linphoneAccountsToUnregister) {
            // Resolved before the call so both completion branches can log it; when null they log
            // the account object instead.
            String username = getNormalizedUsername(account);

            performUnregister(account,
                    new IRegistrationSipClient.Completion() {
                        @Override
                        public void onSuccess() {
                            logger.debug("SIP_LINPHONE", "Successfully unregistered account " + (username != null ? username : account));
                            group.leave();
                        }

                        @Override
                        public void onFailure(InternalSDKError error) {
                            logger.error(
                                    "SIP_LINPHONE",
                                    "An error occurred while unregistering account " + (username != null ? username : account) + " due to error " + error
                            );

                            lastError[0] = error;

                            group.leave();
                        }
                    }
            );
        }

        // Same rule as register: the last stored error wins, otherwise success.
        group.notify(() -> {
            InternalSDKError lastInternalSDKError = lastError[0];
            if (lastInternalSDKError != null) {
                completion.onFailure(lastInternalSDKError);
            } else {
                completion.onSuccess();
            }
        });
    }

    /**
     * The completion is stored before removeAccount, so a state callback for this account, even
     * one raised during removal, finds it under the auth username. The account is removed before
     * its auth info. Without auth info, the completion fails at once with UNREGISTRATION_FAILED.
     */
    private void performUnregister(org.linphone.core.Account account, IRegistrationSipClient.Completion completion){

        AuthInfo info = account.findAuthInfo();

        if (info != null) {
            logger.debug("SIP_LINPHONE", "Unregistering account " + info.getUsername() + "...");

            synchronized (this) {
                unregisterCompletions.put(info.getUsername(), completion);
            }

            core.removeAccount(account);
            core.removeAuthInfo(info);
        } else {
            logger.error("SIP_LINPHONE", "Unregister error: cannot find authInfo");

            completion.onFailure(
                    new InternalCommonError(InternalCommonErrorCode.UNREGISTRATION_FAILED)
            );
        }
    }

    // CoreListener registration functions
    @Override
    public void onNetworkReachable(Core c, boolean reachable) {
        // Losing the network fails every pending register and unregister completion, so each one
        // leaves its batch's dispatch group. Both maps are then cleared, and later state callbacks
        // for those accounts find nothing to complete.
        super.onNetworkReachable(c, reachable);

        if (!reachable) {
            synchronized (this) {
                for (IRegistrationSipClient.Completion completion : registerCompletions.values()) {
                    completion.onFailure(
                            new InternalCommonError(InternalCommonErrorCode.REGISTRATION_FAILED)
                    );
                }

                for (IRegistrationSipClient.Completion completion : unregisterCompletions.values()) {
                    completion.onFailure(
                            new InternalCommonError(InternalCommonErrorCode.UNREGISTRATION_FAILED)
                    );
                }

                registerCompletions.clear();
                unregisterCompletions.clear();
            }
        }
    }

    /**
     * Ok succeeds the pending register, Cleared succeeds the pending unregister, Failed and None
     * fail both, and other states only log. Each entry is removed when it fires, so a completion
     * fires at most once from here.
     */
    @Override
    public void onAccountRegistrationStateChanged(Core core,
                                                  org.linphone.core.Account account,
                                                  RegistrationState state,
                                                  String message) {
        logger.debug("SIP_LINPHONE", "onAccountRegistrationStateChanged called with result: " + message);

        // The username plus the identity domain must match the username and realm used as the key
        // in performRegister, or the completion is never found.
        String accountIdentity = getNormalizedUsername(account);
        String registerKey = accountIdentity + "@" + account.getParams().getDomain();

        if (accountIdentity != null) {

            synchronized (this) {
                switch (state) {
                    case Ok:
                        logger.debug("SIP_LINPHONE", "State OK for " + accountIdentity);

                        if (this.registerCompletions.get(registerKey) != null) {
                            Objects.requireNonNull(this.registerCompletions.get(registerKey)).onSuccess();
                            this.registerCompletions.remove(registerKey);
                        }
                        break;
                    case Failed:
                        logger.debug("SIP_LINPHONE", "State FAILED for " + accountIdentity);

                        if (this.registerCompletions.get(registerKey) != null) {
                            Objects.requireNonNull(this.registerCompletions.get(registerKey))
                                    .onFailure(
                                            new InternalCommonError(
                                                    InternalCommonErrorCode.REGISTRATION_FAILED)
                                    );

                            this.registerCompletions.remove(registerKey);
                        }
                        // A pending unregister for the same username is failed as well.
                        if (this.unregisterCompletions.get(accountIdentity) != null) {
                            Objects.requireNonNull(this.unregisterCompletions.get(accountIdentity))
                                    .onFailure(
                                            new InternalCommonError(
                                                    InternalCommonErrorCode.UNREGISTRATION_FAILED)
                                    );

                            this.unregisterCompletions.remove(accountIdentity);
                        }

                        break;
                    case Cleared:
                        logger.debug("SIP_LINPHONE", "State CLEARED for " + accountIdentity);

                        if (this.unregisterCompletions.get(accountIdentity) != null) {
                            Objects.requireNonNull(this.unregisterCompletions.get(accountIdentity)).onSuccess();
                            this.unregisterCompletions.remove(accountIdentity);
                        }

                        break;
                    case None:
                        logger.debug("SIP_LINPHONE", "State NONE for " + accountIdentity);

                        if (this.registerCompletions.get(registerKey) != null) {
                            Objects.requireNonNull(this.registerCompletions.get(registerKey))
                                    .onFailure(
                                            new InternalCommonError(
                                                    InternalCommonErrorCode.REGISTRATION_FAILED));

                            this.registerCompletions.remove(registerKey);
                        }
                        if (this.unregisterCompletions.get(accountIdentity) != null) {
                            Objects.requireNonNull(this.unregisterCompletions.get(accountIdentity))
                                    .onFailure(
                                            new InternalCommonError(
                                                    InternalCommonErrorCode.UNREGISTRATION_FAILED)
                                    );

                            this.unregisterCompletions.remove(accountIdentity);
                        }
                        break;
                    default:
                        logger.debug("SIP_LINPHONE", "State " + state + " for " + accountIdentity);
                }

                // Runs after every callback whose username resolved, whatever the state, and still
                // holds the lock, so the listener is called under this object's monitor.
                evaluateAndNotifySipStatus();
            }
        } else {
            logger.error("SIP_LINPHONE", "Cannot parse username: ***DEADLOCK*** IF EXPLICIT REQUESTED FROM SYNC");
        }
    }

    /**
     * FAILED only when at least one account is Failed and none is in Progress or Refreshing;
     * otherwise OK, including when the core has no accounts. Examples: [Ok, Failed] gives FAILED;
     * [Failed, Progress] gives OK. The listener field is read once into a local so the null check
     * and the call see the same object.
     */
    private void evaluateAndNotifySipStatus() {
        boolean thereIsAtLeastOneFailedAccount =
                Arrays.stream(core.getAccountList())
                        .anyMatch(acc -> acc.getState() == RegistrationState.Failed);

        boolean thereIsNoAccountInProgress =
                Arrays.stream(core.getAccountList())
                        .noneMatch(acc -> acc.getState() == RegistrationState.Progress);

        boolean thereIsNoAccountRefreshing =
                Arrays.stream(core.getAccountList())
                        .noneMatch(acc -> acc.getState() == RegistrationState.Refreshing);

        ISipStatusService.SipStatus sipStatus;
        if (thereIsAtLeastOneFailedAccount && thereIsNoAccountInProgress && thereIsNoAccountRefreshing) {
            sipStatus = ISipStatusService.SipStatus.FAILED;
        } else {
            sipStatus = ISipStatusService.SipStatus.OK;
        }

        ISipRegistrationServiceListener currentListener = listener;
        if (currentListener != null) {
            currentListener.didChangeStatus(sipStatus);
        }
    }

    // Query functions
    @Override
    public Map<RegisteredAccountUri, RegistrationParams> getAllRegisteredAccountUri() {
        // Built from the core's current accounts in any registration state, not from pending
        // completions. Accounts without auth info are skipped, and two accounts with the same
        // username and realm collapse into one entry, the later one winning. Example:
        // "app-id=x;pn-type=firebase;pn-tok=abc:remote" yields the token "abc".
        Map<RegisteredAccountUri, RegistrationParams> result = new HashMap<>();

        Arrays.stream(core.getAccountList())
                .filter(Objects::nonNull)
                .forEach(account -> {
                    AuthInfo authInfo = account.findAuthInfo();
                    AccountParams params = account.getParams();

                    if (authInfo != null) {
                        result.put(
                                new RegisteredAccountUri(authInfo.getUsername(), authInfo.getRealm()),
                                new RegistrationParams(
                                        params.getDomain(),
                                        params.getExpires(),
                                        // The token is read back from contactUriParameters and normalized
                                        normalizePushToken(
                                                extractTokenFromParameters(
                                                        params.getContactUriParameters()
                                                )
                                        )
                                )
                        );
                    }
                });

        return result;
    }

    // Linphone
    private void createLinphoneAccountAndRegister(Account account, RegistrationParams params) {
        logger.debug("SIP_LINPHONE", "Creating Linphone account for " + account.username);

        String username = account.username;
        String password = account.password;
        String realm = account.realm;
        String domain = params.domain;
        // The transport is fixed to TLS for every account.
        TransportType transport = TransportType.Tls;

        // Any exception from these builders propagates to performRegister, which turns it into
        // REGISTRATION_FAILED.
        AuthInfo info = createLinphoneAuthInfo(username, password, realm, domain);
        Address identity = createLinphoneIdentity(username, realm);
        Address serverAddress = createLinphoneServerAddress(domain, transport);
        AccountParams accountParams = createLinphoneAccountParams(params, identity, serverAddress);

        org.linphone.core.Account linphoneAccount = createLinphoneAccount(accountParams);

        // Auth info is added to the core before the account, so the credentials are present when
        // the account is added.
        core.addAuthInfo(info);

        core.addAccount(linphoneAccount);
    }

    private AuthInfo createLinphoneAuthInfo(String username, String password, String realm, String domain) {
        logger.debug(
                "SIP_LINPHONE",
                "Creating authInfo with params: " +
                        username + " " +
                        realm + " " +
                        domain);

        // Only username, password, realm and domain are set; the other arguments are null.
        return Factory.instance()
                .createAuthInfo(username, null, password, null, realm, domain, null);
    }

    private Address createLinphoneIdentity(String username, String realm) {
        return Factory.instance().createAddress("sip:" + username + "@" + realm);
    }

    private Address createLinphoneServerAddress(String domain, TransportType transport) {
        Address serverAddr = Factory.instance().createAddress("sip:" + domain);
        // If the domain does not parse, requireNonNull throws, and performRegister reports
        // REGISTRATION_FAILED.
        Objects.requireNonNull(serverAddr).setTransport(transport);

        return serverAddr;
    }

    private AccountParams createLinphoneAccountParams(RegistrationParams params, Address identity, Address serverAddress) {
        AccountParams accountParams = core.createAccountParams();
        accountParams.setRegisterEnabled(true);
        // The same expire value sets both the register and publish expiry.
        accountParams.setExpires(params.expire);
        accountParams.setPublishExpires(params.expire);
        accountParams.setIdentityAddress(identity);
        accountParams.setServerAddress(serverAddress);

        logger.debug("PUSH_NOTIFICATIONS", "Params token: " + params.token);

        // Push is off by default and turned on only for a non-empty token. Example: appId "app"
        // and token "abc" give "app-id=app;pn-type=firebase;pn-tok=abc".
        accountParams.setPushNotificationAllowed(false);
        accountParams.setRemotePushNotificationAllowed(false);

        if (!TextUtils.isEmpty(params.token)) {
            // If the params carry no push config, the helper returns null and null is set.
            PushNotificationConfig pnConfig = createPushNotificationConfig(accountParams.getPushNotificationConfig());

            accountParams.setPushNotificationConfig(pnConfig);
            accountParams.setPushNotificationAllowed(true);
            accountParams.setRemotePushNotificationAllowed(true);
            String fcmContactUriParameters = "app-id=" + appId + ";pn-type=" + pnProvider + ";pn-tok=" + params.token;

            logger.debug("PUSH_NOTIFICATIONS", "Set contactUriParameters: " + fcmContactUriParameters);

            accountParams.setContactUriParameters(fcmContactUriParameters);
        }

        // AVPF and quality reporting are switched off, with zero intervals and no collector.
        accountParams.setAvpfMode(AVPFMode.Disabled);
        accountParams.setAvpfRrInterval(0);
        accountParams.setQualityReportingEnabled(false);
        accountParams.setQualityReportingCollector(null);
        accountParams.setQualityReportingInterval(0);

        return accountParams;
    }

    /**
     * Sets the call and message string keys on the existing config and returns the same object.
     */
    private PushNotificationConfig createPushNotificationConfig(PushNotificationConfig pushConfig) {
        if (pushConfig != null) {
            pushConfig.setCallStr("IC_MSG");
            pushConfig.setMsgStr("IM_MSG");
            return pushConfig;
        }
        else {
            return null;
        }
    }

    private org.linphone.core.Account createLinphoneAccount(AccountParams params) {
        return core.createAccount(params);
    }

    /**
     * The auth-info username is preferred, with the contact address username as fallback;
     * findAuthInfo may be called up to three times.
     */
    private String getNormalizedUsername(org.linphone.core.Account account) {
        if (account.findAuthInfo() != null && account.findAuthInfo().getUsername() != null) {
            return account.findAuthInfo().getUsername();
        } else {
            return account.getContactAddress().getUsername();
        }
    }

    /**
     * Removes every ":remote" occurrence and maps a blank result to null: "abc:remote" becomes
     * "abc", "" becomes null. The input is never null, because extractTokenFromParameters returns
     * "" rather than null.
     */
    private String normalizePushToken(String token) {
        String normalizedToken = token.replaceAll(":remote", "");
        if (normalizedToken.trim().isEmpty()) {
            return null;
        } else {
            return normalizedToken;
        }
    }

    private String extractTokenFromParameters(String parameters) {
        if (parameters != null) {
            String searchedToken = "pn-tok=";
            int tokenIndex = parameters.indexOf(searchedToken);
            if (tokenIndex != -1) {
                // The appended ";" gives a token at the end of the string a terminator. Example:
                // "app-id=x;pn-tok=abc" becomes "app-id=x;pn-tok=abc;", and the substring from
                // after "pn-tok=" to the next ";" is "abc".
                parameters += ";";
                int startIndex = tokenIndex + searchedToken.length();
                int endIndex = parameters.indexOf(';', startIndex);
                if (endIndex != -1) {
                    return parameters.substring(startIndex, endIndex);
                }
            }
        }
        // Returned for null parameters or when "pn-tok=" is absent.
        return "";
    }

    @Override
    public synchronized void flushPendingOperations() {
        logger.warning("SIP_LINPHONE", "Flushing pending completions after a requested cancellation");

        registerCompletions.clear();
        unregisterCompletions.clear();
    }

    @Override
    public ISipRegistrationServiceListener getListener() {
        return listener;
    }

    /**
     * Not synchronized; evaluateAndNotifySipStatus reads the field once per evaluation.
     */
    @Override
    public void setListener(ISipRegistrationServiceListener listener) {
        this.listener = listener;
    }
}
