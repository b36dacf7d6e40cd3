/*
 * Collects the installation name during device configuration. The binding is inflated once and
 * bound to the activity-scoped view model, and each onCreateView copies the name passed in the
 * fragment arguments into the helper's installationName. After view creation a loader manager is
 * obtained from the host activity, then the text field gets an emoji filter and focus styling, and
 * the view model's loader visibility LiveData drives showing or hiding that loader. Teardown
 * removes the observer before the binding is cleared.
 */
package com.norbero.callmefive.fragments.device_configuration;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.DeviceConfigurationActivity;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.databinding.FragmentFirstConfigurationSetInstallationNameBinding;
import com.norbero.callmefive.utility.BundleKeys;
import com.norbero.callmefive.utility.EmojiFilter;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public class DeviceConfigurationSetInstallationNameFragment extends Fragment {

    private FragmentFirstConfigurationSetInstallationNameBinding binding;

    /**
     * Null until onViewCreated; the observer checks it before use.
     */
    private LoaderManager loaderManager = null;

    /* Initialization */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched on every call, even when the binding is reused, so the argument seeding below
        // always has a view model.
        DeviceConfigurationMainViewModel viewModel = new ViewModelProvider(requireActivity()).get(DeviceConfigurationMainViewModel.class);
        if (this.binding == null) {
            this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_first_configuration_set_installation_name, container, false);
            this.binding.setViewModel(viewModel);
            this.binding.executePendingBindings();
        }
        // Set Installation Name received from Bundle
        final Bundle bundle = getArguments();
        // Runs each time the view is created with arguments, resetting the helper's name to the
        // argument value; a missing key gives an empty name.
        if (bundle != null) {
            final String keyName = bundle.getString(BundleKeys.DEVICE_INSTALLATION_NAME_KEY, "");
            viewModel.getConfiguratorHelper().installationName.set(keyName);
        }
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host to be a DeviceConfigurationActivity, otherwise a
        // ClassCastException is thrown.
        loaderManager = ((DeviceConfigurationActivity) requireActivity()).createLoaderManager("[DEVICE_FIRST_CONFIGURATION]");
        // Runs after loaderManager is assigned so the observer can use it.
        initUI();
    }

    @Override
    public void onDestroyView() {
        // Must precede clearing the binding, since the view model is read through it.
        removeObserver();
        this.binding = null;
        super.onDestroyView();
    }

    private void initUI() {
        setInputTextListener();
        initObserver();
    }

    private void initObserver() {
        this.binding.getViewModel().getLoaderVisibility().observe(getViewLifecycleOwner(), loaderVisibility);
    }

    /**
     * Works because loaderVisibility is a single field instance, the same one registered in
     * initObserver.
     */
    private void removeObserver() {
        this.binding.getViewModel().getLoaderVisibility().removeObserver(loaderVisibility);
    }

    private void setInputTextListener() {
        // setFilters replaces any filters the field already had, including ones set in the layout.
        this.binding.inputNameField.setFilters(new InputFilter[] { new EmojiFilter()});
        // Gaining focus clears the error and tints the inputName layout; losing focus makes the
        // inputNameField background transparent.
        this.binding.inputNameField.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                this.binding.inputName.setErrorEnabled(false);
                this.binding.inputName.setBackgroundColor(this.getResources().getColor(R.color.white_alpha_12,null));
            } else {
                this.binding.inputNameField.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    /* Observers */
    private final Observer<Integer> loaderVisibility = visibility -> this.requireActivity().runOnUiThread(() -> {
        // Posted to the UI thread; VISIBLE shows the loader, INVISIBLE hides it, and any other
        // value such as GONE leaves it unchanged.
        if (visibility == View.VISIBLE) {
            if (loaderManager != null) {
                // Disegna la view di loading sopra questo Fragment
                this.loaderManager.show();
            }
        } else if (visibility == View.INVISIBLE) {
            if (loaderManager != null) {
                // Nasconde la view di loading
                this.loaderManager.hide();
            }
        }
    });
}
