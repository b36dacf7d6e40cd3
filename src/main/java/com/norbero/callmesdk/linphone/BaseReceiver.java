/*
 * Empty default implementations of the Linphone core callbacks the SDK listens to: global state,
 * network reachability, account registration, call creation and call state, INFO messages and
 * received chat messages. A subclass registered with a Core overrides only the events it handles,
 * and every event it leaves alone is dropped without effect.
 */
package com.norbero.callmesdk.linphone;

import org.linphone.core.Account;
import org.linphone.core.Call;
import org.linphone.core.ChatMessage;
import org.linphone.core.ChatRoom;
import org.linphone.core.Core;
import org.linphone.core.CoreListener;
import org.linphone.core.GlobalState;
import org.linphone.core.InfoMessage;
import org.linphone.core.RegistrationState;

/**
 * Implements every CoreListener callback as a no-op, so the SDK's core receivers (core manager,
 * call status receiver, message receiver) override only the ones they need.
 */
public abstract class BaseReceiver implements CoreListener {
    @Override
    public void onGlobalStateChanged(Core core, GlobalState state, String message) { }

    @Override
    public void onNetworkReachable(Core core, boolean reachable) { }

    @Override
    public void onAccountRegistrationStateChanged(Core core, Account account, RegistrationState state, String message) { }

    @Override
    public void onCallCreated(Core core, Call call) { }

    @Override
    public void onCallStateChanged(Core core, Call call, Call.State state, String message) { }

    @Override
    public void onInfoReceived(Core core, Call call, InfoMessage message) { }

    @Override
    public void onMessageReceived(Core core, ChatRoom room, ChatMessage message) { }
}
