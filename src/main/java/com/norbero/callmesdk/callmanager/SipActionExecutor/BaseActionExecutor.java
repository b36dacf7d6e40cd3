/*
 * Sends call and cancel-call commands for intercom, auto-insertion and emergency calls through the
 * query service, then reports each outcome as a CMEventType event to one SIP message listener.
 * Each send method reads the callee info from the action and checks that it has the device or
 * alarm it needs. It builds a CallKind from the call type, contact mode and display name, wraps it
 * in a CALL or CANCEL_CALL Kind, and executes it against the callee's place. The asynchronous
 * completion feeds parseCallRequest or parseCancelCallRequestResult, which map the error to an
 * event type and notify the listener. The listener must be registered through
 * addSipMessageListener before any command completes. The audio and camera methods only log an
 * error.
 */
package com.norbero.callmesdk.callmanager.SipActionExecutor;

import com.norbero.callmesdk.alarms.Alarm;
import com.norbero.callmesdk.callmanager.CMEventType;
import com.norbero.callmesdk.callmanager.CalleeInfo;
import com.norbero.callmesdk.callmanager.CycleDirection;
import com.norbero.callmesdk.callmanager.ISipCallActionPerformer;
import com.norbero.callmesdk.callmanager.ISipManager;
import com.norbero.callmesdk.callmanager.SipAction;
import com.norbero.callmesdk.callmanager.SipMessage;
import com.norbero.callmesdk.callmequery.CallMeCommand;
import com.norbero.callmesdk.callmequery.protocols.Completion;
import com.norbero.callmesdk.callmequery.protocols.IQueryService;
import com.norbero.callmesdk.errors.internal.CallMeProtocolError;
import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.CallMeProtocolErrorCode;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.ipercom.Device;

import java.util.Objects;

public class BaseActionExecutor implements ISharedActionExecutor {
    /**
     * Log tag used for every message this class writes.
     */
    private static final String SIP_ACTION = "SIP_ACTION";

    protected final ISipCallActionPerformer sipCallActionPerformer;
    protected final IQueryService queryService;
    protected final ILogger logger;
    /**
     * Single listener that receives every outcome event; it stays null until addSipMessageListener
     * is called, and a later call replaces it.
     */
    ISipManager.SipManagerListener sipMessageListener;

    /**
     * The logger comes from the SdkLogger singleton rather than from the caller, so only the
     * performer and the query service are injected.
     */
    public BaseActionExecutor(ISipCallActionPerformer sipCallActionPerformer, IQueryService queryService) {
        this.sipCallActionPerformer = sipCallActionPerformer;
        this.queryService = queryService;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void manageOpenAudio(SipAction sipAction, ISipCallActionPerformer.Completion completion) {
        logger.error(SIP_ACTION, "This implementation requires a place in order to proceed.");
    }

    @Override
    public void manageCycleCamera(SipAction sipAction, CycleDirection cycleDirection, ISipCallActionPerformer.Completion completion) {
        logger.error(SIP_ACTION, "This implementation requires a place in order to proceed.");
    }

    @Override
    public void sendIntercomCallRequest(SipAction sipAction) {
        final CalleeInfo calleeInfo = sipAction.getCalleeInfo();
        // Device is forced to null when calleeInfo is null, so the single check below covers both
        // cases.
        final Device device = calleeInfo != null ? calleeInfo.getCurrentDevice() : null;

        // Returning here sends no event to the listener, so an action rejected at this point
        // produces no success or failure report.
        if (calleeInfo == null
                || device == null) {
            logger.error(SIP_ACTION, "missing calleeInfo or device");
            return;
        }

        // The contact mode comes from the callee's current device and the name shown comes from
        // the callee info.
        final CallMeCommand.Kind.CallKind callKind = new CallMeCommand.Kind.CallKind(CallMeCommand.Kind.CallKind.Type.INTERCOM, device.getContactMode(), calleeInfo.getNameToDisplay());
        final CallMeCommand.Kind kind = new CallMeCommand.Kind(CallMeCommand.Kind.Type.CALL, callKind);
        this.queryService.executeCommand(kind, calleeInfo.getPlace(), new Completion<Void>() {
            @Override
            public void onSuccess(Void result) {
                // A null error marks success, and parseCallRequest turns it into
                // CALL_DEVICE_RES_SUCCESS.
                parseCallRequest(null, sipAction);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                parseCallRequest(error, sipAction);
            }
        });
    }

    @Override
    public void sendCancelIntercomCall(SipAction sipAction) {
        final CalleeInfo calleeInfo = sipAction.getCalleeInfo();
        final Device device = calleeInfo != null ? calleeInfo.getCurrentDevice() : null;

        if (calleeInfo == null || device == null) {
            logger.error(SIP_ACTION, "missing calleeInfo or device");
            return;
        }

        final CallMeCommand.Kind.CallKind callKind = new CallMeCommand.Kind.CallKind(CallMeCommand.Kind.CallKind.Type.INTERCOM, device.getContactMode(), calleeInfo.getNameToDisplay());
        final CallMeCommand.Kind kind = new CallMeCommand.Kind(CallMeCommand.Kind.Type.CANCEL_CALL, callKind);
        this.queryService.executeCommand(kind, calleeInfo.getPlace(), new Completion<Void>() {
            @Override
            public void onSuccess(Void result) {
                parseCancelCallRequestResult(null, sipAction);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                parseCancelCallRequestResult(error, sipAction);
            }
        });
    }

    @Override
    public void sendAutoInsertionRequest(SipAction sipAction) {
        final CalleeInfo calleeInfo = sipAction.getCalleeInfo();
        final Device device = calleeInfo != null ? calleeInfo.getCurrentDevice() : null;

        if (calleeInfo == null
                || device == null) {
            logger.error(SIP_ACTION, "missing calleeInfo or device");
            return;
        }

        final CallMeCommand.Kind.CallKind callKind = new CallMeCommand.Kind.CallKind(CallMeCommand.Kind.CallKind.Type.AUTO_INSERTION, device.getContactMode(), calleeInfo.getNameToDisplay());
        final CallMeCommand.Kind kind = new CallMeCommand.Kind(CallMeCommand.Kind.Type.CALL, callKind);
        this.queryService.executeCommand(kind, calleeInfo.getPlace(), new Completion<Void>() {
            @Override
            public void onSuccess(Void result) {
                parseCallRequest(null, sipAction);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                parseCallRequest(error, sipAction);
            }
        });
    }

    @Override
    public void sendCancelAutoInsertion(SipAction sipAction) {
        final CalleeInfo calleeInfo = sipAction.getCalleeInfo();
        final Device device = calleeInfo != null ? calleeInfo.getCurrentDevice() : null;

        if (calleeInfo == null
                || device == null) {
            logger.error(SIP_ACTION, "missing calleeInfo or device");
            return;
        }

        final CallMeCommand.Kind.CallKind callKind = new CallMeCommand.Kind.CallKind(CallMeCommand.Kind.CallKind.Type.AUTO_INSERTION, device.getContactMode(), calleeInfo.getNameToDisplay());
        final CallMeCommand.Kind kind = new CallMeCommand.Kind(CallMeCommand.Kind.Type.CANCEL_CALL, callKind);
        this.queryService.executeCommand(kind, calleeInfo.getPlace(), new Completion<Void>() {
            @Override
            public void onSuccess(Void result) {
                parseCancelCallRequestResult(null, sipAction);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                parseCancelCallRequestResult(error, sipAction);
            }
        });
    }

    @Override
    public void sendEmergencyCallDeviceRequest(SipAction sipAction) {
        final CalleeInfo calleeInfo = sipAction.getCalleeInfo();
        final Alarm alarm = calleeInfo != null ? calleeInfo.getAlarm() : null;

        if (calleeInfo == null || alarm == null) {
            logger.error(SIP_ACTION, "missing calleeInfo or alarm");
            return;
        }

        final CallMeCommand.Kind.CallKind callKind = new CallMeCommand.Kind.CallKind(CallMeCommand.Kind.CallKind.Type.EMERGENCY, alarm.getContactMode(), calleeInfo.getNameToDisplay());
        final CallMeCommand.Kind kind = new CallMeCommand.Kind(CallMeCommand.Kind.Type.CALL, callKind);
        this.queryService.executeCommand(kind, calleeInfo.getPlace(), new Completion<Void>() {
            @Override
            public void onSuccess(Void result) {
                parseCallRequest(null, sipAction);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                parseCallRequest(error, sipAction);
            }
        });
    }

    @Override
    public void sendCancelEmergencyCallRequest(SipAction sipAction) {
        final CalleeInfo calleeInfo = sipAction.getCalleeInfo();
        final Alarm alarm = calleeInfo != null ? calleeInfo.getAlarm() : null;

        if (calleeInfo == null || alarm == null) {
            logger.error(SIP_ACTION, "missing calleeInfo or alarm");
            return;
        }

        final CallMeCommand.Kind.CallKind callKind = new CallMeCommand.Kind.CallKind(CallMeCommand.Kind.CallKind.Type.EMERGENCY, alarm.getContactMode(), calleeInfo.getNameToDisplay());
        final CallMeCommand.Kind kind = new CallMeCommand.Kind(CallMeCommand.Kind.Type.CANCEL_CALL, callKind);
        this.queryService.executeCommand(kind, calleeInfo.getPlace(), new Completion<Void>() {
            @Override
            public void onSuccess(Void result) {
                parseCancelCallRequestResult(null, sipAction);
            }

            @Override
            public void onFailure(InternalSDKError error) {
                parseCancelCallRequestResult(error, sipAction);
            }
        });
    }

    /**
     * Cancel outcomes have only two results: a null error gives CANCEL_CALL_RES_SUCCESS, and any
     * error type gives MESSAGE_ERROR.
     */
    private void parseCancelCallRequestResult(InternalSDKError error, SipAction sipAction) {
        CMEventType responseStatus = Objects.isNull(error) ?
                CMEventType.CANCEL_CALL_RES_SUCCESS : CMEventType.MESSAGE_ERROR;

        // The event is routed by the callControllerId of the action's call identifier, which is
        // also carried inside the message.
        this.sipMessageListener.onSipMessage(
                sipAction.getCallIdentifier().callControllerId,
                new SipMessage(responseStatus, sipAction.getCallIdentifier()));
    }


    /**
     * Maps a call command's error to an event type. For example, a CallMeProtocolError with code
     * BUSY gives CALL_DEVICE_RES_BUSY. Both InternalCommonError TIMEOUT and protocol
     * CALL_TIMED_OUT give CALL_DEVICE_RES_TIMED_OUT.
     */
    private void parseCallRequest(InternalSDKError error, SipAction sipAction) {
        // The success value survives only when the error is null, because every non-null branch
        // below overwrites it.
        CMEventType responseStatus = CMEventType.CALL_DEVICE_RES_SUCCESS;
        if (Objects.nonNull(error) && error instanceof InternalCommonError) {
            // The cast relies on an InternalCommonError always carrying an
            // InternalCommonErrorCode; any other code type would throw ClassCastException.
            switch ((InternalCommonErrorCode) error.getCode()) {
                case MESSAGE_NOT_DELIVERED:
                    // An undelivered message is reported the same way as a protocol UNREACHABLE
                    // code.
                    responseStatus = CMEventType.CALL_DEVICE_RES_UNREACHABLE;
                    break;
                case TIMEOUT:
                    responseStatus = CMEventType.CALL_DEVICE_RES_TIMED_OUT;
                    break;
                case INVALID_PLACE_STATUS:
                    responseStatus = CMEventType.CALL_DEVICE_RES_INVALID_PLACE_STATUS;
                    break;
                default:
                    // Any other common error code falls back to MESSAGE_ERROR.
                    responseStatus = CMEventType.MESSAGE_ERROR;
            }
        } else if (Objects.nonNull(error) && error instanceof CallMeProtocolError) {
            // The cast relies on a CallMeProtocolError always carrying a CallMeProtocolErrorCode.
            switch ((CallMeProtocolErrorCode) error.getCode()) {
                case BUSY:
                    responseStatus = CMEventType.CALL_DEVICE_RES_BUSY;
                    break;
                case UNREACHABLE:
                    responseStatus = CMEventType.CALL_DEVICE_RES_UNREACHABLE;
                    break;
                case UNKNOWN_TOPOLOGICAL_CODE:
                    responseStatus = CMEventType.CALL_DEVICE_RES_UNKNOWN_TOPOLOGICAL;
                    break;
                case DEVICE_NOT_FOUND:
                    responseStatus = CMEventType.CALL_DEVICE_RES_DEVICE_NOT_FOUND;
                    break;
                case CALL_TIMED_OUT:
                    responseStatus = CMEventType.CALL_DEVICE_RES_TIMED_OUT;
                    break;
                case CALL_REFUSED:
                    responseStatus = CMEventType.CALL_DEVICE_RES_REFUSED;
                    break;
                default:
                    responseStatus = CMEventType.MESSAGE_ERROR;
            }
        } else if (Objects.nonNull(error)) {
            responseStatus = CMEventType.MESSAGE_ERROR;
        }

        // This dereferences sipMessageListener without a null check, so a command completing
        // before a listener is set throws NullPointerException.
        this.sipMessageListener.onSipMessage(
                sipAction.getCallIdentifier().callControllerId,
                new SipMessage(responseStatus, sipAction.getCallIdentifier()));
    }

    @Override
    public void addSipMessageListener(ISipManager.SipManagerListener listener) {
        this.sipMessageListener = listener;
    }
}
