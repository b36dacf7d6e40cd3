/*
 * Drives the home screen from the app repositories and the SDK. loadData refreshes the places from
 * the cloud, then loadPlaces rebuilds the current place's entrances and lights, and refreshUI
 * recomputes every derived value: cover, background, missed-call box and alerts. The view model
 * registers itself with CallMeUpdateManager, whose pushes about SIP, GDPR, history, doors and
 * activations feed the same refresh paths. Door, gate and logout calls go through one
 * single-thread executor, and activations through the CallMeActivationsManager kept for the
 * current place. Results reach the views through posted LiveData and observable fields.
 */
package com.norbero.callmefive.viewmodels;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeActivationsManager;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeUpdateManager;
import com.norbero.callmefive.CallMeSdkWrapper.GDPRManagerService;
import com.norbero.callmefive.CallMeSdkWrapper.ICallMeUpdateManager;
import com.norbero.callmefive.CallMeSdkWrapper.PersistentDataRepository;
import com.norbero.callmefive.CallMeSdkWrapper.PlaceDataModelRepository;
import com.norbero.callmefive.CallMeSdkWrapper.UserProfileInfo;
import com.norbero.callmefive.Data.LoadDataStatus;
import com.norbero.callmefive.PlaceDatLoader.LocalPlaceDataLoader;
import com.norbero.callmefive.PlaceDatLoader.PlaceDataLoader;
import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.DeviceConfigurationActivity;
import com.norbero.callmefive.activities.MyPlacesActivity;
import com.norbero.callmefive.activities.UsersActivity;
import com.norbero.callmefive.components.LoaderVisibilityLiveData;
import com.norbero.callmefive.models.EntranceDataModel;
import com.norbero.callmefive.models.LightDataModel;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.utility.BundleKeys;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.utility.LogoutCleanupManager;
import com.norbero.callmefive.utility.NewsDeserialize;
import com.norbero.callmesdk.interfaces.IActivation;
import com.norbero.callmesdk.interfaces.ICapability;
import com.norbero.callmesdk.interfaces.IDoor;
import com.norbero.callmesdk.interfaces.IGDPRManager;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.interfaces.ISipStatusService;
import com.norbero.callmesdk.interfaces.IUserProfileService;
import com.norbero.callmesdk.utility.SetCapabilityUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Activity-scoped view model of the home screen. It is shared by HomePageActivity, its side menu
 * and navigation bar, the home tab and the history tab. It holds the current place dashboard
 * (welcome, missed-call box, cover warnings, entrances and lights), the connectivity alert, the
 * logout flow and the news check.
 */
public class HomePageMainViewModel extends AndroidViewModel implements ICallMeUpdateManager {

    private static final String LOG_TAG = "HOME_PAGE_VM";

    /**
     * Values of the background colour LiveData: 0 asks for the orange background, 1 for the green
     * one.
     */
    public static final int BACKGROUND_ORANGE = 0;
    public static final int BACKGROUND_GREEN = 1;

    /**
     * Stays NONE until a logout starts; onLogOut moves it to LOGOUT_IN_PROGRESS, and the logout
     * answer then sets LOGOUT_OK or LOGOUT_ERROR.
     */
    public enum LoginStatus {
        NONE,
        LOGOUT_IN_PROGRESS,
        LOGOUT_OK,
        LOGOUT_ERROR
    }

    /**
     * The tab the activity reports as shown; setting it also registers the view model for updates
     * again.
     */
    public enum ForegroundFragment {
        HOME,
        HISTORY,
        CAMERAS,
        CONTACTS
    }

    /**
     * Value of the connectivity alert; NONE hides it.
     */
    public enum ConnectivityError {
        NONE,
        NETWORK,
        SIP
    }

    /**
     * Covers of the home tab, listed after NONE from the highest rank to the lowest. The first five
     * replace the dashboard with an error cover; FALLBACK_WARNING and PLACE_UNREACHABLE keep the
     * dashboard and only turn the background orange.
     */
    public enum CoverType {
        /**
         * The ordinal order is the rank used by higher, so a new cover must be inserted at its
         * rank: a constant placed before NO_PLACES_WARNING would beat it.
         */
        NONE,
        GDPR_WARNING,
        REFRESH_TOKEN_WARNING,
        NO_PLACES_WARNING,
        PLACE_HYBRID_NOT_AUTHORIZED_WARNING,
        LICENSE_IPERCLOUD_WARNING,
        FALLBACK_WARNING,
        PLACE_UNREACHABLE;

        /**
         * True for the covers that hide the entrances and lights of the place.
         */
        public boolean hidesDashboard() {
            // Used by the taps, the activations section and the info icon; the two warnings
            // excluded here leave the dashboard in place.
            return this != NONE && this != FALLBACK_WARNING && this != PLACE_UNREACHABLE;
        }

        /**
         * Picks the higher ranked of two covers; NONE never wins over a real cover.
         */
        static CoverType higher(CoverType a, CoverType b) {
            if (a == NONE) return b;
            if (b == NONE) return a;
            // The lower ordinal wins: higher(PLACE_UNREACHABLE, GDPR_WARNING) compares 7 with 1
            // and returns GDPR_WARNING.
            return a.ordinal() <= b.ordinal() ? a : b;
        }
    }

    /**
     * SENDING is posted when a door, gate or activation command starts; the result posts
     * SENT_SUCCESSFULLY or ERROR, and clearCommandSendingStatusLiveData or discard puts it back to
     * NONE.
     */
    public enum CommandSendingStatus {
        NONE,
        SENDING,
        SENT_SUCCESSFULLY,
        ERROR
    }

    //region BINDING FIELDS
    public final ObservableField<String> userNameObservable = new ObservableField<>("");
    public final ObservableField<String> currentPlaceNameObservable = new ObservableField<>("");
    public final ObservableField<String> missedCallsSubtitleObservable = new ObservableField<>("");
    /**
     * Visibility fields hold View constants; the dot, the alert, the info icon and the server
     * label all start hidden and are set by refreshUI or by the update callbacks.
     */
    public final ObservableField<Integer> imgMenuPlacesDotVisibilityObservable = new ObservableField<>(View.GONE);
    public final ObservableField<Integer> connectivityAlertVisibilityObservable = new ObservableField<>(View.GONE);
    public final ObservableField<Integer> imgInfoVisibilityObservable = new ObservableField<>(View.GONE);
    /**
     * Set only by evaluateServerType, from the constructor and from every refreshUI.
     */
    public final ObservableField<Integer> txtServerTypeVisibilityObservable = new ObservableField<>(View.GONE);
    public final ObservableField<String> txtServerTypeNameObservable = new ObservableField<>("");
    //endregion

    /**
     * The stored places of the repository; the activity observes it directly.
     */
    public final LiveData<ArrayList<PlaceDataModel>> getPlacesListLiveData;

    //region LIVE DATA
    private final LoaderVisibilityLiveData loaderVisibility = new LoaderVisibilityLiveData("[HOMEPAGE_VIEWMODEL]");
    private final MutableLiveData<LoginStatus> loginStatusLiveData = new MutableLiveData<>(LoginStatus.NONE);
    /**
     * Carries the one-shot click signal of the connectivity alert; it rests at false.
     */
    private final MutableLiveData<Boolean> isConnectivityAlertClickedLiveData = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> newsVisibilityLiveData = new MutableLiveData<>(false);
    private final MutableLiveData<Integer> missedCallsLayoutBoxVisibilityLiveData = new MutableLiveData<>(View.GONE);
    private final MutableLiveData<Integer> activationsSectionVisibilityLiveData = new MutableLiveData<>(View.GONE);
    /**
     * Starts at NONE, so the dashboard shows until the first refreshUI.
     */
    private final MutableLiveData<CoverType> layoutCoverTypeLiveData = new MutableLiveData<>(CoverType.NONE);
    /**
     * Starts green; refreshUI posts orange for any cover or for a disabled place.
     */
    private final MutableLiveData<Integer> backgroundColorLiveData = new MutableLiveData<>(BACKGROUND_GREEN);
    private final MutableLiveData<ConnectivityError> connectivityLiveData = new MutableLiveData<>(ConnectivityError.NONE);
    private final MutableLiveData<List<LightDataModel>> lightListLiveData = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<List<EntranceDataModel>> entrancesListLiveData = new MutableLiveData<>(new ArrayList<>());
    /**
     * Empty until a profile picture is read.
     */
    private final MutableLiveData<Bitmap> imageProfileLiveData = new MutableLiveData<>();
    /**
     * Starts true; only an UNAUTHORIZED failure in loadData posts false, and nothing here sets it
     * back.
     */
    private final MutableLiveData<Boolean> loginSuccessfulLiveData = new MutableLiveData<>(true);
    /**
     * Position of the light row to redraw; the initial -1 names no row.
     */
    private final MutableLiveData<Integer> lightElementChangedLiveData = new MutableLiveData<>(-1);
    private final MutableLiveData<CommandSendingStatus> commandSendingStatusLiveData = new MutableLiveData<>(CommandSendingStatus.NONE);
    //endregion

    /**
     * Entrances and lights of the current place, in the order shown. Positions coming from the
     * adapters index into these lists.
     */
    private final ArrayList<EntranceDataModel> storedEntrances = new ArrayList<>();
    private final ArrayList<LightDataModel> storedLights = new ArrayList<>();
    /**
     * Manager of the current place's activations, replaced on each loadLights and cleared along
     * with the lights; it is volatile because load answers and taps read it from different
     * threads.
     */
    private volatile CallMeActivationsManager callMeActivationsManager = null;

    /**
     * Read and written without a lock; it only records the tab for getCurrentFragment.
     */
    private ForegroundFragment currentFragment = ForegroundFragment.HOME;
    /**
     * Volatile copy of the last connectivity value, so getConnectivityError answers at once
     * instead of waiting for the posted LiveData.
     */
    private volatile ConnectivityError connectivityError = ConnectivityError.NONE;
    /**
     * Cover chosen by the last refreshUI and read by the taps and the section visibility; it is
     * volatile because both are reached from other threads.
     */
    private volatile CoverType currentCoverType = CoverType.NONE;

    /**
     * loadData requests that arrive while a load runs are not started again; their completions
     * wait for the running load instead.
     */
    private LoadDataStatus dataStatus = LoadDataStatus.idle;
    /**
     * Completions waiting for the running load, guarded by this object's lock together with
     * dataStatus.
     */
    private final ArrayList<Runnable> pendingLoadCompletions = new ArrayList<>();

    /**
     * Guarded by the synchronized register and discard methods.
     */
    private boolean isRegisteredForUpdates = false;

    /**
     * Door, gate and activation commands are sent one at a time, off the main thread.
     */
    private final ExecutorService commandExecutor = Executors.newSingleThreadExecutor();

    public HomePageMainViewModel(@NonNull Application application) {
        super(application);
        // The LiveData comes from the repository, so every screen that reads it sees the same
        // stored places.
        getPlacesListLiveData = CallMeRepository.getInstance().placeDataModelRepository.getStoredPlacesLiveData();
        // Registered at creation, so pushes arrive even before the first loadData.
        registerForUpdates();
        evaluateServerType();
        // The cached profile name shows at once; loadUserProfile replaces it after the cloud
        // answers.
        userNameObservable.set(CallMeRepository.getInstance().currentUserProfile.getCompleteName());
    }

    //region LIFECYCLE
    private synchronized void registerForUpdates() {
        // The flag keeps repeated calls from loadData, tab changes and place changes down to one
        // registration.
        if (!isRegisteredForUpdates) {
            CallMeUpdateManager.instance.register(this);
            isRegisteredForUpdates = true;
        }
    }

    /**
     * Stops the update-manager notifications. The view model stays usable: the next load or tab
     * selection registers it again.
     */
    public synchronized void discard() {
        if (isRegisteredForUpdates) {
            CallMeUpdateManager.instance.unregister(this);
            isRegisteredForUpdates = false;
        }
        // Posted, so discard may run off the main thread.
        commandSendingStatusLiveData.postValue(CommandSendingStatus.NONE);
    }

    @Override
    protected void onCleared() {
        // Unregistering first stops pushes before the executor is shut down.
        discard();
        // shutdown lets commands already queued finish but accepts no new ones.
        commandExecutor.shutdown();
        super.onCleared();
    }

    public void setCurrentFragment(ForegroundFragment fragment) {
        currentFragment = fragment;
        // A tab change after discard registers the view model again.
        registerForUpdates();
    }

    public ForegroundFragment getCurrentFragment() {
        return currentFragment;
    }
    //endregion

    //region DATA LOADING
    /**
     * Shows the loader, reads the user profile and refreshes the places from the cloud with their
     * properties (missed calls, alarms, doors, activations...), then rebuilds the dashboard of the
     * current place. The completion runs once the places are loaded, whatever the outcome; the
     * caller uses it to hide the loader again.
     */
    public void loadData(Runnable completion) {
        // Registration, the loader and the profile read happen on every call, even when the places
        // load below is merged into one that is already running.
        registerForUpdates();
        onInitLongOperation(null);
        loadUserProfile();

        // Example: call A starts a load; call B arrives before the answer, queues its completion
        // and returns; when the places answer, onLoadDataTerminated runs the completions of A and
        // B once each.
        synchronized (this) {
            if (completion != null) {
                // A null completion is allowed and simply not queued.
                pendingLoadCompletions.add(completion);
            }
            if (dataStatus == LoadDataStatus.loading) {
                ClientLogger.getLogger().debug(LOG_TAG, "loadData: a load is already running, waiting for it");
                return;
            }
            dataStatus = LoadDataStatus.loading;
        }

        // Both answers end in loadPlaces and onLoadDataTerminated, so dataStatus always goes back
        // to idle and the queued completions always run.
        CallMeRepository.getInstance().placeDataModelRepository.getPlaces(true, true, new PlaceDataModelRepository.GetPlacesCompletion() {
            @Override
            public void onSuccess(ArrayList<PlaceDataModel> places) {
                ClientLogger.getLogger().debug(LOG_TAG, "loadData: places loaded, count=" + (places == null ? 0 : places.size()));
                // The list passed in is only logged; loadPlaces reads the current place back from
                // the repository.
                loadPlaces(HomePageMainViewModel.this::onLoadDataTerminated);
            }

            @Override
            public void onFailure(PlaceDataModelRepository.Error error) {
                ClientLogger.getLogger().warning(LOG_TAG, "loadData: failed to load places, error=" + error);
                // An expired session cannot go on: the home tab sends the user back to login.
                if (error == PlaceDataModelRepository.Error.UNAUTHORIZED) {
                    // postValue allows this answer to arrive on any thread.
                    loginSuccessfulLiveData.postValue(false);
                }
                // The places already stored are still shown.
                loadPlaces(HomePageMainViewModel.this::onLoadDataTerminated);
            }
        });
    }

    private void onLoadDataTerminated() {
        ArrayList<Runnable> completions;
        synchronized (this) {
            // The queue is copied and cleared under the lock, then run outside it: a completion
            // that calls loadData again starts a fresh load, and its own completion waits for that
            // load, not this batch.
            dataStatus = LoadDataStatus.idle;
            completions = new ArrayList<>(pendingLoadCompletions);
            pendingLoadCompletions.clear();
        }
        for (Runnable completion : completions) {
            completion.run();
        }
    }

    /**
     * Rebuilds the dashboard from the places already stored in the repository: current place name,
     * entrances and lights of the current place, then the UI state. Nothing is asked to the cloud
     * here, so it can run on every change of the stored places.
     */
    public void loadPlaces(Runnable completion) {
        // Read from the repository on every call, so a place selected elsewhere is picked up here.
        PlaceDataModel currentPlace = getCurrentPlace();

        // A place model without its SDK place cannot list doors or activations, so it is treated
        // like no place.
        if (currentPlace == null || currentPlace.getPlace() == null) {
            currentPlaceNameObservable.set("");
            clearEntrances();
            clearLights();
        } else {
            currentPlaceNameObservable.set(currentPlace.getItemName());
            // Entrances and lights load asynchronously, so the completion below can run before
            // their answers arrive.
            loadEntrances(currentPlace);
            loadLights(currentPlace);
        }

        // Runs even without a place, so the GDPR and no-places covers still show.
        refreshUI();

        if (completion != null) {
            completion.run();
        }
    }

    /**
     * Called when another place is selected: the dashboard is rebuilt from the local data of the
     * new current place.
     */
    public void refreshDataFromDatabase() {
        registerForUpdates();
        // No completion: nothing waits for this rebuild.
        loadPlaces(null);
    }

    private void loadUserProfile() {
        IUserProfileService userProfileService = CallMeSdkAdapter.getSdk().getUserProfileService();
        // Without the service, only the cached name stays and the image is not read either.
        if (userProfileService == null) {
            ClientLogger.getLogger().warning(LOG_TAG, "Failed to load user profile! IUserProfileService is null");
            return;
        }
        userProfileService.getUserProfile(result -> {
            if (result.isSuccess()) {
                // The repository profile is updated first, so the name read next and the image
                // request use the new data.
                CallMeRepository.getInstance().currentUserProfile.update(result.getData());
                userNameObservable.set(CallMeRepository.getInstance().currentUserProfile.getCompleteName());
                // The image is asked for only after a successful profile read.
                loadImageProfile();
            } else {
                ClientLogger.getLogger().warning(LOG_TAG, "Failed to load user profile! error: " + result.getError().getCode());
            }
        });
    }

    private void loadImageProfile() {
        CallMeRepository.getInstance().currentUserProfile.getUserProfileImage(new UserProfileInfo.GetImageCompletion() {
            @Override
            public void onSuccess(Bitmap data) {
                // A profile without a picture keeps the placeholder of the layout.
                if (data != null) {
                    imageProfileLiveData.postValue(data);
                }
            }

            @Override
            public void onFailure(UserProfileInfo.Error error) {
                ClientLogger.getLogger().warning(LOG_TAG, "Failed to load user profile image! error: " + error);
            }
        });
    }

    /**
     * Reads the doors stored for the place. Doors of an unknown kind cannot be opened and are not
     * listed.
     */
    private void loadEntrances(PlaceDataModel placeDataModel) {
        IPlace place = placeDataModel.getPlace();
        // A place without door support gets an empty list, which also removes doors left over from
        // a previous place.
        if (!SetCapabilityUtils.supports(place.getCapabilities(), ICapability.Kind.SUPPORTS_DOORS_REQUESTS)) {
            clearEntrances();
            return;
        }
        CallMeSdkAdapter.getSdk().getDoorsService().get(place, result -> {
            if (result.isSuccess()) {
                // The place id travels with the answer, so setEntrances can drop it if the user
                // changed place in the meantime.
                setEntrances(place.getId(), result.getData());
            } else {
                ClientLogger.getLogger().warning(LOG_TAG, "Failed to load doors for place " + place.getId() + " error: " + result.getError().getCode());
                // A failed read shows no entrances rather than keeping the ones listed before.
                setEntrances(place.getId(), new ArrayList<>());
            }
        });
    }

    private void setEntrances(String placeId, List<IDoor> doors) {
        // A late answer for a place that is no longer the current one is dropped.
        if (!isCurrentPlace(placeId)) {
            return;
        }
        ArrayList<EntranceDataModel> entrances = new ArrayList<>();
        if (doors != null) {
            for (IDoor door : doors) {
                // The model decides the kind; since unknown ones are skipped, positions count only
                // listed doors: for a door, an unknown door and a gate, position 1 is the gate.
                EntranceDataModel entrance = new EntranceDataModel(door);
                if (entrance.getItemType() == EntranceDataModel.Type.unknown) {
                    continue;
                }
                // The id is copied from the SDK door onto the model.
                entrance.setId(door.getId());
                entrances.add(entrance);
            }
        }
        // Locked on the list, because taps read it by position from other threads.
        synchronized (storedEntrances) {
            storedEntrances.clear();
            storedEntrances.addAll(entrances);
        }
        // A copy is posted, so later changes to storedEntrances never alter the list an observer
        // holds.
        entrancesListLiveData.postValue(new ArrayList<>(entrances));
    }

    private void clearEntrances() {
        synchronized (storedEntrances) {
            storedEntrances.clear();
        }
        entrancesListLiveData.postValue(new ArrayList<>());
    }

    /**
     * Loads the activations of the place through the activations manager, which also triggers
     * them, sorted by name like the call screens do.
     */
    private void loadLights(PlaceDataModel placeDataModel) {
        IPlace place = placeDataModel.getPlace();
        if (!SetCapabilityUtils.supports(place.getCapabilities(), ICapability.Kind.SUPPORTS_ACTIVATIONS_REQUESTS)) {
            clearLights();
            return;
        }
        // A new manager for each load; assigning it to the field makes it the current one.
        CallMeActivationsManager activationsManager = new CallMeActivationsManager();
        callMeActivationsManager = activationsManager;
        activationsManager.load(place, loadedLights -> {
            // Dropped when the place changed or a newer loadLights or clearLights replaced the
            // manager: with a load for place X pending and a switch to Y, the answer for X never
            // reaches the list.
            if (!isCurrentPlace(place.getId()) || activationsManager != callMeActivationsManager) {
                return;
            }
            // Copied before sorting, so the list handed over by the manager is not reordered.
            ArrayList<LightDataModel> lights = new ArrayList<>(loadedLights);
            // Light taps index into storedLights, so their positions follow this name order.
            lights.sort(Comparator.comparing(LightDataModel::getName));
            setLights(lights);
        });
    }

    private void setLights(ArrayList<LightDataModel> lights) {
        synchronized (storedLights) {
            storedLights.clear();
            storedLights.addAll(lights);
        }
        lightListLiveData.postValue(new ArrayList<>(lights));
        // The section visibility is recomputed with each new list, using the cover of the last
        // refreshUI.
        updateActivationsSectionVisibility();
    }

    private void clearLights() {
        // Clearing the manager makes any pending load answer stale and makes light taps ignored.
        callMeActivationsManager = null;
        setLights(new ArrayList<>());
    }

    private boolean isCurrentPlace(String placeId) {
        PlaceDataModel currentPlace = getCurrentPlace();
        // Compares the SDK id of the current place with the id of the place an answer belongs to;
        // with no current place the answer never matches.
        return currentPlace != null && currentPlace.getSdkIdPlace().equals(placeId);
    }
    //endregion

    //region UI STATE
    /**
     * Recomputes every derived UI value from the repositories: cover, background, missed-call
     * box, connectivity alert, menu dots, server type and the lights section. Values are posted,
     * so it can run on any thread.
     */
    public void refreshUI() {
        PlaceDataModel currentPlace = getCurrentPlace();

        // The name and the place text are set here too, so a refresh after a profile or place
        // change updates them.
        userNameObservable.set(CallMeRepository.getInstance().currentUserProfile.getCompleteName());
        currentPlaceNameObservable.set(currentPlace != null ? currentPlace.getItemName() : "");

        CoverType coverType = evaluateCoverType(currentPlace);
        // Assigned before updateActivationsSectionVisibility below reads it; the taps read the
        // same field.
        currentCoverType = coverType;
        layoutCoverTypeLiveData.postValue(coverType);

        // Any cover, including the two that keep the dashboard, or a disabled place gives orange:
        // a disabled place without a cover is orange, and a place with FALLBACK_WARNING is orange
        // with its entrances still listed.
        boolean isOrange = coverType != CoverType.NONE || (currentPlace != null && currentPlace.isDisabled());
        backgroundColorLiveData.postValue(isOrange ? BACKGROUND_ORANGE : BACKGROUND_GREEN);

        // The info icon of the top bar flags a warning of the current place that the home tab
        // does not show as a cover, such as a licence that is about to expire.
        boolean hasUncoveredWarning = currentPlace != null && currentPlace.hasWarning() && !coverType.hidesDashboard();
        imgInfoVisibilityObservable.set(hasUncoveredWarning ? View.VISIBLE : View.GONE);

        // These steps read the repositories and the SDK directly; only the last one depends on the
        // cover chosen above.
        updateMissedCallsBox();
        updatePlacesDot();
        evaluateConnectivity();
        evaluateServerType();
        updateActivationsSectionVisibility();
    }

    private CoverType evaluateCoverType(PlaceDataModel currentPlace) {
        CoverType coverType = CoverType.NONE;

        // A missing GDPR status adds no cover.
        IGDPRManager.GDPRStatus gdprStatus = GDPRManagerService.getInstance().getStatus();
        if (gdprStatus != null && gdprStatus.isUnacceptable()) {
            coverType = CoverType.higher(coverType, CoverType.GDPR_WARNING);
        }

        // No stored places outranks any warning of a current place; when places exist, only the
        // highest warning of the current place is mapped.
        if (CallMeRepository.getInstance().placeDataModelRepository.countStoredPlaces() == 0) {
            coverType = CoverType.higher(coverType, CoverType.NO_PLACES_WARNING);
        } else if (currentPlace != null) {
            // With places stored but no current place, only GDPR can cover.
            coverType = CoverType.higher(coverType, coverTypeOf(currentPlace.getHigherWarning()));
        }

        // Example: GDPR unacceptable and the current place unreachable give GDPR_WARNING.
        return coverType;
    }

    /**
     * Maps the highest warning of a place to the cover of the home tab. Licences that are only
     * expiring and a phone fallback that could be associated are suggestions: they only light the
     * menu dot and the info icon.
     */
    private CoverType coverTypeOf(PlaceDataModel.WarningPriority warning) {
        // REFRESH_TOKEN_WARNING comes only from an invalid device token.
        switch (warning) {
            case INVALID_TOKEN_DEVICE:
                return CoverType.REFRESH_TOKEN_WARNING;
            case HYBRID_NOT_AUTHORIZED:
                return CoverType.PLACE_HYBRID_NOT_AUTHORIZED_WARNING;
            case IPERCLOUD_LICENSE_EXPIRED:
                return CoverType.LICENSE_IPERCLOUD_WARNING;
            case FALLBACK_LICENSE_EXPIRED:
                return CoverType.FALLBACK_WARNING;
            case UNREACHABLE:
                return CoverType.PLACE_UNREACHABLE;
            case IPERCLOUD_LICENSE_EXPIRING:
            case FALLBACK_LICENSE_EXPIRING:
            case PHONE_FALLBACK_NOT_ASSOCIATE:
            case NONE:
            // Any other value also maps to no cover.
            default:
                return CoverType.NONE;
        }
    }

    /**
     * The box shows the new missed calls and alarms of all places, for example "2 calls and 1
     * alarm while you were away".
     */
    private void updateMissedCallsBox() {
        // The counts cover the new items of all places, not only the current one.
        int missedCalls = CallMeRepository.getInstance().historyStatistics.getCountAllMissedCallsNew();
        int alarms = CallMeRepository.getInstance().historyStatistics.getCountAllAlarmsNew();
        boolean hasPlaces = CallMeRepository.getInstance().placeDataModelRepository.countStoredPlaces() > 0;

        // Zero and negative counts are treated alike, and without places the box is hidden
        // whatever the counters say.
        if (!hasPlaces || (missedCalls <= 0 && alarms <= 0)) {
            missedCallsSubtitleObservable.set("");
            missedCallsLayoutBoxVisibilityLiveData.postValue(View.GONE);
            return;
        }

        Application application = getApplication();
        StringBuilder subtitle = new StringBuilder();
        // The singular or plural string follows the count: 1 call gives Home_Call, 2 calls give
        // Home_Calls.
        if (missedCalls > 0) {
            subtitle.append(missedCalls).append(" ")
                    .append(application.getString(missedCalls == 1 ? R.string.Home_Call : R.string.Home_Calls));
        }
        if (alarms > 0) {
            // The joining word appears only when both parts are present, so 0 calls and 3 alarms
            // give only the alarm part.
            if (subtitle.length() > 0) {
                subtitle.append(" ").append(application.getString(R.string.Home_And)).append(" ");
            }
            subtitle.append(alarms).append(" ")
                    .append(application.getString(alarms == 1 ? R.string.Home_Alarm : R.string.Home_Alarms));
        }
        // The closing phrase is always appended once the box shows.
        subtitle.append(" ").append(application.getString(R.string.Home_WhileAway));

        missedCallsSubtitleObservable.set(subtitle.toString());
        missedCallsLayoutBoxVisibilityLiveData.postValue(View.VISIBLE);
    }

    /**
     * The dot on the menu and on the places entry shows when any stored place has a warning.
     */
    private void updatePlacesDot() {
        ArrayList<PlaceDataModel> places = CallMeRepository.getInstance().placeDataModelRepository.getStoredPlaces();
        boolean anyWarning = false;
        if (places != null) {
            for (PlaceDataModel place : places) {
                // Stops at the first place with a warning; a null list counts as no warning.
                if (place.hasWarning()) {
                    anyWarning = true;
                    break;
                }
            }
        }
        imgMenuPlacesDotVisibilityObservable.set(anyWarning ? View.VISIBLE : View.GONE);
    }

    private void updateActivationsSectionVisibility() {
        boolean hasLights;
        synchronized (storedLights) {
            hasLights = !storedLights.isEmpty();
        }
        // Visible only with at least one light and a cover that keeps the dashboard:
        // FALLBACK_WARNING keeps the section, GDPR_WARNING hides it.
        activationsSectionVisibilityLiveData.postValue(hasLights && !currentCoverType.hidesDashboard() ? View.VISIBLE : View.GONE);
    }

    /**
     * No network at all wins over a failed SIP registration.
     */
    private void evaluateConnectivity() {
        ConnectivityError error = ConnectivityError.NONE;
        if (CallMeRepository.getInstance().getNetworkStatus() == CallMeRepository.NetworkStatus.NO_NETWORK) {
            error = ConnectivityError.NETWORK;
        } else {
            ISipStatusService sipStatusService = CallMeSdkAdapter.getSdk().getSipStatusService();
            // A null SIP service counts as no SIP error.
            if (sipStatusService != null && sipStatusService.getSipStatus() == ISipStatusService.SipStatus.FAILED) {
                error = ConnectivityError.SIP;
            }
        }
        setConnectivityError(error);
    }

    private void setConnectivityError(ConnectivityError error) {
        // The volatile field, the LiveData and the observable are set together, so the getter, the
        // observers and the binding agree.
        connectivityError = error;
        connectivityLiveData.postValue(error);
        connectivityAlertVisibilityObservable.set(error == ConnectivityError.NONE ? View.GONE : View.VISIBLE);
    }

    /**
     * The top bar names the backend only when it is not the production one.
     */
    private void evaluateServerType() {
        // Production and any other mode hide the label.
        int serverMode = CallMeRepository.getInstance().persistentDataRepository.getServerMode();
        if (serverMode == PersistentDataRepository.SERVER_MODE_PRE_PRODUCTION) {
            txtServerTypeNameObservable.set(getApplication().getString(R.string.Secret_Code_Preproduction));
            txtServerTypeVisibilityObservable.set(View.VISIBLE);
        } else if (serverMode == PersistentDataRepository.SERVER_MODE_DEVELOPMENT) {
            txtServerTypeNameObservable.set(getApplication().getString(R.string.Secret_Code_Develop));
            txtServerTypeVisibilityObservable.set(View.VISIBLE);
        } else {
            txtServerTypeNameObservable.set("");
            txtServerTypeVisibilityObservable.set(View.GONE);
        }
    }

    /**
     * News are shown when the announcements file holds news whose version differs from the last
     * one the user confirmed.
     */
    public void evaluateShowNews() {
        boolean showNews = false;
        try {
            String versionNews = NewsDeserialize.getInstance().getVersion(getApplication());
            String lastVersionNews = CallMeRepository.getInstance().persistentDataRepository.getLastVersionNews();
            // A null stored version never equals the file's version, so a user who never confirmed
            // news sees them whenever there are any; an empty file version shows nothing.
            showNews = !TextUtils.isEmpty(versionNews)
                    && !versionNews.equals(lastVersionNews)
                    && !NewsDeserialize.getInstance().getNews().isEmpty();
        } catch (NewsDeserialize.NewsException e) {
            // On a read failure false is posted, which hides the news.
            ClientLogger.getLogger().error(LOG_TAG, "Failed to read the news version");
        }
        newsVisibilityLiveData.postValue(showNews);
    }
    //endregion

    //region CURRENT PLACE
    public PlaceDataModel getCurrentPlace() {
        // Nothing here caches the selection, so every caller sees the repository's latest choice.
        return CallMeRepository.getInstance().placeDataModelRepository.getCurrentPlace();
    }

    public boolean getIsCurrentPlaceDisable() {
        PlaceDataModel currentPlace = getCurrentPlace();
        // No current place counts as not disabled.
        return currentPlace != null && currentPlace.isDisabled();
    }

    public boolean isOwner() {
        PlaceDataModel currentPlace = getCurrentPlace();
        // No current place counts as not owner.
        return currentPlace != null && currentPlace.isOwner();
    }

    public ConnectivityError getConnectivityError() {
        return connectivityError;
    }
    //endregion

    //region CLICK HANDLERS
    /**
     * The status icon shows a disabled place; the places screen is where it is enabled again.
     */
    public void onStatusTapped(View view) {
        // Started from the view's context, with no extras.
        Intent intent = new Intent(view.getContext(), MyPlacesActivity.class);
        view.getContext().startActivity(intent);
    }

    /**
     * A one-shot signal: true is delivered to the observer, then the value goes back to false so
     * it is not delivered again when the activity observes anew.
     */
    public void onClickConnectivityAlert(View view) {
        // setValue needs the main thread, where clicks arrive; the first call delivers true to an
        // active observer before the second resets it.
        isConnectivityAlertClickedLiveData.setValue(true);
        isConnectivityAlertClickedLiveData.setValue(false);
    }

    /**
     * Local data is cleaned before the cloud logout is attempted, as on the profile screen; the
     * result arrives through the login status.
     */
    public void onLogOut(View view) {
        // Set at once on the main thread, so the screen can react before the cleanup runs.
        loginStatusLiveData.setValue(LoginStatus.LOGOUT_IN_PROGRESS);
        // The cleanup runs on the calling thread, before the logout request is queued.
        LogoutCleanupManager.cleanup(getApplication());
        // The logout shares the command executor, so it waits behind any door or gate command
        // already queued.
        commandExecutor.execute(() ->
                CallMeSdkAdapter.getSdk().getAuthenticator().logout(result -> {
                    if (result.isSuccess()) {
                        loginStatusLiveData.postValue(LoginStatus.LOGOUT_OK);
                    } else {
                        ClientLogger.getLogger().warning(LOG_TAG, "Logout failed! error: " + result.getError().getCode());
                        loginStatusLiveData.postValue(LoginStatus.LOGOUT_ERROR);
                    }
                }));
    }

    /**
     * Opens the details of the current place, where the device token can be taken over.
     */
    public void navigateToPlaceDetailsView(View view) {
        PlaceDataModel currentPlace = getCurrentPlace();
        // Without a current place nothing opens; the tap is only logged.
        if (currentPlace == null) {
            ClientLogger.getLogger().warning(LOG_TAG, "navigateToPlaceDetailsView ignored: no current place");
            return;
        }
        Intent intent = new Intent(view.getContext(), UsersActivity.class);
        Bundle bundle = new Bundle();
        // The place is passed by its SDK id, the same id that isCurrentPlace compares.
        bundle.putString(BundleKeys.PLACE_ID_SELECTED_KEY, currentPlace.getSdkIdPlace());
        intent.putExtras(bundle);
        view.getContext().startActivity(intent);
    }

    /**
     * Opens the licences of the current place as a modal screen, where they can be renewed.
     */
    public void navigateToPlaceLicensesConfigView(View view) {
        PlaceDataModel currentPlace = getCurrentPlace();
        if (currentPlace == null) {
            ClientLogger.getLogger().warning(LOG_TAG, "navigateToPlaceLicensesConfigView ignored: no current place");
            return;
        }
        Intent intent = new Intent(view.getContext(), DeviceConfigurationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BundleKeys.PLACE_ID_SELECTED_KEY, currentPlace.getSdkIdPlace());
        // Enum values travel as their constant names, here LICENSE and MODAL_VIEW.
        bundle.putString(BundleKeys.NAVIGATION_TO_KEY, DeviceConfigurationActivity.NavigationToEnum.LICENSE.name());
        bundle.putString(BundleKeys.MODE_SCREEN_KEY, BundleKeys.ModeScreen.MODAL_VIEW.name());
        intent.putExtras(bundle);
        view.getContext().startActivity(intent);
    }
    //endregion

    //region COMMANDS
    private EntranceDataModel getEntranceByPos(int position) {
        synchronized (storedEntrances) {
            // Out-of-range positions, such as a tap on a list that has since shrunk, give null.
            return position >= 0 && position < storedEntrances.size() ? storedEntrances.get(position) : null;
        }
    }

    private LightDataModel getLightByPos(int position) {
        synchronized (storedLights) {
            return position >= 0 && position < storedLights.size() ? storedLights.get(position) : null;
        }
    }

    public void onOpenDoorTapped(int position) {
        // Doors and gates differ only in the SDK call used.
        sendEntranceCommand(position, false);
    }

    public void onOpenGateTapped(int position) {
        sendEntranceCommand(position, true);
    }

    /**
     * Sends the open command of the entrance at the position to the door station of the current
     * place. Nothing is sent while a cover hides the entrances.
     */
    private void sendEntranceCommand(int position, boolean isGate) {
        EntranceDataModel entrance = getEntranceByPos(position);
        PlaceDataModel currentPlace = getCurrentPlace();
        // An out-of-range position or a missing place stops here, before any status is posted.
        if (entrance == null || currentPlace == null || currentPlace.getPlace() == null) {
            ClientLogger.getLogger().warning(LOG_TAG, "Open " + (isGate ? "gate" : "door") + " ignored: no entrance at position " + position);
            return;
        }
        // Uses the cover chosen by the last refreshUI.
        if (currentCoverType.hidesDashboard()) {
            ClientLogger.getLogger().warning(LOG_TAG, "Open " + (isGate ? "gate" : "door") + " ignored: home is covered by " + currentCoverType.name());
            return;
        }

        // The door and the place are captured on the tapping thread, so a place change before the
        // executor runs still sends to the tapped place.
        IPlace place = currentPlace.getPlace();
        IDoor door = entrance.getDoor();
        // SENDING is posted before queueing, so a command waiting behind others already shows as
        // sending.
        commandSendingStatusLiveData.postValue(CommandSendingStatus.SENDING);
        commandExecutor.execute(() -> {
            // Only the send call runs on the executor; its answer comes back through the callback.
            if (isGate) {
                CallMeSdkAdapter.getSdk().getDoorsService().openGate(door, place, result -> onEntranceCommandResult(result.isSuccess(), "gate", door));
            } else {
                CallMeSdkAdapter.getSdk().getDoorsService().openDoor(door, place, result -> onEntranceCommandResult(result.isSuccess(), "door", door));
            }
        });
    }

    private void onEntranceCommandResult(boolean isSuccess, String kind, IDoor door) {
        if (isSuccess) {
            // The door name goes only to the log; the UI sees just the outcome.
            ClientLogger.getLogger().debug(LOG_TAG, "Open " + kind + " sent: " + door.getName());
            commandSendingStatusLiveData.postValue(CommandSendingStatus.SENT_SUCCESSFULLY);
        } else {
            ClientLogger.getLogger().warning(LOG_TAG, "Open " + kind + " failed: " + door.getName());
            commandSendingStatusLiveData.postValue(CommandSendingStatus.ERROR);
        }
    }

    /**
     * The light flag acts as a busy lock, as on the call screens: a second tap while the trigger
     * is pending is ignored, and the end of the trigger always clears it and redraws the row.
     */
    public void onLightTapped(int position) {
        LightDataModel dataModel = getLightByPos(position);
        // The volatile field is read once, so a clearLights during this call cannot null the
        // manager used below.
        CallMeActivationsManager activationsManager = callMeActivationsManager;
        if (activationsManager == null || dataModel == null) {
            ClientLogger.getLogger().warning(LOG_TAG, "onLightTapped ignored: no activation at position " + position);
            return;
        }
        if (currentCoverType.hidesDashboard()) {
            ClientLogger.getLogger().warning(LOG_TAG, "onLightTapped ignored: home is covered by " + currentCoverType.name());
            return;
        }
        // Checks run in order: missing item or manager, then cover, then busy flag, each logging
        // its own reason.
        if (dataModel.isLightOn()) {
            ClientLogger.getLogger().warning(LOG_TAG, "onLightTapped ignored: activation already triggered");
            return;
        }

        // Set and posted before the trigger, so the row redraws as busy at once.
        dataModel.setLightOn(true);
        lightElementChangedLiveData.postValue(position);
        commandSendingStatusLiveData.postValue(CommandSendingStatus.SENDING);
        // Both endings clear the flag before posting the result.
        activationsManager.trigger(dataModel, new CallMeActivationsManager.TriggerCompletion() {
            @Override
            public void onComplete() {
                resetButtonState();
                commandSendingStatusLiveData.postValue(CommandSendingStatus.SENT_SUCCESSFULLY);
            }

            @Override
            public void onError() {
                resetButtonState();
                commandSendingStatusLiveData.postValue(CommandSendingStatus.ERROR);
            }

            private void resetButtonState() {
                dataModel.setLightOn(false);
                // The row at the position captured when tapped is redrawn.
                lightElementChangedLiveData.postValue(position);
            }
        });
    }

    public void clearCommandSendingStatusLiveData() {
        // Uses setValue, so it must be called on the main thread, unlike the posts elsewhere.
        commandSendingStatusLiveData.setValue(CommandSendingStatus.NONE);
    }
    //endregion

    //region UPDATE MANAGER
    @Override
    public void onInitLongOperation(IPlace iPlace) {
        // Every long operation drives the same loader, whatever place it concerns; loadData calls
        // this itself.
        loaderVisibility.show();
    }

    @Override
    public void onEndLongOperation(IPlace iPlace) {
        // The place is ignored; any end hides the loader.
        loaderVisibility.hide();
    }

    @Override
    public void onUpdate(ISipStatusService.SipStatus sipStatus) {
        // No network wins over the pushed SIP status, as in evaluateConnectivity.
        if (CallMeRepository.getInstance().getNetworkStatus() == CallMeRepository.NetworkStatus.NO_NETWORK) {
            setConnectivityError(ConnectivityError.NETWORK);
        } else {
            setConnectivityError(sipStatus == ISipStatusService.SipStatus.FAILED ? ConnectivityError.SIP : ConnectivityError.NONE);
        }
    }

    @Override
    public void onUpdate(IGDPRManager.GDPRStatus gdprStatus) {
        // The pushed status is not used; refreshUI reads it again from GDPRManagerService.
        refreshUI();
    }

    /**
     * New alarms or missed calls of a place: all the stored ones of that place are read again, so
     * the counters of the missed-call box count every new item, not only the last ones pushed.
     */
    @Override
    public void onUpdate(Reason reason, IPlace iPlace) {
        // A push without a place is ignored.
        if (iPlace == null) {
            return;
        }
        // The reason is not used; every push reloads the stored history of the place.
        new LocalPlaceDataLoader(CallMeRepository.getInstance().historyStatistics, iPlace).update(new PlaceDataLoader.Completion() {
            @Override
            public void onSuccess() {
                refreshUI();
            }

            @Override
            public void onFailure(PlaceDataLoader.Error error) {
                // refreshUI runs on both outcomes, so the UI updates even when the reload fails.
                refreshUI();
            }
        });
    }

    @Override
    public void onUpdateDoors(ArrayList<IDoor> doors, IPlace iPlace) {
        if (iPlace != null) {
            // Pushed doors go through the same filtering as a load, and setEntrances drops doors
            // of another place.
            setEntrances(iPlace.getId(), doors);
        }
    }

    @Override
    public void onUpdateActivations(ArrayList<IActivation> activations, IPlace iPlace) {
        // The pushed list is not used directly; the lights are reloaded through a new manager,
        // which also replaces the one the taps use.
        if (iPlace != null && isCurrentPlace(iPlace.getId())) {
            PlaceDataModel currentPlace = getCurrentPlace();
            if (currentPlace != null) {
                loadLights(currentPlace);
            }
        }
    }
    //endregion

    //region LIVE DATA GETTERS
    public MutableLiveData<Integer> getLoaderVisibility() {
        // Returns the wrapper's LiveData, which show and hide update.
        return loaderVisibility.getLiveData();
    }

    public LiveData<LoginStatus> getLoginStatusLivedata() {
        return loginStatusLiveData;
    }

    public LiveData<Boolean> getIsConnectivityAlertClickedLiveData() {
        return isConnectivityAlertClickedLiveData;
    }

    public LiveData<Boolean> getNewsVisibilityLiveData() {
        return newsVisibilityLiveData;
    }

    public LiveData<Integer> getMissedCallsLayoutBoxVisibilityLiveData() {
        return missedCallsLayoutBoxVisibilityLiveData;
    }

    public LiveData<Integer> getActivationsSectionVisibilityLiveData() {
        return activationsSectionVisibilityLiveData;
    }

    /**
     * The lights are the activations of the place, so both names give the same section.
     */
    public LiveData<Integer> getLightsSectionVisibilityLiveData() {
        return activationsSectionVisibilityLiveData;
    }

    public LiveData<CoverType> getLayoutCoverTypeLiveData() {
        return layoutCoverTypeLiveData;
    }

    public LiveData<Integer> getBackgroundColorLiveData() {
        return backgroundColorLiveData;
    }

    public LiveData<ConnectivityError> getConnectivityLiveData() {
        return connectivityLiveData;
    }

    public LiveData<List<LightDataModel>> getLightListLiveData() {
        return lightListLiveData;
    }

    public LiveData<List<EntranceDataModel>> getEntrancesListLiveData() {
        return entrancesListLiveData;
    }

    public LiveData<Bitmap> getImageProfileLiveData() {
        return imageProfileLiveData;
    }

    public LiveData<Boolean> getLoginSuccessfulLiveData() {
        return loginSuccessfulLiveData;
    }

    public LiveData<Integer> getLightElementChangedLivedata() {
        return lightElementChangedLiveData;
    }

    public LiveData<CommandSendingStatus> getCommandSendingStatusLiveData() {
        return commandSendingStatusLiveData;
    }
    //endregion
}
