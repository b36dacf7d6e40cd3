/*
 * Wraps an alarm service so that get and update run only after a non-blocking security check,
 * which answers from the current status without waiting for a refresh. A passing check forwards
 * the validated Place to the wrapped service; a failing one ends the call with Result.error.
 */
package com.norbero.callmesdk.security.wrappers;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IAlarm;
import com.norbero.callmesdk.interfaces.IAlarmService;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.ISecurityService;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.places.Place;

import java.util.ArrayList;

public class AlarmsServiceSecurityWrapper extends BaseSecurityWrapper<IAlarmService> implements IAlarmService {

    public AlarmsServiceSecurityWrapper(IAlarmService service, ISecurityService securityService) {
        super(service, securityService);
    }

    /**
     * If validation rejects the place, the error reaches the completion and no alarm lookup is
     * made.
     */
    @Override
    public void get(IPlace place, Completion<ArrayList<IAlarm>> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.get(place, completion);
            }
            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void update(IPlace place, Completion<ArrayList<IAlarm>> completion) {
        security.check(place, false, new ISecurityService.Completion() {
            @Override
            public void onSuccess(Place place) {
                service.update(place, completion);
            }
            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

}
