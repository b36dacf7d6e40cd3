/*
 * Runs the second step of the call-forwarding flow, where the user types the six-digit code
 * received for the chosen number and submits it for verification. The six PIN fields are chained:
 * typing into one moves focus to the next, highlights the focused field and re-checks whether the
 * confirm button may be enabled. Joining the fields in order gives the code, which goes to the
 * view model shared with the host activity. The fragment observes that view model's LiveData for
 * loader visibility, retry countdown, retry availability and which popup to show. Each popup is
 * handled here, and a successful verification ends the activity with RESULT_OK.
 */
package com.norbero.callmefive.fragments.gsm_fallback;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.BaseActivity;
import com.norbero.callmefive.activities.CallForwardingActivationFlowActivity;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.components.blur.BlurPopupWithButton;
import com.norbero.callmefive.databinding.FragmentCallForwardingConfirmNumberBinding;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.utility.SMSBroadcastReceiver;
import com.norbero.callmefive.viewmodels.CallForwardingActivationFlowViewModel;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Una volta inserito il numero, viene attivata la schermata per l'inserimento del PIN del numero di telefono
 */
public class CallForwardingConfirmNumberFragment extends Fragment {

    /**
     * Number of PIN fields, and the only OTP length accepted when filling the fields from an SMS.
     */
    private static final int CHARS_PIN_LENGTH = 6;

    /**
     * Set in onCreateView and nulled in onDestroyView, so observers and listeners that touch it
     * must only run while the view exists.
     */
    public FragmentCallForwardingConfirmNumberBinding binding;

    CallForwardingActivationFlowActivity callForwardingActivity;

    private final SMSBroadcastReceiver smsBroadcastReceiver = new SMSBroadcastReceiver();

    /**
     * Created per view in onViewCreated and disposed in onDestroyView; stays null if the fragment
     * has no activity at that point.
     */
    private LoaderManager loaderManager = null;


    /**
     * Switches the loader on the UI thread; any value other than VISIBLE or INVISIBLE, such as
     * GONE, leaves the loader as it is.
     */
    private final Observer<Integer> loaderVisibility = visibility -> requireActivity().runOnUiThread(() -> {
        if (visibility == View.VISIBLE) {
            loaderManager.show();
        } else if (visibility == View.INVISIBLE) {
            loaderManager.hide();
        }
    });

    /**
     * A positive count shows the wait text, a space and the count on the retry button, for example
     * 12 gives "<wait text> 12", and reveals the error info row; zero or below restores the retry
     * text and hides that row.
     */
    private final Observer<Integer> timeRemainingToNextRetryObserver = remaining -> {
        String stringToShow;
        if (remaining > 0) {
            stringToShow = getString(R.string.FallbackService_ThirdStep_Wait) + " " + remaining;
            binding.imgErrorInfo.setVisibility(View.VISIBLE);
            binding.txtErrorInfo.setVisibility(View.VISIBLE);
        } else {
            stringToShow = getString(R.string.FallbackService_ThirdStep_Retry);
            binding.imgErrorInfo.setVisibility(View.INVISIBLE);
            binding.txtErrorInfo.setVisibility(View.INVISIBLE);
        }
        binding.btnRetry.setText(stringToShow);
    };

    private final Observer<Boolean> enableButtonRetryObserver = enabled -> binding.btnRetry.setEnabled(enabled);

    /**
     * Each handled value is reset in the view model right after use, because LiveData redelivers
     * its last value to a newly attached observer and would otherwise show the same popup again
     * when the view is recreated. The three error cases with no popup here are only reset.
     */
    private final Observer<CallForwardingActivationFlowViewModel.PopupShow> popupShowObserver = show -> {
        switch (show) {
            case NEW_REQUEST_SUCCESS:
                showPopupNewRequestSuccess();
                binding.getViewModel().resetPopupToShow();
                break;
            case NEW_REQUEST_ERROR:
                showPopupNewRequestFails();
                binding.getViewModel().resetPopupToShow();
                break;
            case TOO_MANY_OTP_REQUEST_ERROR:
                showPopupErrorVerifySessionPending();
                binding.getViewModel().resetPopupToShow();
                break;
            case VERIFIED_NUMBER_SUCCESS:
                showPopupVerifySuccess();
                binding.getViewModel().resetPopupToShow();
                break;
            case PIN_ERROR:
                showPopupVerifyFails();
                binding.getViewModel().resetPopupToShow();
                break;
            case INVALID_PHONE_NUMBER_FORMAT_ERROR:
            case SAME_PHONE_NUMBER_ERROR:
            case GENERIC_ERROR:
                binding.getViewModel().resetPopupToShow();
                break;
            default:
                break;
        }
    };

    /**
     * Set di tutti i <code>TextInputLayout</code> del widget che rappresentano i registri
     * (usato per poter rendere invisibile quello che può aver avuto il focus
     * al tocco su un altro registro)
     */
    final Set<TextInputLayout> setTextInputPin = new HashSet<>(CHARS_PIN_LENGTH);
    /**
     * Set di tutti i campi del pin
     */
    final Set<TextInputEditText> setTextInputEditText = new HashSet<>(CHARS_PIN_LENGTH);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        callForwardingActivity = (CallForwardingActivationFlowActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only when no binding exists. The view model comes from a provider scoped to the
        // activity, so every fragment in that activity gets the same instance and the state of
        // earlier steps.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_call_forwarding_confirm_number, container, false);
            CallForwardingActivationFlowViewModel viewModel = new ViewModelProvider(requireActivity()).get(CallForwardingActivationFlowViewModel.class);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
            // Runs once per fresh binding, before initUI attaches the countdown observer.
            binding.getViewModel().clearCountDown();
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

        if (callForwardingActivity != null) {
            // Must come before initUI, since the loader observer attached there calls this
            // manager.
            loaderManager = callForwardingActivity.createLoaderManager("[CONFIRM_NUMBER_FRAGMENT]");
        }

        initUI();
    }

    public void initUI() {

        // Observers are bound to the view lifecycle, so they detach automatically in onDestroyView
        // and are attached again for each new view.
        binding.getViewModel().getLoaderVisibility().observe(getViewLifecycleOwner(), loaderVisibility);
        binding.getViewModel().getPopupToShow().observe(getViewLifecycleOwner(), popupShowObserver);
        binding.getViewModel().getRetryButtonEnabled().observe(getViewLifecycleOwner(), enableButtonRetryObserver);
        binding.getViewModel().getTimeRemainingToRetry().observe(getViewLifecycleOwner(), timeRemainingToNextRetryObserver);

        // Stays disabled until checkPin finds all six fields filled.
        binding.btnConfirm.setEnabled(false);

        /*
         * Set di tutti i componenti relativi al pin
         */
        setTextInputPin.clear();
        // The sets are cleared first because initUI runs for each new view, and the fields belong
        // to the current binding only. Being HashSets, they iterate in no fixed order, which is
        // fine for the all-fields checks that use them.
        setTextInputPin.add(binding.txtPin1);
        setTextInputPin.add(binding.txtPin2);
        setTextInputPin.add(binding.txtPin3);
        setTextInputPin.add(binding.txtPin4);
        setTextInputPin.add(binding.txtPin5);
        setTextInputPin.add(binding.txtPin6);
        /*
         * Set di tutti i campi del pin
         */
        setTextInputEditText.clear();
        setTextInputEditText.add(binding.textPin1);
        setTextInputEditText.add(binding.textPin2);
        setTextInputEditText.add(binding.textPin3);
        setTextInputEditText.add(binding.textPin4);
        setTextInputEditText.add(binding.textPin5);
        setTextInputEditText.add(binding.textPin6);
        /*
         * Gestisce la modifica del focus sui campi del pin in modo che, prendendo il focus un registro
         * del pin, venga modificato lo sfondo in modo da evidenziare quale campo ha il focus,
         * ripulendo lo sfondo degli altri. Inoltre, ogni volta che viene inserito un carattere viene effettuato un controllo sulla validità del pin
         */

        binding.textPin1.setOnFocusChangeListener(new PinOnFocusChangeListener(binding.txtPin1));

        // Clicking an already focused field fires no focus change, so the highlight is set here as
        // well.
        binding.textPin1.setOnClickListener(v -> binding.txtPin1.setBackgroundColor(getResources().getColor(R.color.white_alpha_12, null)));

        // Each field's watcher points at the next field, forming the chain textPin1 to textPin6.
        binding.textPin1.addTextChangedListener(new PinTextWatcher(binding.textPin2));

        binding.textPin2.setOnFocusChangeListener(new PinOnFocusChangeListener(binding.txtPin2));

        binding.textPin2.setOnClickListener(v -> binding.txtPin2.setBackgroundColor(getResources().getColor(R.color.white_alpha_12, null)));

        binding.textPin2.addTextChangedListener(new PinTextWatcher(binding.textPin3));

        binding.textPin3.setOnFocusChangeListener(new PinOnFocusChangeListener(binding.txtPin3));

        binding.textPin3.setOnClickListener(v -> binding.txtPin3.setBackgroundColor(getResources().getColor(R.color.white_alpha_12, null)));

        binding.textPin3.addTextChangedListener(new PinTextWatcher(binding.textPin4));

        binding.textPin4.setOnFocusChangeListener(new PinOnFocusChangeListener(binding.txtPin4));

        binding.textPin4.setOnClickListener(v -> binding.txtPin4.setBackgroundColor(getResources().getColor(R.color.white_alpha_12, null)));

        binding.textPin4.addTextChangedListener(new PinTextWatcher(binding.textPin5));

        binding.textPin5.setOnFocusChangeListener(new PinOnFocusChangeListener(binding.txtPin5));

        binding.textPin5.setOnClickListener(v -> binding.txtPin5.setBackgroundColor(getResources().getColor(R.color.white_alpha_12, null)));

        binding.textPin5.addTextChangedListener(new PinTextWatcher(binding.textPin6));

        binding.textPin6.setOnFocusChangeListener(new PinOnFocusChangeListener(binding.txtPin6));

        binding.textPin6.setOnClickListener(v -> binding.txtPin6.setBackgroundColor(getResources().getColor(R.color.white_alpha_12, null)));

        // The last field has no successor, so its watcher only re-checks the PIN.
        binding.textPin6.addTextChangedListener(new PinTextWatcher(null));

        /*
         * Compone l'OTP dai campi del pin e lo invia per la verifica
         */
        binding.btnConfirm.setOnClickListener(v -> {
            try {
                // Joins the six digits in field order, for example fields 1,2,3,4,5,6 give
                // "123456". requireNonNull throws if any field returns null text.
                final String otpToVerify = Objects.requireNonNull(binding.textPin1.getText()).toString()
                        + String.valueOf(Objects.requireNonNull(binding.textPin2.getText()))
                        + String.valueOf(Objects.requireNonNull(binding.textPin3.getText()))
                        + String.valueOf(Objects.requireNonNull(binding.textPin4.getText()))
                        + String.valueOf(Objects.requireNonNull(binding.textPin5.getText()))
                        + String.valueOf(Objects.requireNonNull(binding.textPin6.getText()));
                binding.getViewModel().authorizeNumber(otpToVerify);
            } catch (NullPointerException e) {
                // A null field aborts the request; all fields are cleared and focus returns to the
                // first.
                ClientLogger.getLogger().error("FALLBACK_TEL", "A OTP digit missing");
                clearTextViews();
            }
        });

        // The view model decides whether a retry is allowed; the button's enabled state and label
        // come from its observers.
        binding.btnRetry.setOnClickListener(v -> binding.getViewModel().retryOTPRequest());
    }

    /**
     * Mostra il messaggio dedicato al periodo di attesa in cui bisogna attendere la ricezione del PIN, se sono stati inviati troppi sms.
     */
    private void showPopupErrorVerifySessionPending() {
        ((BaseActivity) requireActivity()).showGenericErrorWithButton(getString(R.string.FallbackService_ThirdStep_Wait),
                getString(R.string.FallbackService_ThirdStep_Wait_Cooldown_Alert),
                getString(R.string.Close),
                true,
                null);
    }

    /**
     * Confirms that a new code was requested.
     */
    private void showPopupNewRequestSuccess() {
        ((BaseActivity) requireActivity()).showGenericSuccessfulWithButton(getString(R.string.FallbackService_ThirdStep_RequestSuccessfullySent),
                null,
                getString(R.string.Close),
                true,
                null);
    }

    /**
     * Shown when requesting a new code fails.
     */
    private void showPopupNewRequestFails() {
        ((BaseActivity) requireActivity()).showGenericError(getString(R.string.FallbackService_Error_VerifyOtpFailure_Message), null);
    }

    private void showPopupVerifySuccess() {
        // Builds a title line followed by two bullet lines, each on its own line and indented with
        // a tab.
        String message = String.format("%s\n\t\u2022 %s\n\t\u2022 %s",
                getString(R.string.DeviceConfiguration_GMS_Info),
                getString(R.string.DeviceConfiguration_GMS_Info1),
                getString(R.string.DeviceConfiguration_GMS_Info2));

        ((BaseActivity) requireActivity()).showGenericSuccessfulWithButton(getString(R.string.FallbackService_Success_Title),
                message,
                getString(R.string.Acknowledgment_Done),
                false,
                new BlurPopupWithButton.OnClickButtonListener() {
                    @Override
                    public void onCloseClick(@NonNull BlurPopupWithButton view) {
                        // not used
                    }

                    @Override
                    public void onButtonClick(@NonNull BlurPopupWithButton view) {
                        // Hides the popup, then reports RESULT_OK to the caller and closes the
                        // whole activity, ending the flow.
                        view.onHide();
                        requireActivity().setResult(Activity.RESULT_OK);
                        requireActivity().finish();
                    }
                });
    }

    /**
     * Both the close action and the retry button clear every PIN field so the user can type the
     * code again.
     */
    private void showPopupVerifyFails() {
        ((BaseActivity) requireActivity()).showGenericErrorWithButton(getString(R.string.FallbackService_Error_Title),
                getString(R.string.FallbackService_Error_Message),
                getString(R.string.FallbackService_Error_Retry),
                true,
                new BlurPopupWithButton.OnClickButtonListener() {
                    @Override
                    public void onCloseClick(@NonNull BlurPopupWithButton view) {
                        close(view);
                    }

                    @Override
                    public void onButtonClick(@NonNull BlurPopupWithButton view) {
                        close(view);
                    }

                    private void close(BlurPopupWithButton view) {
                        clearTextViews();
                        view.onHide();
                    }
                });
    }

    /**
     * Abilita il pulsante di conferma con il codice PIN (richiede che ciascun campo del PIN sia non vuoto)
     */
    private void checkPin() {
        /*
         * Il pulsante di acquisizione del PIN viene reso attivo solo se ciascun campo del PIN è stato riempito
         */
        binding.btnConfirm.setEnabled(setTextInputEditText.stream().noneMatch(v -> TextUtils.isEmpty(v.getText())));
    }

    /**
     * Rendi vuoti tutti i campi del pin, riportando il focus sul primo campo del pin.
     */
    private void clearTextViews() {
        // Each emptied field fires its PinTextWatcher, which does nothing on empty text; the zero
        // hint is restored on every field.
        setTextInputEditText.forEach(v -> {
            v.setText("");
            v.setHint(R.string.zero);
        });
        // Focus is requested after the hints are reset, so if focus moves to the first field its
        // focus listener clears its hint and highlights it.
        binding.textPin1.requestFocus();
        /*
         * Esegue un controllo per rendere disponibile o meno il pulsante di conferma
         */
        checkPin();
    }

    /**
     * Registers the SMS receiver on the host activity and asks the SMS Retriever user-consent API
     * to watch for a message. The listener is installed only once that request succeeds; a failure
     * is ignored.
     */
    private void sms() {
        callForwardingActivity.registerReceiver(smsBroadcastReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));

        Task<Void> task = SmsRetriever.getClient(requireActivity()).startSmsUserConsent("+390000000000");

        task.addOnSuccessListener((OnSuccessListener<Void>) unused -> startReceiverSMS());
        task.addOnFailureListener(e -> {
        });

    }


    private void startReceiverSMS() {
        smsBroadcastReceiver.init(new SMSBroadcastReceiver.OTPReceiveListener() {

            @Override
            public void onOTPReceived(String otp) {
                // Any code whose length is not exactly six is ignored and leaves the fields
                // untouched.
                if (otp.length() != CHARS_PIN_LENGTH) {
                    return;
                }
                // Each setText fires that field's watcher, so focus moves down the chain and
                // checkPin runs after every digit, enabling confirm once all six are set.
                binding.textPin1.setText(String.valueOf(otp.charAt(0)));
                binding.textPin2.setText(String.valueOf(otp.charAt(1)));
                binding.textPin3.setText(String.valueOf(otp.charAt(2)));
                binding.textPin4.setText(String.valueOf(otp.charAt(3)));
                binding.textPin5.setText(String.valueOf(otp.charAt(4)));
                binding.textPin6.setText(String.valueOf(otp.charAt(5)));
            }

            @Override
            public void onOTPTimeOut() {
            }
        });
    }

    /**
     * Gestisce la modifica del focus di uno dei registri del pin
     * evidenziandolo quando prende il focus e ripristinando il placeholder quando lo perde.
     */
    private final class PinOnFocusChangeListener implements View.OnFocusChangeListener {

        /**
         * The outer layout whose background shows the highlight; the listener gets the inner edit
         * text as the view argument.
         */
        final TextInputLayout textInputLayout;

        public PinOnFocusChangeListener(@NonNull final TextInputLayout textInputLayout) {
            this.textInputLayout = textInputLayout;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The cast holds because the listener is attached only to the six TextInputEditText
            // fields.
            final TextInputEditText textInputEditText = (TextInputEditText) v;
            if (hasFocus) {
                textInputLayout.setBackgroundColor(getResources().getColor(R.color.white_alpha_12, null));
                /*
                 * Puliamo l'eventuale placeholder per evidenziare il fatto che il focus è su quel campo
                 * Nota ---> il placeholder torna solo quando il campo perde il focus
                 */
                textInputEditText.setHint("");
                // Clears the highlight on the other five layouts, so at most one field stays
                // highlighted.
                resetOthers();
            } else {
                textInputEditText.setHint(R.string.zero);
            }
        }

        /**
         * Ripulisce la colorazione dei registri su cui non ha il focus
         */
        private void resetOthers() {
            // Matches by reference, and colour 0 makes the background transparent.
            setTextInputPin.stream()
                    .filter(t -> t != textInputLayout)
                    .forEach(t -> t.setBackgroundColor(0));
        }
    }

    /**
     * Gestisce il focus sui campi del PIN
     */
    private final class PinTextWatcher implements TextWatcher {

        /**
         * Serve al fine di poter spostare il focus ogni volto che viene inserito un nuovo carattere
         */
        final TextInputEditText nextTextInputEditText;

        /**
         * Null marks the last field in the chain.
         */
        public PinTextWatcher(@Nullable final TextInputEditText textInputEditText) {
            this.nextTextInputEditText = textInputEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //Not used
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //Not used
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Only a non-empty field advances focus and re-checks the PIN; emptying a field moves
            // nothing and does not run checkPin.
            if (!TextUtils.isEmpty(s)) { //Inserendo un carattere nel campo del pin, il focus passa al campo successivo
                if (nextTextInputEditText != null) {
                    nextTextInputEditText.requestFocus();
                }
                checkPin();
            }
        }
    }
}
