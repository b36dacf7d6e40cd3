/*
 * Shows the call-forwarding fallback phone number and lets the user add, edit, delete it or switch
 * the service on and off, using the DeviceConfigurationMainViewModel that is scoped to the host
 * DeviceConfigurationActivity. onCreateView attaches that view model to the binding. onViewCreated
 * gets a loader from the activity, then initUI subscribes observers and wires the buttons. User
 * actions call into the view model, or into the activity's activation flow. The view model answers
 * through LiveData, and the result observers show popups and reset the result afterwards.
 */
package com.norbero.callmefive.fragments.gsm_fallback;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.DeviceConfigurationActivity;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.components.blur.BlurPopupBase;
import com.norbero.callmefive.components.blur.BlurPopupWithButton;
import com.norbero.callmefive.components.blur.BlurPopupWithTwoButtonAndCheckbox;
import com.norbero.callmefive.databinding.FragmentConfigurationCallForwardingManagerBinding;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public class ConfigurationCallForwardingManagerFragment extends Fragment {
    private DeviceConfigurationActivity _deviceConfigurationActivity;
    public FragmentConfigurationCallForwardingManagerBinding binding;
    public LoaderManager loaderManager = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only when no binding exists. Because onDestroyView clears binding, a recreated
        // view always gets a fresh inflation. The view model comes from the activity's
        // ViewModelProvider, so every fragment of that activity that asks for it shares one
        // instance.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_configuration_call_forwarding_manager, container, false);
            DeviceConfigurationMainViewModel viewModel = new ViewModelProvider(requireActivity()).get(DeviceConfigurationMainViewModel.class);
            binding.setViewModel(viewModel);
            // Called after setViewModel so layout expressions that read the view model are
            // evaluated now rather than on the next frame.
            binding.executePendingBindings();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The loader is disposed while the fragment still has its references, before binding is
        // cleared below.
        if(loaderManager != null) loaderManager.dispose();
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getActivity can return null when the fragment is detached; in that case loaderManager
        // keeps its null value.
        _deviceConfigurationActivity = (DeviceConfigurationActivity) getActivity();
        if(_deviceConfigurationActivity != null) {
            loaderManager = _deviceConfigurationActivity.createLoaderManager("[CONFIG_CALL_FORWARDING]");
        }
        initUI();
    }

    public void initUI(){
        // Each observer is tied to the view lifecycle, so it stops receiving values when this view
        // is destroyed. LiveData hands the current value to a new observer once it becomes active,
        // so the screen starts from the view model's present state.
        binding.getViewModel().getLoaderVisibility().observe(getViewLifecycleOwner(), loaderVisibility);
        binding.getViewModel().getPhoneRemoverResult().observe(getViewLifecycleOwner(), removerPhoneNumberResult);
        binding.getViewModel().getPhoneNumberFallback().observe(getViewLifecycleOwner(), phoneNumberObserver);
        binding.getViewModel().getIsEnableFallbackService().observe(getViewLifecycleOwner(), isServiceEnable);
        binding.getViewModel().getUserRelationTypeOwner().observe(getViewLifecycleOwner(), userRelationTypeOwnerObserver);
        binding.getViewModel().getEnableDisableResult().observe(getViewLifecycleOwner(), enableDisableResultObserver);
        // Focus puts a translucent white highlight behind the phone row, and losing focus makes it
        // transparent again.
        binding.textPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                binding.txtPhone.setBackgroundColor(getResources().getColor(R.color.white_alpha_12, null));
            } else{
                binding.txtPhone.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        // A click sets the highlight even when focus does not change, for example when the field
        // already has focus.
        binding.textPhone.setOnClickListener(v -> {
            binding.txtPhone.setBackgroundColor(getResources().getColor(R.color.white_alpha_12, null));
        });
        binding.btnDeleteNumber.setOnClickListener(v -> {
            // Click listeners already run on the main thread, so runOnUiThread executes this block
            // immediately.
            requireActivity().runOnUiThread(() -> {
                DeviceConfigurationActivity parentActivity = (DeviceConfigurationActivity) requireActivity();
                // The confirmation popup is attached to the activity's rootContainer. Its checkbox
                // is hidden and its confirm button is enabled from the start, so one tap confirms.
                BlurPopupWithTwoButtonAndCheckbox removeNumberPopup = new BlurPopupWithTwoButtonAndCheckbox.Builder(requireContext(), parentActivity.binding.rootContainer)
                        .setPopupStyle(BlurPopupBase.Style.ALERT)
                        .setTitle(getString(R.string.DeviceConfiguration_GMS_Remove_Title))
                        .setSubtitle(getString(R.string.DeviceConfiguration_GMS_Remove_Message))
                        .setButtonCancelTitle(getString(R.string.DeviceConfiguration_GMS_Remove_Cancel))
                        .setButtonConfirmTitle(getString(R.string.DeviceConfiguration_GMS_Remove_Confirm))
                        .setButtonConfirmEnable(true)
                        .setVisibilityCheckBox(View.GONE)
                        .setClickButtonListener(new BlurPopupWithTwoButtonAndCheckbox.OnClickButtonListener() {
                            @Override
                            public void onConfirmClick(BlurPopupWithTwoButtonAndCheckbox popup, boolean isChecked) {
                                // Only requests the removal. The outcome arrives later through
                                // getPhoneRemoverResult and is handled by
                                // removerPhoneNumberResult.
                                binding.getViewModel().removePhoneNumber();
                                BlurPopupWithTwoButtonAndCheckbox.OnClickButtonListener.super.onConfirmClick(popup, isChecked);
                            }
                        })
                        .build();
                // The popup is registered with the activity before it is shown.
                parentActivity.setBlurPopupGeneric(removeNumberPopup);
                removeNumberPopup.onShow();
            });
        });
        // Edit and add share one entry point, so both pass the same voicemail check.
        binding.btnEditNumber.setOnClickListener(this::goToFallbackActivationFlow);
        binding.btnAddNewNumber.setOnClickListener(this::goToFallbackActivationFlow);
        // An OnClickListener fires only on user taps. A setChecked call from isServiceEnable
        // therefore never triggers enableService or disableService. By the time the click fires,
        // the switch has already toggled, so isChecked is the state the user just chose.
        binding.switchServiceEnabled.setOnClickListener(v -> {
            SwitchCompat switchCompat = (SwitchCompat) v;
            if(switchCompat.isChecked()) {
                binding.getViewModel().enableService();
            } else {
                binding.getViewModel().disableService();
            }
        });
    }
    /**
     * When the voicemail alert has already been acknowledged, the flow opens directly. Otherwise a
     * warning popup opens with its checkbox unchecked and its confirm button disabled. Confirming
     * marks the alert as acknowledged before navigating, so later calls skip the popup.
     */
    private void goToFallbackActivationFlow(View v){
        if (binding.getViewModel().isPresentVoiceMailAlert()) {
            _deviceConfigurationActivity.goToCallForwardActivationFlow();
        } else {
            DeviceConfigurationActivity parentActivity = (DeviceConfigurationActivity) requireActivity();
            BlurPopupWithTwoButtonAndCheckbox voicemailPopup = new BlurPopupWithTwoButtonAndCheckbox.Builder(requireContext(), parentActivity.binding.rootContainer)
                    .setTitle(getString(R.string.Warning))
                    .setSubtitle(getString(R.string.Voicemail_Message))
                    .setCheckboxTitle(getString(R.string.Understood))
                    .setButtonConfirmTitle(getString(R.string.FallbackService_FirstStep_Continue))
                    .setButtonCancelTitle(getString(R.string.Close))
                    .setCheckedCheckBox(false)
                    .setButtonConfirmEnable(false)
                    .setClickButtonListener(new BlurPopupWithTwoButtonAndCheckbox.OnClickButtonListener() {
                        @Override
                        public void onConfirmClick(BlurPopupWithTwoButtonAndCheckbox popup, boolean isChecked) {
                            BlurPopupWithTwoButtonAndCheckbox.OnClickButtonListener.super.onConfirmClick(popup, isChecked);
                            binding.getViewModel().setIsPresentVoiceMailAlert(true);
                            _deviceConfigurationActivity.goToCallForwardActivationFlow();
                        }
                    })
                    .build();
            parentActivity.setBlurPopupGeneric(voicemailPopup);
            voicemailPopup.onShow();
        }
    }
    /**
     * TextUtils.isEmpty is true for both null and "". Example: "" makes the number, edit, delete
     * and switch views INVISIBLE and shows btnAddNewNumber. A non-empty number does the reverse
     * and is written into textPhone. INVISIBLE keeps the layout space of the hidden views.
     */
    private final Observer<String> phoneNumberObserver = s ->{
        int visibility;
        if(TextUtils.isEmpty(s)) {
            visibility = View.INVISIBLE;
        } else {
            visibility = View.VISIBLE;
        }
        binding.txtVerifiedNumber.setVisibility(visibility);
        binding.txtPhone.setVisibility(visibility);
        binding.txtServiceEnabled.setVisibility(visibility);
        binding.switchServiceEnabled.setVisibility(visibility);
        // The switch and the delete button are also disabled while hidden, so they cannot be
        // activated.
        binding.switchServiceEnabled.setEnabled(visibility == View.VISIBLE);
        binding.btnAddNewNumber.setVisibility(visibility == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        binding.layoutBoxForwardingDescription.setVisibility(visibility);
        binding.btnEditNumber.setVisibility(visibility);
        binding.btnDeleteNumber.setVisibility(visibility);
        binding.btnDeleteNumber.setEnabled(visibility == View.VISIBLE);
        binding.textPhone.setText(s);
    };
    private final Observer<Boolean> isServiceEnable = b -> {
        // b is unboxed here, so this observer needs a non-null Boolean from the view model.
        binding.switchServiceEnabled.setChecked(b);
    };
    /**
     * VISIBLE shows the loader and INVISIBLE hides it. Any other value, GONE included, leaves the
     * loader as it is.
     */
    private final Observer<Integer> loaderVisibility = integer -> {
        requireActivity().runOnUiThread(() -> {
            if(integer == View.VISIBLE) {
                loaderManager.show();
            } else if(integer==View.INVISIBLE){
                loaderManager.hide();
            }
        });
    };
    /**
     * Only SUCCESS and ERROR open a popup, and any other status is ignored. The status is reset
     * only when the user taps the popup button. Until then, the stored value would be delivered
     * again to a newly subscribed observer.
     */
    private final Observer<DeviceConfigurationMainViewModel.PopupStatus> removerPhoneNumberResult = deviceConfigurationStatus -> {
        requireActivity().runOnUiThread(() -> {
            switch (deviceConfigurationStatus) {
                case SUCCESS:
                    _deviceConfigurationActivity.showGenericSuccessfulWithButton(getString(R.string.FallbackService_Success_PhoneNumber_Removed), null, getString(R.string.Close), false, new BlurPopupWithButton.OnClickButtonListener() {
                        @Override
                        public void onButtonClick(@NonNull BlurPopupWithButton popup) {
                            popup.onHide();
                            binding.getViewModel().resetPhoneRemoverResult();
                        }

                        @Override
                        public void onCloseClick(@NonNull BlurPopupWithButton popup) {}
                    });
                    break;
                case ERROR:
                    _deviceConfigurationActivity.showGenericErrorWithButton(getString(R.string.Generic_Error_Title), getString(R.string.FallbackService_Failure_PhoneNumber_Removed), getString(R.string.Close), false, new BlurPopupWithButton.OnClickButtonListener() {
                        @Override
                        public void onButtonClick(@NonNull BlurPopupWithButton popup) {
                            // The error popup is hidden and the result is reset.
                            popup.onHide();
                            binding.getViewModel().resetPhoneRemoverResult();
                        }

                        @Override
                        public void onCloseClick(@NonNull BlurPopupWithButton popup) {}
                    });
                    break;
                default:
                    break;
            }
        });
    };
    /**
     * Only ERROR is handled. The result is reset right after the error is shown, without waiting
     * for the user to dismiss it.
     */
    private final Observer<DeviceConfigurationMainViewModel.PopupStatus> enableDisableResultObserver = deviceConfigurationStatus -> {
        if(deviceConfigurationStatus == DeviceConfigurationMainViewModel.PopupStatus.ERROR) {
            _deviceConfigurationActivity.showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Generic_Error_Description));
            binding.getViewModel().resetEnableDisableResult();
        }
    };
    /**
     * A false value opens an error popup. Its button hides the popup and then leaves the screen
     * through the activity's onBackPressed.
     */
    private final Observer<Boolean> userRelationTypeOwnerObserver = value -> {
        if (!value) {
            _deviceConfigurationActivity.showGenericErrorWithButton(getString(R.string.Generic_Error_Title), getString(R.string.Generic_Error_Description), getString(R.string.Close), true, new BlurPopupWithButton.OnClickButtonListener() {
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
}
