/*
 * Shows the other services page, with a license box that always navigates and a GSM
 * call-forwarding box whose state follows a LiveData flag in the shared activity-scoped view
 * model. The host activity is cached in onViewCreated so click listeners can call its navigateTo.
 * The flag observer is registered on the view lifecycle and calls setBoxGsmActive on each change.
 */
package com.norbero.callmefive.fragments.place_details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.DeviceConfigurationActivity;
import com.norbero.callmefive.databinding.FragmentConfigurationOtherServicesBinding;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public class ConfigurationOtherServicesFragment extends Fragment {

    /**
     * Public, so code holding this fragment can reach the layout views; it is null between
     * onDestroyView and the next onCreateView.
     */
    public FragmentConfigurationOtherServicesBinding binding;

    private DeviceConfigurationActivity _deviceConfigurationActivity;

    /**
     * A method reference created with the fragment, so the same observer instance is registered
     * each time a new view is created.
     */
    private final Observer<Boolean> boxGsmActiveObserver = this::setBoxGsmActive;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A binding is inflated only when none exists. The view model is the one shared with the
        // activity and its other fragments.
        if (binding==null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_configuration_other_services, container, false);
            binding.executePendingBindings();

            DeviceConfigurationMainViewModel deviceConfigurationMainViewModel = new ViewModelProvider(requireActivity()).get(DeviceConfigurationMainViewModel.class);
            binding.setViewModel(deviceConfigurationMainViewModel);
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

        // Must be set before initUI, because both box listeners call navigateTo on this activity.
        _deviceConfigurationActivity = (DeviceConfigurationActivity) getActivity();

        initUI();
    }

    public void initUI() {
        binding.layoutBoxLicense.setOnClickListener(v -> _deviceConfigurationActivity.navigateTo(R.id.action_to_configurationLicenseManagerFragment, null));
        binding.getViewModel().getBoxGsmActiveLiveData().observe(getViewLifecycleOwner(), boxGsmActiveObserver);
    }

    /**
     * Inactive shows the box at half alpha. The listener set while active is removed when the box
     * becomes inactive, so the box no longer navigates when tapped.
     */
    public void setBoxGsmActive(boolean isActive) {
        if (isActive) {
            binding.layoutBoxGsm.setAlpha(1f);
            binding.layoutBoxGsm.setOnClickListener(v -> _deviceConfigurationActivity.navigateTo(R.id.action_to_configurationCallForwardingManagerFragment, null));
        } else {
            binding.layoutBoxGsm.setAlpha(0.5f);
            binding.layoutBoxGsm.setOnClickListener(null);
        }
    }
}
