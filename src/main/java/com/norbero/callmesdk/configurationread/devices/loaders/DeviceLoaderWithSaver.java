/*
 * Assembles the device list for a place from devices derived from the place itself plus, when the
 * place is remotely queryable, devices fetched through the query service. The get path only loads.
 * The Place update path runs get and then hands the list to the saver. The IPlace update path runs
 * that same chain and then splits the saved devices into cameras and contacts for the update
 * listeners. Every outcome reaches the caller through one asynchronous callback.
 */
package com.norbero.callmesdk.configurationread.devices.loaders;

import com.norbero.callmesdk.callmequery.protocols.IQueryService;
import com.norbero.callmesdk.configurationread.devices.query.DevicesQuery;
import com.norbero.callmesdk.errors.external.codes.UpdateManagerErrorCode;
import com.norbero.callmesdk.errors.internal.InternalUpdateManagerError;
import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.internalinterfaces.IDeviceLoader;
import com.norbero.callmesdk.internalinterfaces.IDeviceSaver;
import com.norbero.callmesdk.internalinterfaces.ITriggerUpdateManager;
import com.norbero.callmesdk.internalinterfaces.IUpdatable;
import com.norbero.callmesdk.internalinterfaces.composed.IDeviceLoaderUpdatable;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.ipercom.Camera;
import com.norbero.callmesdk.models.ipercom.Contact;
import com.norbero.callmesdk.models.ipercom.Device;
import com.norbero.callmesdk.places.Capability;
import com.norbero.callmesdk.places.Place;
import com.norbero.callmesdk.pushnotifications.models.Reason;

import java.util.ArrayList;
import java.util.stream.Collectors;

// load device and save them (locally), and update UpdateManager listeners about updated devices (cameras and contacts)
public final class DeviceLoaderWithSaver implements IDeviceLoaderUpdatable {

    /**
     * Runs the DevicesQuery asynchronously and delivers the decoded devices.
     */
    private final IQueryService loader;
    private final IDeviceSaver saver;
    /**
     * May be null; both listener notifications are then skipped while the caller's callback still
     * runs.
     */
    private final ITriggerUpdateManager notifier;
    private final ILogger logger;

    public DeviceLoaderWithSaver(IQueryService loader, IDeviceSaver saver, ITriggerUpdateManager notifier) {
        this.loader = loader;
        this.saver = saver;
        this.notifier = notifier;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void get(Place place, IDeviceLoader.Completion completion) {
        logger.debug("DEVICES", "Getting devices...");
        final ArrayList<Device> standalone;
        try {
            // Standalone devices come from the place alone; if generating them fails, the method
            // returns before any remote call.
            standalone = Device.generate(place);
        } catch (InternalSDKError e) {
            completion.onFailure(e);
            return;
        }
        // Without the REMOTE_QUERYABLE capability the standalone list is the whole result and no
        // query is sent.
        if (!Device.requiredCapabilitiesSupports(Capability.Additional.REMOTE_QUERYABLE, place)) {
            logger.debug("DEVICES","Unavailable retrieve devices from remote");
            completion.onSuccess(standalone);
            return;
        }

        try {
            // Building the query can throw synchronously, and the outer catch reports that through
            // the same completion as an asynchronous failure.
            DevicesQuery devicesQuery = new DevicesQuery(place);
            this.loader.retrieveData(devicesQuery, place, new com.norbero.callmesdk.callmequery.protocols.Completion<ArrayList<Device>>() {
                @Override
                public void onSuccess(ArrayList<Device> reached) {
                    logger.debug("DEVICES","Retrieved devices from remote: " + reached);
                    //add standalone devices to the remote ones
                    reached.addAll(standalone);
                    // The remote list is extended in place, so remote devices come first: 3 remote
                    // and 1 standalone give 4 entries with the standalone one last.
                    completion.onSuccess(reached);
                }

                @Override
                public void onFailure(InternalSDKError e) {
                    logger.error("DEVICES","Cannot retrieve devices from remote: " + e);
                    completion.onFailure(e);
                }
            });
        } catch (InternalSDKError e) {
            logger.error("DEVICES","Cannot retrieve devices from remote: " + e);
            completion.onFailure(e);
        }
    }

    @Override
    public void update(Place place, IDeviceLoader.Completion completion) {
        logger.debug("DEVICES","Updating devices...");
        get(place, new IDeviceLoader.Completion() {
            @Override
            public void onSuccess(ArrayList<Device> devices) {
                //insert devices locally
                saver.insert(devices, place, new IDeviceSaver.Completion() {
                    @Override
                    public void onSuccess() {
                        logger.debug("DEVICES","Updated devices correctly");
                        completion.onSuccess(devices);
                    }

                    @Override
                    public void onFailure(InternalSDKError e) {
                        logger.error("DEVICES","Cannot update devices due to error: " + e);
                        completion.onFailure(e);
                    }
                });
            }

            @Override
            public void onFailure(InternalSDKError e) {
                logger.error("DEVICES","Cannot update devices due to error: " + e);
                completion.onFailure(e);
            }
        });
    }

    @Override
    public void update(IPlace p, IUpdatable.UpdatableCompletion c) {
        logger.debug("DEVICES","Updating devices...");
        // With a null place the callback c receives a DEVICES_UPDATE_FAILED error.
        if (p == null) {
            logger.error("DEVICES","Cannot update activations due to null place");
            c.onResult(new InternalUpdateManagerError(UpdateManagerErrorCode.DEVICES_UPDATE_FAILED, (Place) null));
            return;
        }
        // p must be a Place; this cast throws ClassCastException for any other IPlace
        // implementation.
        Place place = (Place)p;
        this.update(place, new IDeviceLoader.Completion() {
            @Override
            public void onSuccess(ArrayList<Device> devices) {
                logger.debug("DEVICES","Retrieved devices from remote: " + devices);

                // A device whose type is neither a camera nor a contact lands in neither list, so
                // the two list sizes may add up to less than the device count.
                ArrayList<Camera> cameras = devices.stream()
                        .filter(device -> device.getType().isCamera())
                        .map(Camera::new)
                        .collect(Collectors.toCollection(ArrayList::new));

                ArrayList<Contact> contacts = devices.stream()
                        .filter(device -> device.getType().isContact())
                        .map(Contact::new)
                        .collect(Collectors.toCollection(ArrayList::new));
                //update listeners of UpdateManager
                logger.info("DEVICES","Updated cameras and contacts correctly from remote with new: " + devices);
                if (notifier != null) {
                    // Listeners are triggered before c is called, so they see the new devices
                    // first.
                    notifier.triggerListeners(Reason.reasonWithDevices(cameras, contacts, place));
                }
                c.onResult(null);
            }

            @Override
            public void onFailure(InternalSDKError e) {
                logger.error("DEVICES","Cannot update devices due to error: " + e);
                //update listeners of UpdateManager
                if (notifier != null) {
                    // Listeners get a generic DEVICES_UPDATE_FAILED error for the place, while c
                    // below receives the original error.
                    notifier.triggerListeners(new InternalUpdateManagerError(UpdateManagerErrorCode.DEVICES_UPDATE_FAILED, place));
                }
                c.onResult(e);
            }
        });
    }

}
