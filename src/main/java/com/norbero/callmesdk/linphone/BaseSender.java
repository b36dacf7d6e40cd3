/*
 * No-op ChatMessageListener base: a sender subclass attaches itself to outgoing messages and
 * overrides onMsgStateChanged only when it must react to their state changes.
 */
package com.norbero.callmesdk.linphone;

import org.linphone.core.ChatMessage;
import org.linphone.core.ChatMessageListener;

/**
 * Base of the SDK's message senders: a ChatMessageListener whose callback does nothing, so a
 * sender can be added as listener to the messages it sends and override what it needs.
 */
public abstract class BaseSender implements ChatMessageListener {
    @Override
    public void onMsgStateChanged(ChatMessage message, ChatMessage.State state) { }
}
