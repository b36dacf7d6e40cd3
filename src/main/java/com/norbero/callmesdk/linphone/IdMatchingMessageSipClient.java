/*
 * Sends SIP messages and pairs each one with its reply, using a correlation id parsed from the
 * reply text. send registers a job under the id before handing the bytes to the sender. The job's
 * timeout starts only after the sender reports success, and a send failure completes the job at
 * once with the sender's error. didReceive parses the id from each incoming message and completes
 * every job waiting on that id, while the timeout callback completes them with a TIMEOUT error
 * instead. The jobs map, guarded by synchronizing on itself, is the state shared by the send,
 * receive and timeout paths.
 */
package com.norbero.callmesdk.linphone;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.IMessageReceiverSipClient;
import com.norbero.callmesdk.internalinterfaces.IMessageSenderSipClient;
import com.norbero.callmesdk.internalinterfaces.INotifyDispatcher;
import com.norbero.callmesdk.internalinterfaces.ISendReceiveMessageSipClient;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.sip.Message;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of {@link ISendReceiveMessageSipClient} which sends a message and correlates it to its
 * response by {@link SendReceiveMessageSipId}.
 * It registers itself as delegate of the {@link IMessageReceiverSipClient}, keeps track of 'in flight'
 * requests and matches each received message with the corresponding `send` call; unmatched broadcast
 * messages are forwarded to the {@link INotifyDispatcher}.
 */
public final class IdMatchingMessageSipClient
        implements ISendReceiveMessageSipClient {
    /**
     * Each id maps to a list because several sends may share one id; one reply, timeout or send
     * failure completes and removes the whole list at once.
     */
    private final Map<SendReceiveMessageSipId, ArrayList<ScheduledJob>> jobs;
    private final IMessageSenderSipClient sender;
    private final IMessageReceiverSipClient receiver;
    private final INotifyDispatcher<Message> notifier;
    private final long defaultTimeout;
    private final ScheduleJobsQueue timeoutQueue;

    private final ILogger logger;

    public IdMatchingMessageSipClient(IMessageSenderSipClient sender,
                                      IMessageReceiverSipClient receiver,
                                      INotifyDispatcher<Message> notifier,
                                      long defaultTimeout,
                                      ScheduleJobsQueue timeoutQueue) {
        jobs = new HashMap<>();
        this.sender = sender;
        this.receiver = receiver;
        this.notifier = notifier;
        // Makes this client the receiver's delegate, which is how incoming replies reach
        // didReceive.
        this.receiver.setDelegate(this);
        this.defaultTimeout = defaultTimeout;
        // A null queue gets a fresh ScheduleJobsQueue, so jobs still have a queue to schedule
        // their timeouts on.
        this.timeoutQueue = timeoutQueue == null ? new ScheduleJobsQueue() : timeoutQueue;
        logger = SdkLogger.getInstance();
    }


    @Override
    public void send(byte[] message, SendReceiveMessageSipId id, String destinationUri, Long timeout, ISendReceiveMessageSipClient.Completion completion) {
        logger.debug("SIP_CLIENT", "Prepare to send message: " + new String(message) + " with id: " + id.getId() + " to: " + destinationUri + " withTimeout: " + timeout);
        // A negative timeout selects defaultTimeout and zero or positive values are kept, so -1
        // means the default while 0 stays 0.
        var job = createJob(id, timeout < 0 ? defaultTimeout : timeout, completion);
        // The job is enqueued before sending, so a reply that arrives before onSuccess runs can
        // still find it.
        enqueueJob(job, id);
        sender.send(message, destinationUri, new IMessageSenderSipClient.Completion() {
            @Override
            public void onSuccess() {
                // The timeout clock starts only once the sender reports success, so time spent
                // sending does not count against it.
                job.startTimeoutTimer();
                logger.debug("SIP_CLIENT", "Message with id " + id + " started timer for timeout");
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("SIP_CLIENT", "Send message with id " + id + " failed due to error " + error);
                var result = new ISendReceiveMessageSipClient.DataCompletion(error);
                // A send failure completes every job queued under this id with the sender's error,
                // not just this one.
                dequeueJob(id, result);
            }
        });
    }

    @Override
    public void didReceive(Message message) {
        SendReceiveMessageSipId id;
        try {
            // The id is read from the message body decoded as UTF-8; a body that fromMessage
            // rejects with either exception goes to orphan handling instead.
            id = SendReceiveMessageSipId.fromMessage(new String(message.getData(), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | InternalSDKError e) {
            logger.error("SIP_CLIENT", String.format("Received message and cannot create SendReceiveMessageSipId because %s, handling message as orphan", e));
            handleOrphanMessage(message);
            return;
        }
        logger.debug("SIP_CLIENT", "Received message with id " + id.getId() + " - message: " + new String(message.getData()));
        // dequeueJob returns false when no job waits on the id, for example after a timeout
        // already removed it, so a late reply falls through to orphan handling.
        if (!dequeueJob(id, new ISendReceiveMessageSipClient.DataCompletion(message.getData()))) {
            logger.warning("SIP_CLIENT", String.format("Message received %s is not present in completion dictionary, handling message as orphan", new String(message.getData())));
            handleOrphanMessage(message);
        }
    }

    private void enqueueJob(ScheduledJob job, SendReceiveMessageSipId messageSipId) {
        synchronized (jobs) {
            if (!jobs.containsKey(messageSipId))
                jobs.put(messageSipId, new ArrayList<>());
            jobs.get(messageSipId).add(job);
        }
    }

    private boolean dequeueJob(SendReceiveMessageSipId sendReceiveMessageSipId, ISendReceiveMessageSipClient.DataCompletion reason) {
        synchronized (jobs) {
            var foundJobs = jobs.get(sendReceiveMessageSipId);
            if (foundJobs == null) {
                logger.warning("SIP_CLIENT", "There are no jobs for id " + sendReceiveMessageSipId);
                return false;
            }
            logger.debug("SIP_CLIENT", "Found " + foundJobs.size() + " for id " + sendReceiveMessageSipId);
            // All jobs under the id get the same result, and removal follows, so a second reply
            // with the same id finds nothing and becomes an orphan.
            foundJobs.forEach(x -> x.complete(reason));
            jobs.remove(sendReceiveMessageSipId);
            return true;
        }
    }

    /**
     * Unmatched BROADCAST messages go to the notifier; unmatched REQUESTED ones are logged and
     * discarded.
     */
    private void handleOrphanMessage(Message message) {
        switch (message.getKind().getType()) {

            case BROADCAST:
                logger.info("SIP_CLIENT", "Received a broadcast message");
                notifier.forwardUpdate(message);
                break;
            case REQUESTED:
                logger.error("SIP_CLIENT", "Received a response which does not have a request, discarding message " + message);
                break;
        }
    }

    /**
     * Creates a {@link ScheduledJob} with specific timeout, {@link ScheduleJobsQueue} and {@link ISendReceiveMessageSipClient.Completion}.
     */
    public ScheduledJob createJob(SendReceiveMessageSipId messageId, long timeout, ISendReceiveMessageSipClient.Completion completion) {
        // On expiry the job runs this callback, which completes all jobs under messageId with a
        // TIMEOUT error; if a reply already dequeued them, dequeueJob returns false and nothing
        // changes.
        return new ScheduledJob(timeout, timeoutQueue, () -> dequeueJob(messageId, new ISendReceiveMessageSipClient.DataCompletion(new InternalCommonError(InternalCommonErrorCode.TIMEOUT))), completion);
    }
}
