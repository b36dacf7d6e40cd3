/*
 * Serves cameras for a place through the public camera service interface. Get reads them from the
 * local camera loader. Update asks the remote device loader to refresh the place's devices and
 * keeps only the cameras. Both routes convert the loaders' two-method callbacks into a single
 * Result-based completion.
 */
package com.norbero.callmesdk.configurationread.devices.loaders.cameras;

import com.norbero.callmesdk.errors.internal.InternalCommonError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.errors.internal.codes.InternalCommonErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.ICamera;
import com.norbero.callmesdk.interfaces.ICameraService;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.ICameraLoader;
import com.norbero.callmesdk.internalinterfaces.IDeviceLoader;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.ipercom.Camera;
import com.norbero.callmesdk.models.ipercom.Device;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.utility.SetCapabilityUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.stream.Collectors;

public final class CompositeCameraService implements ICameraService {

    private final ICameraLoader local;
    private final IDeviceLoader remote;
    private final ILogger logger;

    public CompositeCameraService(ICameraLoader local, IDeviceLoader remote) {
        this.local = local;
        this.remote = remote;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void get(IPlace p, Completion<ArrayList<ICamera>> completion) {
        // No capability check here, so any place cast to Place is read from the local loader; the
        // Camera list is copied into a new ICamera list to fit the declared type.
        this.local.get((Place)p,  new ICameraLoader.Completion() {
            @Override
            public void onSuccess(ArrayList<Camera> cameras) {
                completion.onResult(Result.success(new ArrayList<ICamera>(cameras)));
            }

            @Override
            public void onFailure(InternalSDKError e) {
                completion.onResult(Result.error(e));
            }
        });
    }

    @Override
    public void update(IPlace p, Completion<ArrayList<ICamera>> completion) {
        // p must be a Place; any other IPlace implementation makes this cast throw.
        Place place = (Place)p;
        // Places lacking SUPPORTS_CAMERAS_REQUESTS fail with UNSUPPORTED_PLACE before any remote
        // request is made.
        if (!SetCapabilityUtils.supports(place.getCapabilities(), ICapability.Kind.SUPPORTS_CAMERAS_REQUESTS)) {
            logger.warning("CAMERAS", "Cannot update cameras since this place does not support them");
            completion.onResult(Result.error(new InternalCommonError(InternalCommonErrorCode.UNSUPPORTED_PLACE)));
            return;
        }
        this.remote.update(place, new IDeviceLoader.Completion() {
            @Override
            public void onSuccess(ArrayList<Device> devices) {
                // Non-camera devices are dropped and the rest sorted by name, so devices named
                // Gate, Back and a non-camera Lock yield cameras Back then Gate.
                ArrayList<ICamera> cameras = devices.stream()
                        .filter(Device::isCamera)
                        .sorted(Comparator.comparing(Device::getName))
                        .map(Camera::new)
                        .collect(Collectors.toCollection(ArrayList::new));
                completion.onResult(Result.success(cameras));
            }

            @Override
            public void onFailure(InternalSDKError e) {
                // Remote errors are passed on unchanged.
                completion.onResult(Result.error(e));
            }
        });
    }
}
