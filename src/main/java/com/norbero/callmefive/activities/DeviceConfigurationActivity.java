/*
 * Hosts a device configuration flow: a navigation graph whose start screen is chosen from the
 * launching intent's extras, driven by a DeviceConfigurationMainViewModel attached through data
 * binding. onCreate inflates the binding, gets the view model, reads the intent to pick the graph
 * start and button mode, builds the Wi-Fi adapters, then registers observers. Those observers turn
 * view-model results into loader, popup, camera-permission and navigation actions. The observers
 * built in initObservers must exist before observeViewModel registers them, and onDestroy removes
 * them before clearing the binding they read. QR scanner callbacks and list-item taps go back into
 * the configurator helper.
 */
package com.norbero.callmefive.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.norbero.callmefive.R;
import com.norbero.callmefive.adapters.WifiAdapter;
import com.norbero.callmefive.adapters.WifiSecureProtocolAdapter;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.components.blur.BlurPopupBase;
import com.norbero.callmefive.components.blur.BlurPopupSimpleList;
import com.norbero.callmefive.components.blur.BlurPopupWithButton;
import com.norbero.callmefive.databinding.ActivityDeviceConfigurationBinding;
import com.norbero.callmefive.interfaces.IDeviceConfiguration;
import com.norbero.callmefive.interfaces.IWifiNetwork;
import com.norbero.callmefive.interfaces.NavigationHost;
import com.norbero.callmefive.interfaces.QRCodeComunication;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.models.QRLocatorDeviceDataModel;
import com.norbero.callmefive.utility.AskCameraPermissions;
import com.norbero.callmefive.utility.AskPermission;
import com.norbero.callmefive.utility.BundleKeys;
import com.norbero.callmefive.utility.LiveDataBus;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;
import com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper;
import com.norbero.callmesdk.errors.external.DeviceConfiguratorRetrieverError;
import com.norbero.callmesdk.errors.external.base.CallMeSDKError;
import com.norbero.callmesdk.errors.external.codes.DeviceConfiguratorRetrieverErrorCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class DeviceConfigurationActivity extends BaseActivity implements QRCodeComunication, NavigationHost {
    /**
     * Set in onCreate and cleared to null in onDestroy; nearly every observer and listener reaches
     * the view model through this field, so none of them may run after onDestroy.
     */
    public ActivityDeviceConfigurationBinding binding;

    /**
     * Holds the NAVIGATION_TO_KEY value parsed in getNavigationDestinationFromBundle, and stays
     * NONE when the intent carries no extras or no such key.
     */
    NavigationToEnum navToLicenseList = NavigationToEnum.NONE;
    // Loader
    public LoaderManager loaderManager = null;
    /**
     * Kept as a field because its own button listener calls onHide on it, and the listener is
     * built before the popup is assigned.
     */
    private BlurPopupWithButton missingPermissionPopup;

    // Permission
    private AskPermission askPermission = null;

    // Popups
    private BlurPopupSimpleList popupWifiNetworkList = null;
    /**
     * Both list popups are rebuilt on every show, so these fields hold only the most recent one;
     * closeAllPopup and the hide methods reach only that instance.
     */
    private BlurPopupSimpleList popupWifiSecureProtocolList = null;

    // ViewModel observers
    private Observer<Integer> loaderVisibilityObserver = null;
    private Observer<Integer> renamePlaceResponseObserver = null;
    private Observer<Integer> reloadPlaceDataResponseObserver = null;
    private Observer<Integer> deletePlaceResponseObserver = null;
    private Observer<Boolean> requestCameraPermissionObserver = null;
    private Observer<Boolean> missingCameraPermissionsWarningObserver = null;
    private Observer<IDeviceConfiguration.ConnectionResult> deviceCommunicationResultObserver = null;
    private Observer<Boolean> wifiNetworkSelectionObserver = null;
    private Observer<Boolean> wifiSecureProtocolsSelectionObserver = null;
    private Observer<CallMeSDKError> qrCodeErrorObserver = null;
    private Observer<ArrayList<IWifiNetwork>> wifiNetworkListObserver = null;
    private Observer<ArrayList<String>> wifiSecureProtocolListObserver = null;
    private Observer<QRLocatorDeviceDataModel> locateQRCodeObserver = null;
    private Observer<ArrayList<PlaceDataModel>> placesRepositoryChangedObserver = null;
    /**
     * Built at construction, unlike the observers filled in by initObservers, so it needs no
     * set-up step; each destination id is passed to navigateTo with no arguments.
     */
    private final Observer<Integer> navigatToObserver = destinationId -> navigateTo(destinationId, null);
    /**
     * Most outcomes show a popup whose dismissal finishes the activity; GENERIC,
     * AUTO_CONNECT_WIFI_FAILED and AUTO_RECONNECT_WIFI_FAILED keep it open, and FINISH closes it
     * without a popup.
     */
    private final Observer<DeviceConfiguratorHelper.ConfigurationResult> configuratorResultObserver = result -> {
        switch (result) {
            case MASTER_ALREADY_SET_OTHER:
                showGenericWarning(getString(R.string.Warning), getString(R.string.QR_Error_Message_Master_Already_Set), new BlurPopupBase.OnDismissListener() {
                    @Override
                    public void onDismissEnded() {
                        finish();
                    }
                });
                break;
            case MASTER_ALREADY_SET_MYSELF:
                showGenericError(getString(R.string.Warning), getString(R.string.QR_Error_Message_Master_Is_Current_User), new BlurPopupBase.OnDismissListener() {
                    @Override
                    public void onDismissEnded() {
                        finish();
                    }
                });
                break;
            case PLACE_NEVER_REGISTERED:
                showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Place_Never_Registered), new BlurPopupBase.OnDismissListener() {
                    @Override
                    public void onDismissEnded() {
                        finish();
                    }
                });
                break;
            case SET_NAME:
                showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Generic_Error_Description), new BlurPopupBase.OnDismissListener() {
                    @Override
                    public void onDismissEnded() {
                        finish();
                    }
                });
                break;
            case CHECK_WIFI_SELECTED:
                // Two separate callbacks: the button pops the current screen and hides the popup,
                // while the dismiss listener runs on every dismissal, so reconnectInternetNetwork
                // is called whether the user presses the button or closes the popup another way.
                showGenericWarningWithButton(getString(R.string.Warning), getString(R.string.Access_Point_Back_Warning), getString(R.string.OK), false, new BlurPopupWithButton.OnClickButtonListener() {
                    @Override
                    public void onButtonClick(BlurPopupWithButton view) {
                        navController.popBackStack();
                        view.onHide();
                    }

                    @Override
                    public void onCloseClick(BlurPopupWithButton view) {
                    }
                }, new BlurPopupBase.OnDismissListener() {
                    @Override
                    public void onDismissEnded() {
                        binding.getDeviceConfigurationViewModel().getConfiguratorHelper().reconnectInternetNetwork();
                    }
                });
                break;
            case AUTO_CONNECT_WIFI_FAILED:
                // warning
                showGenericWarning(getString(R.string.Access_Point_Error_Automatic_Connection), null);
                break;
            case AUTO_RECONNECT_WIFI_FAILED:
                // warning
                showGenericWarning(getString(R.string.Warning), getString(R.string.Device_Configuration_Needs_Connection));
                break;
            case CONFIGURATION_FAILED:
                // error
                showGenericErrorWithButton(getString(R.string.Generic_Error_Title), getString(R.string.Device_Configuration_Something_Wrong), getString(R.string.OK), false, new BlurPopupWithButton.OnClickButtonListener() {
                    @Override
                    public void onButtonClick(BlurPopupWithButton view) {
                        view.onHide();
                        finish();
                    }

                    @Override
                    public void onCloseClick(BlurPopupWithButton view) {

                    }
                });
                break;
            case GENERIC:
                // error
                showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Generic_Error_Description), () -> {
                });
                break;
            case HAS_BUILDING_MANAGER:
                showGenericWarning(getString(R.string.Warning), getString(R.string.Add_Location_Building_Managed_By_Installer_Error), new BlurPopupBase.OnDismissListener() {
                    @Override
                    public void onDismissEnded() {
                        finish();
                    }
                });
                break;
            case FINISH:
                finish();
                break;
            default:
                break;
        }
    };

    /**
     * INVISIBLE rather than GONE keeps both buttons' layout space, so the header does not shift
     * when the mode changes. FROM_LOGIN and NAVIGATION_VIEW give the same result: back button
     * shown, close button hidden.
     */
    private final Observer<DeviceConfigurationMainViewModel.NavigationButtonMode> navigationButtonModeObserver
            = navigationButtonMode -> {
        //One btn at the time should be visible, either the third btn or the back btn
        AppCompatButton closeThirdButton = binding.btnCloseX;
        AppCompatButton backButton = binding.btnBack;
        switch (navigationButtonMode) {
            case NONE:
                closeThirdButton.setVisibility(View.INVISIBLE);
                backButton.setVisibility(View.INVISIBLE);
                break;
            case FROM_LOGIN:
                closeThirdButton.setVisibility(View.INVISIBLE);
                backButton.setVisibility(View.VISIBLE);
                break;
            case MODAL_VIEW:
                closeThirdButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.INVISIBLE);
                break;
            case NAVIGATION_VIEW:
                closeThirdButton.setVisibility(View.INVISIBLE);
                backButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    };

    private WifiAdapter wifiListAdapter = null;
    private WifiSecureProtocolAdapter wifiSecureProtocolAdapter = null;

    // Navigation
    private NavController navController;

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. The result goes to whichever AskPermission askCameraPermission
     * created most recently; if none exists yet, the result is dropped.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (askPermission != null) {
                    askPermission.requestPermissionResponse(isGranted);
                }
            });

    // QrCodeCommunication

    @Override
    public void onGoToMainPage() {
    }

    @Override
    public void onQrCodeBack() {
    }

    @Override
    public void onQrCodeLocationHelp() {
    }

    @Override
    public void onShowMissingcameraPermissionsWarning(List<String> permissions) {
    }

    /**
     * Of the scanner callbacks, only vibration and a revealed code lead to any action here; the
     * other four have empty bodies.
     */
    @Override
    public void onStartVibration() {
        startVibration();
    }

    @Override
    public void onQrRevealed(String qrCode) {
        // A null or empty scan is ignored, so the configurator helper only ever receives a
        // non-empty code.
        if (qrCode != null && !qrCode.isEmpty())
            binding.getDeviceConfigurationViewModel().getConfiguratorHelper().onQrCodeRevealed(qrCode);
    }

    @Override
    public void onBackPressed() {
        // A back press first closes any open Wi-Fi list popup and is consumed; only when none was
        // open does normal back navigation run. Example: with the network list shown, the first
        // press hides it and the second press navigates back.
        if (!closeAllPopup()) {
            super.onBackPressed();
        }
    }

    private boolean closeAllPopup() {
        // Both checks always run, so if both popups are shown, one press hides both.
        boolean closed = false;
        if (popupWifiNetworkList != null && popupWifiNetworkList.isShown()) {
            popupWifiNetworkList.onHide();
            closed = true;
        }
        if (popupWifiSecureProtocolList != null && popupWifiSecureProtocolList.isShown()) {
            popupWifiSecureProtocolList.onHide();
            closed = true;
        }
        return closed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before the view model is attached, and the view model must be
        // attached before initUI and observeViewModel, which read it through the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_configuration);

        DeviceConfigurationMainViewModel deviceConfigurationMainViewModel = new ViewModelProvider(this).get(DeviceConfigurationMainViewModel.class);
        binding.setDeviceConfigurationViewModel(deviceConfigurationMainViewModel);
        binding.executePendingBindings();

        // The cast assumes the layout contains a NavHostFragment with this id; navController is
        // needed by getNavigationDestinationFromBundle in initUI.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_main);

        navController = navHostFragment.getNavController();

        // The loader is created before the observers are registered because
        // loaderVisibilityObserver calls loaderManager directly and would fail on null.
        initControls();

        // Create loading view
        loaderManager = createLoaderManager("[DEVICE_CONFIGURATION]");

        // Init UI
        initUI();

        // Observers
        observeViewModel();
    }

    @Override
    protected void onDestroy() {
        // removeObservers reads the view model through binding, so it must run before binding is
        // set to null.
        if (loaderManager != null)
            loaderManager.dispose();

        removeObservers();

        binding = null;
        super.onDestroy();
    }

    private void getNavigationDestinationFromBundle() {
        // The graph is inflated and its start destination changed before setGraph, because
        // setGraph opens the start destination straight away. With no extras, the graph keeps its
        // default start and this method leaves the button mode unset.
        NavGraph configuratorNavigationGraph = navController.getNavInflater().inflate(R.navigation.configuration_main);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String id = bundle.getString(BundleKeys.PLACE_ID_SELECTED_KEY);
            binding.getDeviceConfigurationViewModel().setCurrentPlaceId(id);

            // The extra must be the exact name of a NavigationToEnum constant, or valueOf throws.
            // Example: "LICENSE" starts the graph at the license manager screen.
            navToLicenseList = bundle.containsKey(BundleKeys.NAVIGATION_TO_KEY)
                    ? NavigationToEnum.valueOf(bundle.getString(BundleKeys.NAVIGATION_TO_KEY))
                    : NavigationToEnum.NONE;

            switch (navToLicenseList) {
                case LICENSE:
                    configuratorNavigationGraph.setStartDestination(R.id.configurationLicenseManagerFragment);
                    break;
                case FALLBACK:
                    configuratorNavigationGraph.setStartDestination(R.id.configurationCallForwardingManagerFragment);
                    break;
                case FIRST_CONFIGURATION:
                    String qrCode = bundle.getString(BundleKeys.QR_CODE_KEY);
                    // The installation-name lookup starts before the graph is set, so its result
                    // may arrive through the configurator helper while the name screen opens.
                    binding.getDeviceConfigurationViewModel().getConfiguratorHelper().getInstallationName(qrCode);
                    configuratorNavigationGraph.setStartDestination(R.id.deviceConfigurationSetInstallationNameFragment);
                    break;
                case NONE:
                default:
                    break;
            }
            setNavigationButtonVisibility(bundle);
        }
        navController.setGraph(configuratorNavigationGraph);
    }

    private void observeViewModel() {
        initObservers();
        // Observers are tied to this activity's lifecycle, so LiveData sends them updates only
        // while the activity is at least started.
        DeviceConfigurationMainViewModel deviceConfigurationViewModel = binding.getDeviceConfigurationViewModel();
        if (deviceConfigurationViewModel != null) {
            deviceConfigurationViewModel.getDeletePlaceResponse().observe(this, deletePlaceResponseObserver);
            deviceConfigurationViewModel.getRenamePlaceResponse().observe(this, renamePlaceResponseObserver);
            deviceConfigurationViewModel.getReloadPlaceDataResponse().observe(this, reloadPlaceDataResponseObserver);
            // Loading
            deviceConfigurationViewModel.getLoaderVisibility().observe(this, loaderVisibilityObserver);
            deviceConfigurationViewModel.getTransferOwnershipHelper().getLoaderVisibility().observe(this, loaderVisibilityObserver);
            deviceConfigurationViewModel.getConfiguratorHelper().getLoaderVisibility().observe(this, loaderVisibilityObserver);
            // Ids posted here go to navigateTo with no bundle, so a destination that needs
            // arguments cannot be reached this way.
            deviceConfigurationViewModel.getConfiguratorHelper().getNavigationToNextLiveData().observe(this, navigatToObserver);

            deviceConfigurationViewModel.getConfiguratorHelper().getQrCodeErrorLiveData().observe(this, qrCodeErrorObserver);

            // Permission
            deviceConfigurationViewModel.getRequestCameraPermissionLiveData().observe(this, requestCameraPermissionObserver);
            deviceConfigurationViewModel.getMissingCameraPermissionsWarningLiveData().observe(this, missingCameraPermissionsWarningObserver);

            // DeviceCommunicationResult
            deviceConfigurationViewModel.getConfiguratorHelper().getDeviceCommunicationResultLiveData().observe(this, deviceCommunicationResultObserver);

            // Wifi selection
            deviceConfigurationViewModel.getConfiguratorHelper().getWifiNetworkSelectionLiveData().observe(this, wifiNetworkSelectionObserver);
            deviceConfigurationViewModel.getConfiguratorHelper().getWifiSecureSelectionLiveData().observe(this, wifiSecureProtocolsSelectionObserver);

            // Wifi list
            deviceConfigurationViewModel.getConfiguratorHelper().getWifiNetworkListLiveData().observe(this, wifiNetworkListObserver);
            deviceConfigurationViewModel.getConfiguratorHelper().getWifiSecureProtocolListLiveData().observe(this, wifiSecureProtocolListObserver);
            deviceConfigurationViewModel.getLocateQRCodeLiveData().observe(this, locateQRCodeObserver);

            deviceConfigurationViewModel.getPlacesRepositoryChangedLiveData().observe(this, placesRepositoryChangedObserver);

            deviceConfigurationViewModel.getConfiguratorHelper().getResultConfigurationLiveData().observe(this, configuratorResultObserver);
            deviceConfigurationViewModel.getNavigationButtonModeLiveData().observe(this, navigationButtonModeObserver);
        }
    }

    private void initObservers() {
        // Assigns the observer fields used by observeViewModel; the three final observers do not
        // need this step.
        observeLoaderVisibility();
        observeRenamePlaceResponse();
        observeReloadPlaceDataResponse();
        observeDeletePlaceResponse();
        observeRequestCameraPermission();
        observeMissingCameraPermissions();
        observeDeviceConnectionResult();
        observeWifiNetworkSelection();
        observeWifiSecureProtocolsSelection();
        observeWifiNetworkList();
        observeWifiSecureProtocolList();
        observeLocateQRCode();
        observeQrCodeError();
        observePlacesRepositoryChanged();
    }

    private void observeLoaderVisibility() {
        // Only VISIBLE and INVISIBLE are handled; any other value, such as View.GONE, leaves the
        // loader unchanged. runOnUiThread makes the loader calls safe even if the value arrives
        // off the main thread.
        loaderVisibilityObserver = visibility -> runOnUiThread(() -> {
            if (visibility == View.VISIBLE) {
                loaderManager.show();
            } else if (visibility == View.INVISIBLE) {
                loaderManager.hide();
            }
        });
    }

    /**
     * Only FAILED is handled. Other values are ignored.
     */
    private void observeRenamePlaceResponse() {
        renamePlaceResponseObserver = response -> runOnUiThread(() -> {
            // The integer is compared with the view model's FAILED constant; any other integer,
            // including OK, is ignored.
            if (response == DeviceConfigurationMainViewModel.FAILED) {
                String errorTitle = getString(R.string.Generic_Error_Title);
                String errorMessage = getString(R.string.Generic_Error_Description);
                showGenericError(errorTitle, errorMessage);
            }
        });
    }

    /**
     * The success popup appears only the first time,
     * because the place is marked configured before it is shown.
     */
    private void observeReloadPlaceDataResponse() {
        reloadPlaceDataResponseObserver = response -> runOnUiThread(() -> {
            if (response == DeviceConfigurationMainViewModel.FAILED) {
                String errorTitle = getString(R.string.Generic_Error_Title);
                String errorMessage = getString(R.string.Generic_Error_Description);
                showGenericError(errorTitle, errorMessage);
            } else if (response == DeviceConfigurationMainViewModel.OK) {
                // The configured flag lives in the view model, not in this activity, so the check
                // decides whether the popup is shown; the button finishes the activity without
                // hiding the popup first.
                if (!binding.getDeviceConfigurationViewModel().isPlaceConfigured()) {
                    binding.getDeviceConfigurationViewModel().setPlaceConfigured(true);
                    String title = getString(R.string.Place_Associated_And_Configured_Successfully);
                    String button = getString(R.string.Close);
                    showGenericSuccessfulWithButton(title, null, button, false, new BlurPopupWithButton.OnClickButtonListener() {
                        @Override
                        public void onButtonClick(BlurPopupWithButton view) {
                            finish();
                        }

                        @Override
                        public void onCloseClick(BlurPopupWithButton view) {

                        }
                    });
                }
            }
        });
    }

    /**
     * OK means the place was deleted: the activity returns to MyPlacesActivity with CLEAR_TOP.
     */
    private void observeDeletePlaceResponse() {
        deletePlaceResponseObserver = response -> runOnUiThread(() -> {
            if (response == DeviceConfigurationMainViewModel.OK) {
                // CLEAR_TOP brings back an existing MyPlacesActivity in the task and finishes the
                // activities above it, including this one.
                Intent intent = new Intent(this, MyPlacesActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (response == DeviceConfigurationMainViewModel.FAILED) {
                String errorTitle = getString(R.string.Generic_Error_Title);
                String errorMessage = getString(R.string.Generic_Error_Description);
                showGenericError(errorTitle, errorMessage);
            }
        });
    }

    private void observeRequestCameraPermission() {
        requestCameraPermissionObserver = request -> {
            // Compared with Boolean.TRUE by reference, so the request goes through only when the
            // posted value is that boxed constant; false and null do nothing.
            if (request == Boolean.TRUE) {
                askCameraPermission();
            }
        };
    }

    private void observeMissingCameraPermissions() {
        missingCameraPermissionsWarningObserver = permissions -> {
            if (permissions == Boolean.TRUE) {
                // Needs askPermission to be set already, which happens only in
                // askCameraPermission; showMissingPermissionsWarning reads its permission.
                showMissingPermissionsWarning();
            }
        };
    }

    private void observeDeviceConnectionResult() {
        deviceCommunicationResultObserver = communicationResult -> {
            // The helper is read when each result arrives, not when the observer is built, so it
            // follows the view model that is bound at that moment.
            DeviceConfiguratorHelper configuratorHelper = binding.getDeviceConfigurationViewModel().getConfiguratorHelper();
            if (communicationResult == IDeviceConfiguration.ConnectionResult.SUCCESS) {
                String title = getString(R.string.Configuration_Success);
                String descriptionMessage = getString(R.string.Configuration_SuccessDescription);
                String button = getString(R.string.OK);

                showGenericSuccessfulWithButton(title, descriptionMessage, button, false, new BlurPopupWithButton.OnClickButtonListener() {
                    @Override
                    public void onButtonClick(BlurPopupWithButton view) {
                        // The stored result is reset before navigating, so SUCCESS is acted on
                        // once, when the user confirms.
                        configuratorHelper.resetDeviceCommunicationResultLiveData();
                        view.onHide();
                        configuratorHelper.prepareFinalizeConfigurationTutorialContext();
                        navigateTo(R.id.action_deviceConfigurationFragment_Selector_to_deviceConfigurationFragment_Tutorial_Finalize_Config, null);
                    }

                    @Override
                    public void onCloseClick(BlurPopupWithButton view) {

                    }
                });
            } else if (Objects.nonNull(communicationResult)) {
                String errorTitle;
                String errorMessage;
                switch (communicationResult) {
                    case CANNOT_CONNECT_TO_DEVICE:
                        errorTitle = getString(R.string.Warning);
                        errorMessage = getString(R.string.Device_Connection_Error);
                        showGenericError(errorTitle, errorMessage);
                        break;
                    case EMPTY_CONFIGURATION_ERROR:
                        errorTitle = getString(R.string.Generic_Error_Title);
                        errorMessage = getString(R.string.Device_Configuration_Saving_Empty);
                        showGenericError(errorTitle, errorMessage);
                        break;
                    case WRITE_CONFIG_ERROR:
                        errorTitle = getString(R.string.Generic_Error_Title);
                        errorMessage = getString(R.string.Device_Configuration_Saving_Error);
                        showGenericError(errorTitle, errorMessage);
                        break;
                    default:
                        // Any other failure result falls back to this generic message.
                        showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.InAppPurchase_Generic));
                        break;
                }
                // The reset comes after the error popup in every failure case, so observing the
                // same value again does not show a second popup.
                configuratorHelper.resetDeviceCommunicationResultLiveData();
            }
        };
    }

    private void observeWifiNetworkSelection() {
        wifiNetworkSelectionObserver = isVisible -> {
            // The Boolean is unboxed, so a null value would throw here; true builds and shows a
            // new popup, false hides the current one.
            if (isVisible) {
                showPopupWifiNetworkList();
            } else {
                hidePopupWifiNetworkList();
            }
        };
    }

    private void observeWifiSecureProtocolsSelection() {
        wifiSecureProtocolsSelectionObserver = isVisible -> {
            if (isVisible) {
                showPopupWifiSecureProtocolsList();
            } else {
                hidePopupWifiSecureProtocolsList();
            }
        };
    }

    private void observeWifiNetworkList() {
        wifiNetworkListObserver = wifiNetworks -> {
            // The adapters are created in initUI before observeViewModel runs, so this guard
            // matters only if a list value arrives earlier.
            if (wifiListAdapter != null) {
                wifiListAdapter.updateWiFiList(wifiNetworks);
            }
        };
    }

    private void observeWifiSecureProtocolList() {
        wifiSecureProtocolListObserver = secureProtocols -> {
            if (wifiSecureProtocolAdapter != null) {
                wifiSecureProtocolAdapter.updateWiFiList(secureProtocols);
            }
        };
    }

    private void observeLocateQRCode() {
        locateQRCodeObserver = model -> {
            // A model opens the QR locator tutorial; null means the device has no QR code to
            // locate, and dismissing the error pops the current screen.
            if (model != null) {
                showQrCodeLocatorTutorialActivity(model);
            } else {
                showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Configuration_Device_Without_QR), new BlurPopupBase.OnDismissListener() {
                    @Override
                    public void onDismissEnded() {
                        navController.popBackStack();
                    }
                });
            }
        };
    }

    private void observeQrCodeError() {
        qrCodeErrorObserver = qrError -> {
            if (qrError != null) {
                // Starts from the generic message and changes it only for
                // DeviceConfiguratorRetrieverError. Example: INVALID_QR maps to
                // Configuration_Invalid_QR, while any other error class or an unlisted code keeps
                // the generic text.
                @StringRes int resId = R.string.InAppPurchase_Generic;
                if (qrError instanceof DeviceConfiguratorRetrieverError) {
                    // The cast assumes getCode of this error type always returns a
                    // DeviceConfiguratorRetrieverErrorCode.
                    switch ((DeviceConfiguratorRetrieverErrorCode) qrError.getCode()) {
                        case TYPE_AND_QR_CODE_MISMATCH:
                            resId = R.string.Configuration_QR_Mismatch_Place;
                            break;
                        case UNSUPPORTED_DEVICE_CONFIGURATION:
                            resId = R.string.Configuration_Unsupported_Device_Configurator;
                            break;
                        case CANNOT_READ_CONFIGURATION:
                            resId = R.string.Configuration_Cannot_Read_Configuration;
                            break;
                        case INVALID_QR:
                            resId = R.string.Configuration_Invalid_QR;
                            break;
                        default:
                            break;
                    }
                }
                // Dismissal posts false on the shared LiveDataBus channel, so any screen observing
                // it can react once the error is gone.
                showGenericPopupMessage(getString(R.string.Generic_Error_Title), getString(resId), BlurPopupBase.Style.ERROR, () -> LiveDataBus.instance().get("com.norbero.callmefive.device_configure_qr").postValue(false), 0L, getRootView());
            }
        };
    }

    private void observePlacesRepositoryChanged() {
        // The list of places is ignored; any change to the repository only triggers a refresh of
        // the current place.
        placesRepositoryChangedObserver = placeDataModels -> binding.getDeviceConfigurationViewModel().refreshPlace();
    }

    private void showQrCodeLocatorTutorialActivity(QRLocatorDeviceDataModel model) {
        Intent intent = new Intent(this, DeviceConfigurationQRLocatorTutorialActivity.class);
        Bundle bundle = new Bundle();
        // Opens the locator in CONFIG work mode and marks it as coming from the wizard, passing
        // the device's name and family from the model.
        bundle.putString(BundleKeys.WORK_MODE, QRLocatorTutorialActivity.WorkMode.CONFIG.getName());
        bundle.putString(BundleKeys.DEVICE_NAME_KEY, model.getDeviceName());
        bundle.putString(BundleKeys.SELECTED_DEVICE_SYSTEM_NAME_KEY, model.getFamily());
        bundle.putBoolean(BundleKeys.IS_FROM_WIZARD_KEY, true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void removeObservers() {
        // Works on the same sources that observeViewModel subscribes to, removing every observer
        // this activity added to each one.
        DeviceConfigurationMainViewModel deviceConfigurationViewModel = binding.getDeviceConfigurationViewModel();
        if (deviceConfigurationViewModel != null) {
            deviceConfigurationViewModel.getDeletePlaceResponse().removeObservers(this);
            deviceConfigurationViewModel.getRenamePlaceResponse().removeObservers(this);
            deviceConfigurationViewModel.getReloadPlaceDataResponse().removeObservers(this);
            //       Loading
            deviceConfigurationViewModel.getLoaderVisibility().removeObservers(this);
            deviceConfigurationViewModel.getTransferOwnershipHelper().getLoaderVisibility().removeObservers(this);
            deviceConfigurationViewModel.getConfiguratorHelper().getLoaderVisibility().removeObservers(this);

            deviceConfigurationViewModel.getConfiguratorHelper().getQrCodeErrorLiveData().removeObservers(this);

            // Permission
            deviceConfigurationViewModel.getRequestCameraPermissionLiveData().removeObservers(this);
            deviceConfigurationViewModel.getMissingCameraPermissionsWarningLiveData().removeObservers(this);

            // DeviceCommunicationResult
            deviceConfigurationViewModel.getConfiguratorHelper().getDeviceCommunicationResultLiveData().removeObservers(this);

            // Wifi selection
            deviceConfigurationViewModel.getConfiguratorHelper().getWifiNetworkSelectionLiveData().removeObservers(this);
            deviceConfigurationViewModel.getConfiguratorHelper().getWifiSecureSelectionLiveData().removeObservers(this);

            // Wifi list
            deviceConfigurationViewModel.getConfiguratorHelper().getWifiNetworkListLiveData().removeObservers(this);
            deviceConfigurationViewModel.getConfiguratorHelper().getWifiSecureProtocolListLiveData().removeObservers(this);
            deviceConfigurationViewModel.getLocateQRCodeLiveData().removeObservers(this);

            deviceConfigurationViewModel.getPlacesRepositoryChangedLiveData().removeObservers(this);

            deviceConfigurationViewModel.getConfiguratorHelper().getResultConfigurationLiveData().removeObservers(this);
            deviceConfigurationViewModel.getNavigationButtonModeLiveData().removeObservers(this);
        }
    }

    /**
     * This method initializes UI
     */
    private void initUI() {
        // Runs first because it sets the graph and the button mode from the intent; the adapters
        // below do not depend on it.
        getNavigationDestinationFromBundle();
        wifiListAdapter = new WifiAdapter(this, (view, position) -> {
            // The field is read at tap time, so the position refers to the adapter's current list,
            // which observeWifiNetworkList keeps updated.
            binding.getDeviceConfigurationViewModel().getConfiguratorHelper().wifiNetworkSelected(wifiListAdapter.getItem(position));
        });

        wifiSecureProtocolAdapter = new WifiSecureProtocolAdapter(this, (view, position) -> {
            binding.getDeviceConfigurationViewModel().getConfiguratorHelper().wifiSecureProtocolSelected(wifiSecureProtocolAdapter.getItem(position));
        });
    }

    /**
     * Takes a View so the layout can use it as a click handler; it goes through onBackPressed so
     * open popups are closed before navigating back.
     */
    public void onMainBackTapped(View view) {
        onBackPressed();
    }

    private void showMissingPermissionsWarning() {
        // The warning names only the single permission of the current askPermission.
        missingPermissionPopup = AskPermission.createMissingPermissionsWarning(this, binding.layoutMainContainer, Collections.singletonList(askPermission.getPermission()), new BlurPopupWithButton.OnClickButtonListener() {
            @Override
            public void onButtonClick(BlurPopupWithButton view) {
                // The popup is hidden on both paths; the main button first opens this app's system
                // settings page so the user can grant the permission there.
                AskPermission.openAppSettings(DeviceConfigurationActivity.this);
                missingPermissionPopup.onHide();
            }

            @Override
            public void onCloseClick(BlurPopupWithButton view) {
                missingPermissionPopup.onHide();
            }
        });

        missingPermissionPopup.onShow();
    }

    @Override
    public void navigateTo(int destination, Bundle bundle) {
        // Navigation from child screens and from navigatToObserver goes through this single
        // method.
        navController.navigate(destination, bundle);
    }

    private void showPopupWifiNetworkList() {
        // Tapping the blurred background closes the list; a new popup is built each time,
        // replacing the one held in the field.
        popupWifiNetworkList = new BlurPopupSimpleList.Builder(this, binding.rootContainer, wifiListAdapter)
                .setCloseOnBlurTap(true)
                .build();

        setBlurPopupGeneric(popupWifiNetworkList);
        popupWifiNetworkList.onShow();
    }

    private void hidePopupWifiNetworkList() {
        if (popupWifiNetworkList != null) {
            popupWifiNetworkList.onHide();
        }
    }

    private void showPopupWifiSecureProtocolsList() {
        popupWifiSecureProtocolList = new BlurPopupSimpleList.Builder(this, binding.rootContainer, wifiSecureProtocolAdapter)
                .setCloseOnBlurTap(true)
                .build();

        setBlurPopupGeneric(popupWifiSecureProtocolList);
        popupWifiSecureProtocolList.onShow();
    }

    private void hidePopupWifiSecureProtocolsList() {
        if (popupWifiSecureProtocolList != null) {
            popupWifiSecureProtocolList.onHide();
        }
    }

    public void loadPlaceConfiguration() {
        // Public entry point used by screens hosted in this activity to ask the view model to
        // reload the current place's configuration.
        binding.getDeviceConfigurationViewModel().reloadCurrentPlaceConfigurations();
    }

    /* ********************************************************************************************** */
//region Permission methods

    private void askCameraPermission() {
        // A new helper on every request replaces the field, so the launcher's result and the
        // missing-permission warning both use the newest one.
        askPermission = new AskCameraPermissions(this);
        askPermission.checkPermission(requestPermissionLauncher, new AskPermission.Completion() {
            @Override
            public void onGranted() {
                binding.getDeviceConfigurationViewModel().cameraPermissionsGranted();
            }

            @Override
            public void onRequestPermission() {
                // Needing to ask and an outright refusal are both reported as denied, so the view
                // model gets only granted or denied.
                binding.getDeviceConfigurationViewModel().cameraPermissionsDenied();
            }

            @Override
            public void onRefused() {
                binding.getDeviceConfigurationViewModel().cameraPermissionsDenied();
            }
        });
    }

//endregion

    public enum NavigationToEnum {
        LICENSE,
        FALLBACK,
        FIRST_CONFIGURATION,
        NONE
    }

    public void goToCallForwardActivationFlow() {
        // Passes on the current place id and always opens the activation flow in NAVIGATION_VIEW
        // mode.
        Bundle bundle = new Bundle();
        bundle.putString(BundleKeys.PLACE_ID_SELECTED_KEY, binding.getDeviceConfigurationViewModel().getCurrentPlaceId());
        bundle.putString(BundleKeys.MODE_SCREEN_KEY, BundleKeys.ModeScreen.NAVIGATION_VIEW.name());
        Intent intent = new Intent(this, CallForwardingActivationFlowActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void setNavigationButtonVisibility(Bundle bundle) {
        // A missing extra defaults to NAVIGATION_VIEW; a value that is present must be the exact
        // name of a ModeScreen constant, or valueOf throws.
        BundleKeys.ModeScreen callForwardingModeExtra
                = BundleKeys.ModeScreen.valueOf(
                bundle.getString(BundleKeys.MODE_SCREEN_KEY,
                        BundleKeys.ModeScreen.NAVIGATION_VIEW.name()));

        // Only MODAL_VIEW changes the result; every other mode, such as FROM_LOGIN, is shown as
        // NAVIGATION_VIEW.
        if (callForwardingModeExtra == BundleKeys.ModeScreen.MODAL_VIEW) {
            binding.getDeviceConfigurationViewModel().setNavigationButtonModeLiveData(
                    DeviceConfigurationMainViewModel.NavigationButtonMode.MODAL_VIEW);
        } else {
            binding.getDeviceConfigurationViewModel().setNavigationButtonModeLiveData(
                    DeviceConfigurationMainViewModel.NavigationButtonMode.NAVIGATION_VIEW);
        }
    }
}
