/*
 * Runs the refresh after login in two steps. It asks the place repository for the place list and
 * caches a copy for countPlaces, then loads the data of every place in parallel and waits for all
 * of them through a shared counter. Each place is bracketed by initLongOperation and
 * endLongOperation on CallMeUpdateManager, so listening screens can show a loader per place.
 * Registered listeners and the caller's completion are told only once every place has finished,
 * and errors reading the list are mapped onto this class's own Error values.
 */
package com.norbero.callmefive.CallMeSdkWrapper;

import com.norbero.callmefive.PlaceDatLoader.LocalPlaceDataLoader;
import com.norbero.callmefive.PlaceDatLoader.PlaceDataLoader;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Refreshes the places and the data of each place after a login. A remote update asks the cloud
 * and the devices, a local one reads what the SDK has stored, so it also works offline.
 */
public class CallMeSdkDataUpdater {

    private static final String LOGTAG = "CALLME_SDK_DATA_UPDATER";

    public interface Completion {
        void onSuccess();

        void onFailure(Error error);
    }

    /**
     * Told after every update that succeeded, once the data of all places has been loaded.
     */
    public interface Listener {
        void onUpdate();
    }

    public enum Error {
        CONNECTIVITY,
        UNAUTHORIZED,
        INVALID_TIME,
        GENERIC
    }

    private final PlaceDataModelRepository placeDataModelRepository;
    private final HistoryStatistics historyStatistics;
    /**
     * Copy-on-write, so a listener may unregister from inside onUpdate, and registration from
     * another thread does not disturb a notification in progress.
     */
    private final Set<Listener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Kept here and not read from the place repository, whose LiveData is posted asynchronously
     * and may still hold the previous list right after an update.
     */
    private final ArrayList<PlaceDataModel> storedPlaces = new ArrayList<>();

    public CallMeSdkDataUpdater(PlaceDataModelRepository placeDataModelRepository, HistoryStatistics historyStatistics) {
        this.placeDataModelRepository = placeDataModelRepository;
        this.historyStatistics = historyStatistics;
    }

    /**
     * Reads the places, then loads the data of each one: from the devices when remote, from the
     * local store otherwise. The completion fails only when the places cannot be read; a place
     * whose data fails to load is still counted.
     */
    public void update(boolean remote, Completion completion) {
        ClientLogger.getLogger().debug(LOGTAG, "update starting, remote: " + remote);
        placeDataModelRepository.getPlaces(remote, false, new PlaceDataModelRepository.GetPlacesCompletion() {
            @Override
            public void onSuccess(ArrayList<PlaceDataModel> places) {
                // Copied, so the loop below works on its own list, and a null list is treated as
                // no places.
                ArrayList<PlaceDataModel> loadedPlaces = places != null ? new ArrayList<>(places) : new ArrayList<>();
                ClientLogger.getLogger().debug(LOGTAG, "update - places loaded: " + loadedPlaces.size());
                // Stored before the per-place loads start, so countPlaces already reflects the new
                // list while they run.
                setStoredPlaces(loadedPlaces);
                loadPlacesData(remote, loadedPlaces, () -> {
                    ClientLogger.getLogger().debug(LOGTAG, "update - data of every place loaded");
                    // Listeners are told before the completion, both on the thread of the load
                    // that finished last.
                    listeners.forEach(Listener::onUpdate);
                    completion.onSuccess();
                });
            }

            @Override
            public void onFailure(PlaceDataModelRepository.Error error) {
                ClientLogger.getLogger().warning(LOGTAG, "update - failed to get places, error: " + error);
                completion.onFailure(map(error));
            }
        });
    }

    /**
     * Starts every load at once and runs onDone after the last one ends. Each place is wrapped in
     * a long operation, so the screens listening to the update manager can show their loader.
     */
    private void loadPlacesData(boolean remote, ArrayList<PlaceDataModel> places, Runnable onDone) {
        // With no places the counter below would never reach zero, so onDone runs at once instead.
        if (places.isEmpty()) {
            onDone.run();
            return;
        }

        // Starts at the number of places; each finished place decrements it, and the call that
        // reaches zero runs onDone. For example, 3 places count down 3, 2, 1, 0 in whatever order
        // they finish.
        AtomicInteger pending = new AtomicInteger(places.size());
        for (PlaceDataModel placeDataModel : places) {
            IPlace place = placeDataModel.getPlace();
            // Started before the load, so every place gets exactly one matching endLongOperation
            // from onPlaceDone, on success and failure alike.
            CallMeUpdateManager.instance.initLongOperation(place);

            Runnable onPlaceDone = () -> {
                CallMeUpdateManager.instance.endLongOperation(place);
                if (pending.decrementAndGet() == 0) {
                    onDone.run();
                }
            };

            if (remote) {
                placeDataModelRepository.updateRemoteProperties(placeDataModel, error -> onPlaceDone.run());
            } else {
                new LocalPlaceDataLoader(historyStatistics, place).update(new PlaceDataLoader.Completion() {
                    @Override
                    public void onSuccess() {
                        onPlaceDone.run();
                    }

                    @Override
                    public void onFailure(PlaceDataLoader.Error error) {
                        ClientLogger.getLogger().warning(LOGTAG, "Failed to load local data for place " + place + " error: " + error);
                        onPlaceDone.run();
                    }
                });
            }
        }
    }

    /**
     * synchronized with setStoredPlaces, so a count taken during a replacement sees the old or the
     * new list, never the cleared one.
     */
    public synchronized int countPlaces() {
        return storedPlaces.size();
    }

    /**
     * A null list leaves the store empty.
     */
    public synchronized void setStoredPlaces(List<PlaceDataModel> places) {
        storedPlaces.clear();
        if (places != null) {
            storedPlaces.addAll(places);
        }
    }

    public void register(Listener listener) {
        listeners.add(listener);
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Only INVALID_TIME, CONNECTIVITY and UNAUTHORIZED keep their meaning; every other place error
     * becomes GENERIC.
     */
    private Error map(PlaceDataModelRepository.Error error) {
        // A null error becomes GENERIC here, because a switch on a null enum would throw a
        // NullPointerException.
        if (error == null) {
            return Error.GENERIC;
        }
        switch (error) {
            case INVALID_TIME:
                return Error.INVALID_TIME;
            case CONNECTIVITY:
                return Error.CONNECTIVITY;
            case UNAUTHORIZED:
                return Error.UNAUTHORIZED;
            default:
                return Error.GENERIC;
        }
    }
}
