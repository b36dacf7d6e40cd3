/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * A SIP account of a Core (Core.createAccount, Core.addAccount). While registered, its identity
 * is bound to its Core in LocalSipNetwork, so messages and calls sent to that identity reach the
 * Core. Its state changes are reported through CoreListener.onAccountRegistrationStateChanged.
 */
package org.linphone.core;

/**
 * Keeps a copy of the params it was created with and has no setParams, unlike linphone's Account.
 * Its state starts at None and changes only through the package-private setters.
 */
public final class Account {
    private final Core core;
    private final AccountParams params;
    private RegistrationState state = RegistrationState.None;
    private Address contactAddress;

    Account(Core core, AccountParams params) {
        this.core = core;
        this.params = new AccountParams(params);
    }

    public AccountParams getParams() {
        return params;
    }

    public RegistrationState getState() {
        return state;
    }

    void setState(RegistrationState state) {
        this.state = state;
    }

    /**
     * The auth info of the Core whose username is the identity's username and whose realm or
     * domain (when set) is the identity's or the registrar's domain; null when none matches.
     */
    public AuthInfo findAuthInfo() {
        Address identity = params.getIdentityAddress();
        if (identity == null) {
            return null;
        }
        return core.findAuthInfo(identity.getUsername(), identity.getDomain());
    }

    /**
     * The Contact the account last registered with; null before its first registration. It is
     * kept after the account is unregistered.
     */
    public Address getContactAddress() {
        return contactAddress;
    }

    void setContactAddress(Address contactAddress) {
        this.contactAddress = contactAddress;
    }

    Core getCore() {
        return core;
    }
}
