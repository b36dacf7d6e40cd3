/*
 * Keeps the last SIP status reported by the registration client and notifies trigger listeners
 * each time it changes. The constructor registers this object as the client's listener, so status
 * reports arrive through didChangeStatus. refresh only asks the account registration manager to
 * sync and logs the outcome, and any resulting status change comes back later through the client
 * callback.
 */
package com.norbero.callmesdk.linphone;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.ISipRegistrationServiceListener;
import com.norbero.callmesdk.interfaces.ISipStatusService;
import com.norbero.callmesdk.internalinterfaces.IAccountRegistrationManager;
import com.norbero.callmesdk.internalinterfaces.ITriggerUpdateManager;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.pushnotifications.models.Reason;

public final class SipStatusService implements ISipStatusService, ISipRegistrationServiceListener {
    private SipStatus sipStatus;
    private final IAccountRegistrationManager sipRefresher;
    private final ITriggerUpdateManager listener;
    private final ILogger logger;

    public SipStatusService(IRegistrationSipClient eventHandler, IAccountRegistrationManager sipRefresher, ITriggerUpdateManager listener) {
        this.sipRefresher = sipRefresher;
        // Starting at FAILED means a first report of FAILED triggers nothing, while any other
        // first status notifies listeners.
        this.sipStatus = SipStatus.FAILED;
        this.listener = listener;
        eventHandler.setListener(this);
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void refresh() {
        logger.debug("SIP_LINPHONE", "Syncing for SIP status refresh");
        sipRefresher.sync(new IAccountRegistrationManager.RegistrationCompletion() {
            @Override
            public void onSuccess() {
                logger.debug("SIP_LINPHONE", "Sync for SIP status refresh successful");
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("SIP_LINPHONE", "Sync for SIP status refresh failed");
            }
        });
    }

    @Override
    public void didChangeStatus(SipStatus newStatus) {
        // Repeats of the current status are dropped, so listeners get one trigger per actual
        // transition, built from the new status.
        if (sipStatus != newStatus) {
            sipStatus = newStatus;
            listener.triggerListeners(Reason.reasonWithSipStatus(newStatus));
        }
    }

    @Override
    public SipStatus getSipStatus() {
        return this.sipStatus;
    }
}
