/*
 * Lets the user pick cable or WiFi connectivity with two RadioButtonRight views that behave as a
 * single-choice group. A selection arrives through checked, which writes the key into the
 * configurator helper and unchecks the other button. The confirm button's enabled state follows a
 * LiveData from the same helper.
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
import com.norbero.callmefive.components.RadioButtonRight;
import com.norbero.callmefive.databinding.FragmentDeviceConfigurationConnectivityBinding;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

import java.util.ArrayList;

public class DeviceConfigurationFragment_Connectivity extends Fragment implements RadioButtonRight.CheckedListener {

    public FragmentDeviceConfigurationConnectivityBinding binding;
    /**
     * Rebuilt by initUI on each onCreateView, so it holds only the buttons of the current binding.
     */
    private final ArrayList<RadioButtonRight> groupRadioButtons = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_configuration_connectivity, container, false);
            DeviceConfigurationMainViewModel viewModel = new ViewModelProvider(requireActivity()).get(DeviceConfigurationMainViewModel.class);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }

        initUI();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        removeObservers();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void checked(String key) {
        // Keys are compared with the enum name of the current connection type, so the stored key
        // is such a name. Checking the WiFi button stores its key and unchecks the cable one.
        binding.getViewModel().getConfiguratorHelper().setConnectivityTypeMutableLiveData(key);
        groupRadioButtons.forEach(radioButton -> {
            // The button that reported the check is left as it is.
            if (!radioButton.getKey().equals(key)) {
                radioButton.setChecked(false);
            }
        });
    }

    private void initUI() {
        // Cleared first so buttons from an earlier view are not kept alongside the new ones.
        groupRadioButtons.clear();
        groupRadioButtons.add(binding.connectivityCable);
        groupRadioButtons.add(binding.connectivityWiFi);

        // Restore radiobutton check from the current connection type
        groupRadioButtons.forEach(radioButton -> {
            // A button is checked only if its key equals the current connection type's enum name.
            // If no key matches, both start unchecked.
            radioButton.setChecked(radioButton.getKey().equals(binding.getViewModel().getConfiguratorHelper().getCurrentConnectionType().name()));
            radioButton.setCheckedListener(DeviceConfigurationFragment_Connectivity.this);
        });

        initObservers();

    }

    private void initObservers() {
        binding.getViewModel().getConfiguratorHelper().getEnableConnectivityTypeContinueLiveData().observe(getViewLifecycleOwner(), isEnabled -> {
            binding.genericBtnConfirm.setEnabled(isEnabled);
        });
    }

    private void removeObservers() {
        // Runs before binding is set to null in onDestroyView, because it reaches the helper
        // through the binding.
        binding.getViewModel().getConfiguratorHelper().getEnableConnectivityTypeContinueLiveData().removeObservers(getViewLifecycleOwner());
    }
}
