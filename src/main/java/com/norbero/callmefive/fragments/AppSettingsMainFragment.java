/*
 * Builds the main settings page once and reuses it. onCreateView creates the binding and a new
 * AppSettingsMainViewModel, loads the stored values into it and binds it, and later calls return
 * the same root. onViewCreated stores the host activity, which both click handlers use, and
 * onResume asks the view model to refresh the ID switch. onDestroyView detaches the root and drops
 * the binding, so the next onCreateView builds a new binding and a new view model.
 */
package com.norbero.callmefive.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.AppSettingsActivity;
import com.norbero.callmefive.databinding.FragmentAppSettingsMainBinding;
import com.norbero.callmefive.viewmodels.AppSettingsMainViewModel;

/**
 * Main settings page: long ringtone, use of the CallMe ID with the ID itself, and the entry to the
 * advanced settings.
 */
public class AppSettingsMainFragment extends Fragment {

    /**
     * Set between onCreateView and onDestroyView and null outside it, so onResume depends on the
     * view existing.
     */
    FragmentAppSettingsMainBinding binding = null;
    /**
     * Set in onViewCreated and read by the click handlers, so those handlers depend on that call
     * having run.
     */
    AppSettingsActivity _appSettingsActivity = null;

    public AppSettingsMainFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_settings_main, container, false);
            // Created directly instead of through a ViewModelProvider, so it lasts only as long as
            // this binding.
            AppSettingsMainViewModel viewModel = new AppSettingsMainViewModel();
            // The values are read before the first binding pass, so the switches start in their
            // stored state and their listeners, set in that same pass, are not fired by it.
            viewModel.loadData(requireContext());
            binding.setAppSettingsMainViewModel(viewModel);
            binding.executePendingBindings();
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be an AppSettingsActivity, otherwise this cast throws.
        _appSettingsActivity = (AppSettingsActivity) getActivity();
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The CallMe ID can change while another screen is shown, so its switch is read again.
        binding.getAppSettingsMainViewModel().updateSipIdCheckedValue();
    }

    @Override
    public void onDestroyView() {
        // Because the root is reused, it is detached from its container before the binding is
        // dropped.
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        binding = null;
        super.onDestroyView();
    }

    /**
     * Both handlers go through _appSettingsActivity, so this must run after onViewCreated has set
     * it.
     */
    private void initUI() {
        binding.imgClose.setOnClickListener(v -> _appSettingsActivity.backToHome());

        // The advanced page replaces this one and goes on the back stack, so back returns here.
        binding.layoutBoxAdvancedSettings.setOnClickListener(v -> _appSettingsActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(_appSettingsActivity.binding.fragmentContainer.getId(), new AppSettingsAdvancedFragment(), "FRAGMENT_APP_SETTINGS_ADVANCED")
                .addToBackStack(null)
                .commit());
    }
}
