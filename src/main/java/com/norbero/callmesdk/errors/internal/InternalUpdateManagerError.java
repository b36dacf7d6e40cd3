/*
 * Internal error for update failures that carries an UpdateManagerErrorCode and an optional place.
 * The constructors chain into the three-argument one. getTopic maps six failure codes to
 * push-notification topics. toExternalError forwards the code and the place to the public
 * UpdateManagerError.
 */
package com.norbero.callmesdk.errors.internal;

import com.norbero.callmesdk.errors.external.UpdateManagerError;
import com.norbero.callmesdk.errors.external.codes.UpdateManagerErrorCode;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.models.pushnotifications.Topic;

public class InternalUpdateManagerError extends InternalSDKError {

    /**
     * This field is public and mutable and may be null. Whatever value it holds at conversion time
     * goes into the external error.
     */
    public IPlace place;

    public InternalUpdateManagerError(UpdateManagerErrorCode errorCode) {
        // For a bare null, the IPlace overload is more specific than the Object one, so this
        // resolves to the IPlace constructor. The chain ends at (errorCode, null, null).
        this(errorCode, null);
    }

    public InternalUpdateManagerError(UpdateManagerErrorCode errorCode, Object extraMessage) {
        this(errorCode, extraMessage, null);
    }

    public InternalUpdateManagerError(UpdateManagerErrorCode errorCode, IPlace place) {
        this(errorCode, null, place);
    }

    public InternalUpdateManagerError(UpdateManagerErrorCode errorCode, Object extraMessage, IPlace place) {
        super(errorCode, extraMessage);
        this.place = place;
    }

    @Override
    public UpdateManagerErrorCode getCode() {
        // The cast holds because every constructor accepts only an UpdateManagerErrorCode.
        return (UpdateManagerErrorCode) super.getCode();
    }

    @Override
    public Topic getTopic() {
        // Example: DOORS_UPDATE_FAILED returns Topic.NEW_DOORS. Any code other than the six listed
        // returns null, so callers must handle a missing topic.
        switch (getCode()) {
            case MISSED_CALLS_UPDATE_FAILED:
                return Topic.NEW_MISSED_CALLS;
            case ALARMS_UPDATE_FAILED:
                return Topic.NEW_ALARMS;
            case PLACE_UPDATE_FAILED:
                return Topic.PLACE_UPDATED;
            case ACTIVATIONS_UPDATE_FAILED:
                return Topic.NEW_ACTIVATIONS;
            case DOORS_UPDATE_FAILED:
                return Topic.NEW_DOORS;
            case DEVICES_UPDATE_FAILED:
                return Topic.NEW_DEVICES;
            default:
                return null;
        }
    }

    @Override
    public UpdateManagerError toExternalError() {
        // The place is passed as it stands, including null when none was given.
        return new UpdateManagerError(getCode(), place);
    }

}
