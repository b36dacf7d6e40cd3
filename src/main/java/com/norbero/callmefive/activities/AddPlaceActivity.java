/*
 * Runs the add-place flow. It opens either the QR scanner or the main fragment first, then reacts
 * to AddPlaceViewModel LiveData by showing loaders and popups, switching fragments and launching
 * other activities. Fragments call back through the QRCodeComunication methods, which forward scan
 * results to the view model or drive navigation. Each popup sets the shared isQRError flag, and
 * closePopupAddPlace reads it later. The wizard flags are read from the persistent repository in
 * onCreate and choose both the starting fragment and where a successful add leads.
 */
package com.norbero.callmefive.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.norbero.callmefive.CallMeSdkWrapper.CallMeRepository;
import com.norbero.callmefive.R;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.components.blur.BlurPopupBase;
import com.norbero.callmefive.components.blur.BlurPopupWithButton;
import com.norbero.callmefive.components.blur.BlurPopupWithInputText;
import com.norbero.callmefive.databinding.ActivityAddPlaceBinding;
import com.norbero.callmefive.fragments.AddPlaceMainFragment;
import com.norbero.callmefive.fragments.AddPlaceQrFragment;
import com.norbero.callmefive.interfaces.QRCodeComunication;
import com.norbero.callmefive.models.QRLocatorDeviceDataModel;
import com.norbero.callmefive.utility.AskPermission;
import com.norbero.callmefive.utility.BundleKeys;
import com.norbero.callmefive.utility.LaunchCallMe4;
import com.norbero.callmefive.utility.LiveDataBus;
import com.norbero.callmefive.viewmodels.AddPlaceViewModel;
import com.norbero.callmesdk.interfaces.IPlace;

import java.util.List;

public class AddPlaceActivity extends BaseActivity implements QRCodeComunication {
    private static final String LOADER_MANAGER_TAG = "[HOMEPAGE_FRAGMENT]";
    private static final String FRAGMENT_ADD_PLACE_MAIN_TAG = "FRAGMENT_ADD_PLACE_MAIN";
    private static final String FRAGMENT_ADD_PLACE_QR_TAG = "FRAGMENT_ADD_PLACE_QR";
    public ActivityAddPlaceBinding binding;
    public LoaderManager loaderManager = null;
    /**
     * The unsupported-place and error popups set this to true and the success popup sets it to
     * false. closePopupAddPlace reads it to decide between leaving the flow and reopening the QR
     * reader.
     */
    Boolean isQRError = false;
    /**
     * Loaded in onCreate. When true, the flow starts on the QR fragment, and a successful add
     * opens HomePageActivity instead of just finishing.
     */
    Boolean isFromWizard = false;
    Boolean isWizardWifiConfiguration = false;
    private Observer<Integer> newPlaceAddedStatusObserver;
    private Observer<AddPlaceViewModel.UserMessageType> userMessageObserver;
    private Observer<Integer> loaderVisibilityObserver;
    private Observer<Boolean> downloadClickedObserver;
    private Observer<QRLocatorDeviceDataModel> associatePlaceModelTutorialObserver;
    private Observer<Boolean> operationCompleteObserver;
    private Observer<String> currentFragmentObserver;
    private BlurPopupWithButton missingPermissionPopup;
    /**
     * Assigned as a field initializer, so it already exists when observeViewModel subscribes it.
     * On error, the activity finishes once the generic error popup has finished dismissing;
     * otherwise the result bundle is passed to the first-configuration screen.
     */
    private final Observer<AddPlaceViewModel.ResultData> firstConfigObserver = data -> {
        if(data.getError() != null) {
            showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Generic_Error_Description), new BlurPopupBase.OnDismissListener() {
                @Override
                public void onDismissEnded() {
                    finish();
                }
            });
        } else {
            goToDeviceFirstConfiguration(data.getBundle());
        }
    };
    /**
     * Stays empty unless the launching intent carries BACK_ACTION_KEY. back compares it with
     * BACK_ACTION_VALUE.
     */
    private String backAction = "";
    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. Only RESULT_OK from the tutorial notifies the view model; any
     * other result is ignored.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            binding.getViewModel().onTutorialClosed();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //VIEW BINDING
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_place);
        // ViewModelProvider scoped to this activity returns the same AddPlaceViewModel across
        // configuration changes, so flow state outlives a rebuilt binding.
        binding.setViewModel(new ViewModelProvider(this).get(AddPlaceViewModel.class));
        binding.executePendingBindings();

        initControls();
        loaderManager = createLoaderManager(LOADER_MANAGER_TAG);

        //Init booleans checks
        isFromWizard = CallMeRepository.getInstance().persistentDataRepository.isFromWizard();
        isWizardWifiConfiguration = CallMeRepository.getInstance().persistentDataRepository.isWizardWifiConfiguration();

        parseIntentExtraParams(getIntent().getExtras());
        // On recreation the fragment manager restores the existing fragments itself, so adding a
        // starting fragment again would put a second one in the container.
        if (savedInstanceState == null) {
            initializeStartingFragment();
        }
        // Subscribing last ensures that loaderManager, both wizard flags and backAction are set
        // before any observer can run.
        observeViewModel();
    }

    private void initializeStartingFragment() {
        // Wizard entry skips the main page and goes straight to the scanner. Neither starting
        // transaction goes on the back stack.
        if(isFromWizard) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(binding.fragmentContainer.getId(), new AddPlaceQrFragment(), FRAGMENT_ADD_PLACE_QR_TAG)
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(binding.fragmentContainer.getId(), new AddPlaceMainFragment(), FRAGMENT_ADD_PLACE_MAIN_TAG)
                    .commit();
        }
    }

    private void observeViewModel() {
        // The observer fields stay null until initObservers assigns them, so this call must come
        // before any observe call below.
        initObservers();

        AddPlaceViewModel addPlaceViewModel = binding.getViewModel();
        if(addPlaceViewModel != null) {
            addPlaceViewModel.getUserPopupMessageLiveData().observe(this, userMessageObserver);
            addPlaceViewModel.getLoaderVisibility().observe(this, loaderVisibilityObserver);
            addPlaceViewModel.getNewPlaceAddedStatus().observe(this, newPlaceAddedStatusObserver);
            addPlaceViewModel.getDownloadClicked().observe(this, downloadClickedObserver);
            addPlaceViewModel.getAssociatePlaceModelTutorialLiveData().observe(this, associatePlaceModelTutorialObserver);
            addPlaceViewModel.getOperationCompleteLiveData().observe(this, operationCompleteObserver);
            addPlaceViewModel.getCurrentFragmentLiveData().observe(this, currentFragmentObserver);
            addPlaceViewModel.getDeviceFirstConfigurationLiveData().observe(this, firstConfigObserver);
        }
    }

    private void initObservers() {
        observeLoaderVisibility();
        observeUserMessageVisibility();
        observeDownloadAppRequest();
        observeNewPlaceAddedStatus();
        observePlaceModelAssociationTutorial();
        observeOperationComplete();
        observeMoveToCurrentFragment();
    }

    private void observeLoaderVisibility() {
        // Posting through runOnUiThread keeps loader calls on the main thread. Any value other
        // than VISIBLE, INVISIBLE or GONE changes nothing.
        loaderVisibilityObserver = integer -> runOnUiThread(() -> {
            if(integer == View.VISIBLE) {
                loaderManager.show();
            } else if(integer == View.INVISIBLE || integer == View.GONE) {
                loaderManager.hide();
            }
        });
    }

    private void observeUserMessageVisibility() {
        // Maps each message type to a popup. The four error texts share showGenericErrorPopup and
        // differ only in the subtitle; a type with no case here does nothing.
        userMessageObserver = type -> {
            switch (type) {
                case PLACE_ADDED:
                    showPlaceAdded();
                    break;
                case UNSUPPORTED_PLACE:
                    showUnsupportedPlaceError();
                    break;
                case MASTER_ALREADY_SET:
                    showGenericErrorPopup(getString(R.string.QR_Error_Message_Master_Already_Set));
                    break;
                case JOIN_ONLY_BY_TOKEN:
                    showGenericErrorPopup(getString(R.string.QR_Error_Message_Join_By_Token));
                    break;
                case EXPIRED_QR:
                    showGenericErrorPopup(getString(R.string.QR_Error_Message_Expired));
                    break;
                case GENERIC_ERROR:
                    showGenericErrorPopup(getString(R.string.QR_Error_Message));
                    break;
                case COMMUNICATION_LOST:
                    showCommunicationLostWarningPopup();;
                    break;
            }
        };
    }

    private void showCommunicationLostWarningPopup() {
        // The view model is told the message was handled only after the warning has finished
        // dismissing.
        showGenericWarning(getString(R.string.Warning), getString(R.string.MyLocations_User_Place_Unreachable), new BlurPopupBase.OnDismissListener() {
            @Override
            public void onDismissEnded() {
                binding.getViewModel().onCommunicationLostMessageManaged();
            }
        });
    }

    private void observeDownloadAppRequest() {
        // Only a true click launches the external app. closePopupAddPlace then uses the current
        // isQRError to choose between leaving and reopening the QR reader.
        downloadClickedObserver = clicked -> runOnUiThread(() -> {
           if(clicked) {
               LaunchCallMe4.launchCallMe4(this);
               closePopupAddPlace();
           }
        });
    }

    private void observeNewPlaceAddedStatus() {
        newPlaceAddedStatusObserver = integer -> runOnUiThread(() -> {
            // Only OK starts the completion flow; any other value is ignored.
            if(integer == AddPlaceViewModel.OK) {
                //Start fallback check flow
                IPlace lastAddedPlace = binding.getViewModel().getLastAddedPlace();
                // A place that could activate the phone fallback sends the user to
                // DeviceConfigurationActivity, opened modally on the fallback screen for that
                // place id. This activity then finishes so it is not left behind.
                if(lastAddedPlace != null && lastAddedPlace.couldActivatePhoneFallback()) {
                    Intent returnIntent = new Intent(this, DeviceConfigurationActivity.class);
                    returnIntent.putExtra(BundleKeys.PLACE_ID_SELECTED_KEY, lastAddedPlace.getId());
                    returnIntent.putExtra(BundleKeys.NAVIGATION_TO_KEY, DeviceConfigurationActivity.NavigationToEnum.FALLBACK.name());
                    returnIntent.putExtra(BundleKeys.MODE_SCREEN_KEY, BundleKeys.ModeScreen.MODAL_VIEW.name());
                    startActivity(returnIntent);
                    finish();
                } else {
                    // With no fallback, wizard users are sent to the home page without finishing
                    // this activity; outside the wizard the activity simply closes.
                    if(isFromWizard) {
                        startActivity(new Intent(this, HomePageActivity.class));
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    private void observePlaceModelAssociationTutorial() {
        associatePlaceModelTutorialObserver = model -> {
            if(model != null) {
                showQrCodeLocatorTutorialActivity(model);
            }
        };
    }

    private void observeOperationComplete() {
        operationCompleteObserver = operationComplete -> {
            if(operationComplete) {
                finish();
            }
        };
    }

    private void observeMoveToCurrentFragment() {
        // Switches fragments by the tag the view model posts. Any tag other than the two known
        // ones is ignored.
        currentFragmentObserver = fragmentName -> {
            switch (fragmentName) {
                case FRAGMENT_ADD_PLACE_MAIN_TAG:
                    goToMainPage();
                    break;
                case FRAGMENT_ADD_PLACE_QR_TAG:
                    goToAddQr();
                    break;
                default:
                    break;
            }
        };
    }

    private void parseIntentExtraParams(final Bundle extras) {
        if (extras == null)
            return;

        // A missing key gives an empty string, which makes back pop the fragment stack rather than
        // finish.
        backAction = extras.containsKey(BundleKeys.BACK_ACTION_KEY) ? extras.getString(BundleKeys.BACK_ACTION_KEY) : "";
    }

    @Override
    protected void onDestroy() {
        if(loaderManager != null) {
            // The loader is disposed before the binding is released and the base class tears down.
            loaderManager.dispose();
        }
        binding = null;
        super.onDestroy();
    }

    private void showQrCodeLocatorTutorialActivity(QRLocatorDeviceDataModel model) {
        Intent intent = new Intent(this, DeviceConfigurationQRLocatorTutorialActivity.class);
        Bundle data = new Bundle();
        // The tutorial runs in configuration-finalization mode for the model's device name and
        // family. It is always flagged as coming from the wizard, whatever isFromWizard holds.
        data.putString(BundleKeys.WORK_MODE, QRLocatorTutorialActivity.WorkMode.CONFIG_FINALIZATION.getName());
        data.putString(BundleKeys.DEVICE_NAME_KEY, model.getDeviceName());
        data.putString(BundleKeys.SELECTED_DEVICE_SYSTEM_NAME_KEY, model.getFamily());
        data.putBoolean(BundleKeys.IS_FROM_WIZARD_KEY, true);
        intent.putExtras(data);
        // Launched through the result launcher so that a RESULT_OK return reaches
        // onTutorialClosed.
        someActivityResultLauncher.launch(intent);
    }

    public void goToQRLocator() {
        Intent qrLocatorIntent = new Intent(this, QRLocatorActivity.class);
        Bundle qrLocatorData = new Bundle();
        // Unlike the tutorial, the locator help screen is opened outside wizard mode and no result
        // is awaited.
        qrLocatorData.putBoolean(BundleKeys.IS_FROM_WIZARD_KEY, false);
        qrLocatorIntent.putExtras(qrLocatorData);
        startActivity(qrLocatorIntent);
    }

    // ACTIVITY CONTROLLER
    public void back() {
        // When the caller passed BACK_ACTION_VALUE, back leaves the activity. Otherwise the last
        // back-stack transaction is undone, such as the one added by goToAddQr; with an empty back
        // stack the pop does nothing.
        if(backAction.equals(BundleKeys.BACK_ACTION_VALUE)) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    public void goToAddQr() {
        // Replaces the container's fragment and records the transaction on the back stack, so back
        // returns to the previous fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(binding.fragmentContainer.getId(), new AddPlaceQrFragment(), FRAGMENT_ADD_PLACE_QR_TAG)
                .addToBackStack(null)
                .commit();
    }

    public void goToMainPage() {
        // This adds rather than replaces and skips the back stack, so a new main fragment goes on
        // top of whatever the container already holds.
        getSupportFragmentManager()
                .beginTransaction()
                .add(binding.fragmentContainer.getId(), new AddPlaceMainFragment(), FRAGMENT_ADD_PLACE_MAIN_TAG)
                .commit();
    }

    private void goToDeviceFirstConfiguration(Bundle data) {
        //Launch first config flow
        if(getSupportFragmentManager().findFragmentByTag(FRAGMENT_ADD_PLACE_QR_TAG) instanceof AddPlaceQrFragment) {
            getSupportFragmentManager().popBackStack();
        }

        Intent wifiCompletedIntent = new Intent(this, DeviceConfigurationActivity.class);
        wifiCompletedIntent.putExtras(data);
        // With FLAG_ACTIVITY_CLEAR_TOP, if DeviceConfigurationActivity is already in the task, the
        // activities above it are closed instead of a further copy being stacked.
        wifiCompletedIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(wifiCompletedIntent);
    }

    // ACTIVITY POP UP
    private void showPlaceAdded() {
        // Success clears the error flag, so a later closePopupAddPlace takes the success branch.
        isQRError = false;

        // The input is prefilled with the view model's placeName and no cancel button is shown.
        // Confirming hides the popup and saves the typed text through savePlaceName.
        BlurPopupWithInputText blurPopup = new BlurPopupWithInputText.Builder(this, binding.rootContainer)
                .setTitle(getString(R.string.QR_Success_Title))
                .setSubtitle(getString(R.string.QR_Success_Description))
                .setButtonConfirmTitle(getString(R.string.QR_Success_Save))
                .setVisibilityButtonCancel(View.GONE)
                .setHintTextInput(getString(R.string.DeviceConfiguration_Rename_Modal_Location))
                .setTextInputText(binding.getViewModel().placeName.get())
                .setStyle(BlurPopupBase.Style.SUCCESS)
                .setClickButtonListener(new BlurPopupWithInputText.OnClickButtonListener() {
                    @Override
                    public void onConfirmClick(BlurPopupWithInputText blurPopupWithInputText, String textInput) {
                        blurPopupWithInputText.onHide();

                        binding.getViewModel().savePlaceName(textInput);
                    }
                })
                .build();

        setBlurPopupGeneric(blurPopup);
        blurPopup.onShow();
    }

    private void showUnsupportedPlaceError() {
        isQRError = true;

        // The button asks the view model to start the download and then hides the popup; closing
        // only hides it.
        showGenericWarningWithButton(
                getString(R.string.QR_CurrentlyUnsupported_Title),
                getString(R.string.QR_CurrentlyUnsupported_Message),
                getString(R.string.QR_CurrentlyUnsupported_Button), true, new BlurPopupWithButton.OnClickButtonListener() {
                    @Override
                    public void onButtonClick(BlurPopupWithButton blurPopupWithButton) {
                        binding.getViewModel().downloadCallMe();
                        closeAndRemovePopup(blurPopupWithButton);
                    }

                    @Override
                    public void onCloseClick(BlurPopupWithButton blurPopupWithButton) {
                        closeAndRemovePopup(blurPopupWithButton);
                    }

                    private void closeAndRemovePopup(BlurPopupWithButton blurPopupWithButton) {
                        blurPopupWithButton.onHide();
                    }
                }
        );
    }

    private void showGenericErrorPopup(String subtitle) {
        isQRError = true;

        // When the popup is dismissed, false is posted on the LiveDataBus channel for QR place
        // adding. postValue allows this from any thread.
        showGenericError(
                getString(R.string.QR_Error_Title),
                subtitle,
                () -> LiveDataBus.instance().get("com.norbero.callmefive.adding_place_qr").postValue(false)
        );
    }

    public void closePopupAddPlace() {
        // On success the flow is left: the home page in the wizard, otherwise a plain finish.
        // After an error the QR reader is reopened, but only if the fragment now in the container
        // is an AddPlaceQrFragment.
        if (!isQRError) { // SUCCESS
            if (isFromWizard) {
                startActivity(new Intent(this, HomePageActivity.class));
            } else {
                finish();
            }
        } else { // ERROR
            Fragment fragment = getSupportFragmentManager().findFragmentById(binding.fragmentContainer.getId());
            if (fragment instanceof AddPlaceQrFragment) {
                ((AddPlaceQrFragment) fragment).showQrReaderView();
            }
        }
    }

    @Override
    public void onQrCodeBack() {
        back();
    }

    @Override
    public void onQrCodeLocationHelp() {
        goToQRLocator();
    }

    @Override
    public void onShowMissingcameraPermissionsWarning(List<String> missingPermissions) {
        // The popup is kept in a field so that both button callbacks hide the same instance. The
        // settings button opens the app settings before hiding it.
        missingPermissionPopup = AskPermission.createMissingPermissionsWarning(this, binding.layoutMainContainer, missingPermissions, new BlurPopupWithButton.OnClickButtonListener() {
            @Override
            public void onButtonClick(BlurPopupWithButton blurPopupWithButton) {
                AskPermission.openAppSettings(AddPlaceActivity.this);
                missingPermissionPopup.onHide();
            }

            @Override
            public void onCloseClick(BlurPopupWithButton blurPopupWithButton) {
                missingPermissionPopup.onHide();
            }
        });

        missingPermissionPopup.onShow();
    }

    @Override
    public void onStartVibration() {
        this.startVibration();
    }

    @Override
    public void onQrRevealed(String data) {
        // The scanned text goes to the view model; this activity responds only through the
        // LiveData observed in observeViewModel.
        binding.getViewModel().qrRevealed(data);
    }

    @Override
    public void onGoToMainPage() {
        this.goToMainPage();
    }
}
