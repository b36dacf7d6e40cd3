/*
 * Shows status icons for the connectivity and video-quality sections. Each icon observes a Status
 * LiveData from the configurator helper and maps it to a drawable with getResource. The observers
 * are final fields so that onDestroyView can remove the same instances it registered.
 */
package com.norbero.callmefive.fragments.device_configuration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.norbero.callmefive.R;
import com.norbero.callmefive.databinding.FragmentDeviceConfigurationSelectorBinding;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;
import com.norbero.callmefive.viewmodels.helpers.DeviceConfiguratorHelper;

public class DeviceConfigurationFragment_Selector extends Fragment {

    public FragmentDeviceConfigurationSelectorBinding binding;

    /**
     * Kept as a field so removeObserver can pass the same instance that was registered.
     */
    private final Observer<DeviceConfiguratorHelper.Status> changedConnectivityStatusObserver = status -> {
        int resource = getResource(status);
        binding.imgConnectivity.setBackgroundResource(resource);
    };

    private final Observer<DeviceConfiguratorHelper.Status> changedVideoQualityStatusObserver = status -> {
        int resource = getResource(status);
        binding.imgVideoQuality.setBackgroundResource(resource);
    };

    /**
     * EMPTY maps to the addressing-off icon, FETCHED to the check-on icon and EDITED to the edited
     * icon. Any other value leaves 0, and setBackgroundResource(0) removes the background.
     */
    private static int getResource(DeviceConfiguratorHelper.Status status) {
        int res = 0;
        switch (status) {
            case EMPTY: res = R.drawable.configuration_check_addressing_off_icon; break;
            case FETCHED: res = R.drawable.configuration_check_on_icon; break;
            case EDITED: res = R.drawable.configuration_check_edited_icon; break;
        }
        return res;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_configuration_selector, container, false);
            DeviceConfigurationMainViewModel viewModel = new ViewModelProvider(requireActivity()).get(DeviceConfigurationMainViewModel.class);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }

        // Registered on each onCreateView with the view lifecycle owner. LiveData sends the
        // current status once the view starts, so the icons show the state straight away.
        initObserver();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        // Runs before binding is set to null because it reads the helper through the binding.
        removeObserver();
        binding = null;
        super.onDestroyView();
    }

    private void initObserver() {
        DeviceConfiguratorHelper viewModel = binding.getViewModel().getConfiguratorHelper();

        viewModel.getConfigChangedConnectivityLiveData().observe(getViewLifecycleOwner(), changedConnectivityStatusObserver);
        viewModel.getConfigChangedVideoQualityLiveData().observe(getViewLifecycleOwner(), changedVideoQualityStatusObserver);

    }

    private void removeObserver() {
        DeviceConfiguratorHelper viewModel = binding.getViewModel().getConfiguratorHelper();

        viewModel.getConfigChangedConnectivityLiveData().removeObserver(changedConnectivityStatusObserver);
        viewModel.getConfigChangedVideoQualityLiveData().removeObserver(changedVideoQualityStatusObserver);
    }

}
