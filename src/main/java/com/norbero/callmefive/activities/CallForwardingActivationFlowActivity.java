/*
 * Runs a two-step call-forwarding setup inside one fragment container: a verify-number fragment is
 * shown first, and goToConfirmNumber swaps in the confirm-number fragment. The view model,
 * obtained through ViewModelProvider, carries the place id from the launching intent. It also
 * holds a popup state that closes the screen when the place is invalid, and a screen mode that
 * hides the back button in modal view. The system back key and the on-screen back button both go
 * through onMainBackTapped.
 */
package com.norbero.callmefive.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.blur.BlurPopupBase;
import com.norbero.callmefive.components.blur.BlurPopupWithButton;
import com.norbero.callmefive.databinding.ActivityCallForwardingActivationFlowBinding;
import com.norbero.callmefive.fragments.gsm_fallback.CallForwardingConfirmNumberFragment;
import com.norbero.callmefive.fragments.gsm_fallback.CallForwardingVerifyNumberFragment;
import com.norbero.callmefive.utility.BundleKeys;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.viewmodels.CallForwardingActivationFlowViewModel;

public class CallForwardingActivationFlowActivity
        extends BaseActivity {

    public static final String FRAGMENT_CALL_FORWARDING_VERIFY_NUMBER = "FRAGMENT_CALL_FORWARDING_VERIFY_NUMBER";
    public static final String FRAGMENT_CALL_FORWARDING_CONFIRM_NUMBER = "FRAGMENT_CALL_FORWARDING_CONFIRM_NUMBER";
    public ActivityCallForwardingActivationFlowBinding binding;
    /**
     * Set in onCreate before the observers are attached; the visibility observer and
     * onMainBackTapped go through it.
     */
    CallForwardingActivationFlowActivity activity;

    private final Observer<BundleKeys.ModeScreen> navigationVisibility = (modeScreen) -> {
        // INVISIBLE, rather than GONE, keeps the back button's space in the layout in modal view.
        activity.runOnUiThread(() -> {
            if(modeScreen == BundleKeys.ModeScreen.MODAL_VIEW){
                binding.btnBack.setVisibility(View.INVISIBLE);
            } else {
                binding.btnBack.setVisibility(View.VISIBLE);
            }
        });
    };

    private final Observer<CallForwardingActivationFlowViewModel.PopupShow> popupShowObserver = (popupToShow) -> {
        // Other popup states are ignored. The popup has no close icon, so its button is the only
        // way out, and the button resets the popup state before finishing.
        if(popupToShow == CallForwardingActivationFlowViewModel.PopupShow.INVALID_PLACE) {
            ClientLogger.getLogger().error("FALLBACK_TEL", "Any place ID founded, activity closed");
            BlurPopupWithButton popup = new BlurPopupWithButton.Builder(this, binding.rootContainer)
                    .setTitle(getString(R.string.Generic_Error_Title))
                    .setSubtitle(getString(R.string.Generic_Error_Description))
                    .setButtonTitle(getString(R.string.Close))
                    .setPopupStyle(BlurPopupBase.Style.SUCCESS)
                    .setVisibilityIconClose(View.GONE)
                    .setClickButtonListener(new BlurPopupWithButton.OnClickButtonListener() {
                        @Override
                        public void onButtonClick(BlurPopupWithButton popup) {
                            binding.getViewModel().resetPopupToShow();
                            finish();
                        }

                        @Override
                        public void onCloseClick(BlurPopupWithButton popup) {}
                    }).build();

            setBlurPopupGeneric(popup);
            popup.onShow();
        }
    };

    @Override
    public void onBackPressed() {
        onMainBackTapped(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =
                DataBindingUtil.setContentView(
                        this,
                        R.layout.activity_call_forwarding_activation_flow);

        CallForwardingActivationFlowViewModel vm =
                new ViewModelProvider(this).get(CallForwardingActivationFlowViewModel.class);
        binding.setViewModel(vm);
        binding.executePendingBindings();

        initControls();
        activity = this;

        /**
         * Restore place_id selected.
         */
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // If the key is missing, a null place id is stored.
        if (extras != null) {
            binding.getViewModel()
                    .setCurrentPlaceId(extras.getString(BundleKeys.PLACE_ID_SELECTED_KEY, null));
        }

        // On recreation the FragmentManager restores its own fragments and back stack, so the
        // first fragment is added only on a fresh start.
        if (savedInstanceState == null) {
            CallForwardingVerifyNumberFragment verifyFragment =
                    new CallForwardingVerifyNumberFragment();

            // The verify step is itself on the back stack, so popping it would leave the container
            // empty; onMainBackTapped finishes the activity instead when that step is on top.
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.fragmentContainer.getId(), verifyFragment,
                            FRAGMENT_CALL_FORWARDING_VERIFY_NUMBER)
                    .addToBackStack(null)
                    .commit();
        }

        binding.getViewModel().getPopupToShow().observe(this,popupShowObserver);
        binding.getViewModel().getModeScreen().observe(this, navigationVisibility);
    }

    public void onMainBackTapped(View view) {
        if(isVerifyNumberFragment()){
            this.finish();
        } else {
            // A later step is popped back to the previous fragment; the destroyed check skips the
            // pop once the fragment manager has been torn down.
            if (!activity.getSupportFragmentManager().isDestroyed()) {
                activity.getSupportFragmentManager().popBackStackImmediate();
            }
        }
    }

    private boolean isVerifyNumberFragment() {
        return getSupportFragmentManager().findFragmentById(binding.fragmentContainer.getId()) instanceof CallForwardingVerifyNumberFragment;
    }

    public void goToConfirmNumber() {
        // Only advances from the verify step, so repeated calls cannot stack several confirm
        // fragments.
        if (getSupportFragmentManager().findFragmentById(
                binding.fragmentContainer.getId()) instanceof CallForwardingVerifyNumberFragment) {

            CallForwardingConfirmNumberFragment fragment =
                    new CallForwardingConfirmNumberFragment();

            getSupportFragmentManager().beginTransaction()
                    .replace(binding.fragmentContainer.getId(), fragment,
                            FRAGMENT_CALL_FORWARDING_CONFIRM_NUMBER)
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        binding = null;
        super.onDestroy();
    }
}
