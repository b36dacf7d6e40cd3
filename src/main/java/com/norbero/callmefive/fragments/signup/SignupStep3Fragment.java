/*
 * GDPR consent list shared by two hosts: signup step 3 using SignupViewModel, and
 * TermsPrivacyWithButtonsActivity using its own view model. onCreateView picks the view model by
 * host type and records the choice in currentActivityEnum, which later branches read. Under
 * signup, onViewCreated builds the list at once. Under the terms host, it first fetches statements
 * from GDPRManagerService behind a loader and builds the list when the answer arrives. The list
 * comes from the view model's getGDPRLocalItems. Accept and refuse clicks store a preference by
 * position, and text clicks open the statement URL through the host.
 */
package com.norbero.callmefive.fragments.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbero.callmefive.CallMeSdkWrapper.GDPRManagerService;
import com.norbero.callmefive.CallMeSdkWrapper.GDPRStatementAdapter;
import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.BaseActivity;
import com.norbero.callmefive.activities.SignupActivity;
import com.norbero.callmefive.activities.TermsPrivacyWithButtonsActivity;
import com.norbero.callmefive.adapters.PrivacyAdapter;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.databinding.FragmentSignupStep3Binding;
import com.norbero.callmefive.viewmodels.SignupViewModel;
import com.norbero.callmefive.viewmodels.TermsPrivacyWithButtonsViewModel;
import com.norbero.callmesdk.interfaces.IGDPRStatement;

import java.util.ArrayList;

public class SignupStep3Fragment extends Fragment {

    public static SignupStep3Fragment newInstance() {
        return new SignupStep3Fragment();
    }

    /**
     * Nulled in onDestroyView. The fetch callbacks check it because they can arrive after the view
     * is gone.
     */
    FragmentSignupStep3Binding binding;

    /**
     * Set only when the binding is inflated. If the host is neither activity, it stays null and no
     * view model is set.
     */
    private CurrentActivityEnum currentActivityEnum;
    /**
     * Created per view in onViewCreated and disposed in onDestroyView.
     */
    public LoaderManager loaderManager = null;

    private enum CurrentActivityEnum {
        SIGNUP,
        TERMS_PRIVACY
    }

    /**
     * Set in onViewCreated for the matching host and used by onClickItemText to open statement
     * URLs.
     */
    static SignupActivity _signupActivity;
    static TermsPrivacyWithButtonsActivity _termsPrivacyWithButtonsActivity;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        if(this.binding == null) {

            this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup_step3, container, false);
            if(requireActivity() instanceof  SignupActivity){
                currentActivityEnum = CurrentActivityEnum.SIGNUP;
                SignupViewModel signupViewModel = new ViewModelProvider(requireActivity()).get(SignupViewModel.class);
                this.binding.setViewModel(signupViewModel);
            } else if(requireActivity() instanceof TermsPrivacyWithButtonsActivity) {
                currentActivityEnum = CurrentActivityEnum.TERMS_PRIVACY;
                TermsPrivacyWithButtonsViewModel termsPrivacyWithButtonsViewModel = new ViewModelProvider(requireActivity()).get(TermsPrivacyWithButtonsViewModel.class);
                this.binding.setViewModel(termsPrivacyWithButtonsViewModel);
            }

            this.binding.executePendingBindings();
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The signup path builds the list right away. The terms path defers building until the
        // statements fetch answers.
        if(currentActivityEnum == CurrentActivityEnum.SIGNUP) {
            _signupActivity = (SignupActivity) requireActivity();
            loaderManager = _signupActivity.createLoaderManager("[SIGN_UP]");
            initUI();
        } else {
            _termsPrivacyWithButtonsActivity = (TermsPrivacyWithButtonsActivity) requireActivity();
            loaderManager = _termsPrivacyWithButtonsActivity.createLoaderManager("[TERMS_PRIVACY]");
            getGDPRStatements(_termsPrivacyWithButtonsActivity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the signup host tracks steps. The cast picks the signup type out of the binding's
        // view model.
        if(currentActivityEnum == CurrentActivityEnum.SIGNUP) {
            SignupViewModel signupViewModel = (SignupViewModel) binding.getViewModel();
            signupViewModel.setCurrentStep(SignupViewModel.CurrentStep.STEP_3);
        }
    }

    /**
     * Shows the loader, then asks the service for statements. Success and failure both hide the
     * loader and build the list, posting their UI work through runOnUiThread.
     */
    private void getGDPRStatements(BaseActivity baseActivity) {

        loaderManager.show();

        GDPRManagerService.getInstance().getStatements((result) -> {
            if(result.isSuccess()) {
                baseActivity.runOnUiThread(() -> {
                    // The user may have left the screen before the answer; its view is gone then.
                    if (binding == null) return;
                    binding.privacyRecycler.setVisibility(View.VISIBLE);
                    loaderManager.hide();
                    initUI();
                });
            } else {
                baseActivity.runOnUiThread(() -> {
                    if (binding == null) return;
                    // On failure the list is hidden, and the error dialog's action finishes the
                    // host activity.
                    binding.privacyRecycler.setVisibility(View.GONE);
                    loaderManager.hide();
                    baseActivity.showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Profile_GDPR_Status_Error), baseActivity::finish);
                    initUI();
                });
            }
        });

    }

    @Override
    public void onDestroyView() {
        // The loader is disposed before the binding is dropped, and only if onViewCreated created
        // one.
        if(loaderManager != null) loaderManager.dispose();
        if(this.binding.getRoot().getParent() != null)
            ((ViewGroup) this.binding.getRoot().getParent()).removeView(this.binding.getRoot());

        this.binding = null;
        super.onDestroyView();
    }

    /**
     * Rebuilds the layout manager and adapter on each call. The same dataset list is read by
     * onClickItemText, so pos indexes both.
     */
    private void initUI() {

        this.binding.privacyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        ArrayList<GDPRStatementAdapter> dataset = this.binding.getViewModel().getGDPRLocalItems();

        PrivacyAdapter adapter = new PrivacyAdapter(dataset, getContext(), new PrivacyAdapter.PrivacyAdapterListener() {

            @Override
            public void onClickAccept(View view, int pos) {
                // Stores the choice by position in the view model, not in the adapter's items.
                binding.getViewModel().setPreferenceItem(pos, IGDPRStatement.Preference.ACCEPTED);
            }

            @Override
            public void onClickRefuse(View view, int pos) {
                binding.getViewModel().setPreferenceItem(pos, IGDPRStatement.Preference.REJECTED);
            }

            @Override
            public void onClickItemText(View view, int pos) {
                GDPRStatementAdapter statement = dataset.get(pos);
                // Routes the URL to whichever host the enum names. A null enum does nothing.
                if(currentActivityEnum == CurrentActivityEnum.SIGNUP) {
                    _signupActivity.goToTermsConditions(statement.getUrl());
                } else if(currentActivityEnum == CurrentActivityEnum.TERMS_PRIVACY) {
                    _termsPrivacyWithButtonsActivity.goToTermsConditions(statement.getUrl());
                }
            }

            // Clicking the already chosen option leaves the preference unchanged.
            @Override
            public void onClickSameChoice(View view, int pos) {
            }
        });

        this.binding.privacyRecycler.setAdapter(adapter);
    }

}
