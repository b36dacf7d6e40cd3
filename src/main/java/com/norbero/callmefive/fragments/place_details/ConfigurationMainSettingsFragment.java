/*
 * Builds the place settings screen, whose rename, reload, device-setup, ownership-transfer and
 * delete boxes act through a DeviceConfigurationMainViewModel shared with the host
 * DeviceConfigurationActivity. onViewCreated calls initUI, which creates the observers and then
 * registers them on the view lifecycle. The observers react to owner status, the list of users
 * other than the owner, a transfer QR bitmap and an error state held by the view model's
 * TransferOwnershipHelper. Popups are built against the activity's root container and handed to
 * the activity with setBlurPopupGeneric. Navigation goes through the activity's navigateTo, or
 * starts MyPlacesActivity once the QR popup is dismissed.
 */
package com.norbero.callmefive.fragments.place_details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.BaseActivity;
import com.norbero.callmefive.activities.DeviceConfigurationActivity;
import com.norbero.callmefive.activities.MyPlacesActivity;
import com.norbero.callmefive.components.blur.BlurPopupBase;
import com.norbero.callmefive.components.blur.BlurPopupTitleAndIcon;
import com.norbero.callmefive.components.blur.BlurPopupWithImage;
import com.norbero.callmefive.components.blur.BlurPopupWithInputText;
import com.norbero.callmefive.components.blur.BlurPopupWithTwoButtonAndCheckbox;
import com.norbero.callmefive.databinding.FragmentConfigurationMainSettingsBinding;
import com.norbero.callmefive.models.UserDataModel;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;
import com.norbero.callmefive.viewmodels.helpers.TransferOwnershipHelper;

import java.util.ArrayList;

public class ConfigurationMainSettingsFragment extends Fragment {

    /**
     * Public, so code holding this fragment can reach the layout views; it is null between
     * onDestroyView and the next onCreateView.
     */
    public FragmentConfigurationMainSettingsBinding binding;

    /**
     * The next three observers are only assigned in initObserver, so they stay null until initUI
     * runs.
     */
    private Observer<Boolean> isOwnerObserver;
    private Observer<ArrayList<UserDataModel>> sharedUserObserver;
    private Observer<TransferOwnershipHelper.PopupResultType> errorPopupObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates only when no binding exists. onDestroyView clears the field, so each new view
        // hierarchy gets a fresh binding.
        if (binding==null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_configuration_main_settings, container, false);

            // The provider is scoped to the activity, so every fragment asking this way gets the
            // same view model instance.
            DeviceConfigurationMainViewModel deviceConfigurationMainViewModel = new ViewModelProvider(requireActivity()).get(DeviceConfigurationMainViewModel.class);
            binding.setViewModel(deviceConfigurationMainViewModel);
            binding.executePendingBindings();
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Detaches the root from any parent that still holds it before the binding reference is
        // dropped.
        if (binding.getRoot().getParent()!=null) {
            ((ViewGroup)binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();
    }

    public void initUI() {
        // Must come first: observe below would otherwise get the still-null observer fields.
        // imageQRObserver is a field initializer and already exists.
        initObserver();

        DeviceConfigurationMainViewModel mainViewModel = binding.getViewModel();
        mainViewModel.getIsOwnerPlaceLiveData().observe(getViewLifecycleOwner(), isOwnerObserver);
        mainViewModel.getTransferOwnershipHelper().getUsersListWithoutOwnerLiveData().observe(getViewLifecycleOwner(), sharedUserObserver);
        mainViewModel.getTransferOwnershipHelper().getImageQR().observe(getViewLifecycleOwner(), imageQRObserver);
        mainViewModel.getTransferOwnershipHelper().getPopupShowing().observe(getViewLifecycleOwner(), errorPopupObserver);

        final DeviceConfigurationActivity activity = (DeviceConfigurationActivity) requireActivity();

        binding.layoutBoxRename.setOnClickListener(v-> {
            // The input starts with the current place name from the view model.
            final BlurPopupWithInputText popup = new BlurPopupWithInputText.Builder(requireContext(), activity.binding.rootContainer)
                    .setTitle(getString(R.string.DeviceConfiguration_Rename_Modal_Title))
                    .setTextInputText(binding.getViewModel().textPlaceName.get())
                    .setClickButtonListener(new BlurPopupWithInputText.OnClickButtonListener() {
                        @Override
                        public void onConfirmClick(BlurPopupWithInputText blurPopupWithInputText, String newName) {
                            binding.getViewModel().onConfirmRenamePlace(blurPopupWithInputText, newName);
                            // After the view model handles the new name, the interface's own
                            // default onConfirmClick also runs with the same arguments.
                            BlurPopupWithInputText.OnClickButtonListener.super.onConfirmClick(blurPopupWithInputText, newName);
                        }
                    }).build();
            activity.setBlurPopupGeneric(popup);
            popup.onShow();
        });

        binding.layoutBoxReload.setOnClickListener(v -> {
            activity.loadPlaceConfiguration();
        });

        binding.layoutBoxConfigDevice.setOnClickListener(v -> {
            activity.navigateTo(R.id.action_to_config_device_qr_fragment, null);
        });
    }

    private void initObserver() {

        isOwnerObserver = isOwner -> {
            // Only owners see the transfer box. Non-owners get GONE, so it takes no layout space.
            int visibilityTransfer = isOwner ? View.VISIBLE : View.GONE;
            binding.layoutBoxTransferOwnership.setVisibility(visibilityTransfer);
            // The delete listener is rebuilt on each owner change, so the popup opens with the
            // latest isOwner value.
            binding.layoutBoxDelete.setOnClickListener(v -> showDeletePlacePanel(isOwner));
        };

        sharedUserObserver = usersWithoutOwner -> {
            // With no other users there is nobody to transfer to: tapping clears keepRelations and
            // continues the leave-ownership flow on the helper directly. With one or more users,
            // tapping opens the transfer screen instead.
            View.OnClickListener transferListener = usersWithoutOwner.isEmpty() ? v -> {
                final TransferOwnershipHelper transferOwnershipHelper = binding.getViewModel().getTransferOwnershipHelper();
                transferOwnershipHelper.setKeepRelations(false);
                transferOwnershipHelper.leaveOwnershipContinuePressed();
            }:v -> goToTransferOwnership();
            binding.layoutBoxTransferOwnership.setOnClickListener(transferListener);
        };

        errorPopupObserver = popupShowing -> {
            if (popupShowing== TransferOwnershipHelper.PopupResultType.ERROR) {


                ((BaseActivity) requireActivity()).showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Generic_Error_Description));
                // Resetting the helper's popup state after the error is shown keeps later updates
                // of this data from being taken as the same error again.
                binding.getViewModel().getTransferOwnershipHelper().resetPopupShowing();
            }
        };
    }

    public void goToTransferOwnership() {
        DeviceConfigurationActivity activity = (DeviceConfigurationActivity) requireActivity();
        activity.navigateTo(R.id.action_to_transferOwnershipMainFragment, null);
    }

    /**
     * Each bitmap the helper emits opens a popup showing it. Dismissing the popup refreshes the
     * place list, opens MyPlacesActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this activity.
     */
    private final Observer<Bitmap> imageQRObserver = bitmap -> {
        final DeviceConfigurationActivity activity = (DeviceConfigurationActivity) requireActivity();
        final BlurPopupWithImage popup = new BlurPopupWithImage.Builder(requireContext(), activity.binding.rootContainer)
                .setTitle(getString(R.string.Transfer_Place))
                .setSubtitle(getString(R.string.Transfer_Place_Show_QRCode))
                .setButtonTitle(getString(R.string.OK))
                .setImage(bitmap)
                .setOnDismissListener(new BlurPopupBase.OnDismissListener() {
                    @Override
                    public void onDismissEnded() {
                        binding.getViewModel().getPlaces();
                        Intent intent = new Intent(activity, MyPlacesActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        activity.finish();
                    }
                })
                .build();

        activity.setBlurPopupGeneric(popup);
        popup.onShow();
    };

    private void showDeletePlacePanel(boolean isOwner) {
        final DeviceConfigurationActivity activity = (DeviceConfigurationActivity) requireActivity();
        // Owners get the owner message, a visible checkbox and a confirm button that starts
        // disabled. Non-owners get the plain message, no checkbox and an enabled confirm button.
        final BlurPopupTitleAndIcon popup = new BlurPopupWithTwoButtonAndCheckbox.Builder(requireContext(), activity.binding.rootContainer)
                .setTitle(getString(R.string.DeviceConfiguration_Delete_Modal_Title))
                .setSubtitle(getString(isOwner ? R.string.DeviceConfiguration_Delete_Modal_Message_Owner : R.string.DeviceConfiguration_Delete_Modal_Message))
                .setVisibilityCheckBox(isOwner ? View.VISIBLE:View.GONE)
                .setButtonCancelTitle(getString(R.string.MyLocations_Users_RemoveUser_Cancel))
                .setButtonConfirmTitle(getString(R.string.MyLocations_Users_RemoveUser_Delete))
                .setButtonConfirmEnable(!isOwner)
                .setClickButtonListener(new BlurPopupWithTwoButtonAndCheckbox.OnClickButtonListener() {
                    @Override
                    public void onConfirmClick(BlurPopupWithTwoButtonAndCheckbox blurPopupWithTwoButtonAndCheckbox, boolean checkboxValue) {
                        // Only the popup is passed to the view model; the checkbox value goes on
                        // to the interface default below.
                        binding.getViewModel().onConfirmDeletePlacePopup(blurPopupWithTwoButtonAndCheckbox);

                        BlurPopupWithTwoButtonAndCheckbox.OnClickButtonListener.super.onConfirmClick(blurPopupWithTwoButtonAndCheckbox, checkboxValue);
                    }
                })
                .build();
        popup.onShow();
        activity.setBlurPopupGeneric(popup);
    }
}
