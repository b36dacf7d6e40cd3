/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * A SIP address parsed from "sip:user@host[:port][;params]", optionally written as
 * "\"Display Name\" <sip:user@host>". Factory.createAddress and Core.createAddress return null
 * for text that is not such an address.
 */
package org.linphone.core;

import java.util.Locale;

public final class Address {
    private final String displayName;
    private final String username;
    private final String domain;
    /**
     * Username, domain, port and display name are fixed once parsed, while the SDK's Address also
     * has setters for them.
     */
    private final int port;
    private TransportType transport;

    private Address(String displayName, String username, String domain, int port) {
        this.displayName = displayName;
        this.username = username;
        this.domain = domain;
        this.port = port;
    }

    static Address parse(String text) {
        if (text == null) {
            return null;
        }
        String value = text.trim();
        String displayName = null;
        int open = value.indexOf('<');
        if (open >= 0) {
            int close = value.indexOf('>', open);
            if (close < 0) {
                return null;
            }
            displayName = value.substring(0, open).trim();
            if (displayName.startsWith("\"") && displayName.endsWith("\"") && displayName.length() >= 2) {
                displayName = displayName.substring(1, displayName.length() - 1);
            }
            if (displayName.isEmpty()) {
                displayName = null;
            }
            value = value.substring(open + 1, close).trim();
        }

        String lower = value.toLowerCase(Locale.ROOT);
        if (lower.startsWith("sip:")) {
            // A "sips:" scheme is accepted but not remembered, and asStringUriOnly always writes
            // "sip:" again, unlike the SDK's Address, which keeps it secure and writes "sips:"
            // back.
            value = value.substring(4);
        } else if (lower.startsWith("sips:")) {
            value = value.substring(5);
        } else {
            return null;
        }

        // URI parameters and headers are not kept.
        int cut = indexOfAny(value, ";?");
        if (cut >= 0) {
            value = value.substring(0, cut);
        }

        String username = null;
        String hostPort = value;
        int at = value.lastIndexOf('@');
        if (at >= 0) {
            username = value.substring(0, at);
            hostPort = value.substring(at + 1);
            if (username.isEmpty()) {
                return null;
            }
        }

        String host = hostPort;
        int port = 0;
        int colon = hostPort.lastIndexOf(':');
        if (colon >= 0 && hostPort.indexOf(']') < colon) {
            host = hostPort.substring(0, colon);
            try {
                port = Integer.parseInt(hostPort.substring(colon + 1));
            } catch (NumberFormatException e) {
                return null;
            }
            if (port <= 0 || port > 65535) {
                return null;
            }
        }
        if (host.isEmpty() || host.contains(" ")) {
            return null;
        }
        return new Address(displayName, username, host, port);
    }

    private static int indexOfAny(String value, String chars) {
        for (int i = 0; i < value.length(); i++) {
            if (chars.indexOf(value.charAt(i)) >= 0) {
                return i;
            }
        }
        return -1;
    }

    public String getUsername() {
        return username;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * 0 when the address carries no explicit port.
     */
    public int getPort() {
        return port;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setTransport(TransportType transport) {
        this.transport = transport;
    }

    /**
     * The key under which the in-process registrar binds this address: user and host, without
     * port or parameters. Host names compare without case.
     */
    String identityKey() {
        return (username != null ? username : "") + "@" + domain.toLowerCase(Locale.ROOT);
    }

    String asStringUriOnly() {
        StringBuilder uri = new StringBuilder("sip:");
        if (username != null) {
            uri.append(username).append('@');
        }
        uri.append(domain);
        if (port > 0) {
            uri.append(':').append(port);
        }
        if (transport == TransportType.Tls) {
            uri.append(";transport=tls");
        }
        return uri.toString();
    }

    @Override
    public String toString() {
        if (displayName != null) {
            return "\"" + displayName + "\" <" + asStringUriOnly() + ">";
        }
        return asStringUriOnly();
    }
}
