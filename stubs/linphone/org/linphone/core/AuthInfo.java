/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * Credentials a Core answers a registrar's challenge with (Factory.createAuthInfo).
 */
package org.linphone.core;

public final class AuthInfo {
    private final String username;
    private final String password;
    private final String realm;
    private final String domain;

    AuthInfo(String username, String password, String realm, String domain) {
        this.username = username;
        this.password = password;
        this.realm = realm;
        this.domain = domain;
    }

    public String getUsername() {
        return username;
    }

    public String getRealm() {
        return realm;
    }

    /**
     * Package-private here, while the SDK's AuthInfo has a public getPassword.
     */
    String getPassword() {
        return password;
    }

    String getDomain() {
        return domain;
    }
}
