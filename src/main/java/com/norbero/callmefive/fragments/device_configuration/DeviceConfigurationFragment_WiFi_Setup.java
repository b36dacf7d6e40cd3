/*
 * Shows the Wi-Fi setup screen with a tab bar and forwards tab selections to the configurator
 * helper of the activity-scoped view model. The binding is inflated once and bound to the shared
 * view model, then initUI registers this fragment as the tab bar's listener. Position 0 calls the
 * plain Wi-Fi setting handler and position 1 the advanced one. On view teardown the root is
 * detached from its parent and the binding dropped.
 */
package com.norbero.callmefive.fragments.device_configuration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.TabBar;
import com.norbero.callmefive.databinding.FragmentDeviceConfigurationWifiSetupBinding;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public class DeviceConfigurationFragment_WiFi_Setup extends Fragment implements TabBar.TabSelectedListener {

    public FragmentDeviceConfigurationWifiSetupBinding binding;

    /* Initialization */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the binding when it still exists; the activity scope lets the helper state
        // outlive this fragment.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_configuration_wifi_setup, container, false);
            binding.setViewModel(new ViewModelProvider(requireActivity()).get(DeviceConfigurationMainViewModel.class));
            binding.executePendingBindings();
        }
        initUI();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Detaches the root from any parent it still has before the binding is released.
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        binding = null;
        super.onDestroyView();
    }

    /* Events */
    @Override
    public void onChangeSelected(int position) {
        // Positions other than 0 and 1 do nothing.
        switch (position) {
            case 0:
                binding.getViewModel().getConfiguratorHelper().onWiFiSettingSelected();
                break;
            case 1:
                binding.getViewModel().getConfiguratorHelper().onWiFiAdvancedSettingSelected();
                break;
        }
    }

    /* Initialization */
    private void initUI() {
        // Called on every onCreateView, so a reused binding still reports tab changes to this
        // instance.
        binding.tabAdvancedSetupWifi.setListener(this);
    }
}
