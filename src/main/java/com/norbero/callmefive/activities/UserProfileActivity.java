/*
 * Runs the user profile screen: it hosts the main profile fragment and swaps in the new-password
 * fragment, and it handles logout, account deletion, GDPR terms and the profile picture. A
 * UserProfileViewModel is attached to the data binding in onCreate, and four observers turn its
 * LiveData into loader, popup and navigation changes. Several activity-result launchers are
 * registered as fields; their callbacks pass camera or gallery images to the view model, refresh
 * GDPR statements, or forward a permission answer to the current AskPermission. Flags shared
 * between popup callbacks decide whether dismissing a popup logs the user out. Every logout
 * result, success or error, ends on LoginActivity with the task cleared.
 */
package com.norbero.callmefive.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.CallMeSdkWrapper.GDPRManagerService;
import com.norbero.callmefive.R;
import com.norbero.callmefive.adapters.ButtonAdapter;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.components.blur.BlurPopupBase;
import com.norbero.callmefive.components.blur.BlurPopupSimpleList;
import com.norbero.callmefive.components.blur.BlurPopupWithButton;
import com.norbero.callmefive.components.blur.BlurPopupWithTwoButtonAndCheckbox;
import com.norbero.callmefive.databinding.ActivityUserProfileBinding;
import com.norbero.callmefive.fragments.user.UserProfileMainFragment;
import com.norbero.callmefive.fragments.user.UserProfileNewPasswordFragment;
import com.norbero.callmefive.models.ButtonDataModel;
import com.norbero.callmefive.utility.AskCameraPermissions;
import com.norbero.callmefive.utility.AskPermission;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.viewmodels.GenericMessageInfo;
import com.norbero.callmefive.viewmodels.UserProfileViewModel;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Fragments call the public methods (goToNewPassword, deleteUser, editPicture and others), and the
 * layout reaches the view model through binding, which is set in onCreate and nulled in onDestroy.
 */
public class UserProfileActivity extends BaseActivity {
    public ActivityUserProfileBinding binding;

    /**
     * Set when the user confirms account deletion. It makes the success popup log out only once,
     * and it stops the dismiss listener in newPasswordRequested from starting a second logout.
     */
    private boolean isDeletingAccount = false;
    /**
     * Within this class it is only ever set to false, in initUI and newPasswordRequested, and it
     * is read only by the dismiss listener in newPasswordRequested.
     */
    private boolean isNewPasswordRequestError;
    /**
     * Holds the checker from the latest askCameraPermission call, so requestPermissionLauncher and
     * showMissingPermissionsWarning both use that one.
     */
    private AskPermission askPermission = null;
    public LoaderManager loaderManager = null;
    /**
     * Mirrors the last value from getShowDeleteImageProfileBtn; editPicture reads it when it
     * builds the trash button, so the chooser shows whatever visibility was last emitted.
     */
    public int deleteButtonVisibility = View.VISIBLE;

    /**
     * Kept in a field so its own button listener can hide it; the listener is built before the
     * popup it belongs to exists.
     */
    BlurPopupWithButton missingPermissionPopup;

    private final Observer<UserProfileViewModel.LogoutStatus> logoutStatusObserver = status -> {
        switch (status) {
            case LOGOUT_IN_PROGRESS -> loaderManager.show();
            // Success and failure both end the session here. The new-task and clear-task flags
            // drop this activity and its task, so Back from the login screen cannot come back to
            // the profile.
            case LOGOUT_OK, LOGOUT_ERROR -> {
                loaderManager.hide();
                Intent loginActivity = new Intent(getApplication().getApplicationContext(),
                        LoginActivity.class);
                loginActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginActivity);
                finish();
            }
        }
    };
    /**
     * Dispatches on visibility and type: VISIBLE with ERROR shows an error whose callback finishes
     * the activity, VISIBLE with WARNING only shows a warning, and INVISIBLE closes the popup. Any
     * other visibility, such as GONE, does nothing.
     */
    private final Observer<GenericMessageInfo> genericErrorPanelVisibility = info -> {
        // The work is posted to the UI thread because it shows or closes popup views.
        runOnUiThread(() -> {
            if (info.visibility == View.VISIBLE) {
                if (info.type == GenericMessageInfo.Type.ERROR) {
                    showGenericError(info.title, info.message, this::finish);
                } else if (info.type == GenericMessageInfo.Type.WARNING) {
                    showGenericWarning(info.title, info.message);
                }
            } else if (info.visibility == View.INVISIBLE) {
                closeGenericPopupMessage();
            }
        });
    };
    private final Observer<Boolean> statusErrorProfileImageObserver = status -> {
        if (status) {
            showGenericError(getString(R.string.Generic_Error_Title),
                    getString(R.string.Generic_Error_Description));
        }
    };
    private final Observer<Integer> showDeleteImageProfileBtnObserver = visibility -> this.deleteButtonVisibility = visibility;

    /**
     * Like the other launchers, this is registered while the field is initialised. The
     * activity-result API needs registration before the activity reaches STARTED.
     */
    private final ActivityResultLauncher<Intent> termsResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    refreshGDPRStatements();
                }
            });

    private final ActivityResultLauncher<Intent> takePictureIntent = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    // ACTION_IMAGE_CAPTURE started without an output URI returns a small thumbnail
                    // Bitmap in the "data" extra. That extra is read here, and a missing result or
                    // extras bundle skips the upload.
                    if (data != null && data.getExtras() != null) {
                        try {
                            Bitmap bitmap = (Bitmap) Objects.requireNonNull(result.getData().getExtras()).get("data");
                            binding.getViewModel().sendImage(bitmap);
                        } catch (NullPointerException e) {
                            ClientLogger.getLogger().error("USER_PROFILE", "No data for image took.");
                        }
                    }
                }
            });

    private final ActivityResultLauncher<PickVisualMediaRequest> pickMedia = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            uri -> {
                // Declared outside the try so the finally block can close the stream whether
                // decoding succeeded or threw.
                InputStream inputStream = null;
                // The photo picker gives a null URI when the user leaves without choosing, and
                // then nothing is done.
                if (uri != null) {
                    try {
                        inputStream = getContentResolver().openInputStream(uri);
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        binding.getViewModel().sendImage(bitmap);
                    } catch (FileNotFoundException | NullPointerException e) {
                        ClientLogger.getLogger().error("USER_PROFILE", "Error to decode image: " + e.getMessage());
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                ClientLogger.getLogger().error("USER_PROFILE", "Error to close image stream: " + e.getMessage());
                            }
                        }
                    }
                }
            });

    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    isGranted -> {
                        // The result goes to whichever checker askCameraPermission made last. It
                        // is ignored if no checker has been created yet.
                        if (askPermission != null) {
                            askPermission.requestPermissionResponse(isGranted);
                        }
                    });

    @Override
    public void onBackPressed() {
        // While the notification modal, the loader or a popup is showing, Back is left to the
        // inherited handling. Otherwise the new-password fragment is popped back to the main
        // profile, and from the main fragment the activity finishes.
        if (binding.notificationModalLayout.getVisibility() == View.VISIBLE ||
                binding.customLoader.getVisibility() == View.VISIBLE ||
                isPopupVisible()
        ) {
            super.onBackPressed();
        } else {
            androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentById(binding.fragmentContainer.getId());
            if (fragment instanceof UserProfileNewPasswordFragment) {
                backToUserProfile();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is attached to the binding before initControls and before the fragment is
        // added, so anything built in those steps can already reach it through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_profile);

        UserProfileViewModel viewModel = new ViewModelProvider(this).get(UserProfileViewModel.class);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();

        initControls();
        loaderManager = createLoaderManager("[USER_PROFILE]");

        // The main fragment is added only on a fresh start. When the activity is recreated, the
        // system restores the old fragments itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(
                            binding.fragmentContainer.getId(),
                            new UserProfileMainFragment(),
                            "FRAGMENT_USER_PROFILE_MAIN")
                    .commit();
        }

        initUI();

        // Observers are tied to this activity's lifecycle, so they get updates only while it is at
        // least started.
        viewModel.getLogoutStatusLivedata().observe(this, logoutStatusObserver);
        viewModel.getStatusErrorProfileImage().observe(this, statusErrorProfileImageObserver);
        viewModel.getShowDeleteImageProfileBtn().observe(this, showDeleteImageProfileBtnObserver);
        viewModel.getGenericErrorPanelVisibility().observe(this, genericErrorPanelVisibility);

        // Loading starts last, after every observer is attached, so the first results reach the
        // observers above.
        viewModel.loadData();
    }

    @Override
    protected void onDestroy() {

        // This must run before binding is set to null, because removeObservers gets the view model
        // from the binding.
        removeObservers();

        if (loaderManager != null) {
            loaderManager.dispose();
        }

        binding = null;
        super.onDestroy();
    }

    /**
     * removeObservers(this) detaches only the observers registered with this activity as lifecycle
     * owner.
     */
    private void removeObservers() {
        UserProfileViewModel viewModel = binding.getViewModel();
        viewModel.getLogoutStatusLivedata().removeObservers(this);
        viewModel.getStatusErrorProfileImage().removeObservers(this);
        viewModel.getShowDeleteImageProfileBtn().removeObservers(this);
        viewModel.getGenericErrorPanelVisibility().removeObservers(this);
    }

    /**
     * Shows a confirmation popup with a checkbox. On confirm it raises isDeletingAccount, shows
     * the loader and asks the view model to delete the profile.
     */
    public void deleteUser() {
        BlurPopupWithTwoButtonAndCheckbox popup = (new BlurPopupWithTwoButtonAndCheckbox.Builder(this, binding.rootContainer))
                .setTitle(getString(R.string.Profile_Delete_Title))
                .setSubtitle(getString(R.string.Profile_Delete_Message))
                .setCheckboxTitle(getString(R.string.Profile_Delete_Confirm))
                .setButtonCancelTitle(getString(R.string.Profile_Delete_Close))
                .setButtonConfirmTitle(getString(R.string.Profile_Delete_Delete))
                .setClickButtonListener(new BlurPopupWithTwoButtonAndCheckbox
                        .OnClickButtonListener() {
                    @Override
                    public void onConfirmClick(BlurPopupWithTwoButtonAndCheckbox popup, boolean isChecked) {
                        isDeletingAccount = true;
                        // Calls the interface's default confirm behaviour before the deletion
                        // starts.
                        BlurPopupWithTwoButtonAndCheckbox.OnClickButtonListener.super.onConfirmClick(popup, isChecked);

                        loaderManager.show();

                        // The callback is wrapped in runOnUiThread before it touches the loader or
                        // shows popups. FAILURE shows an error popup with a single OK button, and
                        // SUCCESS shows a popup whose button logs out. Any other result only hides
                        // the loader.
                        binding.getViewModel().deleteProfile(result -> runOnUiThread(() -> {
                            loaderManager.hide();
                            if (result == UserProfileViewModel.ResultDeletion.FAILURE) {
                                showGenericErrorWithButton(
                                        getString(R.string.Profile_Delete_Failure_Title),
                                        getString(R.string.Profile_Delete_Failure_Message),
                                        getString(R.string.OK),
                                        false,
                                        new BlurPopupWithButton.OnClickButtonListener() {
                                            @Override
                                            public void onButtonClick(BlurPopupWithButton popup) {
                                                blurPopupWithButton.onHide();
                                            }

                                            @Override
                                            public void onCloseClick(BlurPopupWithButton popup) {

                                            }
                                        });
                            } else if (result == UserProfileViewModel.ResultDeletion.SUCCESS) {
                                showGenericSuccessfulWithButton(
                                        getString(R.string.Profile_Delete_Success_Title),
                                        getString(R.string.Profile_Delete_Success_Message),
                                        getString(R.string.Profile_Delete_Success_Close),
                                        false,
                                        new BlurPopupWithButton.OnClickButtonListener() {
                                            @Override
                                            public void onButtonClick(BlurPopupWithButton popup) {
                                                // The flag makes sure one deletion gives one logout.
                                                // The logout then reaches logoutStatusObserver,
                                                // which opens the login screen.
                                                if (isDeletingAccount) {
                                                    isDeletingAccount = false;
                                                    binding.getViewModel().logout();
                                                }
                                                blurPopupWithButton.onHide();
                                            }

                                            @Override
                                            public void onCloseClick(BlurPopupWithButton popup) {

                                            }
                                        });
                            }
                        }));
                    }
                })
                .build();
        setBlurPopupGeneric(popup);
        popup.onShow();
    }

    /**
     * The replace is put on the back stack, so backToUserProfile or Back can pop it and bring back
     * the main fragment. The view model's data is cleared after the transaction is committed.
     */
    public void goToNewPassword() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        binding.fragmentContainer.getId(),
                        new UserProfileNewPasswordFragment(),
                        "FRAGMENT_USER_PROFILE_NEW_PASSWORD")
                .addToBackStack(null)
                .commit();
        binding.getViewModel().clearData();
    }

    public void goToTerms() {
        Intent intent = new Intent(this, TermsPrivacyWithButtonsActivity.class);
        // Started for a result so that only RESULT_OK from the terms screen triggers
        // refreshGDPRStatements.
        termsResult.launch(intent);
    }

    public void refreshGDPRStatements() {
        // The loader stays up until the statements callback runs. The result itself is not used
        // here, and the loader is hidden on the UI thread.
        loaderManager.show();
        GDPRManagerService.getInstance().getStatements(result -> runOnUiThread(() -> loaderManager.hide()));
    }

    public void backToUserProfile() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * After a reset-password request succeeds, a success popup appears, and closing it logs the
     * user out. Logout is skipped while an account deletion is pending. Either way,
     * isDeletingAccount is cleared when the popup is dismissed.
     */
    public void newPasswordRequested() {
        isNewPasswordRequestError = false;

        showGenericSuccessful(
                getString(R.string.Profile_ResetPassword_Success_Title),
                null,
                new BlurPopupBase.OnDismissListener() {
                    @Override
                    public void onDismissEnded() {
                        if (!isNewPasswordRequestError && !isDeletingAccount) {
                            binding.getViewModel().logout();
                        }
                        isDeletingAccount = false;
                    }
                });
    }

    public void deletePicture() {
        // Confirms removal of the profile image; confirming hands the delete to the view model.
        BlurPopupWithTwoButtonAndCheckbox popup = (new BlurPopupWithTwoButtonAndCheckbox.Builder(this, binding.rootContainer))
                .setTitle(getString(R.string.Profile_Delete_ImageProfile_Title))
                .setSubtitle(getString(R.string.Profile_Delete_ImageProfile_Subtitle))
                .setVisibilityCheckBox(View.GONE)
                .setButtonCancelTitle(getString(R.string.Configuration_Cancel))
                .setButtonConfirmTitle(getString(R.string.Profile_Picture_Trash_Title))
                .setButtonConfirmEnable(true)
                .setClickButtonListener(new BlurPopupWithTwoButtonAndCheckbox
                        .OnClickButtonListener() {
                    @Override
                    public void onConfirmClick(BlurPopupWithTwoButtonAndCheckbox popup, boolean isChecked) {
                        BlurPopupWithTwoButtonAndCheckbox.OnClickButtonListener.super.onConfirmClick(popup, isChecked);
                        binding.getViewModel().deleteImageProfile();
                    }
                })
                .build();
        setBlurPopupGeneric(popup);
        popup.onShow();
    }

    /**
     * Builds a horizontal chooser with camera, gallery and trash buttons. The camera button is
     * hidden on devices without any camera, and the trash button follows deleteButtonVisibility.
     */
    public void editPicture(View view) {
        final List<ButtonDataModel> items = List.of(
                new ButtonDataModel(getString(R.string.Profile_Picture_Camera_Title), R.drawable.camera,
                        (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) ? View.VISIBLE : View.GONE), this::takePicture),
                new ButtonDataModel(getString(R.string.Profile_Picture_Gallery_Title), R.drawable.gallery, View.VISIBLE, this::takeGallery),
                new ButtonDataModel(getString(R.string.Profile_Picture_Trash_Title), R.drawable.trash, deleteButtonVisibility, this::removePicture)
        );
        ButtonAdapter adapter = new ButtonAdapter(this, items);
        BlurPopupSimpleList blurExampleSimple = (new BlurPopupSimpleList.Builder(this, binding.rootContainer, adapter))
                .setTitle(getString(R.string.Profile_Picture_Profile_Title))
                .setOrientation(RecyclerView.HORIZONTAL)
                .setVisibilityImageClose(View.VISIBLE)
                .build();
        // Stored as the generic popup so that takePicture, takeGallery and removePicture can hide
        // it through blurPopupGeneric.
        setBlurPopupGeneric(blurExampleSimple);
        blurExampleSimple.onShow();
    }

    private void takePicture(View view) {
        // The chooser is closed first so the permission flow or camera starts with no popup left
        // open.
        blurPopupGeneric.onHide();
        askCameraPermission(new AskPermission.Completion() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.launch(intent);
            }

            @Override
            public void onRequestPermission() {
                showMissingPermissionsWarning();
            }

            @Override
            public void onRefused() {
                showMissingPermissionsWarning();
            }
        });
    }

    private void takeGallery(View view) {
        blurPopupGeneric.onHide();
        // Opens the system photo picker, limited to images; its result arrives in pickMedia.
        pickMedia.launch(
                new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
    }

    private void showMissingPermissionsWarning() {
        // This relies on askPermission having been set. It is only called from the completion
        // passed in askCameraPermission, so a checker already exists at that point.
        List<String> missingPermissions = Collections.singletonList(askPermission.getPermission());
        missingPermissionPopup = AskPermission.createMissingPermissionsWarning(this,
                binding.layoutMainContainer, missingPermissions, new BlurPopupWithButton.OnClickButtonListener() {
                    @Override
                    public void onButtonClick(BlurPopupWithButton popup) {
                        // Opens the app's system settings so the user can grant the camera
                        // permission there; the warning is then closed.
                        AskPermission.openAppSettings(UserProfileActivity.this);
                        missingPermissionPopup.onHide();
                    }

                    @Override
                    public void onCloseClick(BlurPopupWithButton popup) {
                        missingPermissionPopup.onHide();
                    }
                });
        missingPermissionPopup.onShow();
    }

    /**
     * Closes the chooser and then opens the separate delete-confirmation popup.
     */
    private void removePicture(View view) {
        blurPopupGeneric.onHide();
        deletePicture();
    }

    public void askCameraPermission(AskPermission.Completion completion) {
        // A new checker is made on every call and replaces the old one, so the launcher's answer
        // always goes to the latest request.
        askPermission = new AskCameraPermissions(this);
        askPermission.checkPermission(requestPermissionLauncher, completion);
    }

    private void initUI() {
        // Resets the password-request error flag that newPasswordRequested's dismiss listener
        // checks.
        isNewPasswordRequestError = false;
    }

}
