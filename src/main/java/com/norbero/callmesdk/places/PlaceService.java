/*
 * Public place service that turns internal callback interfaces into the SDK's generic Completion
 * with Result values. Each method forwards to exactly one collaborator and maps success to
 * Result.success and failure to Result.error, passing internal errors through unchanged. Methods
 * that take an IPlace cast it to Place, so they need the SDK's own Place implementation; any other
 * IPlace implementation throws ClassCastException.
 */
package com.norbero.callmesdk.places;

import com.norbero.callmesdk.errors.internal.base.InternalSDKError;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IBootstrapInfoResult;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.interfaces.IPlaceService;
import com.norbero.callmesdk.internalinterfaces.IBrokerInfoUpdater;
import com.norbero.callmesdk.internalinterfaces.IPlaceEnablerService;
import com.norbero.callmesdk.internalinterfaces.IPlaceRemover;
import com.norbero.callmesdk.internalinterfaces.ISetRelationNameService;
import com.norbero.callmesdk.internalinterfaces.Result;
import com.norbero.callmesdk.logging.SdkLogger;
import com.norbero.callmesdk.models.places.BootstrapInfoResult;

import java.util.ArrayList;

public final class PlaceService implements IPlaceService {

    private final IPlaceLoader loader;
    private final IPlaceAdder adder;
    private final IPlaceRemover remover;
    private final IPlaceEnablerService enabler;
    private final IBrokerInfoUpdater brokerInfoUpdater;
    private final ISetRelationNameService relationNameService;
    private final ILogger logger;

    public PlaceService(IPlaceLoader loader,
                        IPlaceAdder adder,
                        IPlaceRemover remover,
                        IPlaceEnablerService enabler,
                        IBrokerInfoUpdater brokerInfoUpdater,
                        ISetRelationNameService relationNameService) {
        this.loader = loader;
        this.adder = adder;
        this.remover = remover;
        this.enabler = enabler;
        this.brokerInfoUpdater = brokerInfoUpdater;
        this.relationNameService = relationNameService;
        this.logger = SdkLogger.getInstance();
    }

    @Override
    public void get(Completion<ArrayList<IPlace>> completion) {
        loader.get(new IPlaceLoader.Completion() {
            @Override
            public void onSuccess(ArrayList<Place> data) {
                // Copying into a new list turns the loader's ArrayList<Place> into the
                // ArrayList<IPlace> the public completion needs. The caller's list is separate
                // from the loader's, while the place objects themselves are shared.
                completion.onResult(Result.success(new ArrayList<>(data)));
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void add(String qr, Completion<IPlace> completion) {
        // The raw QR content is logged at info level before the adder is called.
        logger.info("QR_CODE", "SCANNED QR: " + qr);
        // The adder's result is unpacked and re-wrapped into a Result of the public type, keeping
        // either its data or its error.
        adder.add(qr, result -> {
            if (result.isSuccess()) {
                completion.onResult(Result.success(result.getData()));
            } else {
                completion.onResult(Result.error(result.getError()));
            }
        });
    }

    @Override
    public void remove(IPlace place, Completion<Void> completion) {
        // Removal success carries no data, so Result.success() is used for the Void completion.
        remover.remove((Place)place, new IPlaceRemover.Completion() {
            @Override
            public void onSuccess() {
                logger.debug("PLACES", "Place successfully removed");
                completion.onResult(Result.success());
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PLACES", "Place could not be removed due to error: " + error);
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void enable(IPlace place, Completion<Void> completion) {
        // Enable and disable share one enabler and differ only in the call made and the log text.
        // Each log includes the place's string form.
        enabler.enable((Place)place, new IPlaceEnablerService.Completion() {
            @Override
            public void onSuccess() {
                logger.debug("PLACES", "Successfully enabled place " + place);
                completion.onResult(Result.success());
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PLACES", "Failed to enable place " + place + " due to error " + error);
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void disable(IPlace place, Completion<Void> completion) {
        enabler.disable((Place)place, new IPlaceEnablerService.Completion() {
            @Override
            public void onSuccess() {
                logger.debug("PLACES", "Successfully disabled place " + place);
                completion.onResult(Result.success());
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PLACES", "Failed to disable place " + place + " due to error " + error);
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void update(Completion<ArrayList<IPlace>> completion) {
        // Returns whatever list the loader's update produces, copied into an IPlace list as in
        // get. With PlaceLoaderWithPlaceSaverRefresh as the loader, that is only the inserted and
        // updated places.
        loader.update(new IPlaceLoader.Completion() {
            @Override
            public void onSuccess(ArrayList<Place> data) {
                logger.debug("PLACES", "Places update successful");
                completion.onResult(Result.success(new ArrayList<>(data)));
            }

            @Override
            public void onFailure(InternalSDKError error) {
                logger.error("PLACES", "Places update failed");
                completion.onResult(Result.error(error));
            }
        });
    }

    @Deprecated
    @Override
    public void updateBootstrapInfo(IPlace place, Completion<IPlace> completion) {
        // Makes the same broker request as updateBootstrapInfoResult but returns only the place
        // taken from the result.
        updateBootstrapInfoResult(place, result -> {
            if (result.isSuccess()) {
                completion.onResult(Result.success(result.getData().getPlace()));
            } else {
                completion.onResult(Result.error(result.getError()));
            }
        });
    }

    @Override
    public void updateBootstrapInfoResult(IPlace place, Completion<IBootstrapInfoResult> completion) {
        // The broker result is passed on whole as the public IBootstrapInfoResult.
        brokerInfoUpdater.update((Place)place, new IBrokerInfoUpdater.Completion() {
            @Override
            public void onSuccess(BootstrapInfoResult brokerInfoResult) {
                completion.onResult(Result.success(brokerInfoResult));
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }

    @Override
    public void rename(IPlace place, String newName, Completion<Void> completion) {
        // setRelationName takes the new name first and the place second, the reverse of this
        // method's parameter order.
        relationNameService.setRelationName(newName, (Place)place, new ISetRelationNameService.RenameCompletion() {
            @Override
            public void onSuccess() {
                completion.onResult(Result.success());
            }

            @Override
            public void onFailure(InternalSDKError error) {
                completion.onResult(Result.error(error));
            }
        });
    }
}
