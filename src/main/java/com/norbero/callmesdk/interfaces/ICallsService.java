package com.norbero.callmesdk.interfaces;

import android.view.TextureView;

import com.norbero.callmesdk.callmanager.InCallActionType;

import java.util.ArrayList;
import java.util.UUID;

/**
 * This service allows to interact with the application's call management.
 */
public interface ICallsService {

    /**
     * Listener for application actions tied to a call session UUID; it is registered and removed
     * per id via add/removeAppActionListener.
     */
    interface AppActionListener {
        void onAction(UUID uuid, IAppAction action);
    }

    /**
     * This method create a SIP user agent for calls.
     */
    UUID register();

    /**
     * Deletes the SIP user agent.
     */
    boolean unregister(UUID callSessionId);

    /**
     * This method is used to trigger an emergency call request.
     */
    void emergencyCall(UUID callId, IPlace destiny, IAlarm source, String callerFriendlyName, Completion<Void> completion);

    /**
     * This method is used to trigger an emergency auto insertion request.
     */
    void emergencyAutoInsertion(UUID callId, IAlarm source, IPlace destiny, String callerFriendlyName, Completion<Void> completion);

    /**
     * This method is used to trigger an auto insertion request.
     */
    void autoInsertion(UUID callId, IPlace destiny, ICamera camera, String callerFriendlyName, Completion<Void> completion);

    /**
     * This method is used to trigger an auto insertion request.
     */
    void autoInsertion(UUID callId, IPlace destiny, ArrayList<ICamera> cameras, int initialIndex, String callerFriendlyName, Completion<Void> completion);

    /**
     * This method is used to trigger an intercom call request.
     */
    void intercomCall(UUID callId, IPlace destiny, IContact source, String callerFriendlyName, Completion<Void> completion);

    /**
     * This method is used to trigger a next camera call action request.
     */
    void nextCamera(UUID callId, IPlace destiny, Completion<Void> completion);

    /**
     * This method is used to trigger a prev camera call action request.
     */
    void prevCamera(UUID callId, IPlace destiny, Completion<Void> completion);

    /**
     * This method is to add a callback to the list of external call event callbacks.
     */
    boolean addAppActionListener(UUID id, AppActionListener appActionListener);

    /**
     * This method is to remove a callback from the list of external call event callbacks.
     */
    boolean removeAppActionListener(UUID id, AppActionListener appActionListener);

    /**
     * Sets the view used to render the remote video in the core lib.
     * This view is used only when thumbnail option is passed in the call remote/local view properties.
     * */
    void setCoreVideoReceiver(TextureView videoReceiver);

    /**
     * Sets the view used to render the remote video in the remote video receiver send by the application
     * */
    boolean setVideoReceiver(UUID id, TextureView videoReceiver);

    /**
     * This method is to terminate an active call.
     */
    boolean terminateCall(UUID callSessionId);

    /**
     * This method is to accept audio and video downlink for an active call that is in pause mode.
     * */
    boolean acceptEarlyMedia(UUID callSessionId);

    /**
     * This method is to accept an active call.
     */
    boolean acceptCall(UUID callSessionId);

    /**
     * This method is to trigger an action for an active call.
     */
    boolean execute(UUID callSessionId, InCallActionType inCallActionType);

    /**
     * This method is to open audio for an active call.
     * Returns true if the audio is sent to hardware
     * Returns false if the audio are send to the mic and the pstn is receiveing the audio from network
     * with no way to control the action.
     */
    boolean openAudio(UUID callSessionId);

    /**
     * This method is to mute audio for an active call.
     * Returns true if the audio is sent to hardware
     * Returns false if the audio are send to the mic and the pstn is receiveing the audio from network
     * with no way to control the action.
     */
    boolean toggleMute(UUID callSessionId);

    /**
     * This method is to route audio for an active call to bluetooth.
     * Returns true if the audio is sent to hardware
     * Returns false if the audio are send to the mic and the pstn is receiveing the audio from network
     * with no way to control the action.
     */
    boolean routeAudioToBlueTooth(UUID callSessionId);

    /**
     * This method is to route audio for an active call to speaker.
     * Returns true if the audio is sent to hardware
     * Returns false if the audio are send to the mic and the pstn is receiveing the audio from network
     * with no way to control the action.
     */
    boolean routeAudioToSpeaker(UUID callSessionId);

    /**
     * This method is to route audio for an active call to earpiece.
     * Returns true if the audio is sent to hardware
     * Returns false if the audio are send to the mic and the pstn is receiveing the audio from network
     * with no way to control the action.
     */
    boolean routeAudioToEarpiece(UUID callSessionId);

    /**
     * This method is to get the call session id corresponding to the specified position.
     */
    UUID getUuidByPosition(int position);
}
