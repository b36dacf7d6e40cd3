/*
 * Runs the onboarding wizard as a stack of fragments inside one container. The first step is added
 * once; each later step replaces the current one and is pushed on the back stack, so back() or the
 * system back key returns to the previous step. Methods that take a View can be bound directly as
 * click handlers from layouts, and the others are called by the step fragments.
 */
package com.norbero.callmefive.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.norbero.callmefive.R;
import com.norbero.callmefive.databinding.ActivityWizardBinding;
import com.norbero.callmefive.fragments.wizard.WizardStep1Fragment;
import com.norbero.callmefive.fragments.wizard.WizardStep2NoQrFragment;
import com.norbero.callmefive.fragments.wizard.WizardStep3QrGuideFragment;
import com.norbero.callmefive.fragments.wizard.WizardStep3QrNotWorkingFragment;
import com.norbero.callmefive.fragments.wizard.WizardStep3QrRequestFragment;
import com.norbero.callmefive.fragments.wizard.WizardStep4QrAlternativesFragment;
import com.norbero.callmefive.utility.BundleKeys;

public class WizardActivity extends BaseActivity {
    public ActivityWizardBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wizard);
        binding.executePendingBindings();

        initControls();
        // After recreation the fragment manager restores the current step itself, so adding step 1
        // again would stack a duplicate fragment over it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(binding.fragmentContainer.getId(), new WizardStep1Fragment(), "FRAGMENT_WIZARD_STEP1").commit();
        }

    }


    /**
     * The View argument is not read; it only lets layouts bind this method as a click handler.
     */
    public void goToHaveNotQR(View view) {
        getSupportFragmentManager().beginTransaction()
                .replace(binding.fragmentContainer.getId(), new WizardStep2NoQrFragment(), "FRAGMENT_WIZARD_STEP2_NO_QR")
                .addToBackStack(null)
                .commit();
    }

    public void onFinish() {
        finish();
    }

    /**
     * Starts the home page without finishing the wizard, so the wizard stays below it on the task
     * stack.
     */
    public void goToHomePage() {
        startActivity(new Intent(this, HomePageActivity.class));
    }

    public void goToQRLocator(View view) {
        Intent intent = new Intent(this, QRLocatorActivity.class);
        Bundle bundle = new Bundle();
        // Flags the QR locator as launched from the wizard, so it can act differently than when it
        // is opened elsewhere.
        bundle.putBoolean(BundleKeys.IS_FROM_WIZARD_KEY, true);
        intent.putExtras(bundle);
        startActivity(intent);

    }


    public void goToQRNotWorking(View view) {
        getSupportFragmentManager().beginTransaction()
                .replace(binding.fragmentContainer.getId(), new WizardStep3QrNotWorkingFragment(), "FRAGMENT_WIZARD_STEP3_QR_NOT_WORKING")
                .addToBackStack(null)
                .commit();
    }

    public void goToQRGuide(View view) {
        getSupportFragmentManager().beginTransaction()
                .replace(binding.fragmentContainer.getId(), new WizardStep3QrGuideFragment(), "FRAGMENT_WIZARD_STEP3_QR_GUIDE")
                .addToBackStack(null)
                .commit();
    }

    public void goToQRRequest(View view) {
        getSupportFragmentManager().beginTransaction()
                .replace(binding.fragmentContainer.getId(), new WizardStep3QrRequestFragment(), "FRAGMENT_WIZARD_STEP3_QR_REQUEST")
                .addToBackStack(null)
                .commit();
    }

    public void goToQRAlternatives(View view) {
        getSupportFragmentManager().beginTransaction()
                .replace(binding.fragmentContainer.getId(), new WizardStep4QrAlternativesFragment(), "FRAGMENT_WIZARD_STEP4_QR_ALTERNATIVES")
                .addToBackStack(null)
                .commit();
    }

    /**
     * Pops a single step; with an empty back stack nothing is popped and the activity stays open.
     */
    public void back() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    protected void onDestroy() {
        binding = null;
        super.onDestroy();
    }
}
