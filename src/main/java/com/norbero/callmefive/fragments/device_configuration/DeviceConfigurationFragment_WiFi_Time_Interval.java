/*
 * Shows two Wi-Fi interval sections whose titles are built at runtime from one localized string
 * plus a letter suffix, after inflating the binding once and binding it to the activity-scoped
 * view model. Teardown detaches the root from its parent and clears the binding.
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
import com.norbero.callmefive.databinding.FragmentDeviceConfigurationWifiIntervalBinding;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public class DeviceConfigurationFragment_WiFi_Time_Interval extends Fragment {

    public FragmentDeviceConfigurationWifiIntervalBinding binding;

    /* Initialization */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only when no binding is held, so a reused one keeps its views.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_configuration_wifi_interval, container, false);
            binding.setViewModel(new ViewModelProvider(requireActivity()).get(DeviceConfigurationMainViewModel.class));
            binding.executePendingBindings();
        }
        initUI();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Removes the root from its parent before the binding is dropped.
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        binding = null;
        super.onDestroyView();
    }

    /* Initialization */
    private void initUI() {
        // If the string resolves to "Interval", the titles become "Interval A" and "Interval B".
        binding.txtFirstIntervalTitle.setText(String.format("%s A", getString(R.string.Configuration_WiFi_Interval)));
        binding.txtSecondIntervalTitle.setText(String.format("%s B", getString(R.string.Configuration_WiFi_Interval)));
    }
}
