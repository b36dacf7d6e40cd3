/*
 * Sends one text message per call over a Linphone core and reports the outcome through that call's
 * completion. send checks that the core is On and that the destination parses. It then builds a
 * basic unencrypted one-to-one chat room and a UTF-8 message, and hands off to the main thread to
 * store the message and completion under a fresh numeric key, attach this object as listener and
 * send. Delivery callbacks arrive in onMsgStateChanged, which maps the message object back to its
 * key, fires the completion and drops both map entries. The two maps and the key counter are
 * shared between the main-executor task and that callback.
 */
package com.norbero.callmesdk.linphone;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IMessageSenderSipClient;
import com.norbero.callmesdk.logging.SdkLogger;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.linphone.core.Address;
import org.linphone.core.ChatMessage;
import org.linphone.core.ChatRoom;
import org.linphone.core.ChatRoomParams;
import org.linphone.core.Core;
import org.linphone.core.Factory;
import org.linphone.core.GlobalState;

public final class LinphoneMessageSenderSipClient
        extends BaseSender
        implements IMessageSenderSipClient {

    private final Core core;
    private final Context context;
    // Keyed by a per-send key, so that state callbacks can find and remove the entry
    private final Map<String, ChatMessage> messages = new HashMap<>();
    /**
     * Incremented inside the main-executor task, so keys come out as "0", "1", "2" in the order
     * the tasks run.
     */
    private long nextMessageKey = 0;
    /**
     * Uses the same key as messages; an entry lives from just before send() until a Delivered or
     * NotDelivered callback removes it.
     */
    private final Map<String, IMessageSenderSipClient.Completion> completions = new HashMap<>();
    private final ILogger logger;

    /**
     * The core is not started or checked here; send checks its state on every call.
     */
    public LinphoneMessageSenderSipClient(Core core,
                                          Context context) {

        this.core = core;
        this.context = context;
        logger = SdkLogger.getInstance();
    }

    @Override
    public void send(
            byte[] message,
            String destination,
            IMessageSenderSipClient.Completion completion) {

        // In this case the completion is invoked synchronously on the caller's thread, before any
        // room or message is created.
        if (!(core.getGlobalState() == GlobalState.On)) {
            logger.error("SIP_LINPHONE", "Send failed. Core is not running.");

            completion.onFailure(
                    new InternalCommonError(InternalCommonErrorCode.CORE_IS_NOT_RUNNING));
            return;
        }

        // A null result covers both a destination without "@" and one the factory cannot parse.
        Address linphoneDestination = createLinphoneDestinationAddress(destination);
        if (linphoneDestination == null) {
            logger.error("SIP_LINPHONE", "Send failed. Destination address is null.");

            completion.onFailure(
                    new InternalCommonError(InternalCommonErrorCode.MALFORMED_DESTINATION_URI));
            return;
        }

        // The room and the message are built on the calling thread, and an exception from any of
        // these three steps becomes CANNOT_SEND_MESSAGE. Exceptions thrown later inside the
        // executor task are outside this block.
        try {
            ChatRoomParams linphoneChatRoomParams = createLinphoneChatRoomParams();
            ChatRoom linphoneDestinationChatRoom = createLinphoneChatRoom(linphoneChatRoomParams, linphoneDestination);
            ChatMessage linphoneMessage = createLinphoneMessage(message, linphoneDestinationChatRoom);

            // Storing the entries and sending run later on the main thread, so send returns before
            // the message leaves and the completion always arrives asynchronously on this path.
            ContextCompat.getMainExecutor(context).execute(() -> {
                // Each send gets its own key; the callback finds it by the message object.
                String messageKey = String.valueOf(nextMessageKey++);

                messages.put(messageKey, linphoneMessage);
                // The completion is stored before send(), so a state callback delivered
                // synchronously inside send() finds it.
                completions.put(messageKey, completion);

                // The listener is attached before send() so that state changes caused by this send
                // reach onMsgStateChanged.
                Objects.requireNonNull(messages.get(messageKey)).addListener(this);
                Objects.requireNonNull(messages.get(messageKey)).send();
            });
        } catch (Exception exception) {
            logger.error(
                    "SIP_LINPHONE",
                    "Send failed due to exception " + exception.getMessage());

            completion.onFailure(new InternalCommonError(InternalCommonErrorCode.CANNOT_SEND_MESSAGE));
        }
    }

    /**
     * Only the terminal Delivered and NotDelivered states invoke and clear a completion; other
     * states fall through the switch untouched. If the message is not in the map, the key is null,
     * containsKey(null) is false and both removes do nothing.
     */
    @Override
    public void onMsgStateChanged(ChatMessage message, ChatMessage.State state) {
        // Messages without UTF-8 text are ignored.
        if (message.getUtf8Text() != null) {
            try {
                String message_id_string = findMessageKey(message);
                switch (state) {
                    case Delivered:
                        logger.debug("SIP_LINPHONE", "delivered SIP message: " + message_id_string);

                        if (completions.containsKey(message_id_string)) {
                            logger.debug("SIP_LINPHONE", "found onSuccess completion for message: " + message_id_string);

                            Objects.requireNonNull(completions.get(message_id_string)).onSuccess();
                        }

                        completions.remove(message_id_string);
                        messages.remove(message_id_string);

                        break;
                    case NotDelivered:
                        logger.error("SIP_LINPHONE", "not delivered SIP message: " + message_id_string);

                        if (completions.containsKey(message_id_string)) {
                            logger.debug("SIP_LINPHONE", "found onFailure completion for message: " + message_id_string);

                            Objects.requireNonNull(completions.get(message_id_string))
                                    .onFailure(
                                            new InternalCommonError(
                                                    InternalCommonErrorCode.MESSAGE_NOT_DELIVERED));
                        }

                        completions.remove(message_id_string);
                        messages.remove(message_id_string);
                        break;
                }
            } catch (Exception e ) {
                // Any exception from the lookup or from the completion is logged here and does not
                // propagate back into the Linphone callback.
                logger.error("SIP_LINPHONE", "An error occurred on message state changed: " + e.getMessage());

                e.printStackTrace();
            }
        }
    }

    /**
     * Linear scan over pending messages using ChatMessage.equals; returns the first matching key,
     * or null when the message was never stored or was already removed.
     */
    private String findMessageKey(ChatMessage message) {
        for (Map.Entry<String, ChatMessage> entry : messages.entrySet()) {
            if (entry.getValue().equals(message)) {
                return entry.getKey();
            }
        }
        return null;
    }

    // Linphone
    private Address createLinphoneDestinationAddress(String destination) {
        if(!destination.contains("@")) {
            return null;
        }

        try {
            String addressStr;
            if (!destination.startsWith("sip:")) {
                addressStr = "sip:" + destination;
            } else {
                addressStr = destination;
            }

            return Factory.instance().createAddress(addressStr);
        } catch (Exception e) {
            logger.error("SIP_LINPHONE", "Exception while creating Linphone destination address: " + e.getMessage());

            return null;
        }
    }

    /**
     * Basic backend, encryption off and group off give a plain one-to-one room.
     */
    private ChatRoomParams createLinphoneChatRoomParams() {
        ChatRoomParams params = core.createDefaultChatRoomParams();
        params.setBackend(ChatRoom.Backend.Basic);
        params.setEncryptionEnabled(false);
        params.setGroupEnabled(false);

        return params;
    }

    private ChatRoom createLinphoneChatRoom(ChatRoomParams params, Address destination) {
        // No explicit local address is passed, and the destination is the only participant.
        return core.createChatRoom(params, (Address) null, new Address[]{destination});
    }

    private ChatMessage createLinphoneMessage(byte[] message, ChatRoom chatRoom) {
        // The bytes are decoded as UTF-8; malformed sequences become replacement characters
        // instead of throwing.
        return chatRoom.createMessageFromUtf8(new String(message, StandardCharsets.UTF_8));
    }
}
