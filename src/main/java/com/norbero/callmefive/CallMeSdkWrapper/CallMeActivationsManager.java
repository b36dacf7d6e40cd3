/*
 * Wraps the SDK activation service: load fetches the activations of a place and turns each into a
 * LightDataModel, and trigger sends one of them to its place. Both hand their SDK call to one
 * single-thread executor, so a load and a later trigger are started in the order they were called.
 * The place field links the two: load records it before queuing work, and trigger reads it at
 * once, so a trigger right after load already targets the new place. Completions are called from
 * inside the SDK result callbacks, not on the caller's thread.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import com.norbero.callmefive.models.LightDataModel;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.interfaces.IActivation;
import com.norbero.callmesdk.interfaces.IActivationService;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the activations (lights and other outputs) of one place as LightDataModels and triggers
 * them. The place given to load is kept, so trigger acts on the place last loaded.
 */
public class CallMeActivationsManager {

    private static final String LOGTAG = "CALLME_ACTIVATIONS_MANAGER";

    public interface LoadCompletion {
        void onLoaded(ArrayList<LightDataModel> activations);
    }

    public interface TriggerCompletion {
        void onComplete();

        void onError();
    }

    /**
     * One worker thread, so the SDK calls of this manager are started one at a time in submission
     * order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Last place passed to load; null until then, which makes trigger report an error at once.
     */
    private IPlace place;

    /**
     * Reads the activations the SDK has stored for the place; they are refreshed from the device
     * when the place data is loaded. A failed read gives an empty list, so the caller always gets
     * an answer.
     */
    public void load(IPlace place, LoadCompletion completion) {
        // Stored before the work is queued, so a trigger issued right afterwards uses this place
        // even though its activations have not arrived yet.
        this.place = place;
        executor.execute(() -> {
            IActivationService activationService = CallMeSdkAdapter.getSdk().getActivationsService();
            activationService.get(place, result -> {
                // Built fresh for every result, so a failure or a null data list still yields an
                // empty list rather than null.
                ArrayList<LightDataModel> lights = new ArrayList<>();
                if (result.isSuccess()) {
                    ArrayList<IActivation> activations = result.getData();
                    if (activations != null) {
                        activations.forEach(activation -> lights.add(new LightDataModel(activation)));
                    }
                    ClientLogger.getLogger().debug(LOGTAG, "Loaded " + lights.size() + " activations for place " + place);
                } else {
                    CallMeSDKError error = result.getError();
                    ClientLogger.getLogger().warning(LOGTAG, "Failed to load activations for place " + place + " error: " + (error == null ? "null" : error.getCode()));
                }
                completion.onLoaded(lights);
            });
        });
    }

    /**
     * Sends the command for the activation of the light to the place last loaded. Without a loaded
     * place the error is reported at once.
     */
    public void trigger(LightDataModel light, TriggerCompletion completion) {
        IPlace myPlace = this.place;
        // The place is copied into a local before the check and captured by the task, so a later
        // load that switches places cannot change the target of this queued trigger.
        if (myPlace == null || light == null || light.getActivation() == null) {
            ClientLogger.getLogger().warning(LOGTAG, "Trigger skipped, no place or activation!");
            // Here onError runs synchronously on the caller's thread, unlike the SDK-driven
            // outcomes below.
            completion.onError();
            return;
        }

        executor.execute(() -> {
            IActivationService activationService = CallMeSdkAdapter.getSdk().getActivationsService();
            activationService.trigger(light.getActivation(), myPlace, result -> {
                if (result.isSuccess()) {
                    ClientLogger.getLogger().debug(LOGTAG, "Triggered activation " + light.getName() + " of place " + myPlace);
                    completion.onComplete();
                } else {
                    CallMeSDKError error = result.getError();
                    ClientLogger.getLogger().warning(LOGTAG, "Failed to trigger activation " + light.getName() + " of place " + myPlace + " error: " + (error == null ? "null" : error.getCode()));
                    completion.onError();
                }
            });
        });
    }
}
