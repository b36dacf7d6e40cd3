/*
 * Runs the number-entry step of the call-forwarding flow. It shows the hint with the international
 * code for the default locale, enables verify only when the field has text, and checks the number
 * with Validator before asking the shared activity-scoped view model to request an OTP. Success
 * moves the activity to the confirmation step. Failure shows a popup, with its own message when
 * the number is the same as before.
 */
package com.norbero.callmefive.fragments.gsm_fallback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.norbero.callmefive.activities.CallForwardingActivationFlowActivity;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.databinding.FragmentCallForwardingVerifyNumberBinding;
import com.norbero.callmefive.viewmodels.CallForwardingActivationFlowViewModel;
import com.norbero.callmesdk.errors.external.codes.FallbackPhoneServiceErrorCode;
import com.norbero.callmesdk.interfaces.Completion;
import com.norbero.callmesdk.utility.Validator;

import java.util.Locale;
import java.util.Objects;

/**
 * Viene richiesto all'utente di accettare il numero di telefono di destinazione per la chiamata
 */
public class CallForwardingVerifyNumberFragment extends Fragment {

    public FragmentCallForwardingVerifyNumberBinding binding;

    CallForwardingActivationFlowActivity callForwardingActivity;

    /**
     * Created per view in onViewCreated and disposed in onDestroyView.
     */
    public LoaderManager loaderManager = null;

    /**
     * Switches the loader on the UI thread; values other than VISIBLE and INVISIBLE are ignored.
     */
    private final Observer<Integer> loaderVisibility = visibility -> requireActivity().runOnUiThread(() -> {
        if (visibility == View.VISIBLE) {
            loaderManager.show();
        } else if (visibility == View.INVISIBLE) {
            loaderManager.hide();
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares the activity-scoped view model, so the number requested here is known to the
        // confirmation step.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_call_forwarding_verify_number, container, false);
            final CallForwardingActivationFlowViewModel viewModel = new ViewModelProvider(requireActivity()).get(CallForwardingActivationFlowViewModel.class);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (loaderManager != null) {
            loaderManager.dispose();
        }
        // Detaches the root view from its parent before the binding is dropped.
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }

        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity is taken here rather than in onCreate; the cast throws if another activity
        // type hosts the fragment.
        callForwardingActivity = (CallForwardingActivationFlowActivity) getActivity();

        if (callForwardingActivity != null) {
            loaderManager = callForwardingActivity.createLoaderManager("[VERIFY_NUMBER]");
        }

        initUI();
    }

    public void initUI() {
        binding.getViewModel().getLoaderVisibility().observe(getViewLifecycleOwner(), loaderVisibility);

        /**Define country code */
        final Object[] args = {binding.getViewModel().getInternationalPhoneCode(Locale.getDefault())};
        // Puts the international code for the device's default locale into the hint text.
        final String text = String.format(getString(R.string.FallbackService_SecondStep_Phone_Hint), args);
        binding.txtInfoNumber.setText(text);

        /**Evidenzio il campo del numero quando ha il focus */
        binding.textPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.txtPhone.setBackgroundColor(getResources().getColor(R.color.white_alpha_12, null));
            } else {
                // Colour 0 clears the highlight to transparent when focus leaves.
                binding.txtPhone.setBackgroundColor(0);
            }
        });

        // Re-applies the highlight on click, since clicking an already focused field fires no
        // focus change.
        binding.textPhone.setOnClickListener(v -> {
            binding.txtPhone.setBackgroundColor(getResources().getColor(R.color.white_alpha_12, null));
        });

        /**Metto un watcher al textView del numero per abilitare o meno il pulsante di verifica*/
        binding.textPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked here; the number's format is checked when verify is
                // pressed.
                binding.btnVerify.setEnabled(!s.toString().isEmpty());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        /**Alla pressione di verifica valido il numero e richiedo l'OTP*/
        binding.btnVerify.setOnClickListener(v -> {
            String numberPhone = Objects.requireNonNull(binding.textPhone.getText()).toString();
            // An invalid number shows an error and returns before any OTP request is made.
            if (!Validator.isPhoneNumberValid(numberPhone)) {
                ((CallForwardingActivationFlowActivity) requireActivity()).showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.FallbackService_SecondStep_Phone_InvalidPhoneNumber));
                return;
            }

            binding.getViewModel().requestOTP(numberPhone, new Completion<Void>() {
                @Override
                public void onResult(@NonNull CallMeSDKResult<Void> result) {
                    if (result.isSuccess()) {
                        // Moves on only after the view model reports a successful request.
                        callForwardingActivity.goToConfirmNumber();
                    } else {
                        final CallForwardingActivationFlowActivity activity = (CallForwardingActivationFlowActivity) requireActivity();
                        // Error popups are posted to the UI thread because they touch views from
                        // inside the completion callback.
                        activity.runOnUiThread(() -> {
                            // A repeated number gets a dedicated message; every other error code
                            // falls back to the generic error.
                            if (result.getError().getCode() == FallbackPhoneServiceErrorCode.PHONE_NUMBER_IS_THE_SAME_THAN_BEFORE) {
                                activity.showGenericError(getString(R.string.FallbackService_Error_Retry), getString(R.string.FallbackService_SecondStep_Phone_PhoneNumberDifferent));
                            } else {
                                activity.showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Generic_Error_Description));
                            }
                        });
                    }
                }
            });
        });
    }
}
