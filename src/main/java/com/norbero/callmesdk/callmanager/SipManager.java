/*
 * Fronts the SIP layer: actions go straight to a composite executor, and video-window and
 * pending-call requests go to the call action performer. Messages from the performer are forwarded
 * to one registered listener. That listener is also handed to the executor, so it gets messages
 * from both sources.
 */
package com.norbero.callmesdk.callmanager;

import android.view.TextureView;

import com.norbero.callmesdk.callmanager.SipActionExecutor.CompositeSipActionExecutor;
import com.norbero.callmesdk.errors.internal.SipCallActionPerformerError;
import com.norbero.callmesdk.errors.internal.codes.SipCallActionPerformerErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;

public class SipManager implements ISipManager {
    ISipCallActionPerformer sipCallActionPerformer;
    CompositeSipActionExecutor compositeSipActionExecutor;
    SipManagerListener sipMessageListener;
    final ILogger logger;

    public SipManager(ISipCallActionPerformer sipCallActionPerformer,
                      CompositeSipActionExecutor compositeSipActionExecutor) {
        this.sipCallActionPerformer = sipCallActionPerformer;
        this.compositeSipActionExecutor = compositeSipActionExecutor;
        logger = SdkLogger.getInstance();
        // The lambda reads sipMessageListener at each message, so a listener set after
        // construction still receives messages; messages that arrive before any listener is set
        // are dropped.
        this.sipCallActionPerformer.addListener(sipMessage -> {
            // Copying the field into a local makes the null check and the call use the same
            // listener, even if it is replaced in between.
            SipManagerListener listener = sipMessageListener;
            if (listener != null) {
                listener.onSipMessage(null, sipMessage);
            }
        });
    }

    @Override
    public void addSipMessageListener(SipManagerListener sipMessageListener) {
        // Replaces any earlier listener; only one is kept here.
        this.sipMessageListener = sipMessageListener;
        compositeSipActionExecutor.addSipMessageListener(sipMessageListener);
    }

    @Override
    public void executeSipAction(SipAction sipAction) {
        this.compositeSipActionExecutor.executeSipAction(sipAction);
    }

    @Override
    public void setCoreVideoReceiver(TextureView videoReceiver, ISipCallActionPerformer.Completion completion) {
        if(sipCallActionPerformer != null) {
            sipCallActionPerformer.setCoreNativeVideoWindowId(videoReceiver, completion);
        }
        else {
            // Without a performer, the failure is reported through the completion as
            // EXCEPTION_OCCURRED; without a completion, nothing happens.
            if(completion != null) {
                logger.debug("SIP_MANAGER", "Failed to setCoreVideoReceiver. The sipCallActionPerformer is null!");
                completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.EXCEPTION_OCCURRED));
            }
        }
    }

    @Override
    public void checkForPendingIncomingCalls() {
        logger.debug("SIP_MANAGER", "checkForPendingIncomingCalls");
        if(sipCallActionPerformer != null) {
            sipCallActionPerformer.checkForPendingIncomingCalls();
        }
        else {
            logger.warning("SIP_MANAGER", "checkForPendingIncomingCalls failed: sipCallActionPerformer is null!");
        }
    }
}
