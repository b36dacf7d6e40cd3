/*
 * Turns the LiveData of a TermsPrivacyWithButtonsViewModel into the loader, the Save button state,
 * the info line and popups. Save calls updateGdprPreferences, and the outcome comes back later
 * through the status LiveData. Only acceptance sets RESULT_OK; every other way out goes through
 * close(), which keeps the default cancelled result. The mode is read from the intent once in
 * onCreate, and initUI and the status handling then depend on it.
 */
package com.norbero.callmefive.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.databinding.ActivityTermsPrivacyFromProfileBinding;
import com.norbero.callmefive.fragments.signup.SignupStep3Fragment;
import com.norbero.callmefive.interfaces.IGDPRProvider;
import com.norbero.callmefive.utility.BundleKeys;
import com.norbero.callmefive.viewmodels.TermsPrivacyWithButtonsViewModel;

/**
 * GDPR consent screen: lists the statements (SignupStep3Fragment) and saves the user's choices.
 * The MODE_SCREEN_KEY extra tells where it was opened from: FROM_LOGIN returns RESULT_OK once the
 * terms are accepted and RESULT_CANCELED otherwise; MODAL_VIEW (the terms review warning) closes
 * with the X; without the extra it is a normal screen with back.
 */
public class TermsPrivacyWithButtonsActivity extends BaseActivity {

    private static final String LOADER_MANAGER_TAG = "[TERMS_PRIVACY_WITH_BUTTONS]";

    public ActivityTermsPrivacyFromProfileBinding binding;
    public LoaderManager loaderManager = null;

    /**
     * Default until readModeScreen overwrites it in onCreate.
     */
    private BundleKeys.ModeScreen modeScreen = BundleKeys.ModeScreen.NAVIGATION_VIEW;

    private final Observer<Integer> loaderVisibilityObserver = visibility -> {
        // Only VISIBLE and INVISIBLE change the loader.
        if (visibility == View.VISIBLE) {
            if (loaderManager != null) {
                loaderManager.show();
            }
        } else if (visibility == View.INVISIBLE) {
            if (loaderManager != null) {
                loaderManager.hide();
            }
        }
    };

    /**
     * Null or false is ignored; a true value leaves through close, without a result.
     */
    private final Observer<Boolean> backPressedObserver = pressed -> {
        if (pressed != null && pressed) {
            close();
        }
    };

    /**
     * Save is enabled once every statement has an answer; it starts disabled, as nothing has been
     * changed yet.
     */
    private final Observer<Boolean> gdprFilledObserver = filled -> binding.btnSave.setEnabled(filled != null && filled);

    /**
     * The info line tells which statements still need an answer, or shows the instructions when
     * none does.
     */
    private final Observer<IGDPRProvider.Error> errorMandatoryStatementObserver = error -> {
        int message;
        // Only values other than MANDATORY, OPTIONAL and ALL reach the default branch; for example
        // OPTIONAL shows the missing optional statements message.
        switch (error) {
            case MANDATORY:
                message = R.string.Registration_Failure_Missing_Mandatory_Statements;
                break;
            case OPTIONAL:
                message = R.string.Registration_Failure_Missing_Optional_Statements;
                break;
            case ALL:
                message = R.string.Registration_Failure_Missing_Statements;
                break;
            default:
                message = R.string.Registration_ThirdStep_Description;
                break;
        }
        binding.txtInfo.setText(message);
    };

    /**
     * The update result arrives with postValue from a worker thread, so it is handled here on the
     * main thread.
     */
    private final Observer<TermsPrivacyWithButtonsViewModel.StatusUpdateGDPR> statusUpdateObserver = status -> {
        // Every case but the two acceptance ones leaves the result untouched. NONE does nothing.
        switch (status) {
            case ACCEPTED:
            case REJECTED_OPTIONAL:
                // Refusing an optional statement still leaves the terms acceptable.
                onTermsAccepted();
                break;
            case REJECTED_MANDATORY:
                // Without the mandatory consents the service stays disabled; coming from login the
                // screen closes as cancelled, which logs the user out.
                showGenericWarning(getString(R.string.Warning), getString(R.string.Home_ServiceDisabled_Title), () -> {
                    // Outside login, dismissing the warning keeps the user on the screen to change
                    // their choices.
                    if (modeScreen == BundleKeys.ModeScreen.FROM_LOGIN) {
                        close();
                    }
                });
                break;
            case NO_CHOICE:
                // Only a warning; the screen stays open and Save can be pressed again.
                showGenericWarning(getString(R.string.Warning), getString(R.string.Registration_Failure_Missing_Statements));
                break;
            case ERROR:
                // The screen stays open after the error, so the save can be retried.
                showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Profile_GDPR_Update_Status_Error));
                break;
            case NONE:
            default:
                break;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms_privacy_from_profile);
        TermsPrivacyWithButtonsViewModel viewModel = new ViewModelProvider(this).get(TermsPrivacyWithButtonsViewModel.class);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();

        initControls();
        loaderManager = createLoaderManager(LOADER_MANAGER_TAG);

        // Must come before initUI, which picks the buttons from modeScreen.
        readModeScreen(getIntent());
        initUI();

        if (savedInstanceState == null) {
            // The signup consent fragment is reused here to list the statements.
            getSupportFragmentManager().beginTransaction()
                    .add(binding.fragmentContainer.getId(), SignupStep3Fragment.newInstance(), "FRAGMENT_TERMS_PRIVACY_STATEMENTS")
                    .commit();
        }

        observeViewModel();
    }

    /**
     * A missing or unknown mode counts as NAVIGATION_VIEW.
     */
    private void readModeScreen(Intent intent) {
        // Matching is exact and case-sensitive against the enum names: "FROM_LOGIN" gives
        // FROM_LOGIN, while "from_login" matches nothing and leaves NAVIGATION_VIEW.
        String mode = intent.getStringExtra(BundleKeys.MODE_SCREEN_KEY);
        // Reset first, so an absent or unmatched extra always ends in the default.
        modeScreen = BundleKeys.ModeScreen.NAVIGATION_VIEW;
        if (mode != null) {
            for (BundleKeys.ModeScreen value : BundleKeys.ModeScreen.values()) {
                if (value.name().equals(mode)) {
                    modeScreen = value;
                }
            }
        }
    }

    /**
     * Only one of back and close (X) is shown: the X for the modal view, back otherwise.
     */
    private void initUI() {
        if (modeScreen == BundleKeys.ModeScreen.MODAL_VIEW) {
            // Back becomes INVISIBLE and keeps its space in the layout, while the X uses GONE in
            // the other modes.
            binding.btnBack.setVisibility(View.INVISIBLE);
            binding.btnCloseX.setVisibility(View.VISIBLE);
        } else {
            binding.btnBack.setVisibility(View.VISIBLE);
            binding.btnCloseX.setVisibility(View.GONE);
        }
        // The click only starts the update; its outcome arrives later in statusUpdateObserver.
        binding.btnSave.setOnClickListener(v -> binding.getViewModel().updateGdprPreferences());
    }

    private void observeViewModel() {
        TermsPrivacyWithButtonsViewModel viewModel = binding.getViewModel();
        viewModel.getLoaderVisibility().observe(this, loaderVisibilityObserver);
        viewModel.getOnBackPressed().observe(this, backPressedObserver);
        viewModel.getIsDataGDPRFilled().observe(this, gdprFilledObserver);
        viewModel.getErrorMandatoryStatement().observe(this, errorMandatoryStatementObserver);
        viewModel.getStatusUpdateGDPRLiveData().observe(this, statusUpdateObserver);
    }

    /**
     * RESULT_OK lets the login go on to the home page and the profile reload the statements;
     * outside login the user is told the choices were saved before the screen closes.
     */
    private void onTermsAccepted() {
        // Set before finishing or before the popup, so the caller gets RESULT_OK either way.
        setResult(RESULT_OK);
        if (modeScreen == BundleKeys.ModeScreen.FROM_LOGIN) {
            finish();
        } else {
            // finish is handed to the popup as its callback, so the screen closes after the
            // success message instead of at once.
            showGenericSuccessful(getString(R.string.Profile_GDPR_Update_Status_Success), null, this::finish);
        }
    }

    /**
     * Leaving without accepting: the result stays RESULT_CANCELED.
     */
    private void close() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // While a popup is shown, back goes to BaseActivity's handling; otherwise it leaves
        // through close without a result.
        if (isPopupVisible()) {
            super.onBackPressed();
        } else {
            close();
        }
    }

    /**
     * Opens a statement's document.
     */
    public void goToTermsConditions(String url) {
        Intent intent = new Intent(this, TermsPrivacyActivity.class);
        intent.putExtra(TermsPrivacyActivity.URL_KEY, url);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // binding is cleared on destroy; the observers that use it are removed with the lifecycle.
        binding = null;
        super.onDestroy();
    }
}
