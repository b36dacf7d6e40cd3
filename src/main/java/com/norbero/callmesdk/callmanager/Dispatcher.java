/*
 * Offers one event to the call controllers in list order and reports whether one took it, none
 * did, or, for an incoming call nobody took, that all are busy.
 */
package com.norbero.callmesdk.callmanager;

import com.norbero.callmesdk.internalinterfaces.ITriggerUpdateManager;
import com.norbero.callmesdk.pushnotifications.models.Reason;

import java.util.List;

public class Dispatcher {

    public enum DispatchResponse
    {
        HANDLE,
        DISPATCH_RESPONSE,
        BUSY
    }

    private final ITriggerUpdateManager updateManager;

    public Dispatcher(ITriggerUpdateManager updateManager) {

        this.updateManager = updateManager;
    }

    /**
     * Stops at the first controller whose insertEvent returns true. An empty list leaves
     * DISPATCH_RESPONSE, which becomes BUSY for SIP_INCOMING_CALL.
     */
    public DispatchResponse dispatch(CMEvent event, List<CallController> controllers, int numObservers) {

        DispatchResponse dispatchResponse = DispatchResponse.DISPATCH_RESPONSE;

        for (CallController callController : controllers) {

            boolean handled = callController.insertEvent(event);

            if (handled) {

                dispatchResponse = DispatchResponse.HANDLE;

                // Listeners get an incoming-call reason only when fewer observers than controllers
                // exist. For example, 1 observer and 2 controllers triggers them, but 2 and 2 does
                // not.
                if (numObservers < controllers.size()) {

                    Reason reason = Reason.reasonWithIncomingCall();
                    updateManager.triggerListeners(reason);
                }

                break;
            }
        }

        // An unhandled incoming call means every controller is busy.
        if (dispatchResponse == DispatchResponse.DISPATCH_RESPONSE &&
                event.getEventType() == CMEventType.SIP_INCOMING_CALL)

            dispatchResponse = DispatchResponse.BUSY;

        return dispatchResponse;
    }
}
