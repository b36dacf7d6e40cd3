/*
 * Wraps an ICallsService so that requests which start a call, insert a camera or switch cameras
 * first go through ISecurityService.check on the given place. Those requests reach the wrapped
 * service only from the check's success callback. The wrapped service, the security service and
 * the logger come from BaseSecurityWrapper, which receives both collaborators in the constructor.
 * Registration, listener handling, in-call controls and video receivers are forwarded directly
 * with no check. On a failed check the error is logged and handed to the caller's completion as
 * Result.error, and the wrapped service is not called for that request.
 */
package com.norbero.callmesdk.security.wrappers;

import android.view.TextureView;

import com.norbero.callmesdk.callmanager.InCallActionType;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IAlarm;
import com.norbero.callmesdk.interfaces.ICallsService;
import com.norbero.callmesdk.interfaces.ICamera;
import com.norbero.callmesdk.interfaces.IContact;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.ISecurityService;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;
import java.util.UUID;

public class CallServiceSecurityWrapper
        extends BaseSecurityWrapper<ICallsService>
        implements ICallsService
{
    /**
     * Both arguments go to the base class unchanged, and the methods below reach the wrapped
     * service and the security service through it.
     */
    public CallServiceSecurityWrapper(ICallsService service, ISecurityService security) {
        super(service, security);
    }

    /**
     * Registration and the listener methods skip the security check and return whatever the
     * wrapped service returns, so the UUID or boolean reaches the caller at once.
     */
    @Override
    public UUID register() {
        return service.register();
    }

    @Override
    public boolean unregister(UUID uuid) {
        return service.unregister(uuid);
    }

    @Override
    public boolean addAppActionListener(UUID uuid, AppActionListener appActionListener) {
        return service.addAppActionListener(uuid, appActionListener);
    }

    @Override
    public boolean removeAppActionListener(UUID uuid, AppActionListener appActionListener) {
        return service.removeAppActionListener(uuid, appActionListener);
    }

    @Override
    public UUID getUuidByPosition(int position) {
        return service.getUuidByPosition(position);
    }

    /**
     * The place goes to security.check with false as the second argument, the same flag every
     * check in this file uses. This method returns nothing itself, and the outcome reaches the
     * caller only through completion.
     */
    @Override
    public void intercomCall(UUID callControllerUUID, IPlace place, IContact device, String displayName, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.intercomCall(callControllerUUID, place, device, displayName, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                logger.error("SECURITY_SERVICE_TAG", "Security service fails " + internalSDKError);
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }

    /**
     * Uses the same check-then-forward flow as intercomCall, passing the IAlarm through untouched
     * alongside the checked Place.
     */
    @Override
    public void emergencyCall(UUID callControllerUUID, IPlace place, IAlarm alarm, String displayName, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.emergencyCall(callControllerUUID, place, alarm, displayName, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                logger.error("SECURITY_SERVICE_TAG", "Security service fails " + internalSDKError);
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }

    @Override
    public void autoInsertion(UUID callControllerUUID, IPlace place, ICamera device, String displayName, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.autoInsertion(callControllerUUID, place, device, displayName, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                logger.error("SECURITY_SERVICE_TAG", "Security service fails " + internalSDKError);
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }

    /**
     * The argument order here is alarm before place, unlike emergencyCall, and the forward keeps
     * that order.
     */
    @Override
    public void emergencyAutoInsertion(UUID callControllerUUID, IAlarm alarm, IPlace place, String displayName, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.emergencyAutoInsertion(callControllerUUID, alarm, place, displayName, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                logger.error("SECURITY_SERVICE_TAG", "Security service fails " + internalSDKError);
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }

    /**
     * prevCamera and nextCamera act on an existing controller yet are still gated by the place
     * check. On failure the completion gets the error and no switch is attempted.
     */
    @Override
    public void prevCamera(UUID callControllerUUID, IPlace place, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.prevCamera(callControllerUUID, place, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                logger.error("SECURITY_SERVICE_TAG", "Security service fails " + internalSDKError);
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }

    @Override
    public void nextCamera(UUID callControllerUUID, IPlace place, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.nextCamera(callControllerUUID, place, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                logger.error("SECURITY_SERVICE_TAG", "Security service fails " + internalSDKError);
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }

    /**
     * This autoInsertion overload takes a camera list and the index to call. Neither is validated
     * here; both pass straight to the wrapped service after the place check.
     */
    @Override
    public void autoInsertion(UUID callControllerUUID, IPlace place, ArrayList<ICamera> devices, int indexDeviceToCall, String displayName, Completion<Void> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.autoInsertion(callControllerUUID, place, devices, indexDeviceToCall, displayName, completion);
            }

            @Override
            public void onFailure(InternalSDKError internalSDKError) {
                logger.error("SECURITY_SERVICE_TAG", "Security service fails " + internalSDKError);
                completion.onResult(Result.error(internalSDKError));
            }
        });
    }

    /**
     * The controls from here on take only a call controller id and no place, so they are forwarded
     * without a security check, and the boolean comes from the wrapped service.
     */
    @Override
    public boolean acceptCall(UUID callControllerId) {
        return service.acceptCall(callControllerId);
    }

    @Override
    public boolean openAudio(UUID callControllerId) {
        return service.openAudio(callControllerId);
    }

    @Override
    public boolean terminateCall(UUID callControllerId) {
        return service.terminateCall(callControllerId);
    }

    @Override
    public boolean acceptEarlyMedia(UUID callControllerId) {
        return service.acceptEarlyMedia(callControllerId);
    }

    @Override
    public boolean toggleMute(UUID callControllerId) {
        return service.toggleMute(callControllerId);
    }

    @Override
    public boolean routeAudioToSpeaker(UUID callControllerId) {
        return service.routeAudioToSpeaker(callControllerId);
    }

    @Override
    public boolean routeAudioToEarpiece(UUID callControllerId) {
        return service.routeAudioToEarpiece(callControllerId);
    }

    @Override
    public boolean routeAudioToBlueTooth(UUID callControllerId) {
        return service.routeAudioToBlueTooth(callControllerId);
    }

    @Override
    public boolean execute(UUID callControllerId, InCallActionType actionType) {
        return service.execute(callControllerId, actionType);
    }

    @Override
    public boolean setVideoReceiver(UUID callControllerId, TextureView textureView) {
        return service.setVideoReceiver(callControllerId, textureView);
    }

    /**
     * Takes no controller id and hands the TextureView straight to the wrapped service.
     */
    @Override
    public void setCoreVideoReceiver(TextureView textureView) {
        service.setCoreVideoReceiver(textureView);
    }

}
