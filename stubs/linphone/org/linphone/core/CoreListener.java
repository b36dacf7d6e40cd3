/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * Callbacks of a Core. The stand-in calls them asynchronously on the main looper, in the order
 * the events happen.
 */
package org.linphone.core;

public interface CoreListener {
    void onGlobalStateChanged(Core core, GlobalState state, String message);

    void onNetworkReachable(Core core, boolean reachable);

    void onAccountRegistrationStateChanged(Core core, Account account, RegistrationState state, String message);

    void onCallCreated(Core core, Call call);

    void onCallStateChanged(Core core, Call call, Call.State state, String message);

    void onInfoReceived(Core core, Call call, InfoMessage message);

    void onMessageReceived(Core core, ChatRoom room, ChatMessage message);
}
