/*
 * Shows the IP addressing screen, bound to the activity-scoped configuration view model. Its
 * behaviour lives in the layout's bindings and in that view model.
 */
package com.norbero.callmefive.fragments.device_configuration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.norbero.callmefive.R;
import com.norbero.callmefive.databinding.FragmentDeviceConfigurationIpaddressingBinding;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public class DeviceConfigurationFragment_IPAddressing extends Fragment {

    public FragmentDeviceConfigurationIpaddressingBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // onDestroyView sets binding to null, so each new view inflates a fresh layout and binds
        // the shared view model again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_configuration_ipaddressing, container, false);
            DeviceConfigurationMainViewModel viewModel = new ViewModelProvider(requireActivity()).get(DeviceConfigurationMainViewModel.class);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The root is detached from its parent before the binding reference is dropped.
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        binding = null;
        super.onDestroyView();
    }

}
