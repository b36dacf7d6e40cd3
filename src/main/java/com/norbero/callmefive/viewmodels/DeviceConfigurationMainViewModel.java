/*
 * Exposes the state of one selected place to a device-configuration screen through LiveData and
 * data-binding fields, and runs that place's rename, delete, reload, fallback-phone and license
 * actions. A caller first passes a place id to setCurrentPlaceId. refreshPlace then looks the
 * place up in the shared repository, and setCurrentPlace fills the name, product, visibility, tab
 * and fallback fields from it. Long actions show the loader through longOperationStart and hide it
 * through longOperationEnd in their callbacks. They report outcomes by posting OK/FAILED codes or
 * popup statuses, which the screen observes and resets. License-assignment results arrive through
 * the purchase-listener methods, which refresh the place and evaluate the available licenses
 * again.
 */
package com.norbero.callmefive.viewmodels;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.CallMeSdkWrapper.GSMFallbackManagerService;
import com.norbero.callmefive.CallMeSdkWrapper.PlaceDataModelRepository;
import com.norbero.callmefive.R;
import com.norbero.callmefive.components.LoaderVisibilityLiveData;
import com.norbero.callmefive.components.blur.BlurPopupWithInputText;
import com.norbero.callmefive.inapppurchase.IInAppPurchases;
import com.norbero.callmefive.inapppurchase.LicenseManager;
import com.norbero.callmefive.models.LicenseDataModel;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.models.QRLocatorDeviceDataModel;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper;
import com.norbero.callmefive.viewmodels.helpers.TransferOwnershipHelper;
import com.norbero.callmesdk.interfaces.ILicense;
import com.norbero.callmesdk.interfaces.ILogger;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.interfaces.IPlaceService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/**
 * Registered as the purchase listener of its own LicenseManager in the constructor, so the
 * onSuccess and onFailure overrides below receive the license-assignment results.
 */
public class DeviceConfigurationMainViewModel extends AndroidViewModel implements IInAppPurchases.IPurchaseListener {
    /**
     * Result codes posted to the delete, rename and reload responses. UNKNOWN is the initial value
     * set in the constructor, so observers can tell "no attempt yet" from a finished call.
     */
    public static final int FAILED = 1, OK = 0, UNKNOWN = -1;
    /**
     * Tag handed to LoaderVisibilityLiveData when the loader holder is built.
     */
    public static final String LOADER_VISIBILITY_TAG = "[DEVICE_CONFIGURATION]";

    /**
     * Mode of the navigation button; setNavigationButtonModeLiveData changes it, and it starts as
     * NAVIGATION_VIEW.
     */
    public enum NavigationButtonMode {
        NONE,
        MODAL_VIEW,
        FROM_LOGIN,
        NAVIGATION_VIEW
    }

    /**
     * Outcome of a popup-driven action. NONE is the idle state that resetPhoneRemoverResult and
     * resetEnableDisableResult restore once the screen has shown a result.
     */
    public enum PopupStatus {
        SUCCESS,
        ERROR,
        NONE
    }

    private final MutableLiveData<Boolean> requestCameraPermissionLiveData = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> missingCameraPermissionsWarningLiveData = new MutableLiveData<>(false);
    /**
     * Set to true only by cameraPermissionsGranted, and only after the CAMERA permission check
     * passes.
     */
    private final MutableLiveData<Boolean> enableQrCodeReaderLiveData = new MutableLiveData<>(false);
    /**
     * Holds View visibility constants, recomputed by visibilitySegment. It is GONE whenever the
     * place is UNAVAILABLE or a blocking warning stops requests.
     */
    public final ObservableField<Integer> requestConfigurationVisibilityObservable = new ObservableField<>(View.VISIBLE);
    /**
     * VISIBLE exactly when the place's interaction availability is UNAVAILABLE, and in that case
     * the request-configuration field is always GONE.
     */
    public final ObservableField<Integer> uncontactableLocationVisibilityObservable = new ObservableField<>(View.GONE);
    /**
     * Starts true until visibilitySegment posts whether the current place could activate the phone
     * fallback.
     */
    public final MutableLiveData<Boolean> boxGsmActiveLiveData = new MutableLiveData<>(true);

    private final MutableLiveData<NavigationButtonMode> navigationButtonModeLiveData
            = new MutableLiveData<>(NavigationButtonMode.NAVIGATION_VIEW);

    private final MutableLiveData<QRLocatorDeviceDataModel> locateQRCodeLiveData = new MutableLiveData<>();

    /**
     * Result of the last delete attempt: OK, FAILED, or UNKNOWN before any attempt.
     */
    private final MutableLiveData<Integer> deletePlaceResponse;
    private final MutableLiveData<Integer> renamePlaceResponse;
    private final MutableLiveData<Integer> reloadPlaceDataResponse;
    private final LoaderVisibilityLiveData loaderVisibility;
    private final MutableLiveData<Boolean> userRelationTypeOwner;

    /**
     * Taken from the shared repository at construction, so changes to the stored places list reach
     * observers without this view model posting anything.
     */
    private final LiveData<ArrayList<PlaceDataModel>> placesRepositoryChangedLiveData;

    private final MutableLiveData<Boolean> isOwnerPlaceLiveData;
    private final TransferOwnershipHelper transferOwnershipHelper;

    /**
     * Bound place name, set from the model's item name in initPlaceInfo.
     */
    public ObservableField<String> textPlaceName = new ObservableField<>("");

    /**
     * Id of the shown place. It starts empty, setCurrentPlaceId replaces it with a non-empty id,
     * and setCurrentPlace overwrites it with the model's SDK id. refreshPlace and
     * reloadCurrentPlaceConfigurations look places up by it.
     */
    private String currentPlaceId = "";
    /**
     * Null until a repository lookup succeeds. Most actions below dereference it, so they expect
     * setCurrentPlaceId to have found a place first.
     */
    private PlaceDataModel currentPlaceDataModel;

    /**
     * Plain flags kept for the screen through their getter and setter; nothing else in this class
     * reads them.
     */
    private boolean isPlaceConfigured = true;
    private boolean isPresentVoiceMailAlert = false;

    private final MutableLiveData<String> phoneNumberFallback;

    private final MutableLiveData<PopupStatus> phoneRemoverResult;

    /**
     * Set to ERROR only when enabling or disabling the fallback fails. A success is shown by the
     * re-read isEnableFallbackService value instead.
     */
    private final MutableLiveData<PopupStatus> enableDisableResult = new MutableLiveData<>(PopupStatus.NONE);
    private final MutableLiveData<Boolean> isEnableFallbackService;

    public ObservableField<String> textFamilyProduct = new ObservableField<>("");
    public ObservableField<String> textModel = new ObservableField<>("");

    /**
     * Tab titles chosen by evaluateTabNames from the place's typology and relation.
     */
    private final MutableLiveData<ArrayList<String>> tabNamesLiveData;

    /**
     * Outcome of buying or assigning a license, starting at NONE. Error values are translated by
     * mapError before being posted here.
     */
    private final MutableLiveData<IInAppPurchases.StatusAssignLicense> resultPurchase =
            new MutableLiveData<>(IInAppPurchases.StatusAssignLicense.NONE);
    /**
     * Raw license list from the license manager. The empty banner, the list visibility and the
     * purchasable filter are all derived from it.
     */
    private final MutableLiveData<ArrayList<LicenseDataModel>> licensesLiveData;
    /**
     * VISIBLE when the license list is empty, otherwise GONE; the opposite of
     * licenseesRecycledViewVisibility.
     */
    private final LiveData<Integer> bannerLicenseEmptyVisibility;
    /**
     * Fed by licensePurchasableList through the source added in initLicense.
     */
    private final MediatorLiveData<Integer> buttonPurchaseVisibility;
    private final LiveData<Integer> licenseesRecycledViewVisibility;
    /**
     * Renewable IPERCLOUD or TEL_FALLBACK licenses filtered from licensesLiveData. The index given
     * to onRenewLicenseTapped refers to positions in this list.
     */
    private final MediatorLiveData<ArrayList<LicenseDataModel>> licensePurchasableList;
    private final LicenseManager licenseManager;

    private final ILogger logger;
    private final GSMFallbackManagerService fallbackManagerService;
    private final DeviceConfiguratorHelper configuratorHelper;

    /**
     * Builds every LiveData holder before calling initLicense, because initLicense adds sources to
     * these final fields and would find them null if it ran earlier.
     */
    public DeviceConfigurationMainViewModel(@NonNull Application application) {
        super(application);

        deletePlaceResponse = new MutableLiveData<>(UNKNOWN);
        renamePlaceResponse = new MutableLiveData<>(UNKNOWN);
        reloadPlaceDataResponse = new MutableLiveData<>(UNKNOWN);
        loaderVisibility = new LoaderVisibilityLiveData(LOADER_VISIBILITY_TAG);
        userRelationTypeOwner = new MutableLiveData<>();

        placesRepositoryChangedLiveData = CallMeRepository.getInstance().placeDataModelRepository.getStoredPlacesLiveData();

        isOwnerPlaceLiveData = new MutableLiveData<>();
        phoneNumberFallback = new MutableLiveData<>();
        phoneRemoverResult = new MutableLiveData<>();
        isEnableFallbackService = new MutableLiveData<>();

        tabNamesLiveData = new MutableLiveData<>();

        // Buy license
        licensesLiveData = new MutableLiveData<>();
        // Transformations.map runs only once licensesLiveData holds a value, and that field starts
        // without one. Both visibility values therefore stay unset until the first license
        // evaluation; an empty list then gives banner VISIBLE and list GONE.
        bannerLicenseEmptyVisibility = Transformations.map(licensesLiveData,
                list -> list.isEmpty()? View.VISIBLE : View.GONE);
        buttonPurchaseVisibility = new MediatorLiveData<>();
        licenseesRecycledViewVisibility = Transformations.map(licensesLiveData,
                list -> list.isEmpty()? View.GONE : View.VISIBLE);
        licensePurchasableList = new MediatorLiveData<>();

        logger = ClientLogger.getLogger();
        fallbackManagerService = new GSMFallbackManagerService();
        // setListener returns the manager, so this chained call both creates it and registers this
        // view model as its listener.
        licenseManager = new LicenseManager().setListener(this);
        transferOwnershipHelper = new TransferOwnershipHelper();

        configuratorHelper = new DeviceConfiguratorHelper(getApplication());

        initLicense();
    }

    /**
     * postValue lets any thread call this; the mode is applied later on the main thread.
     */
    public void setNavigationButtonModeLiveData(NavigationButtonMode mode) {
        navigationButtonModeLiveData.postValue(mode);
    }

    public LiveData<Integer> getLoaderVisibility() {
        return loaderVisibility.getLiveData();
    }

    /**
     * Copies a looked-up place into the fields and pushes every derived UI value from it. A null
     * lookup only logs the id and leaves the previous place and fields untouched. initFallback
     * runs only for typologies other than CLASSIC, so a CLASSIC place does not trigger a fallback
     * query.
     */
    private void setCurrentPlace(PlaceDataModel currentPlaceDataModel) {
        if (currentPlaceDataModel != null) {
            this.currentPlaceDataModel = currentPlaceDataModel;
            this.currentPlaceId = currentPlaceDataModel.getSdkIdPlace();

            // Gives the helper the same place, so the configDeviceVisibilityObservable it owns is
            // set by visibilitySegment from matching data.
            configuratorHelper.setCurrentPlaceData(currentPlaceDataModel);

            isOwnerPlaceLiveData.postValue(currentPlaceDataModel.isOwner());

            // Runs initPlaceInfo for the name and ownership values, then initPlaceData for the
            // family and model texts. Both call visibilitySegment, so the visibility values and
            // tab names come from this place.
            initPlaceInfo();
            initPlaceData();

            if(currentPlaceDataModel.getPlace().getTypology() != IPlace.Typology.CLASSIC)
                initFallback();

        } else {
            logger.info("DEVICE_CONFIGURATION",
                    String.format("Fails to set current place %s, service is null.",
                            currentPlaceId));
        }
    }

    /**
     * Ownership is posted to both userRelationTypeOwner and isOwnerPlaceLiveData, so observers of
     * either one see it.
     */
    private void initPlaceInfo() {
        textPlaceName.set(currentPlaceDataModel.getItemName());

        userRelationTypeOwner.postValue(currentPlaceDataModel.isOwner());

        visibilitySegment(currentPlaceDataModel.getPlace());

        isOwnerPlaceLiveData.postValue(currentPlaceDataModel.isOwner());
    }

    /**
     * A null or empty id is ignored (TextUtils.isEmpty covers both), keeping the previous place. A
     * non-empty id also goes to the ownership-transfer helper before refreshPlace looks it up.
     */
    public void setCurrentPlaceId(String currentPlaceId) {
        if (!TextUtils.isEmpty(currentPlaceId)) {
            this.currentPlaceId = currentPlaceId;
            this.transferOwnershipHelper.setPlaceId(currentPlaceId);

            refreshPlace();
        }
    }

    /**
     * Re-reads the place from the repository by currentPlaceId, so the screen fields follow the
     * stored copy after the repository changes, as after a license assignment.
     */
    public void refreshPlace() {
        setCurrentPlace(CallMeRepository.getInstance().placeDataModelRepository.getPlaceBySdkIdPlace(currentPlaceId));
    }

    /**
     * Fetches places on a new thread. The result is only logged, and any change reaches the screen
     * through placesRepositoryChangedLiveData.
     */
    public void getPlaces() {
        new Thread(() -> CallMeRepository.getInstance().placeDataModelRepository.getPlaces(true, false, new PlaceDataModelRepository.GetPlacesCompletion() {
            @Override
            public void onSuccess(ArrayList<PlaceDataModel> placeDataModelArrayList) {
                logger.debug("LICENSE", "Refreshed places.");

            }

            @Override
            public void onFailure(PlaceDataModelRepository.Error error) {
                logger.error("LICENSE", "Fails to refresh places");
            }
        })).start();
    }

    /**
     * With a current place, the loader and a result are posted only when the SDK place service
     * exists and the new name is non-empty; otherwise the method returns without posting. With no
     * current place, FAILED is posted at once.
     */
    public void onConfirmRenamePlace(BlurPopupWithInputText popup, String placeName) {
        if (currentPlaceDataModel != null) {
            logger.debug("DEVICE_CONFIGURATION", String.format("Renaming place %s...",
                    currentPlaceDataModel.getSdkIdPlace()));

            IPlaceService placeService = CallMeSdkAdapter.getSdk().getPlaceService();
            if (placeService != null && !TextUtils.isEmpty(placeName)) {
                longOperationStart();

                // The callback hides the loader and posts OK or FAILED through postValue, so the
                // result is delivered whichever thread the SDK calls back on.
                placeService.rename(currentPlaceDataModel.getPlace(), placeName, (placeSdkResult) -> {
                    if (placeSdkResult.isSuccess()) {
                        logger.info("DEVICE_CONFIGURATION", String.format("Renamed place %s",
                                currentPlaceDataModel.getSdkIdPlace()));

                        renamePlaceResponse.postValue(OK);

                        longOperationEnd();
                    } else {
                        renamePlaceResponse.postValue(FAILED);

                        longOperationEnd();
                    }
                });
            }
        } else {
            logger.error("DEVICE_CONFIGURATION", String.format("Fails to rename place"
                    + " %s, service is null.", currentPlaceId));

            renamePlaceResponse.postValue(FAILED);

            longOperationEnd();
        }
    }

    /**
     * Looks up the SDK service and removes the place on a new single-thread executor. The call
     * does nothing when there is no current place.
     */
    public void onConfirmDeletePlacePopup(View view) {
        if (currentPlaceDataModel != null) {
            logger.debug("DEVICE_CONFIGURATION", String.format("Removing place %s...",
                    currentPlaceDataModel.getSdkIdPlace()));

            longOperationStart();

            Executors.newSingleThreadExecutor().execute(() -> {
                IPlaceService placeService = CallMeSdkAdapter.getSdk().getPlaceService();

                if (placeService != null) {
                    placeService.remove(currentPlaceDataModel.getPlace(), placeSdkResult -> {
                        if (placeSdkResult.isSuccess()) {
                            logger.info("DEVICE_CONFIGURATION", String.format("Removed place %s",
                                    currentPlaceDataModel.getSdkIdPlace()));

                            // On success the place is dropped from the local repository before OK
                            // is posted, so the stored list and the response agree.
                            CallMeRepository.getInstance().placeDataModelRepository.removePlace(currentPlaceDataModel);

                            deletePlaceResponse.postValue(OK);

                            longOperationEnd();
                        } else {
                            logger.error("DEVICE_CONFIGURATION", String.format("Fails to remove place"
                                            + " %s: %s", currentPlaceDataModel.getSdkIdPlace(),
                                    placeSdkResult.getError().getCode()));

                            deletePlaceResponse.postValue(FAILED);

                            longOperationEnd();
                        }
                    });
                } else {
                    logger.error("DEVICE_CONFIGURATION", String.format("Fails to remove place"
                                    + " %s, service is null.",
                            currentPlaceDataModel.getSdkIdPlace()));

                    deletePlaceResponse.postValue(FAILED);

                    longOperationEnd();
                }
            });
        }
    }

    /**
     * setValue requires the main thread, so the screen must call this from the UI after handling
     * the popup.
     */
    public void resetPhoneRemoverResult() {
        phoneRemoverResult.setValue(PopupStatus.NONE);
    }

    public void resetEnableDisableResult() {
        enableDisableResult.setValue(PopupStatus.NONE);
    }

    /**
     * Hands the place to the fallback service. When it answers, the phone number and enabled state
     * are read back and posted; the result is not inspected, so the values come from the service
     * whatever the outcome.
     */
    private void initFallback() {
        longOperationStart();
        fallbackManagerService.setCurrentPlaceDataModel(currentPlaceDataModel, result -> {
            getPhoneNumber();
            evaluateStatusEnableFallback();
            longOperationEnd();
        });
    }

    /**
     * Posts "" instead of null when the service has no number, so observers of phoneNumberFallback
     * never get null from here.
     */
    private void getPhoneNumber() {
        String phoneNumber = fallbackManagerService.getPhoneNumber();

        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumberFallback.postValue(phoneNumber);
        } else {
            phoneNumberFallback.postValue("");
        }
    }

    private void evaluateStatusEnableFallback() {
        boolean isEnable = fallbackManagerService.getIsEnableFallback();
        isEnableFallbackService.postValue(isEnable);
    }

    /**
     * In both branches the enabled flag is read back from the service, so the switch shows the
     * service's actual state; a failure also posts the ERROR popup.
     */
    public void enableService() {
        longOperationStart();
        fallbackManagerService.enableService(result -> {
            if (result.isSuccess()) {
                longOperationEnd();
                evaluateStatusEnableFallback();
            } else {
                longOperationEnd();
                enableDisableResult.postValue(PopupStatus.ERROR);
                evaluateStatusEnableFallback();
            }
        });
    }

    /**
     * Same flow as enableService, using the service's disable call.
     */
    public void disableService() {
        longOperationStart();
        fallbackManagerService.disableService(result -> {
            if (result.isSuccess()) {
                longOperationEnd();
                evaluateStatusEnableFallback();
            } else {
                longOperationEnd();
                enableDisableResult.postValue(PopupStatus.ERROR);
                evaluateStatusEnableFallback();
            }
        });
    }

    /**
     * Re-reads the number before posting SUCCESS or ERROR, so the shown number matches the service
     * whatever the outcome.
     */
    public void removePhoneNumber() {
        longOperationStart();
        fallbackManagerService.removePhoneNumber(result -> {
            getPhoneNumber();
            longOperationEnd();
            phoneRemoverResult.postValue(result.isSuccess() ? PopupStatus.SUCCESS : PopupStatus.ERROR);
        });
    }

    /**
     * Skips all updates when the model has no SDK place, leaving the family and model texts as
     * they were.
     */
    private void initPlaceData(){
        if (currentPlaceDataModel.getPlace() != null) {
            IPlace place = currentPlaceDataModel.getPlace();

            textFamilyProduct.set(place.getFamily().getValue());
            textModel.set(place.getModel().getModelName());

            visibilitySegment(place);
        }
    }

    /**
     * Example: a place owned by the user, in group GROUP_1760_16, with no blocking warning and
     * available for interaction gets configure VISIBLE, request VISIBLE and uncontactable GONE. If
     * the same place is UNAVAILABLE, request becomes GONE and uncontactable VISIBLE, while
     * configure stays VISIBLE because isTheDeviceConfigurable ignores availability.
     */
    private void visibilitySegment(IPlace place) {
        configuratorHelper.configDeviceVisibilityObservable.set(isTheDeviceConfigurable(place) ? View.VISIBLE : View.GONE);
        requestConfigurationVisibilityObservable.set(canRequestConfiguration() && place.getInteractionAvailability() != IPlace.InteractionAvailability.UNAVAILABLE ? View.VISIBLE : View.GONE);
        uncontactableLocationVisibilityObservable.set(place.getInteractionAvailability() != IPlace.InteractionAvailability.UNAVAILABLE ? View.GONE : View.VISIBLE);
        // Reads the fallback capability from the stored current model rather than from the place
        // parameter.
        boxGsmActiveLiveData.postValue(getCurrentPlace().getPlace().couldActivatePhoneFallback());
        evaluateTabNames();
    }

    /**
     * Shows the full tab set only when the typology is avatar or hybrid and the relation is not
     * SHARED. Otherwise only the Settings tab is shown; for example, a hybrid place shared with
     * the user gets one tab.
     */
    private void evaluateTabNames() {
        IPlace place = currentPlaceDataModel.getPlace();
        String[] allTabs = getApplication().getResources()
                .getStringArray(R.array.tab_names_device_configuration);
        String[] limitedTab = {getApplication().getResources().getString(R.string.DeviceConfiguration_Settings)};
        String[] tabs = (place.getTypology().isAvatarOrHybrid() && place.getRelation() != IPlace.Relation.SHARED) ? allTabs : limitedTab;
        tabNamesLiveData.postValue(new ArrayList<>(Arrays.asList(tabs)));
    }

    /**
     * Evaluate if the place is configurable by admin user.
     * To be configurable, the place:
     * must not be associated to an invalid user
     * must not have token warning
     * must not have expired iperCloud license
     * must have group 1760_16 or 1760_31
     */
    private boolean isTheDeviceConfigurable(IPlace currentPlace) {
        if (currentPlace == null) {
            return false;
        }

        // Only the owner can configure the device, so a non-owned place returns false before any
        // warning is checked.
        if(!currentPlaceDataModel.isOwner()){
            return false;
        }

        // Each of these checks compares the model's single highest warning.
        if (getCurrentPlace().getHigherWarning() == PlaceDataModel.WarningPriority.HYBRID_NOT_AUTHORIZED) {
            return false;
        }

        if (getCurrentPlace().getHigherWarning() == PlaceDataModel.WarningPriority.INVALID_TOKEN_DEVICE) {
            return false;
        }

        if(getCurrentPlace().getHigherWarning() == PlaceDataModel.WarningPriority.IPERCLOUD_LICENSE_EXPIRED){
            return false;
        }

        // Any group other than these two falls out of the switch and returns false.
        switch (currentPlace.getGroup()) {
            case GROUP_1760_16:
            case GROUP_1760_31: return true;
        }

        return false;
    }

    /**
     * Applies the same three warning checks as isTheDeviceConfigurable, without the owner or group
     * tests, so a place can allow a configuration request while not being configurable. It needs a
     * current place.
     */
    public boolean canRequestConfiguration(){
        if (getCurrentPlace().getHigherWarning() == PlaceDataModel.WarningPriority.HYBRID_NOT_AUTHORIZED) {
            return false;
        }

        if(getCurrentPlace().getHigherWarning() == PlaceDataModel.WarningPriority.INVALID_TOKEN_DEVICE){
            return false;
        }

        if(getCurrentPlace().getHigherWarning() == PlaceDataModel.WarningPriority.IPERCLOUD_LICENSE_EXPIRED){
            return false;
        }

        return true;
    }

    // Evaluate license
    public void resetResultPurchase() {
        // setValue requires the main thread; this returns the status to NONE after the screen has
        // shown it.
        this.resultPurchase.setValue(IInAppPurchases.StatusAssignLicense.NONE);
    }

    /**
     * Shared end point for purchase callbacks: it hides the loader and posts the status, either as
     * received or as mapped from an error.
     */
    private void updateTerminated(IInAppPurchases.StatusAssignLicense status) {
        logger.debug("LICENSE","Place update terminated.");
        longOperationEnd();
        resultPurchase.postValue(status);
    }

    /**
     * Asks the repository to fetch places again so the license change reaches the stored place;
     * the outcome is only logged.
     */
    private void updatePlaceAfterRenewLicense() {
        logger.debug("LICENSE","Updating place...");

        if (currentPlaceDataModel == null) {
            return;
        }

        longOperationStart();
        CallMeRepository.getInstance().placeDataModelRepository
                .getPlaces(false, true, new PlaceDataModelRepository.GetPlacesCompletion() {
            @Override
            public void onSuccess(ArrayList<PlaceDataModel> placeDataModelArrayList) {
                logger.debug("LICENSE","Updated place " + currentPlaceDataModel.getPlace());
            }

            @Override
            public void onFailure(PlaceDataModelRepository.Error error) {
                logger.error("LICENSE","Fails to refresh place " + currentPlaceDataModel.getPlace());
            }
        });
    }

    /**
     * Runs the license evaluation on a new thread and returns early without a current place. On
     * failure, NO_PRODUCT_AVAILABLE and CLIENT_IN_APP_PURCHASE_ERROR still post the returned list,
     * so the banner and purchase button follow it. Any other error posts a mapped purchase status
     * and keeps the previous list.
     */
    public void evaluateLicensesAvailable() {
        logger.debug("LICENSE","Evaluating available licenses...");
        if (currentPlaceDataModel == null) {
            return;
        }

        longOperationStart();
        Thread thread = new Thread(() -> licenseManager.evaluateLicensesAvailable(getApplication(),
                currentPlaceDataModel.getPlace(), new IInAppPurchases.ProductFetcherCompletion() {
            @Override
            public void onSuccess(ArrayList<LicenseDataModel> licenses) {
                logger.info("LICENSE","Successfully evaluate available licenses.");
                licensesLiveData.postValue(licenses);
                longOperationEnd();
            }

            @Override
            public void onFailure(ArrayList<LicenseDataModel> licenses, IInAppPurchases.Error error) {
                logger.error("LICENSE","Fails evaluate available licenses...");
                longOperationEnd();
                if (error == IInAppPurchases.Error.NO_PRODUCT_AVAILABLE
                        || error == IInAppPurchases.Error.CLIENT_IN_APP_PURCHASE_ERROR) {
                    licensesLiveData.postValue(licenses);
                } else {
                    resultPurchase.postValue(mapError(error));
                }
            }
        }));

        thread.start();
    }

    /**
     * The index refers to licensePurchasableList. If that list has no value, requireNonNull throws
     * NullPointerException, which is caught to post GENERIC and hide the loader. An index outside
     * the list throws IndexOutOfBoundsException to the caller.
     */
    public void onRenewLicenseTapped(Activity activity, int phoneLicenseIndex) {
        logger.debug("LICENSE","Renewing license...");
        longOperationStart();

        try {
            LicenseDataModel licenseDataModel = Objects.requireNonNull(licensePurchasableList.getValue())
                    .get(phoneLicenseIndex);
            // Success here only means the buying session started. The assignment status itself is
            // posted later by the listener methods onSuccess and onFailure below.
            Executors.newSingleThreadExecutor().execute(() ->
                    licenseManager.startBuyingSession(activity, licenseDataModel,
                            currentPlaceDataModel.getPlace(), new IInAppPurchases.VoidResultCompletion() {
                        @Override
                        public void onSuccess() {
                            logger.info("LICENSE","Started buying session.");
                            longOperationEnd();
                        }

                        @Override
                        public void onFailure(IInAppPurchases.Error error) {
                            logger.error("LICENSE","Fails to started buying session.");
                            resultPurchase.postValue(mapError(error));
                            longOperationEnd();
                        }
                    }));

        } catch (NullPointerException e) {
            logger.error("LICENSE","Fails to started buying session: NullPointerException");
            resultPurchase.postValue(IInAppPurchases.StatusAssignLicense.GENERIC);
            longOperationEnd();
        }
    }

    /**
     * Reloads by currentPlaceId, which is set even before a model is found, then hides the loader
     * and posts OK or FAILED.
     */
    public void reloadCurrentPlaceConfigurations() {
        longOperationStart();
        CallMeRepository.getInstance().placeDataModelRepository.reloadConfiguration(currentPlaceId,
                new PlaceDataModelRepository.ReloadConfigurationCompletion() {
                    @Override
                    public void onSuccess() {
                        longOperationEnd();
                        reloadPlaceDataResponse.postValue(OK);
                    }

                    @Override
                    public void onFailure(PlaceDataModelRepository.Error error) {
                        longOperationEnd();
                        reloadPlaceDataResponse.postValue(FAILED);
                    }
                });
    }

    /**
     * Pairs with longOperationEnd; a path that shows the loader must reach a hide, or the loader
     * stays on screen.
     */
    private void longOperationStart() {
        loaderVisibility.show();
    }

    private void longOperationEnd() {
        loaderVisibility.hide();
    }

    /**
     * Runs in this order: refresh places in the repository, post the status and hide the loader,
     * re-read the current place, then evaluate the licenses again, which shows the loader while
     * that thread works. Without a current place, the repository refresh is skipped and
     * evaluateLicensesAvailable returns early.
     */
    @Override
    public void onSuccess(IInAppPurchases.StatusAssignLicense placeSdkResult) {
        logger.debug("LICENSE", "Callback assign license with status: " + placeSdkResult.name());
        if (currentPlaceDataModel != null) {
            updatePlaceAfterRenewLicense();
        }
        updateTerminated(placeSdkResult);
        refreshPlace();
        evaluateLicensesAvailable();
    }

    @Override
    public void onFailure(IInAppPurchases.Error error) {
        // Converts the purchase error to a status before posting it, as in the other failure
        // paths.
        updateTerminated(mapError(error));
    }

    /**
     * Example: a list holding a renewable IPERCLOUD license, a non-renewable TEL_FALLBACK license
     * and a renewable license of another typology gives a one-item purchasable list, so the button
     * becomes VISIBLE. An empty result sets it to GONE. Mediator sources run only while the
     * mediator is observed.
     */
    private void initLicense() {
        licensePurchasableList.addSource(licensesLiveData, list -> {
            licensePurchasableList.setValue(list.stream()
                    .filter(licenseDataModel -> (licenseDataModel.getAttributeType()
                            == ILicense.Typology.IPERCLOUD
                            || licenseDataModel.getAttributeType() == ILicense.Typology.TEL_FALLBACK)
                            && licenseDataModel.isRenewable())
                    .collect(Collectors.toCollection(ArrayList::new)));
        });
        buttonPurchaseVisibility.addSource(licensePurchasableList,
                list -> buttonPurchaseVisibility.setValue(
                        list.isEmpty() ? View.GONE : View.VISIBLE));

    }

    /**
     * The three product-lookup errors collapse to NO_PRODUCT_AVAILABLE. UNDEFINED maps to NONE,
     * the reset state, so observers see no outcome. Any error not listed becomes GENERIC, and a
     * null error throws NullPointerException from the switch.
     */
    private IInAppPurchases.StatusAssignLicense mapError(IInAppPurchases.Error error) {
        switch (error) {
            case NO_PRODUCT_AVAILABLE:
            case GET_PRODUCT_IDS_ERROR:
            case NOT_FOUND_IN_STORE:
                return IInAppPurchases.StatusAssignLicense.NO_PRODUCT_AVAILABLE;
            case USER_CANCELED:
                return IInAppPurchases.StatusAssignLicense.PAYMENT_CANCELLED;
            case PAYMENT_ERROR:
                return IInAppPurchases.StatusAssignLicense.PAYMENT_ERROR;
            case SESSION_ALREADY_EXIST:
                return IInAppPurchases.StatusAssignLicense.SESSION_UNAVAILABLE;
            case UNDEFINED:
                return IInAppPurchases.StatusAssignLicense.NONE;
            default:
                return IInAppPurchases.StatusAssignLicense.GENERIC;
        }
    }

    //region QR Code scan

    public void cameraPermissionsGranted() {
        // Re-checks the CAMERA permission against the application context. The reader is enabled
        // only if the grant is in place; otherwise the method returns without posting anything.
        if (ActivityCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        enableQrCodeReaderLiveData.postValue(true);
    }

    public void cameraPermissionsDenied() {
        // Nothing in this class sets the warning back to false.
        missingCameraPermissionsWarningLiveData.postValue(true);
    }

    public void onWhereIsQrCode(View view) {
        // setValue needs the main thread, as in a click handler. The posted model is null for
        // groups other than the two handled below.
        locateQRCodeLiveData.setValue(makeQRLocatorDeviceDataModel());
    }

    /**
     * Both handled groups get the same family string and differ only in device name and image. Any
     * other group returns null, and a current place is required.
     */
    private QRLocatorDeviceDataModel makeQRLocatorDeviceDataModel() {
        QRLocatorDeviceDataModel dataModel = null;
        switch (currentPlaceDataModel.getPlace().getGroup()) {
            case GROUP_1760_16: {
                dataModel = new QRLocatorDeviceDataModel();
                dataModel.setDeviceName(getApplication().getString(R.string.qr_locator_title_vog5plus));
                dataModel.setDeviceImageResource(ResourcesCompat.getDrawable(getApplication().getResources(),
                        R.drawable.vog5plus_preview, null));
                dataModel.setFamily(getApplication().getString(R.string.qr_locator_system_title_twovoice));
                break;
            }
            case GROUP_1760_31: {
                dataModel = new QRLocatorDeviceDataModel();
                dataModel.setDeviceName(getApplication().getString(R.string.qr_locator_title_vog7));
                dataModel.setDeviceImageResource(ResourcesCompat.getDrawable(getApplication().getResources(),
                        R.drawable.vog7_preview, null));
                dataModel.setFamily(getApplication().getString(R.string.qr_locator_system_title_twovoice));
                break;
            }
        }

        return dataModel;
    }
    //endregion

    //region Getters
    public LiveData<Integer> getBannerLicenseEmptyVisibility() {
        return bannerLicenseEmptyVisibility;
    }

    /**
     * Returns the mutable holder, so callers can also write the value.
     */
    public MutableLiveData<Boolean> getBoxGsmActiveLiveData() {
        return boxGsmActiveLiveData;
    }

    public LiveData<Integer> getButtonPurchaseVisibility() {
        return buttonPurchaseVisibility;
    }

    public DeviceConfiguratorHelper getConfiguratorHelper() {
        return configuratorHelper;
    }

    public PlaceDataModel getCurrentPlace() {
        // Null until setCurrentPlace has received a place from the repository.
        return currentPlaceDataModel;
    }

    public String getCurrentPlaceId() {
        return currentPlaceId;
    }

    public LiveData<Integer> getDeletePlaceResponse() {
        return deletePlaceResponse;
    }

    public MutableLiveData<PopupStatus> getEnableDisableResult() {
        return enableDisableResult;
    }

    public LiveData<Boolean> getIsEnableFallbackService() {
        return isEnableFallbackService;
    }

    public LiveData<Boolean> getIsOwnerPlaceLiveData() {
        return isOwnerPlaceLiveData;
    }

    public LiveData<ArrayList<LicenseDataModel>> getLicenseListLiveData() {
        return licensesLiveData;
    }

    public LiveData<ArrayList<LicenseDataModel>> getLicensePurchasableList() {
        return licensePurchasableList;
    }

    public LiveData<Integer> getLicenseesRecycledViewVisibility() {
        return licenseesRecycledViewVisibility;
    }

    public LiveData<QRLocatorDeviceDataModel> getLocateQRCodeLiveData() {
        return locateQRCodeLiveData;
    }

    public MutableLiveData<Boolean> getMissingCameraPermissionsWarningLiveData() {
        return missingCameraPermissionsWarningLiveData;
    }

    public LiveData<NavigationButtonMode> getNavigationButtonModeLiveData() {
        return navigationButtonModeLiveData;
    }

    public MutableLiveData<String> getPhoneNumberFallback() {
        return phoneNumberFallback;
    }

    public LiveData<PopupStatus> getPhoneRemoverResult() {
        return phoneRemoverResult;
    }

    public LiveData<ArrayList<PlaceDataModel>> getPlacesRepositoryChangedLiveData() {
        return placesRepositoryChangedLiveData;
    }

    public LiveData<Integer> getReloadPlaceDataResponse() {
        return reloadPlaceDataResponse;
    }

    public LiveData<Integer> getRenamePlaceResponse() {
        return renamePlaceResponse;
    }

    public MutableLiveData<Boolean> getRequestCameraPermissionLiveData() {
        return requestCameraPermissionLiveData;
    }

    public LiveData<IInAppPurchases.StatusAssignLicense> getResultPurchase() {
        return resultPurchase;
    }

    public LiveData<ArrayList<String>> getTabNames() {
        return tabNamesLiveData;
    }

    public TransferOwnershipHelper getTransferOwnershipHelper() {
        return transferOwnershipHelper;
    }

    public LiveData<Boolean> getUserRelationTypeOwner() {
        return userRelationTypeOwner;
    }

    public boolean isPlaceConfigured() {
        // Defaults to true and changes only through setPlaceConfigured.
        return isPlaceConfigured;
    }

    public boolean isPresentVoiceMailAlert() {
        return isPresentVoiceMailAlert;
    }

    public void setIsPresentVoiceMailAlert(boolean isPresentVoiceMailAlert) {
        this.isPresentVoiceMailAlert = isPresentVoiceMailAlert;
    }

    public void setPlaceConfigured(boolean placeConfigured) {
        isPlaceConfigured = placeConfigured;
    }
    //endregion
}
