/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Not a linphone class: it
 * is the SIP network the stand-in Cores share inside this process, acting as registrar and
 * proxy.
 *
 * A Core's account that registers binds its identity (user@host, without port) to that Core;
 * messages and calls sent to an identity reach the Core bound to it, and fail with NotDelivered /
 * Reason.NotFound when none is. Other stand-ins and tests that play a SIP peer (a door station)
 * use the public hook: createPeerCore() gives them a running Core, register() binds identities
 * to it without a REGISTER, and they then use the Core API (CoreListenerStub, createChatRoom,
 * inviteAddressWithParams, Call.accept, ...) like the SDK does. setAuthenticator() lets the
 * server side check the credentials of REGISTERs; without one every REGISTER that carries
 * credentials succeeds.
 */
package org.linphone.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class LocalSipNetwork {
    /**
     * Checks the credentials of a REGISTER for the identity username@domain.
     */
    public interface Authenticator {
        boolean authenticate(String username, String domain, String password);
    }

    private static final Map<String, Core> bindings = new HashMap<>();
    private static Authenticator authenticator;

    private LocalSipNetwork() {
    }

    /**
     * A started Core (GlobalState On) backed by no Android context and no configuration file.
     */
    public static Core createPeerCore() {
        Core core = new Core(new Config(null), null);
        core.start();
        return core;
    }

    /**
     * Binds identity (for example "sip:out_1234@example.org") to core, replacing any earlier
     * binding of the same identity. The first identity bound to a core without accounts is the
     * From of the messages and calls it sends without an explicit one.
     */
    public static void register(String identity, Core core) {
        Address address = Address.parse(identity);
        if (address == null || address.getUsername() == null) {
            throw new IllegalArgumentException("Not a SIP identity: " + identity);
        }
        bind(address, core);
        core.addBoundIdentity(address);
    }

    public static synchronized void unregister(String identity) {
        Address address = Address.parse(identity);
        if (address != null) {
            bindings.remove(address.identityKey());
        }
    }

    public static synchronized boolean isRegistered(String identity) {
        Address address = Address.parse(identity);
        return address != null && bindings.containsKey(address.identityKey());
    }

    public static synchronized void setAuthenticator(Authenticator newAuthenticator) {
        authenticator = newAuthenticator;
    }

    /**
     * Drops every binding and the authenticator.
     */
    public static synchronized void reset() {
        bindings.clear();
        authenticator = null;
    }

    static synchronized void bind(Address identity, Core core) {
        bindings.put(identity.identityKey(), core);
    }

    static synchronized void unbind(Address identity, Core core) {
        bindings.remove(identity.identityKey(), core);
    }

    static synchronized void unbindAll(Core core) {
        Iterator<Map.Entry<String, Core>> iterator = bindings.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue() == core) {
                iterator.remove();
            }
        }
    }

    static synchronized Core lookup(Address destination) {
        if (destination == null || destination.getUsername() == null) {
            return null;
        }
        return bindings.get(destination.identityKey());
    }

    static boolean authenticate(String username, String domain, String password) {
        Authenticator current;
        synchronized (LocalSipNetwork.class) {
            current = authenticator;
        }
        return current == null || current.authenticate(username, domain, password);
    }
}
