/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * A text message. send() carries it inside the process to the Core registered at its To
 * address (LocalSipNetwork): the sender's listeners see InProgress, then Delivered when that
 * Core accepts it, or NotDelivered when no running Core is registered there; the receiving
 * Core's listeners then get onMessageReceived. All of it happens asynchronously on the main
 * looper.
 */
package org.linphone.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChatMessage {
    public enum State {
        Idle,
        InProgress,
        Delivered,
        NotDelivered
    }

    private final ChatRoom chatRoom;
    private final String text;
    private final Address fromAddress;
    private final Address toAddress;
    private final List<ChatMessageListener> listeners = new CopyOnWriteArrayList<>();

    ChatMessage(ChatRoom chatRoom, String text, Address fromAddress, Address toAddress) {
        this.chatRoom = chatRoom;
        this.text = text;
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
    }

    public String getUtf8Text() {
        return text;
    }

    public Address getToAddress() {
        return toAddress;
    }

    public Address getFromAddress() {
        return fromAddress;
    }

    public void addListener(ChatMessageListener listener) {
        listeners.add(listener);
    }

    public void send() {
        chatRoom.getCore().sendMessage(this);
    }

    /**
     * Only notifies the listeners and keeps no state, unlike the SDK's ChatMessage, which records
     * the state and returns it from getState.
     */
    void setState(State state) {
        for (ChatMessageListener listener : listeners) {
            listener.onMsgStateChanged(this, state);
        }
    }
}
