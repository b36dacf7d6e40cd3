/*
 * A stand-in for the cloud server, written from the SDK's requests (com.norbero.callmesdk's
 * linphone.CreateSipAccountService, channel.RemoteChannelLoader and linphone's registration).
 *
 * A SIP account the stand-in holds: the accounts the SDK creates with
 * create_sip_account_no_mail_confirm (INSTANCE and CallMe ID accounts, bound to the realm in the
 * request and to the account of the session) and the accounts of the channels of a device
 * (INCOMING, MAINTENANCE and the device's own OUTGOING account), valid on every realm. The SIP
 * side reads them to check a registration.
 */
package com.norbero.stubs.cloud;

public final class SipAccount {

    private final String username;
    private final String password;
    private final String realm;
    private final String ownerEmail;
    private final String deviceUid;
    private final Integer channelNumber;

    SipAccount(String username, String password, String realm, String ownerEmail, String deviceUid, Integer channelNumber) {
        this.username = username;
        this.password = password;
        this.realm = realm;
        this.ownerEmail = ownerEmail;
        this.deviceUid = deviceUid;
        this.channelNumber = channelNumber;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The realm of an account created by a request; null for a channel account.
     */
    public String getRealm() {
        return realm;
    }

    /**
     * The e-mail of the account whose session created it; null for a channel account.
     */
    public String getOwnerEmail() {
        return ownerEmail;
    }

    /**
     * The device of a channel account; null for an account created by a request.
     */
    public String getDeviceUid() {
        return deviceUid;
    }

    /**
     * The channel of a channel account (-1 the device itself, 0 or 127 maintenance, 1.. the
     * apartments); null for an account created by a request.
     */
    public Integer getChannelNumber() {
        return channelNumber;
    }

    public boolean isChannelAccount() {
        return deviceUid != null;
    }

    /**
     * True when the credentials are this account's; a channel account is valid on every realm.
     */
    public boolean matches(String username, String realm, String password) {
        return this.username.equals(username)
                && this.password.equals(password)
                && (this.realm == null || this.realm.equalsIgnoreCase(realm));
    }

    @Override
    public String toString() {
        return "SipAccount{" + username + (realm != null ? "@" + realm : "")
                + (deviceUid != null ? ", device " + deviceUid + " channel " + channelNumber : ", owner " + ownerEmail) + "}";
    }
}
