/*
 * Screen asking the user to join the device's WiFi network. The confirm button checks
 * fine-location permission and, once it is granted, asks the configurator helper to connect
 * automatically. A refusal shows a blur popup over the activity's root container that offers to
 * open app settings. When a new binding is inflated, the helper's config-changed state is reset.
 * Back presses are intercepted and show the helper's WiFi-check warning instead of leaving the
 * screen.
 */
package com.norbero.callmefive.fragments.device_configuration;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.DeviceConfigurationActivity;
import com.norbero.callmefive.components.blur.BlurPopupWithButton;
import com.norbero.callmefive.databinding.FragmentConnectionToTheDevicesWifiNetworkBinding;
import com.norbero.callmefive.utility.AskPermission;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

import java.util.ArrayList;

public class ConnectionToTheDevicesWifiNetworkFragment extends Fragment {

    public FragmentConnectionToTheDevicesWifiNetworkBinding binding;
    private NavController navController;

    private AskPermission askPermission = null;

    // Open system permission dialog
    private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), isGranted -> {
                // This goes to the AskPermission made by the latest tryAutoConnect. It stays null
                // until the button is first pressed, and any result before then is ignored.
                if (askPermission != null) {
                    askPermission.requestPermissionResponse(isGranted);
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_connection_to_the_devices_wifi_network, container, false);
            DeviceConfigurationMainViewModel viewModel = new ViewModelProvider(requireActivity()).get(DeviceConfigurationMainViewModel.class);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
            // The reset runs only when a new binding is inflated, not on every onCreateView.
            viewModel.getConfiguratorHelper().resetConfigChanged();
        }

        // The click listener is set on each onCreateView, so it also applies to a freshly inflated
        // view.
        binding.genericBtnConfirm.setOnClickListener(v -> tryAutoConnect());

        // The callback uses the view lifecycle owner, so it is removed with the view. It is added
        // again by the next onCreateView.
        registerBackNavigation();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        binding = null;
        super.onDestroyView();
    }

    private void tryAutoConnect() {
        // Double check if we have permissions
        askPermission = new AskPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        askPermission.checkPermission(requestPermissionLauncher, new AskPermission.Completion() {
            @Override
            public void onRequestPermission() {}

            @Override
            public void onGranted() {
                binding.getViewModel().getConfiguratorHelper().autoConnectToDeviceWiFi();
            }

            @Override
            public void onRefused() {
                // The host must be DeviceConfigurationActivity. Its rootContainer holds the
                // warning popup.
                DeviceConfigurationActivity activity = (DeviceConfigurationActivity) requireActivity();
                ArrayList<String> permissionsNotGranted = new ArrayList<>();
                // The location permission group name is passed to build the warning, not the
                // single fine-location permission.
                permissionsNotGranted.add(Manifest.permission_group.LOCATION);
                AskPermission.createMissingPermissionsWarning(requireContext(), activity.binding.rootContainer, permissionsNotGranted, new BlurPopupWithButton.OnClickButtonListener() {
                    @Override
                    public void onButtonClick(BlurPopupWithButton blurPopupWithButton) {
                        // Open app settings
                        AskPermission.openAppSettings(activity);
                        // After the settings screen is opened the popup is hidden. Closing it
                        // hides it the same way without opening settings.
                        hideAndRemove(blurPopupWithButton);
                    }

                    @Override
                    public void onCloseClick(BlurPopupWithButton blurPopupWithButton) {
                        hideAndRemove(blurPopupWithButton);
                    }

                    private void hideAndRemove(BlurPopupWithButton blurPopupWithButton) {
                        blurPopupWithButton.onHide();
                    }
                });
            }
        });
    }

    private void registerBackNavigation() {
        // Enabled from the start, so it consumes each back press while the view exists.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                binding.getViewModel().getConfiguratorHelper().showWarningWiFiCheck();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }

}
