/*
 * Stand-in for linphone's SDK (org.linphone.core), which is not served. Written from the SDK's
 * callers; only the members they use.
 *
 * Callbacks of one outgoing ChatMessage, called asynchronously on the main looper.
 */
package org.linphone.core;

public interface ChatMessageListener {
    void onMsgStateChanged(ChatMessage message, ChatMessage.State state);
}
