/*
 * Lets the user pick one of two video qualities through radio buttons that are kept mutually
 * exclusive by hand, and pushes each choice into the configurator helper of the activity-scoped
 * view model. On view creation the binding is inflated once, each button is checked to match the
 * helper's current quality, and an observer enables the confirm button from a helper LiveData.
 * When a button reports a check, the helper is updated first and then every other button in the
 * group is unchecked. Teardown detaches the root, removes the observer and drops the binding.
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
import com.norbero.callmefive.components.RadioButtonRight;
import com.norbero.callmefive.databinding.FragmentDeviceConfigurationVideoQualityBinding;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

import java.util.ArrayList;

public class DeviceConfigurationFragment_Video_Quality  extends Fragment implements RadioButtonRight.CheckedListener {

    /**
     * Created lazily in onCreateView and set to null in onDestroyView, so it may only be used
     * while the view exists.
     */
    public FragmentDeviceConfigurationVideoQualityBinding binding;
    
    /**
     * Buttons treated as one exclusive group; rebuilt by initUI so it only holds views of the
     * current binding.
     */
    private final ArrayList<RadioButtonRight> groupRadioButtons = new ArrayList<>();

    /* Initialization */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An existing binding is reused; the view model comes from requireActivity, so every
        // configuration fragment shares the same state.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_configuration_video_quality, container, false);
            binding.setViewModel(new ViewModelProvider(requireActivity()).get(DeviceConfigurationMainViewModel.class));
            binding.executePendingBindings();
        }
        initUI();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Detaches the root from whatever ViewGroup still holds it before the reference is
        // dropped.
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        // Must run before binding is cleared, because it reaches the view model through the
        // binding.
        removeObservers();
        binding = null;
        super.onDestroyView();
    }

    /* Implementation Checked Listener */
    @Override
    public void checked(String videoQuality) {
        // Keys are compared with equals, so the button that was just checked keeps its state and
        // only the others are unchecked.
        binding.getViewModel().getConfiguratorHelper().setVideoQualityLiveData(videoQuality);
        groupRadioButtons.forEach(radioButtonRight -> {
            if (!radioButtonRight.getKey().equals(videoQuality)) {
                radioButtonRight.setChecked(false);
            }
        });
    }

    /* Initialization */
    private void initUI() {
        // Clearing first keeps a second onCreateView from adding the same buttons twice.
        groupRadioButtons.clear();
        groupRadioButtons.add(binding.rbVideoQualityStandard);
        groupRadioButtons.add(binding.rbVideoQualityHigh);
        groupRadioButtons.forEach(radioButtonRight -> {
            // A button is checked only when its key equals the enum name of the current quality; a
            // key matching no name leaves both unchecked.
            radioButtonRight.setChecked(radioButtonRight.getKey().equals(binding.getViewModel().getConfiguratorHelper().getCurrentVideoQuality().name()));
            radioButtonRight.setCheckedListener(this);
        });
        initObservers();
    }

    /* Observers */
    private void initObservers() {
        // Bound to the view lifecycle owner, so updates stop once the view is destroyed.
        binding.getViewModel().getConfiguratorHelper().getEnableVideqQualityContinueLiveData().observe(
                getViewLifecycleOwner(),
                isEnabled -> binding.genericBtnConfirm.setEnabled(isEnabled)
        );
    }

    private void removeObservers() {
        binding.getViewModel().getConfiguratorHelper().getEnableVideqQualityContinueLiveData().removeObservers(getViewLifecycleOwner());
    }
}
