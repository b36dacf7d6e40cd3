/*
 * Lists the user's licenses and reports in-app purchase outcomes, using the
 * DeviceConfigurationMainViewModel scoped to the host DeviceConfigurationActivity. onViewCreated
 * gets a loader from the activity, sets up the list and asks the view model to evaluate licenses,
 * then subscribes observers. From there, LiveData from the view model fills the adapter, sets the
 * visibility of the empty banner, the purchase button and the list, and triggers result popups.
 * onDestroyView disposes the loader and unsubscribes every observer before clearing binding.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.DeviceConfigurationActivity;
import com.norbero.callmefive.adapters.LicenseAdapter;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.components.blur.BlurPopupWithButton;
import com.norbero.callmefive.databinding.FragmentConfigurationLicenseManagerBinding;
import com.norbero.callmefive.inapppurchase.IInAppPurchases;
import com.norbero.callmefive.models.LicenseDataModel;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

import java.util.List;

public class ConfigurationLicenseManagerFragment extends Fragment {
    private DeviceConfigurationActivity _deviceConfigurationActivity;
    public FragmentConfigurationLicenseManagerBinding binding;
    public LoaderManager loaderManager = null;
    private LicenseAdapter licenseAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_configuration_license_manager, container, false);
            // Runs before setViewModel, so expressions that depend on the view model are evaluated
            // at the next scheduled binding pass.
            binding.executePendingBindings();
            DeviceConfigurationMainViewModel viewModel = new ViewModelProvider(requireActivity()).get(DeviceConfigurationMainViewModel.class);
            binding.setViewModel(viewModel);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireActivity throws when the fragment is not attached, and the cast requires the host
        // to be a DeviceConfigurationActivity.
        _deviceConfigurationActivity = (DeviceConfigurationActivity) requireActivity();
        loaderManager = _deviceConfigurationActivity.createLoaderManager("[CONFIG_LICENSE]");
        // initUI comes first so licenseAdapter is assigned before any list value reaches
        // licenseListObserver. The evaluation it starts can finish before the observers exist,
        // because LiveData keeps its latest value and delivers it once they subscribe.
        initUI();
        initObserver();
    }

    @Override
    public void onDestroyView() {
        if(loaderManager != null) loaderManager.dispose();
        // Must run before binding is set to null, since removeObserver reaches every LiveData
        // through binding.getViewModel().
        removeObserver();
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        binding = null;
        super.onDestroyView();
    }

    public void initUI(){
        binding.recycledView.setLayoutManager(new LinearLayoutManager(requireContext()));
        licenseAdapter = new LicenseAdapter(requireActivity());
        binding.recycledView.setAdapter(licenseAdapter);
        onLoadLicensesAvailable();
        // Navigates to the purchase screen through the activity, with no arguments.
        binding.btnPurchases.setOnClickListener(v -> _deviceConfigurationActivity.navigateTo(R.id.action_to_purchaseLicenseFragment, null));
    }

    private void initObserver() {
        binding.getViewModel().getLoaderVisibility().observe(getViewLifecycleOwner(), loaderVisibility);
        binding.getViewModel().getResultPurchase().observe(getViewLifecycleOwner(), popupResultPurchase);
        binding.getViewModel().getLicenseListLiveData().observe(getViewLifecycleOwner(), licenseListObserver);
        binding.getViewModel().getUserRelationTypeOwner().observe(getViewLifecycleOwner(), userRelationTypeOwnerObserver);
        binding.getViewModel().getBannerLicenseEmptyVisibility().observe(getViewLifecycleOwner(), layoutBoxEmptyLicensesObserver);
        binding.getViewModel().getButtonPurchaseVisibility().observe(getViewLifecycleOwner(), buttonPurchaseVisibilityObserver);
        binding.getViewModel().getLicenseesRecycledViewVisibility().observe(getViewLifecycleOwner(), licensesRecycledVisibilityObserver);
    }

    private void removeObserver() {
        binding.getViewModel().getLoaderVisibility().removeObserver(loaderVisibility);
        binding.getViewModel().getResultPurchase().removeObserver(popupResultPurchase);
        binding.getViewModel().getLicenseListLiveData().removeObserver(licenseListObserver);
        binding.getViewModel().getUserRelationTypeOwner().removeObserver(userRelationTypeOwnerObserver);
        binding.getViewModel().getBannerLicenseEmptyVisibility().removeObserver(layoutBoxEmptyLicensesObserver);
        binding.getViewModel().getButtonPurchaseVisibility().removeObserver(buttonPurchaseVisibilityObserver);
        binding.getViewModel().getLicenseesRecycledViewVisibility().removeObserver(licensesRecycledVisibilityObserver);
    }
    /**
     * Hands each new list to the adapter on the main thread.
     */
    private final Observer<List<LicenseDataModel>> licenseListObserver = new Observer<List<LicenseDataModel>>() {
        @Override
        public void onChanged(List<LicenseDataModel> value) {
            requireActivity().runOnUiThread(() -> licenseAdapter.updateLicensesList(value));
        }
    };
    /**
     * Both INVISIBLE and GONE hide the loader; other values leave it unchanged.
     */
    private final Observer<Integer> loaderVisibility = i -> requireActivity().runOnUiThread(() -> {
        if (i == View.VISIBLE) {
            loaderManager.show();
        } else if (i == View.INVISIBLE || i == View.GONE) {
            loaderManager.hide();
        }
    });
    /**
     * ASSIGNED and DEFERRED show a success popup and reload licenses. NONE does nothing and is not
     * reset. Every other status, known or not, shows an error whose message depends on the case.
     * Each handled case resets the result, so the same outcome is not shown again when the
     * observer subscribes again.
     */
    private final Observer<IInAppPurchases.StatusAssignLicense> popupResultPurchase = result -> {
        requireActivity().runOnUiThread(() -> {
            DeviceConfigurationActivity parentActivity = (DeviceConfigurationActivity) requireActivity();
            switch(result) {
                case ASSIGNED:
                    parentActivity.showGenericSuccessful( getString(R.string.DeviceConfiguration_License_Ipercloud_TitleBought),
                            getString(R.string.DeviceConfiguration_License_Ipercloud_TitleBoughtSuccessfully));
                    // Re-evaluates licenses so the newly assigned license reaches the list through
                    // licenseListObserver.
                    onLoadLicensesAvailable();
                    binding.getViewModel().resetResultPurchase();
                    break;
                case DEFERRED:
                    parentActivity.showGenericSuccessful(getString(R.string.License_Renewal_Deferred_Title),
                            getString(R.string.License_Renewal_Deferred_Description));
                    onLoadLicensesAvailable();
                    binding.getViewModel().resetResultPurchase();
                    break;
                case UNASSIGNED:
                    parentActivity.showGenericError(getString(R.string.Generic_Error_Title),
                            getString(R.string.License_Renewal_Generic_Failed_Retry));
                    binding.getViewModel().resetResultPurchase();
                    break;
                case NONE:
                    // do nothing
                    break;
                case PAYMENT_ERROR:
                    parentActivity.showGenericError(getString(R.string.Generic_Error_Title),
                            getString(R.string.InAppPurchase_CannotMakePayment));
                    binding.getViewModel().resetResultPurchase();
                    break;
                case NO_PRODUCT_AVAILABLE:
                    parentActivity.showGenericError(getString(R.string.Generic_Error_Title),
                            getString(R.string.InAppPurchase_NoProductsAvailable));
                    binding.getViewModel().resetResultPurchase();
                    break;
                case PAYMENT_CANCELLED:
                    parentActivity.showGenericError(getString(R.string.Generic_Error_Title),
                            getString(R.string.InAppPurchase_PaymentCancelled));
                    binding.getViewModel().resetResultPurchase();
                    break;
                case SESSION_UNAVAILABLE:
                    parentActivity.showGenericError(getString(R.string.Generic_Error_Title),
                            getString(R.string.FallbackService_ThirdStep_Wait_Cooldown));
                    binding.getViewModel().resetResultPurchase();
                    break;
                default:
                    parentActivity.showGenericError(getString(R.string.Generic_Error_Title),
                            getString(R.string.Generic_Error_Description));
                    binding.getViewModel().resetResultPurchase();
                    break;
            }
        });

    };
    /**
     * A false value opens an error popup. Its button hides the popup and leaves the screen through
     * the activity's onBackPressed.
     */
    private final Observer<Boolean> userRelationTypeOwnerObserver = value -> {
        if (!value) {
            _deviceConfigurationActivity.showGenericErrorWithButton(getString(R.string.Generic_Error_Title), getString(R.string.Generic_Error_Description), getString(R.string.Close), false, new BlurPopupWithButton.OnClickButtonListener() {
                @Override
                public void onButtonClick(@NonNull BlurPopupWithButton popup) {
                    popup.onHide();
                    _deviceConfigurationActivity.onBackPressed();
                }

                @Override
                public void onCloseClick(@NonNull BlurPopupWithButton popup) {}
            });
        }
    };
    /**
     * Each integer from the view model is passed straight to setVisibility, so it must be one of
     * View.VISIBLE, INVISIBLE or GONE.
     */
    private final Observer<Integer> layoutBoxEmptyLicensesObserver = value -> binding.layoutBoxEmptyLicenses.setVisibility(value);
    private final Observer<Integer> buttonPurchaseVisibilityObserver = value -> binding.btnPurchases.setVisibility(value);
    private final Observer<Integer> licensesRecycledVisibilityObserver = value -> binding.recycledView.setVisibility(value);
    /**
     * Only starts the evaluation in the view model. The results come back through the list and
     * visibility LiveData observed in initObserver.
     */
    private void onLoadLicensesAvailable() {
        binding.getViewModel().evaluateLicensesAvailable();
    }
}
