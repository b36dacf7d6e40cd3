/*
 * Hosts the user list for one place, picked by the place id passed in the launching intent.
 * onCreate binds a UsersMainViewModel to the layout, builds the loader and the horizontal user
 * adapter, and only then subscribes the observers. From then on the view model drives the screen
 * through LiveData: errors, popups, the QR share panel, the loader, the user list and navigation.
 * Tap handlers send the user's choices back to the view model or open DeviceConfigurationActivity
 * for the same place id.
 */
package com.norbero.callmefive.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.adapters.UserAdapter;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.components.blur.BlurPopupWithImage;
import com.norbero.callmefive.components.blur.BlurPopupWithTwoButtonAndCheckbox;
import com.norbero.callmefive.databinding.ActivityUsersBinding;
import com.norbero.callmefive.models.PlaceDataModel;
import com.norbero.callmefive.models.UserDataModel;
import com.norbero.callmefive.utility.BundleKeys;
import com.norbero.callmefive.viewmodels.GenericMessageInfo;
import com.norbero.callmefive.viewmodels.UsersMainViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UsersActivity extends BaseActivity {

    /**
     * Cleared in onDestroy, so observer and popup callbacks read it only while the activity is
     * alive.
     */
    ActivityUsersBinding binding;
    private UserAdapter mAdapter;
    /**
     * Holds the place id from the launch extras; it stays empty when the intent carries no extras.
     */
    String currentPlaceId = "";
    /**
     * Created in onCreate and disposed in onDestroy; the loaderVisibility observer shows and hides
     * it.
     */
    public LoaderManager loaderManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_users);
        UsersMainViewModel usersMainViewModel = new ViewModelProvider(this).get(UsersMainViewModel.class);
        binding.setUsersViewModel(usersMainViewModel);
        binding.executePendingBindings();
        // The order matters: the loader and the adapter must exist before initObservers, because
        // loaderVisibility, enablePlaceSharingButton and usersListObserver use them as soon as a
        // value arrives.
        initControls();
        loaderManager = createLoaderManager("[USERS_ACTIVITY]");
        initUI();
        initObservers();
    }

    private void initObservers() {
        // Every observer is tied to this activity's lifecycle, so nothing needs removing by hand
        // in onDestroy.
        UsersMainViewModel viewModel = binding.getUsersViewModel();
        viewModel.getGenericErrorPanelVisibility().observe(this, genericErrorPanelVisibility);
        viewModel.getSharingUserQRliveData().observe(this, sharingUserQRObserver);
        viewModel.getPopupTypeLiveData().observe(this, popupTypeObserver);
        viewModel.getUsersListLiveData().observe(this, usersListObserver);
        viewModel.getEnablePlaceSharingButton().observe(this, enablePlaceSharingButton);
        viewModel.getLoaderVisibility().observe(this, loaderVisibility);
        viewModel.getShowFallbackNavigation().observe(this, showFallbackManagerObserver);
        viewModel.getRemovedPlace().observe(this, removedPlaceObserver);
        viewModel.getReloadPlaceDataErrorVisibility().observe(this, reloadPlaceResultObserver);
        viewModel.getPlacesRepository.observe(this, placesRepositoryObserver);
        viewModel.getReloadConfigurationSuccessful().observe(this, reloadConfigurationSuccessful);
    }

    @Override
    protected void onDestroy() {
        // The loader is disposed before the binding is dropped and before super.onDestroy.
        if (loaderManager != null)
            loaderManager.dispose();
        binding = null;
        super.onDestroy();
    }

    /**
     * Shows a popup only when visibility is VISIBLE and the type is ERROR or WARNING; other types
     * are ignored. INVISIBLE closes the popup, and any other visibility such as GONE does nothing.
     */
    private final Observer<GenericMessageInfo> genericErrorPanelVisibility = info ->
            runOnUiThread(() -> {
                if (info.visibility == View.VISIBLE) {
                    if (info.type == GenericMessageInfo.Type.ERROR) {
                        showGenericError(info.title, info.message);
                    } else if (info.type == GenericMessageInfo.Type.WARNING) {
                        showGenericWarning(info.title, info.message);
                    }
                } else if (info.visibility == View.INVISIBLE) {
                    closeGenericPopupMessage();
                }
            });

    /**
     * A null bitmap is skipped, so only a real QR image opens the add-user panel.
     */
    private final Observer<Bitmap> sharingUserQRObserver = bitmap -> {
        if (bitmap != null) {
            showAddUserPanel(bitmap);
        }
    };
    /**
     * Only DELETE_USER and REFRESH_TOKEN open a panel; any other popup type is ignored.
     */
    private final Observer<UsersMainViewModel.PopupType> popupTypeObserver = type ->
            runOnUiThread(() -> {
                switch (type) {
                    case DELETE_USER:
                        showDeleteUserPanel();
                        break;
                    case REFRESH_TOKEN:
                        showRefreshTokenPanel();
                        break;
                }
            });

    /**
     * The Integer is unboxed for the comparison, so the view model must post non-null values; only
     * VISIBLE shows the generic error.
     */
    private final Observer<Integer> reloadPlaceResultObserver = integer ->
            runOnUiThread(() -> {
                if (integer == View.VISIBLE) {
                    showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Generic_Error_Description));
                }
            });

    /**
     * Only a true result shows the success popup; false is silent.
     */
    private final Observer<Boolean> reloadConfigurationSuccessful = result ->
            runOnUiThread(() -> {
                if (result) {
                    showGenericSuccessful(
                            getString(R.string.MyLocations_User_Place_Check_Connection_Succeeded_Title),
                            getString(R.string.MyLocations_User_Place_Check_Connection_Succeeded_Message)
                    );
                }
            });

    /**
     * VISIBLE shows the loader and INVISIBLE hides it; GONE and any other value leave it as it is.
     */
    private final Observer<Integer> loaderVisibility = integer ->
            runOnUiThread(() -> {
                if (integer == View.VISIBLE)
                    loaderManager.show();
                else if (integer == View.INVISIBLE)
                    loaderManager.hide();
            });

    /**
     * When sharing is disabled the whole user strip is removed from the layout (GONE), and the
     * adapter gets the same flag.
     */
    private final Observer<Boolean> enablePlaceSharingButton = enable -> {
        binding.userRecycler.setVisibility(enable ? View.VISIBLE : View.GONE);
        mAdapter.enablePlaceSharingButton(enable);
    };

    /**
     * Only MANAGER navigates, opening the fallback section of device configuration as a modal for
     * the current place. Its extras match those of onClickEnableFallback.
     */
    private final Observer<UsersMainViewModel.FallbackNavigation> showFallbackManagerObserver = type -> {
        switch (type) {
            case MANAGER: {
                Intent intent = new Intent(this, DeviceConfigurationActivity.class);
                intent.putExtra(BundleKeys.PLACE_ID_SELECTED_KEY, currentPlaceId);
                intent.putExtra(
                        BundleKeys.NAVIGATION_TO_KEY,
                        DeviceConfigurationActivity.NavigationToEnum.FALLBACK.name()
                );
                intent.putExtra(
                        BundleKeys.MODE_SCREEN_KEY,
                        BundleKeys.ModeScreen.MODAL_VIEW.name()
                );
                startActivity(intent);
                break;
            }
        }
    };

    private final Observer<List<UserDataModel>> usersListObserver = new Observer<List<UserDataModel>>() {
        @Override
        public void onChanged(List<UserDataModel> userDataModels) {
            mAdapter.updateUsersList(userDataModels);
        }
    };

    /**
     * Closes the screen once the view model reports the place as removed; false is ignored.
     */
    private final Observer<Boolean> removedPlaceObserver = removed -> {
        if (removed) {
            finish();
        }
    };

    /**
     * The list content is not used: any change in the places repository just makes the view model
     * refresh its own data.
     */
    private final Observer<ArrayList<PlaceDataModel>> placesRepositoryObserver = placeDataModels -> {
        UsersMainViewModel viewModel = binding.getUsersViewModel();
        viewModel.refreshData();
    };

    private void showDeleteUserPanel() {
        // The confirm button starts disabled. Confirm hands the popup itself to
        // deleteUserFromPlace and then falls back to the interface's default confirm handling.
        BlurPopupWithTwoButtonAndCheckbox alert = new BlurPopupWithTwoButtonAndCheckbox.Builder
                (this, binding.rootContainer)
                .setTitle(getString(R.string.MyLocations_Users_RemoveUser_Title))
                .setSubtitle(binding.getUsersViewModel().getDeleteUserSubtitle())
                .setCheckboxTitle(getString(R.string.MyLocations_Users_RemoveUser_Confirm))
                .setButtonCancelTitle(getString(R.string.MyLocations_Users_RemoveUser_Cancel))
                .setButtonConfirmTitle(getString(R.string.MyLocations_Users_RemoveUser_Delete))
                .setButtonConfirmEnable(false)
                .setClickButtonListener(new BlurPopupWithTwoButtonAndCheckbox.OnClickButtonListener() {
                    @Override
                    public void onConfirmClick(BlurPopupWithTwoButtonAndCheckbox alert, boolean isChecked) {
                        binding.getUsersViewModel().deleteUserFromPlace(alert);
                        BlurPopupWithTwoButtonAndCheckbox.OnClickButtonListener.super.onConfirmClick(alert, isChecked);
                    }
                })
                .build();
        alert.onShow();
        setBlurPopupGeneric(alert);
    }

    private void showRefreshTokenPanel() {
        // The checkbox is hidden and confirm is enabled from the start, so a single tap asks the
        // view model to refresh the token.
        BlurPopupWithTwoButtonAndCheckbox alert = new BlurPopupWithTwoButtonAndCheckbox.Builder
                (this, binding.rootContainer)
                .setTitle(getString(R.string.MyLocations_Users_Enable_Here_Title))
                .setSubtitle(getString(R.string.MyLocations_Users_Enable_Here_Description))
                .setVisibilityCheckBox(View.GONE)
                .setButtonCancelTitle(getString(R.string.MyLocations_Users_RemoveUser_Cancel))
                .setButtonConfirmTitle(getString(R.string.MyLocations_Confirm))
                .setButtonConfirmEnable(true)
                .setClickButtonListener(new BlurPopupWithTwoButtonAndCheckbox.OnClickButtonListener() {
                    @Override
                    public void onConfirmClick(BlurPopupWithTwoButtonAndCheckbox alert, boolean isChecked) {
                        binding.getUsersViewModel().onBtnRefreshTokenClick();
                        BlurPopupWithTwoButtonAndCheckbox.OnClickButtonListener.super.onConfirmClick(alert, isChecked);
                    }
                })
                .build();
        alert.onShow();
        setBlurPopupGeneric(alert);
    }

    /**
     * Initializes the UI.
     */
    private void initUI() {
        // Retrieving the place id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString returns null if the key is absent, and that value is also pushed
            // into the view model.
            currentPlaceId = bundle.getString(BundleKeys.PLACE_ID_SELECTED_KEY);
            binding.getUsersViewModel().setCurrentPlaceId(currentPlaceId);
        }
        // One row laid out horizontally, so the users scroll sideways in a single line.
        binding.userRecycler.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        // Sets up the adapter and the listener.
        mAdapter = new UserAdapter(this, new UserAdapter.UserAdapterListener() {
            @Override
            public void onItemTapped(View view, int position) {
                // Position 0 is the add-user button, so only a tap there starts adding a user;
                // taps on user items are ignored here.
                if (position == 0) {
                    binding.getUsersViewModel().addNewUser();
                }
            }

            @Override
            public void onRemoveTapped(View view, int position) {
                // Adapter positions are shifted by the leading plus button. For example, removing
                // at position 3 deletes user index 2, and position 0 is never passed on.
                if (position > 0) {
                    binding.getUsersViewModel().onDeleteUser(view, position - 1); // decremented by one due to the plus button.
                }
            }
        });
        binding.userRecycler.setAdapter(mAdapter);
    }

    /**
     * Shows the popup to add a user.
     *
     * @param bitmap The QR to add a user to a place.
     */
    public void showAddUserPanel(Bitmap bitmap) {
        // The confirm button is hidden, so the panel only shows the QR for another user to scan.
        BlurPopupWithImage alert = new BlurPopupWithImage.Builder
                (this, binding.rootContainer)
                .setTitle(getString(R.string.MyLocations_Users_AddUser_Title))
                .setSubtitle(getString(R.string.MyLocations_Users_AddUser_Description))
                .setImage(bitmap)
                .setButtonConfirmVisibility(false)
                .build();
        alert.onShow();
        setBlurPopupGeneric(alert);
    }

    /**
     * This method is used to modify a place.
     *
     * @param view the view that trigger the event
     */
    public void onConfigurePlaceTapped(View view) {
        // Opens configuration in its default mode, with no navigation target, unlike the fallback
        // and license flows.
        Intent intent = new Intent(view.getContext(), DeviceConfigurationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BundleKeys.PLACE_ID_SELECTED_KEY, this.currentPlaceId);
        intent.putExtras(bundle);
        view.getContext().startActivity(intent);
    }

    /**
     * This method is used to send a mail to the building manager.
     *
     * @param view the view that trigger the event
     */
    public void onSendMailToAdministrator(final View view) {
        // A single recipient, the building manager's address read from the view model's observable
        // field.
        String[] emails = new String[1];
        emails[0] = binding.getUsersViewModel().contactBuildingManager.get();
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps. If none resolves,
        // nothing is launched and nothing is shown.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, emails);
        runOnUiThread(() -> {
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(intent, getString(R.string.Select_Email_Client)));
            }
        });
    }

    /**
     * Closes the activity.
     *
     * @param view the view that trigger the event
     */
    public void onMainBackTapped(View view) {
        finish();
    }

    public void onClickWarning(View view) {
        UsersMainViewModel viewModel = binding.getUsersViewModel();
        // requireNonNull throws if no warning type is set, and any type not handled below throws
        // IllegalStateException, so the view model must only show the warning with one of these
        // four types.
        switch (Objects.requireNonNull(viewModel.warningType.get())) {
            case LICENSE:
                onClickRenewalLicense();
                break;
            case TOKEN:
                viewModel.showPopup(UsersMainViewModel.PopupType.REFRESH_TOKEN);
                break;
            case FALLBACK_GSM:
                onClickEnableFallback();
                break;
            case PLACE_UNREACHABLE:
                onClickPlaceUnreachable();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + viewModel.warningType.get());
        }
    }

    private void onClickEnableFallback() {
        Intent intent = new Intent(this, DeviceConfigurationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BundleKeys.PLACE_ID_SELECTED_KEY, this.currentPlaceId);
        bundle.putString(
                BundleKeys.NAVIGATION_TO_KEY,
                DeviceConfigurationActivity.NavigationToEnum.FALLBACK.name()
        );
        bundle.putString(
                BundleKeys.MODE_SCREEN_KEY,
                BundleKeys.ModeScreen.MODAL_VIEW.name()
        );
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onClickRenewalLicense() {
        // Unlike the fallback flow, this one is started for a result, so a completed license
        // renewal can be reacted to.
        Intent intent = new Intent(this, DeviceConfigurationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BundleKeys.PLACE_ID_SELECTED_KEY, this.currentPlaceId);
        bundle.putString(
                BundleKeys.NAVIGATION_TO_KEY,
                DeviceConfigurationActivity.NavigationToEnum.LICENSE.name()
        );
        bundle.putString(BundleKeys.MODE_SCREEN_KEY, BundleKeys.ModeScreen.MODAL_VIEW.name());
        intent.putExtras(bundle);
        licenseForResult.launch(intent);
    }

    private void onClickPlaceUnreachable() {
        binding.getUsersViewModel().reloadConfiguration();
    }

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as the Activity Result API requires. Only RESULT_OK makes the view model show the boxes
     * again; a cancel changes nothing.
     */
    private final ActivityResultLauncher<Intent> licenseForResult =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            binding.getUsersViewModel().showBoxes();
                        }
                    }
            );
}
