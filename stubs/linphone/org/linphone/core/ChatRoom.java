/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * A one-to-one conversation between a local identity of a Core and a peer address. Messages
 * created in it go from the local identity to the peer.
 */
package org.linphone.core;

public final class ChatRoom {
    /**
     * Only Basic exists in this stub; linphone's ChatRoom.Backend also has FlexisipChat for
     * server-based rooms.
     */
    public enum Backend {
        Basic
    }

    private final Core core;
    private final Address localAddress;
    private final Address peerAddress;

    ChatRoom(Core core, Address localAddress, Address peerAddress) {
        this.core = core;
        this.localAddress = localAddress;
        this.peerAddress = peerAddress;
    }

    public ChatMessage createMessageFromUtf8(String message) {
        return new ChatMessage(this, message, localAddress, peerAddress);
    }

    Core getCore() {
        return core;
    }
}
