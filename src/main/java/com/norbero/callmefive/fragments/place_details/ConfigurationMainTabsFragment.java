/*
 * Hosts the place details tab bar and a nested NavHostFragment whose graph switches between the
 * main settings and other services pages. The tab bar reports selections back through
 * onChangeSelected, and its titles come from the shared activity-scoped view model's tabNames
 * LiveData.
 */
package com.norbero.callmefive.fragments.place_details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.TabBar;
import com.norbero.callmefive.databinding.FragmentConfigurationMainTabsBinding;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

import java.util.Objects;

public class ConfigurationMainTabsFragment extends Fragment implements TabBar.TabSelectedListener {

    private FragmentConfigurationMainTabsBinding binding;

    /**
     * Controller of the child NavHostFragment. It is assigned only when R.id.nav_host_tab is found
     * in the child fragment manager.
     */
    private NavController navController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (binding==null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_configuration_main_tabs, container, false);

            DeviceConfigurationMainViewModel deviceConfigurationMainViewModel = new ViewModelProvider(requireActivity()).get(DeviceConfigurationMainViewModel.class);
            binding.setViewModel(deviceConfigurationMainViewModel);
            binding.executePendingBindings();
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NavHostFragment navHost = (NavHostFragment) getChildFragmentManager().findFragmentById(R.id.nav_host_tab);
        if (navHost != null) {
            navController = navHost.getNavController();
        }

        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Objects.nonNull(binding)) {
            // Every resume puts the shared view model's navigation button mode back to
            // NAVIGATION_VIEW. The null check skips this when no binding exists.
            binding.getViewModel().setNavigationButtonModeLiveData(DeviceConfigurationMainViewModel.NavigationButtonMode.NAVIGATION_VIEW);
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onChangeSelected(int position) {
        // Position 0 opens main settings. Any other position opens other services, so with three
        // tabs both 1 and 2 lead there.
        if (position == 0) {
            navController.navigate(R.id.action_to_main_settings);
        } else {
            navController.navigate(R.id.action_to_others_services);
        }
    }

    private void initUI() {
        binding.tabBarSelector.setListener(this);

        // Tab titles follow the view model; each emitted list replaces the names on the tab bar.
        binding.getViewModel().getTabNames().observe(getViewLifecycleOwner(),
                tabNames -> binding.tabBarSelector.setTabNames(tabNames));
    }
}
