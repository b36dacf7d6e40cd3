/*
 * Entry screen of the ownership flow. It reads the selected place id from its arguments into the
 * activity-scoped DeviceConfigurationMainViewModel and offers two boxes that navigate, through the
 * host activity, to the transfer or leave selection screens. Both destinations fetch the same view
 * model from the activity, so the place id set here is visible to them.
 */
package com.norbero.callmefive.fragments.transfer_ownership;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.DeviceConfigurationActivity;
import com.norbero.callmefive.databinding.FragmentTransferOwnershipMainBinding;
import com.norbero.callmefive.utility.BundleKeys;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public class TransferOwnershipMainFragment extends Fragment {

    private FragmentTransferOwnershipMainBinding binding;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (binding == null) {

            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_ownership_main, container, false);

            DeviceConfigurationMainViewModel viewModel = new ViewModelProvider(requireActivity()).get(DeviceConfigurationMainViewModel.class);
            binding.setViewModel(viewModel);

            binding.executePendingBindings();

            // Arguments are read only on first inflation; with no arguments the view model's
            // current place id is left unchanged, and a missing key yields null, which is still
            // passed on.
            Bundle bundle = getArguments();
            if (bundle != null) {
                String placeId = bundle.getString(BundleKeys.PLACE_ID_SELECTED_KEY);
                viewModel.setCurrentPlaceId(placeId);
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();
    }

    private void initUI() {

        binding.layoutBoxTransferOwnership.setOnClickListener(v -> goToTransferOwnership());

        binding.layoutBoxLeaveOwnership.setOnClickListener(v -> goToLeaveOwnership());
    }

    public void goToTransferOwnership() {

        // Both navigation methods require a DeviceConfigurationActivity host and pass no arguments
        // to the destination.
        DeviceConfigurationActivity activity = (DeviceConfigurationActivity) requireActivity();

        activity.navigateTo(R.id.action_to_transferOwnershipSelectionFragment, null);
    }

    public void goToLeaveOwnership() {

        DeviceConfigurationActivity activity = (DeviceConfigurationActivity) requireActivity();

        activity.navigateTo(R.id.action_transferOwnershipMainFragment_to_leaveOwnershipSelectionFragment, null);
    }
}
