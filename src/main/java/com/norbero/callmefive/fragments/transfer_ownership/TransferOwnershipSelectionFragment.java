/*
 * Lists the users who can receive ownership of the current place and transfers ownership to the
 * one the user confirms. The list and the outcome come from the TransferOwnershipHelper in the
 * activity-scoped DeviceConfigurationMainViewModel. usersListObserver feeds the adapter, and a tap
 * opens a confirmation popup that calls transferOwnership. popupShowingObserver reacts to reported
 * results with an error popup or with a success popup that navigates on to the tabs screen.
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.DeviceConfigurationActivity;
import com.norbero.callmefive.adapters.UsersAdapterHorizontal;
import com.norbero.callmefive.components.blur.BlurPopupBase;
import com.norbero.callmefive.components.blur.BlurPopupWithButton;
import com.norbero.callmefive.components.blur.BlurPopupWithTwoButtonAndCheckbox;
import com.norbero.callmefive.databinding.FragmentTransferOwnershipSelectionBindingImpl;
import com.norbero.callmefive.models.UserDataModel;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;
import com.norbero.callmefive.viewmodels.helpers.TransferOwnershipHelper;

import java.util.List;
import java.util.Objects;

public class TransferOwnershipSelectionFragment extends Fragment {

    private FragmentTransferOwnershipSelectionBindingImpl binding;
    /**
     * Built in setupRecycledView and fed by usersListObserver; its positions index the helper's
     * users-without-owner list.
     */
    private UsersAdapterHorizontal adapter;


    /**
     * Handles each result the helper reports and then resets it, including values matched by
     * neither case, so a recreated view does not replay an old result through LiveData's
     * redelivery of its latest value.
     */
    private final Observer<TransferOwnershipHelper.PopupResultType> popupShowingObserver = popupShowing -> {

        DeviceConfigurationActivity activity = (DeviceConfigurationActivity) requireActivity();

        switch (popupShowing) {
            case ERROR:

                activity.showGenericError(
                        getString(R.string.Generic_Error_Title),
                        getString(R.string.Generic_Error_Description)
                );

                break;
            case SUCCESS:

                activity.showGenericSuccessfulWithButton(getString(R.string.Switch_Master_User_Success_Title), getString(R.string.Switch_Master_User_Success_Description), getString(R.string.OK), false, new BlurPopupWithButton.OnClickButtonListener() {
                    // Hides the success popup before navigating to the tabs screen; the close
                    // control does nothing.
                    @Override
                    public void onButtonClick(BlurPopupWithButton blurPopup) {
                        blurPopup.onHide();
                        activity.navigateTo(R.id.action_transferOwnershipSelectionFragment_to_fragment_tabs, null);
                    }

                    @Override
                    public void onCloseClick(BlurPopupWithButton blurPopup) {

                    }
                });

                break;
            default:
                break;
        }

        binding.getViewModel().getTransferOwnershipHelper().resetPopupShowing();
    };

    private final Observer<List<UserDataModel>> usersListObserver = new Observer<List<UserDataModel>>() {
        @Override
        public void onChanged(List<UserDataModel> usersList) {
            // The adapter is assigned in setupRecycledView after this observer is registered;
            // LiveData delivers only once the view lifecycle is started, which comes after
            // onViewCreated, so the adapter exists by the first call.
            adapter.updateUsersList(usersList);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (binding == null) {

            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_ownership_selection, container, false);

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

        TransferOwnershipHelper transferOwnershipHelper = binding.getViewModel().getTransferOwnershipHelper();

        /**
         * Observe
         */
        transferOwnershipHelper.getPopupShowing().observe(getViewLifecycleOwner(), popupShowingObserver);
        transferOwnershipHelper.getUsersListWithoutOwnerLiveData().observe(getViewLifecycleOwner(), usersListObserver);

        /**
         * Setup adapter
         */
        setupRecycledView();
    }

    /**
     * Requires a DeviceConfigurationActivity host, whose root container parents the confirmation
     * popup.
     */
    private void setupRecycledView() {

        DeviceConfigurationActivity activity = (DeviceConfigurationActivity) requireActivity();

        adapter = new UsersAdapterHorizontal(new UsersAdapterHorizontal.UserAdapterListener() {
            @Override
            public void onItemTapped(View caller, int position) {

                // Looks the user up by adapter position in the helper's current list, the same
                // list the adapter was given; a null list makes requireNonNull throw a
                // NullPointerException.
                UserDataModel user = Objects.requireNonNull(binding.getViewModel().getTransferOwnershipHelper().getUsersListWithoutOwnerLiveData().getValue()).get(position);

                // The user's item name is substituted into the format specifier of the localized
                // acknowledgement text.
                String msg = String.format(getString(R.string.Transfer_Place_Select_User_Acknowledge), user.getItemName());

                // The checkbox is hidden, so the isChecked value passed to the confirm listener is
                // not used; no cancel listener is set here.
                BlurPopupWithTwoButtonAndCheckbox popup = new BlurPopupWithTwoButtonAndCheckbox.Builder(requireContext(), activity.binding.rootContainer)
                        .setTitle(getString(R.string.Warning))
                        .setSubtitle(msg)
                        .setPopupStyle(BlurPopupBase.Style.ALERT)
                        .setButtonCancelTitle(getString(R.string.Close))
                        .setButtonConfirmTitle(getString(R.string.Configuration_Continue))
                        .setButtonConfirmEnable(true)
                        .setVisibilityCheckBox(View.GONE)
                        .setClickButtonListener(new BlurPopupWithTwoButtonAndCheckbox.OnClickButtonListener() {
                            @Override
                            public void onConfirmClick(BlurPopupWithTwoButtonAndCheckbox blurPopup, boolean isChecked) {

                                // Hides the confirmation before handing the tapped user to the
                                // helper, which runs the transfer.
                                blurPopup.onHide();

                                binding.getViewModel().getTransferOwnershipHelper().transferOwnership(user);
                            }
                        })
                        .build();

                activity.setBlurPopupGeneric(popup);
                popup.onShow();

            }
        });

        // LinearLayoutManager built from a context alone lays items out vertically.
        binding.recycledView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recycledView.setAdapter(adapter);
    }
}
