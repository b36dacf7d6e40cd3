/*
 * Drives the add-place screen from a scanned QR code to a saved, renamed place, publishing state
 * through LiveData the UI observes. qrRevealed shows the loader and routes the code. Association,
 * sharing or transfer codes go to the SDK place service on a background thread, configuration
 * codes become a navigation bundle, and invalid or unusable codes post an error popup. After a
 * successful add, a place needing user action gets a tutorial model and continues from
 * onTutorialClosed; otherwise remote data is fetched after a 2 s delay. lastAddedPlace is the
 * state shared by tutorial, rename and getter, and the branches end with longOperationEnd,
 * directly or through postAddedPlacePopup.
 */
package com.norbero.callmefive.viewmodels;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.CallMeSdkWrapper.CallMeSdkAdapter;
import com.norbero.callmefive.CallMeSdkWrapper.PlaceDataModelRepository;
import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.DeviceConfigurationActivity;
import com.norbero.callmefive.components.LoaderVisibilityLiveData;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.models.QRLocatorDeviceDataModel;
import com.norbero.callmefive.utility.BundleKeys;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.utility.LiveDataBus;
import com.norbero.callmesdk.errors.external.PlaceServiceError;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.CommonErrorCode;
import com.norbero.callmesdk.errors.external.codes.PlaceServiceErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.interfaces.IPlace;
import com.norbero.callmesdk.interfaces.IPlaceService;
import com.norbero.callmesdk.models.qr.QRCodePolicy;

import java.util.concurrent.Executors;

public class AddPlaceViewModel extends AndroidViewModel {

    /**
     * UNKNOWN is only the initial value of the popup LiveData; the other values are posted by the
     * QR, add and remote-data paths.
     */
    public enum UserMessageType {
        UNKNOWN,
        PLACE_ADDED,
        UNSUPPORTED_PLACE,
        GENERIC_ERROR,
        COMMUNICATION_LOST,
        MASTER_ALREADY_SET,
        JOIN_ONLY_BY_TOKEN,
        EXPIRED_QR
    }

    private final static String FRAGMENT_ADD_PLACE_QR_TAG = "FRAGMENT_ADD_PLACE_QR";

    public static final String LOADER_VISIBILITY_TAG = "[ADD_PLACE]";
    /**
     * Milliseconds to wait before fetching remote place data after an add that needs no user
     * action.
     */
    public static final long REMOTE_DATA_REQUEST_DELAY = 2000;

    private final LoaderVisibilityLiveData loaderVisibility = new LoaderVisibilityLiveData(LOADER_VISIBILITY_TAG);
    private final MutableLiveData<UserMessageType> userPopupMessageLiveData = new MutableLiveData<>(UserMessageType.UNKNOWN);
    /**
     * Starts at UNKNOWN (-1); OK (0) is posted when an add succeeds without a place object and
     * whenever savePlaceName finishes.
     */
    private final MutableLiveData<Integer> newPlaceAddedStatus = new MutableLiveData<>(UNKNOWN);
    private final MutableLiveData<Boolean> operationCompleteLiveData = new MutableLiveData<>(false);
    private final MutableLiveData<QRLocatorDeviceDataModel> associatePlaceModelTutorialLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> currentFragmentLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> downloadClicked = new MutableLiveData<>(false);
    /**
     * Set only by deviceFirstConfiguration, with a navigation bundle and a null error.
     */
    private final MutableLiveData<ResultData> deviceFirstConfigurationLiveData = new MutableLiveData<>();

    public static final int UNKNOWN = -1;
    public static final int OK = 0;
    public ObservableField<String> placeName = new ObservableField<>();
    public ObservableField<Integer> layoutBoxNoPlacesVisibility = new ObservableField<>(View.VISIBLE);
    /**
     * Set from a successful add, replaced after the bootstrap update, and null after a failed add,
     * in which case savePlaceName just posts OK.
     */
    private IPlace lastAddedPlace = null;

    boolean isFromWizard;

    public AddPlaceViewModel(@NonNull Application application) {
        super(application);
        isFromWizard = CallMeRepository.getInstance().persistentDataRepository.isFromWizard();
        checkLayoutBoxNoPlacesVisibility();
    }

    public LiveData<Integer> getLoaderVisibility() {
        return loaderVisibility.getLiveData();
    }

    private void checkLayoutBoxNoPlacesVisibility() {
        // Runs only from the constructor, so the no-places box reflects the count at creation: one
        // or more places hide it.
        boolean callMeExist = CallMeRepository.getInstance().callMeSdkDataUpdater.countPlaces() > 0;
        layoutBoxNoPlacesVisibility.set(callMeExist ? View.GONE : View.VISIBLE);
    }


    /**
     * The order of checks decides the message: a code failing isValid is a GENERIC_ERROR, while a
     * valid code that neither typology group accepts is reported as EXPIRED_QR.
     */
    public void qrRevealed(String qrCode) {
        longOperationStart();

        ClientLogger.getLogger().info("QR_CODE", "Revealed QR: " + qrCode);

        if (!QRCodePolicy.isValid(qrCode)) {
            userPopupMessageLiveData.postValue(UserMessageType.GENERIC_ERROR);
            longOperationEnd();
        } else if (QRCodePolicy.canBeUsed(qrCode, QRCodePolicy.Typology.ASSOCIATION, QRCodePolicy.Typology.SHARING, QRCodePolicy.Typology.TRANSFER)) {
            associateNewPlace(qrCode);
        } else if (QRCodePolicy.canBeUsed(qrCode, QRCodePolicy.Typology.CONFIGURATION)) {
            deviceFirstConfiguration(qrCode);
        } else {
            userPopupMessageLiveData.postValue(UserMessageType.EXPIRED_QR);
            longOperationEnd();
        }
    }

    /**
     * Only prepares navigation: the bundle names FIRST_CONFIGURATION and carries the QR code for
     * the observing screen, then the loader is hidden.
     */
    private void deviceFirstConfiguration(String code) {
        Bundle bundle = new Bundle();
        bundle.putString(BundleKeys.NAVIGATION_TO_KEY, DeviceConfigurationActivity.NavigationToEnum.FIRST_CONFIGURATION.name());
        bundle.putString(BundleKeys.QR_CODE_KEY, code);

        deviceFirstConfigurationLiveData.postValue(new ResultData(bundle, null));
        longOperationEnd();
    }

    private void associateNewPlace(String qrCode) {

        // Each call creates its own single-thread executor to run the add; the completion's
        // LiveData updates use postValue, which is accepted from any thread.
        Executors.newSingleThreadExecutor().execute(() -> CallMeSdkAdapter.getSdk().getPlaceService().add(qrCode, new Completion<IPlace>() {
            @Override
            public void onResult(CallMeSDKResult<IPlace> result) {
                if (result.isSuccess()) {
                    // Other observers hear through the bus that a QR add succeeded before the
                    // returned place is examined.
                    LiveDataBus.instance().get("com.norbero.callmefive.adding_place_qr").postValue(true);

                    lastAddedPlace = result.getData();

                    if (lastAddedPlace != null) {
                        placeName.set(lastAddedPlace.getName());
                        onNewPlaceAdded();
                    } else {
                        longOperationEnd();
                        // A success without a place object ends the flow with OK, skipping both
                        // tutorial and remote fetch.
                        newPlaceAddedStatus.postValue(OK);
                    }
                } else {
                    lastAddedPlace = null;
                    longOperationEnd();
                    userPopupMessageLiveData.postValue(mapErrorToMessageType(result.getError()));
                }
            }

            // The three listed place-service codes map one to one, a common UNSUPPORTED_PLACE code
            // maps to UNSUPPORTED_PLACE, and everything else, other place-service codes included,
            // falls to GENERIC_ERROR.
            private UserMessageType mapErrorToMessageType(CallMeSDKError error) {
                if (error instanceof PlaceServiceError) {
                    PlaceServiceErrorCode errorCode = (PlaceServiceErrorCode) error.getCode();
                    switch (errorCode) {
                        case MASTER_ALREADY_SET:
                            return UserMessageType.MASTER_ALREADY_SET;
                        case EXPIRED_QR:
                            return UserMessageType.EXPIRED_QR;
                        case JOIN_ONLY_BY_TOKEN:
                            return UserMessageType.JOIN_ONLY_BY_TOKEN;
                    }
                } else if (error.getCode() == CommonErrorCode.UNSUPPORTED_PLACE)
                    return UserMessageType.UNSUPPORTED_PLACE;

                return UserMessageType.GENERIC_ERROR;
            }
        }));
    }

    private void onNewPlaceAdded() {
        // USER_ACTION_REQUIRED shows the tutorial with fixed strings and preview image and hides
        // the loader; the remote fetch then waits for onTutorialClosed.
        if (lastAddedPlace != null && lastAddedPlace.getStatus() == IPlace.Status.USER_ACTION_REQUIRED) {

            QRLocatorDeviceDataModel dataModel = new QRLocatorDeviceDataModel();
            dataModel.setDeviceName(getApplication().getString(R.string.qr_locator_title_vog5w));
            dataModel.setDeviceImageResource(ResourcesCompat.getDrawable(getApplication().getResources(), R.drawable.vog5plus_preview, null));
            dataModel.setFamily(getApplication().getString(R.string.qr_locator_system_title_twovoice));

            associatePlaceModelTutorialLiveData.postValue(dataModel);
            longOperationEnd();
        } else {
            // Richiesta dei dati remoti del luogo dopo 2s
            new Handler(Looper.getMainLooper()).postDelayed(() -> loadRemotePlaceData(lastAddedPlace), REMOTE_DATA_REQUEST_DELAY);
        }
    }

    public void onTutorialClosed() {
        // Keeps the place object returned by the bootstrap update before fetching remote data; a
        // failed update goes straight to COMMUNICATION_LOST.
        CallMeSdkAdapter.getSdk().getPlaceService().updateBootstrapInfo(lastAddedPlace, result -> {
            if (result.isSuccess()) {
                lastAddedPlace = result.getData();

                loadRemotePlaceData(lastAddedPlace);
            } else {
                postAddedPlacePopup(UserMessageType.COMMUNICATION_LOST);
            }
        });
    }


    /**
     * The parameter shadows the field of the same name; a successful fetch posts PLACE_ADDED, any
     * failure COMMUNICATION_LOST.
     */
    private void loadRemotePlaceData(IPlace lastAddedPlace) {
        CallMeRepository.getInstance().placeDataModelRepository.getRemotePlace(lastAddedPlace, true, new PlaceDataModelRepository.GetPlaceCompletion() {
            @Override
            public void onSuccess(PlaceDataModel placeDataModel) {
                postAddedPlacePopup(UserMessageType.PLACE_ADDED);
            }

            @Override
            public void onFailure(PlaceDataModelRepository.Error error) {
                postAddedPlacePopup(UserMessageType.COMMUNICATION_LOST);
            }
        });
    }

    public void onCommunicationLostMessageManaged() {
        // Once the COMMUNICATION_LOST popup is handled, PLACE_ADDED follows, since the add itself
        // had already succeeded.
        postAddedPlacePopup(UserMessageType.PLACE_ADDED);
    }

    /**
     * Shared ending for the remote-data and bootstrap paths: hide the loader, then post the
     * message.
     */
    private void postAddedPlacePopup(UserMessageType messageType) {
        longOperationEnd();
        userPopupMessageLiveData.postValue(messageType);
    }

    private void longOperationStart() {
        loaderVisibility.show();
    }

    private void longOperationEnd() {
        loaderVisibility.hide();
    }

    /**
     * Posts OK on every branch; only a place, a service and a non-empty name lead to a rename,
     * which sets placeName at once and posts OK when the callback arrives, whatever its result.
     */
    public void savePlaceName(String newName) {
        longOperationStart();

        if (lastAddedPlace != null) {
            IPlaceService placeService = CallMeSdkAdapter.getSdk().getPlaceService();
            // With a place but no service or an empty name, the name is kept, the loader is hidden
            // and OK is posted.
            if (placeService != null && !TextUtils.isEmpty(newName)) {
                placeName.set(newName);
                placeService.rename(lastAddedPlace, newName, result -> {
                    newPlaceAddedStatus.postValue(OK);
                    longOperationEnd();
                });
            } else {
                longOperationEnd();
                newPlaceAddedStatus.postValue(OK);
            }
        } else {
            longOperationEnd();
            newPlaceAddedStatus.postValue(OK);
        }
    }

    public MutableLiveData<Boolean> getDownloadClicked() {
        return downloadClicked;
    }

    public void downloadCallMe() {
        downloadClicked.postValue(true);
    }

    public void onCloseMainFragment(View view) {
        operationCompleteLiveData.postValue(true);
    }

    public void onRequestScanQrCode(View view) {
        // Uses setValue, so unlike the postValue calls elsewhere this must run on the main thread.
        currentFragmentLiveData.setValue(FRAGMENT_ADD_PLACE_QR_TAG);
    }

    public LiveData<QRLocatorDeviceDataModel> getAssociatePlaceModelTutorialLiveData() {
        return associatePlaceModelTutorialLiveData;
    }

    public LiveData<String> getCurrentFragmentLiveData() {
        return currentFragmentLiveData;
    }

    public LiveData<ResultData> getDeviceFirstConfigurationLiveData() {
        return deviceFirstConfigurationLiveData;
    }

    public IPlace getLastAddedPlace() {
        return lastAddedPlace;
    }

    /**
     * Returned as MutableLiveData, so callers can also write the status.
     */
    public MutableLiveData<Integer> getNewPlaceAddedStatus() {
        return newPlaceAddedStatus;
    }

    public LiveData<Boolean> getOperationCompleteLiveData() {
        return operationCompleteLiveData;
    }

    public LiveData<UserMessageType> getUserPopupMessageLiveData() {
        return userPopupMessageLiveData;
    }

    /**
     * Pairs a navigation bundle with an optional SDK error for a single result delivered through
     * LiveData.
     */
    public static class ResultData {
        private final Bundle bundle;
        private final CallMeSDKError error;

        public ResultData(Bundle bundle, CallMeSDKError error) {
            this.bundle = bundle;
            this.error = error;
        }

        public Bundle getBundle() {
            return bundle;
        }

        public CallMeSDKError getError() {
            return error;
        }
    }
}
