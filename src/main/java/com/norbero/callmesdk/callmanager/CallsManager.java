/*
 * Owns a fixed pool of CallControllers, each with a random UUID, and routes traffic between them
 * and two listeners. A client claims a controller through register(), which hands out the first
 * unclaimed id. Events, whether raised by a controller or passed in through insertEvent, go
 * through a deque and are handed one at a time to the Dispatcher along with the count of
 * registered ids. A BUSY answer from the Dispatcher becomes a BUSY SipAction. The latest AppAction
 * of each controller is cached and replayed to its channel when the channel registers or when an
 * app listener is attached.
 */
package com.norbero.callmesdk.callmanager;

import android.view.TextureView;

import com.norbero.callmesdk.fsm.FsmControllerBase;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedDeque;

public class CallsManager implements ICallsManager {
    private final Dispatcher dispatcher;
    private final List<CallController> callControllers = new ArrayList<>();
    private final ILogger logger;

    /**
     * Last AppAction per controller id. It is kept even while the id is unregistered or no app
     * listener is set, so it can be replayed later.
     */
    private final Map<UUID, AppAction> lastAppActions = new HashMap<>();

    private ICallsManagerAppListener appListener;


    /**
     * Ids handed out by register. App actions are only delivered to ids in this list.
     */
    private final List<UUID> registeredUuid = new ArrayList<>();
    private ICallsManagerSipListener sipListener;
    /**
     * Events are added at the head and polled from the tail, so they are dispatched in arrival
     * order.
     */
    private final ConcurrentLinkedDeque<CMEvent> eventQueue = new ConcurrentLinkedDeque<>();

    /**
     * Construct a new object
     *
     * @param controllerSize the number of call controllers to create
     * @param dispatcher     the dispatcher used to forward events to the correct call machine
     */
    public CallsManager(int controllerSize, Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.logger = SdkLogger.getInstance();
        // Controllers are created here only, so the pool size is fixed at construction.
        for (int i = 0; i < controllerSize; i++) {
            addNewCallController(UUID.randomUUID());
        }
    }

    private void updateLastApplicationMessage(UUID uuid, AppAction appAction) {
        if (appAction != null && uuid != null) {
            synchronized (this) {
                // Stores a new AppAction built from the given one. A null id or action leaves the
                // cache untouched.
                lastAppActions.put(uuid, new AppAction(appAction));
            }
        }
    }

    private void addNewCallController(UUID id) {
        logger.debug("CALLS_MANAGER", "add new call controller with callControllerId=" + id.toString());
        CallController newCallController = new CallController(id, new FsmControllerBase.FsmControllerListener() {
            @Override
            public void onSipAction(UUID uuid, SipAction action) {
                if (sipListener != null) {
                    sipListener.onSipAction(uuid, action);
                }
            }

            @Override
            public void onAppAction(UUID uuid, AppAction action) {
                logger.debug("CALLS_MANAGER", "[SENDAPPACTION] onAppAction uuid:"+uuid+" appAction:"+action.getType());
                // The action is cached before the listener and registration checks, so an action
                // that nobody can receive yet is still replayed later.
                updateLastApplicationMessage(uuid, action);
                if (appListener != null) {
                    if(registeredUuid.contains(uuid)) {
                        appListener.onAppAction(uuid, action);
                    }
                    else {
                        logger.warning("CALLS_MANAGER", "[SENDAPPACTION] onAppAction failed: unknown uuid "+uuid);
                    }
                }
                else {
                    logger.warning("CALLS_MANAGER", "[SENDAPPACTION] onAppAction failed: appListener is null!");
                }
            }

            @Override
            public void onEvent(CMEvent event) {
                if (event != null) {
                    // Events raised by a controller go into the same queue as external ones; null
                    // events are dropped.
                    insertEvent(event);
                }
            }
        });
        callControllers.add(newCallController);
    }

    @Override
    public boolean insertEvent(CMEvent event) {
        boolean result = false;
        try {
            // Attempt to add the event to the start of the deque
            eventQueue.addFirst(event);
            result = true;
            // The lock is on the class, so dispatch is serialized across all CallsManager
            // instances. Java monitors are reentrant, so a controller that raises an event on the
            // same thread during dispatch re-enters here without blocking.
            synchronized (CallsManager.class) {
                checkQueue();
            }
        } catch (IllegalStateException | NullPointerException e) {
            logger.error("CALLS_MANAGER", "insertEvent: error to add event in the queue!");
        }
        return result;
    }

    /**
     * Checks the event queue and manages busy state if necessary.
     */
    private void checkQueue() {
        // Each successful insert polls exactly one event, the oldest, so the number of dispatches
        // matches the number of inserts.
        CMEvent event = eventQueue.pollLast();
        if (event != null) {
            Dispatcher.DispatchResponse response = this.dispatcher.dispatch(event, callControllers, registeredUuid.size());
            if (response == Dispatcher.DispatchResponse.BUSY) {
                // The BUSY action carries no controller id, only the event's callee info, call
                // identifier and display name.
                sipListener.onSipAction(null, new SipAction(SipActionType.BUSY, event.getCalleeInfo(), event.getCallIdentifier(), event.getDisplayName()));
            }
        }
    }

    @Override
    public UUID register() {
        UUID ownId;
        // Controllers are checked in creation order. For example, with two controllers the first
        // call returns the first id, the second call returns the second, and a third call returns
        // null.
        for (CallController callControllerItem : this.callControllers) {
            ownId = callControllerItem.getCallControllerId();
            if (!registeredUuid.contains(ownId)) {
                this.registeredUuid.add(ownId);
                // Replays any action that was cached before this channel registered.
                this.ForwardLastReceivedMessageToChannel(ownId);
                return ownId;
            }
        }
        return null;
    }

    @Override
    public UUID getUuidFromPosition(int pos) {
        // pos counts controllers in creation order; a pos at or beyond the pool size gives null.
        return this.callControllers.size() > pos ? this.callControllers.get(pos).getCallControllerId() : null;
    }

    @Override
    public boolean unregister(UUID callManagerId) {
        if (callManagerId != null) {
            // Removing the id lets a later register() hand it out again, and it stops app actions
            // from being delivered to it.
            registeredUuid.remove(callManagerId);
            return false;
        }
        return false;
    }

    @Override
    public boolean setVideoReceiver(UUID callManagerId, TextureView videoReceiver) {
        for (CallController callController : callControllers) {
            if (callManagerId == callController.getCallControllerId()) {
                return callController.setVideoReceiver(videoReceiver);
            }
        }
        return false;
    }

    @Override
    public void addAppActionListener(ICallsManagerAppListener mListener) {
        appListener = mListener;
        ForwardLastReceivedMessageToAll();
    }

    public synchronized void ForwardLastReceivedMessageToAll() {
        logger.debug("CALLS_MANAGER", "ForwardLastReceivedMessageToAll");
        if (appListener != null) {
            for (Map.Entry<UUID, AppAction> entry : this.lastAppActions.entrySet()) {
                this.ForwardLastReceivedMessageToChannel(entry.getKey());
            }
        }
    }

    /**
     * Synchronized on this instance, the same lock that updateLastApplicationMessage takes, so a
     * replay never reads the cache while it is being updated.
     */
    public synchronized void ForwardLastReceivedMessageToChannel(UUID channelUUID) {
        logger.debug("CALLS_MANAGER", "ForwardLastReceivedMessageToChannel " + channelUUID);
        if (this.CanNotifyLastAppActionToThisChannel(channelUUID)) {
            logger.debug("CALLS_MANAGER", "onAppAction for channel uuid=" + channelUUID);
            this.appListener.onAppAction(channelUUID, this.lastAppActions.get(channelUUID));
        }
    }

    /**
     * True only when an action is cached for the channel, an app listener is set, and the channel
     * is registered.
     */
    private boolean CanNotifyLastAppActionToThisChannel(UUID channelUUID) {
        logger.debug("CALLS_MANAGER", "CanNotifyTheEventToThisChannel " + channelUUID);
        boolean result = false;
        if (this.lastAppActions.containsKey(channelUUID)) {
            if (this.appListener != null) {
                if (this.registeredUuid.contains(channelUUID)) {
                    result = true;
                } else {
                    logger.debug("CALLS_MANAGER", "the channel " + channelUUID + " is not registered");
                }
            } else {
                logger.debug("CALLS_MANAGER", "the app listener is null" + channelUUID);
            }
        } else {
            logger.debug("CALLS_MANAGER", "no last received message for channel =" + channelUUID);
        }
        return result;
    }

    @Override
    public void addSipActionListener(ICallsManagerSipListener mListener) {
        // Holds a single listener; each call replaces the previous one.
        sipListener = mListener;
    }
}
