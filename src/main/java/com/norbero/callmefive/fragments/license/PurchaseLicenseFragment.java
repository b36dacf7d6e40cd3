/*
 * Connects the store page to the DeviceConfigurationMainViewModel shared through the activity.
 * onCreateView binds the view model, and onViewCreated gets a loader from the host, builds the
 * list adapter and then subscribes to three LiveData values. The loader flag shows or hides the
 * loader, each new purchasable list goes to the adapter, and a purchase result other than NONE
 * pops this page from navigation. Taps pass their list position to the view model. onDestroyView
 * disposes the loader and removes the observers before dropping the binding.
 */
package com.norbero.callmefive.fragments.license;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.DeviceConfigurationActivity;
import com.norbero.callmefive.adapters.LicenseBuyAdapter;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.databinding.FragmentBuyingLicenseManagerBinding;
import com.norbero.callmefive.inapppurchase.IInAppPurchases;
import com.norbero.callmefive.models.LicenseDataModel;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

import java.util.List;

/**
 * Store page of the licences of the place that can be bought, each with its price. A tap starts
 * the purchase through the shared view model: the buying session with the cloud, then the store
 * payment. The outcome is shown by the licence manager page, so this page goes back to it once
 * the purchase ends.
 */
public class PurchaseLicenseFragment extends Fragment {
    /**
     * Set in onViewCreated, and the cast there throws if the host is a different activity.
     */
    private DeviceConfigurationActivity _deviceConfigurationActivity;
    public FragmentBuyingLicenseManagerBinding binding;
    /**
     * Created per view in onViewCreated and disposed in onDestroyView, so it is valid only while
     * the view exists.
     */
    public LoaderManager loaderManager = null;
    private LicenseBuyAdapter licenseBuyAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_buying_license_manager, container, false);
            // Scoped to the activity, so this page sees the same instance, lists and purchase
            // result as the activity's other pages.
            DeviceConfigurationMainViewModel viewModel = new ViewModelProvider(requireActivity()).get(DeviceConfigurationMainViewModel.class);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _deviceConfigurationActivity = (DeviceConfigurationActivity) requireActivity();
        loaderManager = _deviceConfigurationActivity.createLoaderManager("[PURCHASE_LICENSE]");
        initUI();
        // The adapter is created in initUI; the list observer uses it, so this order must be kept.
        initObserver();
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before onViewCreated created the loader.
        if (loaderManager != null) loaderManager.dispose();
        // Observers are removed while binding still holds the view model.
        removeObserver();
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        binding = null;
        super.onDestroyView();
    }

    private void initUI() {
        binding.recycledView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The position is one of the purchasable list the adapter shows, which is the index
        // onRenewLicenseTapped expects.
        licenseBuyAdapter = new LicenseBuyAdapter(requireActivity(), (view, position) ->
                binding.getViewModel().onRenewLicenseTapped(requireActivity(), position));
        binding.recycledView.setAdapter(licenseBuyAdapter);
    }

    private void initObserver() {
        // Observers tied to the view's lifecycle also get the value already held when they become
        // active. A purchase result that is still something other than NONE would therefore pop
        // this page as soon as it opens.
        binding.getViewModel().getLoaderVisibility().observe(getViewLifecycleOwner(), loaderVisibility);
        binding.getViewModel().getLicensePurchasableList().observe(getViewLifecycleOwner(), licensePurchasableListObserver);
        binding.getViewModel().getResultPurchase().observe(getViewLifecycleOwner(), resultPurchaseObserver);
    }

    private void removeObserver() {
        binding.getViewModel().getLoaderVisibility().removeObserver(loaderVisibility);
        binding.getViewModel().getLicensePurchasableList().removeObserver(licensePurchasableListObserver);
        binding.getViewModel().getResultPurchase().removeObserver(resultPurchaseObserver);
    }

    /**
     * The new list replaces what the adapter shows, and tap positions refer to it. LiveData
     * already calls observers on the main thread, where runOnUiThread runs the block at once.
     */
    private final Observer<List<LicenseDataModel>> licensePurchasableListObserver = value ->
            requireActivity().runOnUiThread(() -> licenseBuyAdapter.updateLicensesList(value));

    private final Observer<Integer> loaderVisibility = i -> requireActivity().runOnUiThread(() -> {
        if (i == View.VISIBLE) {
            loaderManager.show();
        } else if (i == View.INVISIBLE || i == View.GONE) {
            loaderManager.hide();
        }
    });

    /**
     * NONE is the idle value. Any other outcome is left untouched for the licence manager page,
     * which shows it and resets it once its view is back.
     */
    private final Observer<IInAppPurchases.StatusAssignLicense> resultPurchaseObserver = result -> {
        // Every delivery of a value other than null or NONE leads to exactly one pop, and nothing
        // here resets the result.
        if (result != null && result != IInAppPurchases.StatusAssignLicense.NONE) {
            requireActivity().runOnUiThread(() -> {
                // binding is null once onDestroyView has run, so the pop is skipped after this
                // view is gone.
                if (binding != null) {
                    // Pops only this destination, which leaves the page below it in navigation on
                    // screen.
                    NavHostFragment.findNavController(this).popBackStack();
                }
            });
        }
    };
}
