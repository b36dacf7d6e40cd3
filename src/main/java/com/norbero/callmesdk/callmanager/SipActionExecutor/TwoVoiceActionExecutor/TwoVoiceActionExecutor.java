/*
 * Specialises the base action executor for devices driven by in-call actions. Opening audio and
 * cycling the camera are each sent through executeAction with a fixed action type, addressed by
 * the call's remote URI. Each outcome is passed back to the caller's completion unchanged. A
 * missing URI fails the completion with CANNOT_SEND_DTMF, and nothing is sent.
 */
package com.norbero.callmesdk.callmanager.SipActionExecutor.TwoVoiceActionExecutor;

import com.norbero.callmesdk.callmanager.CycleDirection;
import com.norbero.callmesdk.callmanager.ISipCallActionPerformer;
import com.norbero.callmesdk.callmanager.InCallActionType;
import com.norbero.callmesdk.callmanager.SipAction;
import com.norbero.callmesdk.callmanager.SipActionExecutor.BaseActionExecutor;
import com.norbero.callmesdk.callmequery.protocols.IQueryService;
import com.norbero.callmesdk.errors.internal.SipCallActionPerformerError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.SipCallActionPerformerErrorCode;

public class TwoVoiceActionExecutor extends BaseActionExecutor {
    public TwoVoiceActionExecutor(ISipCallActionPerformer sipCallActionPerformer, IQueryService callRequestSipService){
        super(sipCallActionPerformer, callRequestSipService);
    }

    @Override
    public void manageOpenAudio(SipAction sipAction, ISipCallActionPerformer.Completion completion) {
        String callId = sipAction.getCallIdentifier().remoteUri;
        if(callId != null) {
            logger.debug("CALLFSM", "Opening audio via DTMF");

            // Audio is opened with the in-call action type openAudio, not with the performer's
            // dedicated openAudio call.
            sipCallActionPerformer.executeAction(callId, InCallActionType.openAudio, new ISipCallActionPerformer.Completion() {
                @Override
                public void onSuccess(ISipCallActionPerformer.Response response) {
                    completion.onSuccess(response);
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    completion.onFailure(error);
                }
            });
        } else {    // callId == null
            // Unlike the other executor's open-audio path, a null URI is reported back through the
            // completion, so the caller hears back on both branches.
            logger.debug("CALLFSM", "Missing remoteUri");
            completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.CANNOT_SEND_DTMF));
        }
    }

    @Override
    public void manageCycleCamera(SipAction sipAction, CycleDirection cycleDirection, ISipCallActionPerformer.Completion completion) {
        String callId = sipAction.getCallIdentifier().remoteUri;
        if(callId != null) {
            logger.debug("CALLFSM", "Cycling camera via DTMF");

            sipCallActionPerformer.executeAction(callId, InCallActionType.nextCam, new ISipCallActionPerformer.Completion() {
                @Override
                public void onSuccess(ISipCallActionPerformer.Response response) {
                    completion.onSuccess(response);
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    completion.onFailure(error);
                }
            });
        } else {    // callId == null
            logger.debug("CALLFSM", "Missing remoteUri");
            // Same failure code as the open-audio path, so callers cannot tell from the code alone
            // which request lacked a URI.
            completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.CANNOT_SEND_DTMF));
        }
    }
}
