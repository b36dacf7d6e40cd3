/*
 * Specialises the base action executor by opening audio through the performer's dedicated
 * openAudio call, addressed by the call's remote URI. It passes the success or failure back to the
 * caller's completion unchanged.
 */
package com.norbero.callmesdk.callmanager.SipActionExecutor.IpercomActionExecutor;

import com.norbero.callmesdk.callmanager.ISipCallActionPerformer;
import com.norbero.callmesdk.callmanager.SipAction;
import com.norbero.callmesdk.callmanager.SipActionExecutor.BaseActionExecutor;
import com.norbero.callmesdk.callmequery.protocols.IQueryService;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;

public class IpercomActionExecutor extends BaseActionExecutor {
    public IpercomActionExecutor(ISipCallActionPerformer sipCallActionPerformer, IQueryService callRequestSipService) {
        super(sipCallActionPerformer, callRequestSipService);
    }

    @Override
    public void manageOpenAudio(SipAction sipAction, ISipCallActionPerformer.Completion completion) {
        String callId = sipAction.getCallIdentifier().remoteUri;
        // When the remote URI is null, only an error is logged and the completion is never called,
        // so a caller waiting on it gets no result.
        if (callId != null) {
            logger.debug("CALLFSM", "Opening audio");

            // Both outcomes are forwarded one to one. The completion is dereferenced inside the
            // callbacks, so it must not be null when a URI is present.
            sipCallActionPerformer.openAudio(callId, new ISipCallActionPerformer.Completion() {
                @Override
                public void onSuccess(ISipCallActionPerformer.Response response) {
                    completion.onSuccess(response);
                }

                @Override
                public void onFailure(InternalSDKError error) {
                    completion.onFailure(error);
                }
            });
        } else logger.error("CALLFSM", "missing remoteUri");
    }
}
