/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * Kind of chat room to create (Core.createDefaultChatRoomParams). The stand-in carries every
 * room as a basic, unencrypted one-to-one room: each message is a plain SIP MESSAGE.
 */
package org.linphone.core;

public final class ChatRoomParams {
    private ChatRoom.Backend backend = ChatRoom.Backend.Basic;
    private boolean encryptionEnabled;
    private boolean groupEnabled;

    ChatRoomParams() {
    }

    /**
     * These three setters only store their value, which this stub never reads; linphone's Core
     * reads them when it creates the room.
     */
    public void setBackend(ChatRoom.Backend backend) {
        this.backend = backend;
    }

    public void setEncryptionEnabled(boolean encryptionEnabled) {
        this.encryptionEnabled = encryptionEnabled;
    }

    public void setGroupEnabled(boolean groupEnabled) {
        this.groupEnabled = groupEnabled;
    }
}
