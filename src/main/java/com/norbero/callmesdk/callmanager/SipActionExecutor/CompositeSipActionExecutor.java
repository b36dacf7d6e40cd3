package com.norbero.callmesdk.callmanager.SipActionExecutor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norbero.callmesdk.callmanager.Actions.CallQuality;
import com.norbero.callmesdk.callmanager.AudioDirection;
import com.norbero.callmesdk.callmanager.CMEventType;
import com.norbero.callmesdk.callmanager.CMReason;
import com.norbero.callmesdk.callmanager.CalleeInfo;
import com.norbero.callmesdk.callmanager.CycleDirection;
import com.norbero.callmesdk.callmanager.ISipCallActionPerformer;
import com.norbero.callmesdk.callmanager.ISipManager;
import com.norbero.callmesdk.callmanager.OutgoingCallInfo;
import com.norbero.callmesdk.callmanager.SipAction;
import com.norbero.callmesdk.callmanager.SipActionExecutor.AudioActionExecutor.IAudioActionExecutor;
import com.norbero.callmesdk.callmanager.SipMessage;
import com.norbero.callmesdk.callmanager.SubjectHeader;
import com.norbero.callmesdk.errors.internal.SipCallActionPerformerError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.SipCallActionPerformerErrorCode;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.utility.MacUtils;

import java.util.HashMap;

public class CompositeSipActionExecutor implements ISipActionExecutor {
    ISipManager.SipManagerListener sipMessageListener;
    ISipCallActionPerformer sipCallActionPerformer;
    IAudioActionExecutor audioActionExecutor;
    HashMap<IPlace.Model.Family, ISharedActionExecutor> actionExecutors;

    private static final String TAG_SIP_MANAGER = "SIP_MANAGER";

    private final ILogger logger;

    public CompositeSipActionExecutor(IAudioActionExecutor audioActionExecutor, HashMap<IPlace.Model.Family, ISharedActionExecutor> actionExecutors, ISipCallActionPerformer sipCallActionPerformer) {
        this.sipCallActionPerformer = sipCallActionPerformer;
        this.audioActionExecutor = audioActionExecutor;
        this.actionExecutors = actionExecutors;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void executeSipAction(SipAction sipAction) {
        if (sipAction == null) {
            logger.error(TAG_SIP_MANAGER, "executeSipAction with null parameter!");
            return;
        }
        logger.debug(TAG_SIP_MANAGER, sipAction.toString());
        switch (sipAction.getAction()) {
            case OUTGOING_SIP_CALL: {
                AudioDirection audioDirection = sipAction.getAudioDirection();
                this.startCall(sipAction, audioDirection, new ISipCallActionPerformer.Completion() {
                    @Override
                    public void onSuccess(ISipCallActionPerformer.Response response) {
                        logger.debug(TAG_SIP_MANAGER, "executeSipAction: startCall succeed! ");
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.warning(TAG_SIP_MANAGER, "executeSipAction: startCall failed! ");
                        handleSipCallActionPerformerError(sipAction, error);
                    }
                });
            }
            break;
            case BUSY:
            case DECLINE_UNRECOGNISED_CALL: {
                this.sendBusy(sipAction, new ISipCallActionPerformer.Completion() {
                    @Override
                    public void onSuccess(ISipCallActionPerformer.Response response) {
                        logger.debug(TAG_SIP_MANAGER, "executeSipAction: sendBusy succeed! ");
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.warning(TAG_SIP_MANAGER, "executeSipAction: sendBusy failed! ");
                        handleSipCallActionPerformerError(sipAction, error);
                    }
                });
            }
            break;
            case ANSWER: {
                this.answerCall(sipAction, new ISipCallActionPerformer.Completion() {
                    @Override
                    public void onSuccess(ISipCallActionPerformer.Response response) {
                        logger.debug(TAG_SIP_MANAGER, "executeSipAction: answerCall succeed! ");
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.warning(TAG_SIP_MANAGER, "executeSipAction: answerCall failed! ");
                        handleSipCallActionPerformerError(sipAction, error);
                    }
                });
            }
            break;
            case TERMINATE_CALL: {
                this.sendTerminateCallRequest(sipAction, new ISipCallActionPerformer.Completion() {
                    @Override
                    public void onSuccess(ISipCallActionPerformer.Response response) {
                        logger.debug(TAG_SIP_MANAGER, "executeSipAction: sendTerminateCallRequest succeed! ");
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.warning(TAG_SIP_MANAGER, "executeSipAction: sendTerminateCallRequest failed! ");
                        handleSipCallActionPerformerError(sipAction, error);
                    }
                });
            }
            break;
            case INTERCOM_CALL_REQ: {
                this.sendIntercomCallRequest(sipAction);
            }
            break;
            case CANCEL_INTERCOM_CALL_REQ: {
                this.sendCancelIntercomCall(sipAction);
            }
            break;
            case AUTOINSERTION_REQ: {
                this.sendAutoInsertionRequest(sipAction);
            }
            break;
            case CANCEL_AUTOINSERTION_REQ: {
                this.sendCancelAutoInsertion(sipAction);
            }
            break;
            case EMERGENCY_CALL_REQ: {
                this.sendEmergencyCallDeviceRequest(sipAction);
            }
            break;
            case CANCEL_EMERGENCY_CALL_REQ: {
                this.sendCancelEmergencyCallRequest(sipAction);
            }
            break;
            case SET_VIDEO_WINDOW_ID: {
                this.setVideoWindowId(sipAction, new ISipCallActionPerformer.Completion() {
                    @Override
                    public void onSuccess(ISipCallActionPerformer.Response response) {
                        logger.debug(TAG_SIP_MANAGER, "executeSipAction: setVideoWindowId succeed! ");
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.warning(TAG_SIP_MANAGER, "executeSipAction: error to set video Window id for uri " + sipAction.getCallIdentifier().remoteUri);
                        handleSipCallActionPerformerError(sipAction, error);
                    }
                });
            }
            break;
            case ACCEPT_EARLY_MEDIA: {
                this.acceptEarlyMedia(sipAction, new ISipCallActionPerformer.Completion() {
                    @Override
                    public void onSuccess(ISipCallActionPerformer.Response response) {
                        logger.debug(TAG_SIP_MANAGER, "executeSipAction: acceptEarlyMedia succeed! ");
                        notifyActionResponse(CMEventType.EARLY_MEDIA_ACCEPTED, sipAction);
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.warning(TAG_SIP_MANAGER, "executeSipAction: acceptEarlyMedia failed! ");
                        handleSipCallActionPerformerError(sipAction, error);
                    }
                });
            }
            break;
            case ROUTE_AUDIO_TO_SPEAKER: {
                this.audioActionExecutor.routeAudioToSpeaker(sipAction, new ISipCallActionPerformer.Completion() {
                    @Override
                    public void onSuccess(ISipCallActionPerformer.Response response) {
                        logger.debug(TAG_SIP_MANAGER, "executeSipAction: routeAudioToSpeaker succeed! ");
                        notifyActionResponse(CMEventType.AUDIO_ROUTED_TO_SPEAKER, sipAction);
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.warning(TAG_SIP_MANAGER, "executeSipAction: routeAudioToSpeaker failed! ");
                        handleSipCallActionPerformerError(sipAction, error);
                    }
                });
            }
            break;
            case ROUTE_AUDIO_TO_EARPIECE: {
                this.audioActionExecutor.routeAudioToEarpiece(sipAction, new ISipCallActionPerformer.Completion() {
                    @Override
                    public void onSuccess(ISipCallActionPerformer.Response response) {
                        logger.debug(TAG_SIP_MANAGER, "executeSipAction: routeAudioToEarpiece succeed! ");
                        notifyActionResponse(CMEventType.AUDIO_ROUTED_TO_EARPIECE, sipAction);
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.warning(TAG_SIP_MANAGER, "executeSipAction: routeAudioToEarpiece failed! ");
                        handleSipCallActionPerformerError(sipAction, error);
                    }
                });
            }
            break;
            case ROUTE_AUDIO_TO_BLUETOOTH: {
                this.audioActionExecutor.routeAudioToBlueTooth(sipAction, new ISipCallActionPerformer.Completion() {
                    @Override
                    public void onSuccess(ISipCallActionPerformer.Response response) {
                        logger.debug(TAG_SIP_MANAGER, "executeSipAction: routeAudioToBlueTooth succeed! ");
                        notifyActionResponse(CMEventType.AUDIO_ROUTED_TO_BLUETOOTH, sipAction);
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.warning(TAG_SIP_MANAGER, "executeSipAction: routeAudioToBlueTooth failed! ");
                        handleSipCallActionPerformerError(sipAction, error);
                    }
                });
            }
            break;
            case OPEN_AUDIO: {
                this.openAudio(sipAction, new ISipCallActionPerformer.Completion() {
                    @Override
                    public void onSuccess(ISipCallActionPerformer.Response response) {
                        logger.debug(TAG_SIP_MANAGER, "executeSipAction: openAudio succeed! ");
                        notifyActionResponse(CMEventType.AUDIO_DIRECTION_SEND_RECEIVE, sipAction);
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.warning(TAG_SIP_MANAGER, "executeSipAction: openAudio failed! ");
                        handleSipCallActionPerformerError(sipAction, error);
                    }
                });
            }
            break;
            case TOGGLE_MUTE: {
                this.toggleMute(new ISipCallActionPerformer.Completion() {
                    @Override
                    public void onSuccess(ISipCallActionPerformer.Response response) {

                        logger.debug(TAG_SIP_MANAGER, "executeSipAction: toggleMute succeed! ");
                        isMuted(new ISipCallActionPerformer.Completion() {
                            @Override
                            public void onSuccess(ISipCallActionPerformer.Response response) {
                                logger.debug(TAG_SIP_MANAGER, "executeSipAction: " + sipAction.getAction() + " succeed with response="+response);
                                if(response == ISipCallActionPerformer.Response.MUTED){
                                    notifyActionResponse(CMEventType.MIC_STATUS_MUTED, sipAction);
                                }
                                else{
                                    notifyActionResponse(CMEventType.MIC_STATUS_UNMUTED, sipAction);
                                }
                            }

                            @Override
                            public void onFailure(InternalSDKError error) {
                                logger.warning(TAG_SIP_MANAGER, "executeAction: " + sipAction.getAction() + " failed! ");
                                handleSipCallActionPerformerError(sipAction, error);
                            }
                        });

                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.warning(TAG_SIP_MANAGER, "executeSipAction: toggleMute failed! ");
                        handleSipCallActionPerformerError(sipAction, error);
                    }
                });
            }
            break;
            case EXECUTE_ACTION: {
                this.executeAction(sipAction, new ISipCallActionPerformer.Completion() {
                    @Override
                    public void onSuccess(ISipCallActionPerformer.Response response) {
                        logger.debug(TAG_SIP_MANAGER, "executeAction: " + sipAction.getAction() + " succeed! ");

                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        logger.warning(TAG_SIP_MANAGER, "executeAction: " + sipAction.getAction() + " failed! ");
                        handleSipCallActionPerformerError(sipAction, error);
                    }
                });
            }
            break;
            case GET_CALL_QUALITY: {
                this.getCallQuality(sipAction, new ISipCallActionPerformer.QualityCompletion() {
                    @Override
                    public void onQuality(CallQuality quality) {
                        sipAction.setCurrentCallQuality(quality);
                        notifyActionResponse(CMEventType.NEW_CALL_QUALITY, sipAction);
                    }
                });
            }
            break;
            case PLAY_RINGTONE: {
                this.audioActionExecutor.managePlayRingtone();
            }
            break;
            case STOP_RINGTONE: {
                this.audioActionExecutor.manageStopRingtone();
            }
            break;

            case CYCLE_CAMERA: {
                CycleDirection direction = sipAction.getAction().getDirection();
                this.manageCycleCamera(sipAction, direction, new ISipCallActionPerformer.Completion() {
                    @Override
                    public void onSuccess(ISipCallActionPerformer.Response response) {
                        notifyActionResponse(CMEventType.EXECUTE_ACTION_OK, sipAction);
                    }

                    @Override
                    public void onFailure(InternalSDKError error) {
                        handleSipCallActionPerformerError(sipAction, error);
                    }
                });
            }
            break;

            default: {
                logger.warning(TAG_SIP_MANAGER, "executeSipAction: unmanaged sip action " + sipAction.getAction());
            }
        }
    }

    private void handleSipCallActionPerformerError(SipAction sipAction, InternalSDKError error) {
        logger.warning(TAG_SIP_MANAGER, "notifySipError: error = " + error);
        if (error instanceof SipCallActionPerformerError) {
            SipCallActionPerformerError sipError = (SipCallActionPerformerError) error;
            switch (sipError.getCode()) {
                case CANNOT_CREATE_ADDRESS:
                case CALL_NOT_FOUND: {
                    notifyActionResponse(CMEventType.CALL_NOT_FOUND, sipAction);
                }
                break;
                case EXCEPTION_OCCURRED: {
                    notifyActionResponse(CMEventType.SIP_DEPENDENCY_EXCEPTION, sipAction);
                }
                break;
                case CANNOT_ACCEPT_EARLY_MEDIA: {
                    notifyActionResponse(CMEventType.CANNOT_ACTIVATE_EARLY_MEDIA, sipAction);
                }
                break;
                case CANNOT_SEND_DTMF: {
                    notifyActionResponse(CMEventType.CANNOT_SEND_IN_CALL_ACTION, sipAction);
                }
                break;
                case CANNOT_OPEN_AUDIO: {
                    notifyActionResponse(CMEventType.CANNOT_OPEN_AUDIO, sipAction);
                }
                break;
            }
        }
    }

    public void addSipMessageListener(ISipManager.SipManagerListener listener) {
        this.sipMessageListener = listener;
        ISharedActionExecutor ipercomExecutor = actionExecutors.get(IPlace.Model.Family.IPERCOM);
        ISharedActionExecutor towVoiceExecutor = actionExecutors.get(IPlace.Model.Family.TWO_VOICE);
        if (ipercomExecutor == null) {
            logger.error(TAG_SIP_MANAGER, "missing executor for place family Ipercom");
            return;
        }
        if (towVoiceExecutor == null) {
            logger.error(TAG_SIP_MANAGER, "missing executor for place family 2Voice");
            return;
        }
        ipercomExecutor.addSipMessageListener(listener);
        towVoiceExecutor.addSipMessageListener(listener);
    }

    private void notifyActionResponse(CMEventType evtType, SipAction sipAction) {
        logger.debug(TAG_SIP_MANAGER, "notifyActionResponse " + evtType + "for callControllerId " + sipAction.getCallIdentifier().callControllerId + " and uri " + sipAction.getCallIdentifier().remoteUri);
        SipMessage message = new SipMessage(evtType, CMReason.None, sipAction.getCallIdentifier(), "", "", "", sipAction.getDisplayName(), false);
        message.setCurrentCallQuality(sipAction.getCurrentCallQuality());
        sipMessageListener.onSipMessage(sipAction.getCallIdentifier().callControllerId, message);
    }

    /**
     * Private Actions
     */
    private void startCall(SipAction sipAction, AudioDirection audioDirection, ISipCallActionPerformer.Completion completion) {
        if (sipCallActionPerformer != null) {
            String remoteUri = sipAction.getCallIdentifier().remoteUri;
            CalleeInfo calleeInfo = sipAction.getCalleeInfo();

            if (TextUtils.isEmpty(remoteUri) || calleeInfo == null) {
                completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.CANNOT_CREATE_ADDRESS));
                logger.error(TAG_SIP_MANAGER, "startCall: missing remoteUri or calleeInfo!");
                return;
            }

            SubjectHeader header = new SubjectHeader(calleeInfo);
            String headerJson = new Gson().toJson(header);
            if (headerJson == null) {
                logger.error(TAG_SIP_MANAGER, "startCall: error to create header data!");
                completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.EXCEPTION_OCCURRED));
                return;
            }

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Subject", headerJson);

            String macAddress = calleeInfo.getMacAddress();
            if (macAddress != null) {
                String macHeader = MacUtils.separatedWithColumn(macAddress);
                logger.debug("CALLFSM", String.format("Adding MacHeader %s to call direct to %s", macHeader, remoteUri));
                headers.put("mac", macHeader);
            } else {
                logger.debug("CALLFSM", String.format("Skipping adding macHeader to call direct to" + remoteUri));
            }

            OutgoingCallInfo outgoingCallInfo = new OutgoingCallInfo(sipAction.getCallIdentifier().remoteUri, headers, calleeInfo.getCallerUsername(), audioDirection, calleeInfo.getIsVideoRequired());
            sipCallActionPerformer.call(outgoingCallInfo, completion);
        } else if (completion != null) {
            completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.EXCEPTION_OCCURRED));
        }
    }

    private void sendBusy(SipAction sipAction, ISipCallActionPerformer.Completion completion) {
        if (this.sipCallActionPerformer != null) {
            this.sipCallActionPerformer.decline(sipAction.getCallIdentifier().remoteUri, CMReason.Busy, completion);
        } else if (completion != null) {
            completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.EXCEPTION_OCCURRED));
        }
    }

    private void answerCall(SipAction sipAction, ISipCallActionPerformer.Completion completion) {
        if (this.sipCallActionPerformer != null) {
            this.sipCallActionPerformer.accept(sipAction.getCallIdentifier().remoteUri, sipAction.getAudioDirection(), completion);
        } else if (completion != null) {
            completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.EXCEPTION_OCCURRED));
        }
    }


    private void sendTerminateCallRequest(SipAction sipAction, ISipCallActionPerformer.Completion completion) {
        if (this.sipCallActionPerformer != null) {
            this.sipCallActionPerformer.terminate(sipAction.getCallIdentifier().remoteUri, completion);
        } else if (completion != null) {
            completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.EXCEPTION_OCCURRED));
        }
    }

    private void setVideoWindowId(SipAction sipAction, ISipCallActionPerformer.Completion completion) {
        if (this.sipCallActionPerformer != null) {
            this.sipCallActionPerformer.setNativeVideoWindowId(sipAction.getCallIdentifier().remoteUri, sipAction.getVideoWindowId(), completion);
        } else if (completion != null) {
            completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.EXCEPTION_OCCURRED));
        }
    }

    private void acceptEarlyMedia(SipAction sipAction, ISipCallActionPerformer.Completion completion) {
        if (this.sipCallActionPerformer != null) {
            this.sipCallActionPerformer.acceptEarlyMedia(sipAction.getCallIdentifier().remoteUri, completion);
        } else if (completion != null) {
            completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.EXCEPTION_OCCURRED));
        }
    }

    private void openAudio(SipAction sipAction, ISipCallActionPerformer.Completion completion) {
        if (this.sipCallActionPerformer != null) {
            this.manageOpenAudio(sipAction, completion);
        } else if (completion != null) {
            completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.EXCEPTION_OCCURRED));
        }
    }

    private void toggleMute(ISipCallActionPerformer.Completion completion) {
        if (this.sipCallActionPerformer != null) {
            this.sipCallActionPerformer.toggleMute(completion);
        } else if (completion != null) {
            completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.EXCEPTION_OCCURRED));
        }
    }

    private void isMuted(ISipCallActionPerformer.Completion completion) {
        if (this.sipCallActionPerformer != null) {
            this.sipCallActionPerformer.isMuted(completion);
        } else if (completion != null) {
            completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.EXCEPTION_OCCURRED));
        }
    }

    private void executeAction(SipAction sipAction, ISipCallActionPerformer.Completion completion) {
        if (this.sipCallActionPerformer != null) {
            this.sipCallActionPerformer.executeAction(sipAction.getCallIdentifier().remoteUri, sipAction.getCallServiceAction(), completion);
        } else if (completion != null) {
            completion.onFailure(new SipCallActionPerformerError(SipCallActionPerformerErrorCode.EXCEPTION_OCCURRED));
        }
    }

    private void getCallQuality(SipAction sipAction, ISipCallActionPerformer.QualityCompletion completion) {
        if (this.sipCallActionPerformer != null) {
            this.sipCallActionPerformer.getCallQuality(sipAction.getCallIdentifier().remoteUri, completion);
        } else if (completion != null) {
            completion.onQuality(CallQuality.UNDEFINED);
        }
    }

    private void manageCycleCamera(SipAction sipAction, CycleDirection direction, ISipCallActionPerformer.Completion completion){
        CalleeInfo calleeInfo = sipAction.getCalleeInfo();
        if (calleeInfo == null) {
            logger.error(TAG_SIP_MANAGER, "missing calleeInfo for manageCycleCamera");
            return;
        }
        ISharedActionExecutor executor = actionExecutors.get(calleeInfo.getPlace().getFamily());
        if (executor == null) {
            logger.error(TAG_SIP_MANAGER, "missing executor for place family " + calleeInfo.getPlace().getFamily());
            return;
        }
        executor.manageCycleCamera(sipAction, direction, completion);
    }

    private void sendIntercomCallRequest(SipAction sipAction) {
        CalleeInfo calleeInfo = sipAction.getCalleeInfo();
        if (calleeInfo == null) {
            logger.error(TAG_SIP_MANAGER, "missing calleeInfo for sendIntercomCallRequest");
            return;
        }
        ISharedActionExecutor executor = actionExecutors.get(calleeInfo.getPlace().getFamily());
        if (executor == null) {
            logger.error(TAG_SIP_MANAGER, "missing executor for place family " + calleeInfo.getPlace().getFamily());
            return;
        }
        executor.sendIntercomCallRequest(sipAction);
    }

    private void sendCancelIntercomCall(SipAction sipAction) {
        CalleeInfo calleeInfo = sipAction.getCalleeInfo();
        if (calleeInfo == null) {
            logger.error(TAG_SIP_MANAGER, "missing calleeInfo for sendCancelIntercomCall");
            return;
        }
        ISharedActionExecutor executor = actionExecutors.get(calleeInfo.getPlace().getFamily());
        if (executor == null) {
            logger.error(TAG_SIP_MANAGER, "missing executor for place family " + calleeInfo.getPlace().getFamily());
            return;
        }
        executor.sendCancelIntercomCall(sipAction);
    }

    private void sendAutoInsertionRequest(SipAction sipAction) {
        CalleeInfo calleeInfo = sipAction.getCalleeInfo();
        if (calleeInfo == null) {
            logger.error(TAG_SIP_MANAGER, "missing calleeInfo for sendAutoInsertionRequest");
            return;
        }
        ISharedActionExecutor executor = actionExecutors.get(calleeInfo.getPlace().getFamily());
        if (executor == null) {
            logger.error(TAG_SIP_MANAGER, "missing executor for place family " + calleeInfo.getPlace().getFamily());
            return;
        }
        executor.sendAutoInsertionRequest(sipAction);
    }

    private void sendCancelAutoInsertion(SipAction sipAction) {
        CalleeInfo calleeInfo = sipAction.getCalleeInfo();
        if (calleeInfo == null) {
            logger.error(TAG_SIP_MANAGER, "missing calleeInfo for sendCancelAutoInsertion");
            return;
        }
        ISharedActionExecutor executor = actionExecutors.get(calleeInfo.getPlace().getFamily());
        if (executor == null) {
            logger.error(TAG_SIP_MANAGER, "missing executor for place family " + calleeInfo.getPlace().getFamily());
            return;
        }
        executor.sendCancelAutoInsertion(sipAction);
    }

    private void sendEmergencyCallDeviceRequest(SipAction sipAction) {
        CalleeInfo calleeInfo = sipAction.getCalleeInfo();
        if (calleeInfo == null) {
            logger.error(TAG_SIP_MANAGER, "missing calleeInfo for sendEmergencyCallDeviceRequest");
            return;
        }
        ISharedActionExecutor executor = actionExecutors.get(calleeInfo.getPlace().getFamily());
        if (executor == null) {
            logger.error(TAG_SIP_MANAGER, "missing executor for place family " + calleeInfo.getPlace().getFamily());
            return;
        }
        executor.sendEmergencyCallDeviceRequest(sipAction);
    }

    private void sendCancelEmergencyCallRequest(SipAction sipAction) {
        CalleeInfo calleeInfo = sipAction.getCalleeInfo();
        if (calleeInfo == null) {
            logger.error(TAG_SIP_MANAGER, "missing calleeInfo for sendCancelEmergencyCallRequest");
            return;
        }
        ISharedActionExecutor executor = actionExecutors.get(calleeInfo.getPlace().getFamily());
        if (executor == null) {
            logger.error(TAG_SIP_MANAGER, "missing executor for place family " + calleeInfo.getPlace().getFamily());
            return;
        }
        executor.sendCancelEmergencyCallRequest(sipAction);
    }

    private void manageOpenAudio(SipAction sipAction, ISipCallActionPerformer.Completion completion) {
        CalleeInfo calleeInfo = sipAction.getCalleeInfo();
        if (calleeInfo == null) {
            logger.error(TAG_SIP_MANAGER, "missing calleeInfo for manageOpenAudio");
            return;
        }
        ISharedActionExecutor executor = actionExecutors.get(calleeInfo.getPlace().getFamily());
        if (executor == null) {
            logger.error(TAG_SIP_MANAGER, "missing executor for place family " + calleeInfo.getPlace().getFamily());
            return;
        }
        executor.manageOpenAudio(sipAction, completion);
    }
}
