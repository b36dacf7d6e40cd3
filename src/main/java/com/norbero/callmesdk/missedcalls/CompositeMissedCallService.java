/*
 * Public missed-calls service that combines a local loader, a remote loader and a snapshot loader.
 * get reads only from the local loader. update first checks that the place supports missed-call
 * requests and then asks the remote loader. requestSnapshot fetches the image for one missed call.
 * Each method turns the loader callbacks into a Result delivered through the caller's Completion,
 * and loader errors are passed through unchanged.
 */
package com.norbero.callmesdk.missedcalls;

import android.graphics.Bitmap;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IMissedCall;
import com.norbero.callmesdk.interfaces.IMissedCallsService;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IMissedCallLoader;
import com.norbero.callmesdk.internalinterfaces.ISnapshotLoader;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.utility.SetCapabilityUtils;
import com.norbero.callmesdk.utility.Utils;

import java.util.ArrayList;

public final class CompositeMissedCallService implements IMissedCallsService {

    /**
     * local serves reads in get and remote serves refreshes in update; neither method consults the
     * other loader.
     */
    private final IMissedCallLoader local, remote;
    private final ISnapshotLoader snapshotService;
    private final ILogger logger;

    public CompositeMissedCallService(IMissedCallLoader local, IMissedCallLoader remote, ISnapshotLoader snapshotService) {
        this.local = local;
        this.remote = remote;
        this.snapshotService = snapshotService;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void get(IPlace place, Completion<ArrayList<IMissedCall>> completion) {
        local.get(place, new IMissedCallLoader.Completion() {
            @Override
            public void onSuccess(ArrayList<IMissedCall> data) {
                completion.onResult(Result.success(data));
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void update(IPlace aPlace, Completion<ArrayList<IMissedCall>> completion) {
        // The public IPlace is cast to Place to read capabilities; an IPlace of another class
        // throws ClassCastException here instead of reporting through the completion.
        Place place = (Place) aPlace;

        // Places without SUPPORTS_MISSED_CALLS_REQUESTS fail with UNSUPPORTED_PLACE, and the
        // remote loader is never called for them.
        if (!SetCapabilityUtils.supports(place.getCapabilities(), ICapability.Kind.SUPPORTS_MISSED_CALLS_REQUESTS)) {
            logger.warning("MISSED_CALLS", "Cannot update missed calls since this place does not support them");
            completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSUPPORTED_PLACE)));
            return;
        }

        remote.update(place, new IMissedCallLoader.Completion() {
            @Override
            public void onSuccess(ArrayList<IMissedCall> data) {
                completion.onResult(Result.success(data));
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void requestSnapshot(IMissedCall aMissedCall, IPlace aPlace, Completion<Bitmap> completion) {
        MissedCall missedCall;

        try{
            // Only MissedCall carries mutable snapshot state, so any other IMissedCall
            // implementation is reported as INVALID_DATA.
            missedCall = (MissedCall) aMissedCall;
        } catch (ClassCastException exception){
            logger.error("MISSED_CALLS", "Unable to cast to MissedCall");
            completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.INVALID_DATA)));
            return;
        }

        // The place is cast without the guard used for the missed call, so a non-Place argument
        // throws here.
        snapshotService.update(missedCall, (Place) aPlace, new ISnapshotLoader.Completion() {
            @Override
            public void onSuccess(byte[] data) {
                logger.debug("MISSED_CALLS", "Successfully loaded snapshot!");
                // Storing the bytes on the missed call marks its snapshot REQUESTED with this
                // data, so later getSnapshot calls return it.
                missedCall.provide(data);

                Bitmap imageBitmap = Utils.bytesToBitmap(data);
                completion.onResult(Result.success(imageBitmap));
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

}
