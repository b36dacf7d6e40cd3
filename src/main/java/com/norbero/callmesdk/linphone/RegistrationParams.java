/*
 * Immutable value holding a registration's domain, expiry and token. equals and hashCode both use
 * all three fields, so instances with the same values compare equal and hash alike.
 */
package com.norbero.callmesdk.linphone;

import java.util.Objects;

public final class RegistrationParams {
    public final String domain;
    public final int expire;
    public final String token;

    /**
     * Package-private, so only code in this package can create instances.
     */
    RegistrationParams(String domain, int expire, String token) {
        this.domain = domain;
        this.expire = expire;
        this.token = token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RegistrationParams that = (RegistrationParams) o;
        return expire == that.expire && Objects.equals(domain, that.domain) && Objects.equals(token, that.token);
    }

    @Override
    public int hashCode() {
        return Objects.hash(domain, expire, token);
    }
}
