/*
 * Handles spontaneous SIP messages that arrive while the app runs. Only BROADCAST messages are
 * handled: their payload is parsed into a job type, the type is checked against the message's
 * place, and the updater for that type runs with the raw payload. No job store is involved, so
 * both pending-job methods do nothing beyond logging.
 */
package com.norbero.callmesdk.pushnotifications;

import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.internalinterfaces.INotificationParser;
import com.norbero.callmesdk.internalinterfaces.INotifyDispatcher;
import com.norbero.callmesdk.internalinterfaces.IUpdatable;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.sip.Message;
import com.norbero.callmesdk.models.sip.MessageKind;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.pushnotifications.models.ForegroundJob;

import java.util.Map;

public final class SpontaneousMessageDispatcher implements INotifyDispatcher<Message> {
    private static final String LOG_TAG = "PUSH_NOTIFICATIONS";

    /**
     * Turns the message payload bytes into a JobType; a null type in its callback means the
     * payload could not be mapped.
     */
    private final INotificationParser<byte[], ForegroundJob.JobType> messageParser;

    private final Map<ForegroundJob.JobType, IUpdatable> updaters;

    private final ILogger logger;

    public SpontaneousMessageDispatcher(INotificationParser<byte[], ForegroundJob.JobType> messageParser, Map<ForegroundJob.JobType, IUpdatable> updaters){
        this.messageParser = messageParser;
        this.updaters = updaters;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    synchronized public void forwardUpdate(Message sipMessage){
        if(sipMessage.getKind().getType() != MessageKind.ValueType.BROADCAST){
            return;
        }

        messageParser.parseNotification(sipMessage.getData(), (type, notification) -> {
            if(type == null){
                logger.warning(LOG_TAG, "Notification parser cannot produce any type for this payload: " + sipMessage);
            }else {
                // The type must be supported by the place carried in the message kind; an
                // unsupported type is logged and no updater runs.
                if(!type.isSupportedByPlace(sipMessage.getKind().getPlace())){
                    logger.error(LOG_TAG, "Place doesn't support type " + type + " of spontaneous message: " + sipMessage);
                }else{
                    process(type, sipMessage.getData(), sipMessage.getKind().getPlace());
                }
            }
        });
    }

    @Override
    public void processPendingJobs() {
        logger.info(LOG_TAG, "Called process processPendingJobs in SpontaneousMessageDispatcher, this could be an error!");
    }

    /**
     * Unlike the runtime dispatcher, this passes the raw message bytes to the updater; the result
     * is only logged, with nothing retried or stored.
     */
    private void process(ForegroundJob.JobType type, byte[] data, Place place){
        IUpdatable updater = updaters.get(type);

        if(updater == null){
            logger.error(LOG_TAG, "Cannot find an updater for " + type.name());
        }else{
            updater.update(place, data, (e) -> {
                if(e != null){
                    logger.error(LOG_TAG, "Error while processing update of type " + type.name() + " for place: " + place + " due to: " + e);
                }else{
                    logger.info(LOG_TAG, "Processed update of type " + type.name() + " for place: " + place + " successfully");
                }
            });
        }
    }

    @Override
    public void forceProcessPendingJobs() {
        // not important
    }
}
