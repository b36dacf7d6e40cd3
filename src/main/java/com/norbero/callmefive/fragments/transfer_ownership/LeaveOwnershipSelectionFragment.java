/*
 * Lets the user choose whether to keep or remove relations when leaving ownership of a place, then
 * shows the resulting QR image in a popup. All state lives in the TransferOwnershipHelper of the
 * activity-scoped DeviceConfigurationMainViewModel. Taps write the choice and the continue press
 * into the helper, and three observers turn its LiveData back into UI. The QR observer ends the
 * flow by opening MyPlacesActivity and finishing the host; the error observer shows a generic
 * error and resets the helper's popup state.
 */
package com.norbero.callmefive.fragments.transfer_ownership;

import android.content.Intent;
import android.graphics.Bitmap;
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

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.BaseActivity;
import com.norbero.callmefive.activities.DeviceConfigurationActivity;
import com.norbero.callmefive.activities.MyPlacesActivity;
import com.norbero.callmefive.components.blur.BlurPopupBase;
import com.norbero.callmefive.components.blur.BlurPopupWithImage;
import com.norbero.callmefive.databinding.FragmentLeaveOwnershipSelectionBinding;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;
import com.norbero.callmefive.viewmodels.helpers.TransferOwnershipHelper;

public class LeaveOwnershipSelectionFragment extends Fragment {

    /**
     * Inflated once per fragment instance in onCreateView and reused when the view is recreated,
     * so later callbacks can read it without null checks.
     */
    private FragmentLeaveOwnershipSelectionBinding binding;

    /**
     * Drives both radio buttons from the single helper value, so exactly one is checked: true
     * checks keep and clears remove, and false does the reverse.
     */
    private final Observer<Boolean> keepRelationsObserver = keepRelations -> {
        binding.rBtnKeepRelation.setChecked(keepRelations);
        binding.rBtnRemoveRelation.setChecked(!keepRelations);
    };

    private final Observer<Bitmap> imageQRObserver = image -> {

        // The host must be a DeviceConfigurationActivity, because its root container parents the
        // popup; any other host fails this cast.
        DeviceConfigurationActivity activity = (DeviceConfigurationActivity) requireActivity();

        BlurPopupWithImage popup = new BlurPopupWithImage.Builder(requireContext(), activity.binding.rootContainer)
                .setTitle(getString(R.string.Transfer_Place))
                .setSubtitle(getString(R.string.Transfer_Place_Show_QRCode))
                .setButtonTitle(getString(R.string.OK))
                .setImage(image)
                .setOnDismissListener(new BlurPopupBase.OnDismissListener() {
                    @Override
                    public void onDismissEnded() {

                        // Runs only once the popup's dismiss has ended. FLAG_ACTIVITY_CLEAR_TOP
                        // clears activities above an existing MyPlacesActivity instead of stacking
                        // another one, and finishing the configuration activity removes it from
                        // the back stack.
                        Intent intent = new Intent(activity, MyPlacesActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        activity.finish();
                    }
                })
                .build();

        activity.setBlurPopupGeneric(popup);
        popup.onShow();

    };

    private final Observer<TransferOwnershipHelper.PopupResultType> errorPopupObserver = popupShowing -> {

        if (popupShowing == TransferOwnershipHelper.PopupResultType.ERROR) {

            BaseActivity activity = (BaseActivity) requireActivity();

            activity.showGenericError(
                    getString(R.string.Generic_Error_Title),
                    getString(R.string.Generic_Error_Description)
            );

            // Resetting after the error is shown keeps it from appearing again, since LiveData
            // hands its latest value to each newly registered observer, as happens whenever the
            // view is recreated.
            binding.getViewModel().getTransferOwnershipHelper().resetPopupShowing();
        }
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (binding == null) {

            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_leave_ownership_selection, container, false);

            DeviceConfigurationMainViewModel viewModel = new ViewModelProvider(requireActivity()).get(DeviceConfigurationMainViewModel.class);
            binding.setViewModel(viewModel);

            binding.executePendingBindings();

        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();
    }

    private void initUI() {

        // Observers are tied to the view lifecycle owner, so they detach when the view is
        // destroyed and are registered afresh on each onViewCreated.
        TransferOwnershipHelper helper = binding.getViewModel().getTransferOwnershipHelper();

        /**
         * Observe
         */

        helper.getKeepRelations().observe(getViewLifecycleOwner(), keepRelationsObserver);
        helper.getImageQR().observe(getViewLifecycleOwner(), imageQRObserver);
        helper.getPopupShowing().observe(getViewLifecycleOwner(), errorPopupObserver);

        /**
         * onClick
         */

        binding.txtKeepRelation.setOnClickListener(v -> helper.setKeepRelations(true));
        // The label and the radio button set the same choice; the checked state itself is shown
        // from the helper through keepRelationsObserver.
        binding.rBtnKeepRelation.setOnClickListener(v -> helper.setKeepRelations(true));

        binding.txtRemoveRelation.setOnClickListener(v -> helper.setKeepRelations(false));
        binding.rBtnRemoveRelation.setOnClickListener(v -> helper.setKeepRelations(false));

        binding.btnContinue.setOnClickListener(v -> helper.leaveOwnershipContinuePressed());
    }
}
