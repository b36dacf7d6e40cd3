/*
 * Listens on a Linphone Core for incoming chat messages and turns each one into a Message for the
 * delegate. The constructor registers this object as a core listener. Each received message's
 * UTF-8 text and recipient username go to the message processor, and a successful result is passed
 * to the delegate's didReceive. The delegate must be set before messages arrive, as
 * IdMatchingMessageSipClient does in its constructor.
 */
package com.norbero.callmesdk.linphone;

import android.text.TextUtils;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IMessageReceiverSipClient;
import com.norbero.callmesdk.internalinterfaces.ISendReceiveMessageSipClient;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.sip.Message;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.linphone.core.ChatMessage;
import org.linphone.core.ChatRoom;
import org.linphone.core.Core;

/**
 * {@link IMessageReceiverSipClient} implementation through {@link Core} stack.
 * It is required to set the delegate of this instance to be able to notify of incoming {@link Message}.
 */
public class LinphoneMessageReceiverSipClient
        extends BaseReceiver
        implements IMessageReceiverSipClient {
    private ISendReceiveMessageSipClient delegate;
    private final Core core;
    private final IMessageProcessor messageProcessor;

    private final ILogger logger;

    public LinphoneMessageReceiverSipClient(Core core, IMessageProcessor messageProcessor) {
        this.core = core;
        this.messageProcessor = messageProcessor;
        core.addListener(this);
        logger = SdkLogger.getInstance();
    }

    @Override
    public void onMessageReceived(Core core, ChatRoom room, ChatMessage message) {
        try {
            // requireNonNull makes a message without text throw; the outer catch logs this at
            // debug level and the message is dropped.
            var rawContent = Objects.requireNonNull(message.getUtf8Text()).getBytes(StandardCharsets.UTF_8);
            var toUri = message.getToAddress().getUsername();
            // A null or empty recipient username drops the message.
            if (TextUtils.isEmpty(toUri)) {
                logger.error("SIP_LINPHONE",  "Received message, since toUri cannot be constructed is impossible to proceed.");
                return;
            }

            messageProcessor.process(rawContent, toUri, new IMessageProcessor.Completion() {
            @Override
            public void onSuccess(Message result) {
                // Needs setDelegate to have been called; processing failures below are only
                // logged.
                delegate.didReceive(result);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("SIP_LINPHONE", "\"Error while process message due to error: " + error);
            }
        });
        } catch (Exception e) {
            // Exceptions thrown while reading the message or starting processing are logged and
            // swallowed, so the core listener callback returns normally.
            logger.debug("SIP_LINPHONE",  "onMessageReceived exception: " + e.getMessage());
        }
    }

    @Override
    public void setDelegate(ISendReceiveMessageSipClient delegate) {
        this.delegate = delegate;
    }
}
