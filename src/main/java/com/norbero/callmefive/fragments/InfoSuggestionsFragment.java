/*
 * Collects a suggestion report and an email address and sends them through
 * InfoSuggestionsViewModel, showing a loader while the request runs. Each onCreateView inflates a
 * new binding. onViewCreated then gets a tagged loader from the host InfoActivity, registers three
 * view-lifecycle observers, and sets the input filters and listeners. Pressing send disables the
 * button until the view model posts a non-null result, which enables it again and opens a success
 * or error dialog on the activity. onDestroyView disposes the loader and releases the binding.
 */
package com.norbero.callmefive.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.InfoActivity;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.databinding.FragmentInfoSuggestionsBinding;
import com.norbero.callmefive.utility.EmojiFilter;
import com.norbero.callmefive.viewmodels.InfoSuggestionsViewModel;

public class InfoSuggestionsFragment extends Fragment {

    private FragmentInfoSuggestionsBinding binding;
    private InfoSuggestionsViewModel infoSuggestionsViewModel;

    /**
     * The character cap applied to the report field through a LengthFilter.
     */
    private static final int MAX_CHARS_SUGGESTIONS = 1024;


    public InfoSuggestionsFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment.
     * @return A new instance of fragment InfoSuggestionsFragment.
     */
    public static InfoSuggestionsFragment newInstance(String param1, String param2) {
        return new InfoSuggestionsFragment();
    }

    public LoaderManager loaderManager = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Scoped to this fragment, so views recreated during the fragment's life share one view
        // model.
        infoSuggestionsViewModel = new ViewModelProvider(this).get(InfoSuggestionsViewModel.class);;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info_suggestions, container, false);
        binding.setInfoSuggestionViewModel(infoSuggestionsViewModel);
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InfoActivity infoActivity = (InfoActivity) requireActivity();
        // A new loader is made for each view and disposed in onDestroyView.
        loaderManager = infoActivity.createLoaderManager("[INFO_SUGGESTIONS]");
        observeViewModel();
        initUi();
    }

    @Override
    public void onDestroyView() {
        if(loaderManager != null){
            loaderManager.dispose();
        }
        if (binding.getRoot().getParent() != null)
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        binding = null;
        super.onDestroyView();
    }

    private Observer<Boolean> isSentButtonEnabledObserver;
    private Observer<Integer> loaderVisibility;
    private Observer<Boolean> areSuggestsCorrectlySentLiveData;

    private void observeViewModel() {
        // Creates the observer fields first, because the observe calls below are given those
        // fields.
        initializeObservers();

        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        infoSuggestionsViewModel.getIsSentButtonEnabledLiveData().observe(lifecycleOwner, isSentButtonEnabledObserver);
        infoSuggestionsViewModel.getLoaderVisibility().observe(getViewLifecycleOwner(), loaderVisibility);
        infoSuggestionsViewModel.getAreSuggsCorreclySentLiveData().observe(lifecycleOwner, areSuggestsCorrectlySentLiveData);
    }

    private void initializeObservers() {
        isSentButtonEnabledObserver = isEnabled -> binding.btnSend.setEnabled(isEnabled);

        // Only VISIBLE, GONE and INVISIBLE are handled. Any other value leaves the loader as it
        // is.
        loaderVisibility = loaderVisibility -> {
            if(loaderVisibility == View.VISIBLE){
                loaderManager.show();
            }else if(loaderVisibility == View.GONE || loaderVisibility == View.INVISIBLE) {
                loaderManager.hide();
            }
        };

        areSuggestsCorrectlySentLiveData = suggsSuccessfullySent -> {
            // A null value shows nothing. true opens the success dialog and false the generic
            // error, both after enabling send again.
            if(suggsSuccessfullySent != null){
                binding.btnSend.setEnabled(true);

                InfoActivity infoActivity = (InfoActivity) requireActivity();
                if(suggsSuccessfullySent){
                    infoActivity.showSuccessDialog(getString(R.string.Feedback_SentSuccessfully), getString(R.string.Feedback_ReportDelivered));
                }else{
                    infoActivity.showGenericError(getString(R.string.Generic_Error_Title), getString(R.string.Generic_Error_Description));
                }
            }
        };
    }

    private void initUi() {
        configureViewToIgnoreEmoji();
        configureEmojiAndCharLimitFilters();
        setUserInterfaceListeners();
    }

    private void configureViewToIgnoreEmoji() {
        InputFilter emojiInputFilter = new EmojiFilter();
        InputFilter[] filters = new InputFilter[]{emojiInputFilter};
        // setFilters replaces any filters the field had, so the email field gets only the emoji
        // filter and has no length limit.
        binding.textEmail.setFilters(filters);
    }

    private void configureEmojiAndCharLimitFilters() {
        InputFilter emojiInputFilter = new EmojiFilter();
        InputFilter charLimitInputFilter = new InputFilter.LengthFilter(MAX_CHARS_SUGGESTIONS);
        InputFilter[] filters = new InputFilter[]{emojiInputFilter, charLimitInputFilter};
        // The report field gets both filters, so input beyond 1024 characters is rejected.
        binding.textReport.setFilters(filters);
    }

    private void setUserInterfaceListeners() {
        binding.btnBack.setOnClickListener(l->{
            requireActivity().finish();
        });

        binding.btnSend.setOnClickListener(l-> {
            // Disabling before the request stops repeated taps from sending twice. The result
            // observer enables the button again.
            binding.btnSend.setEnabled(false);
            infoSuggestionsViewModel.onSendSuggestionBtnClick();
        });

        binding.textReport.setOnFocusChangeListener((v, isFocused)-> {
            // Gaining focus clears the error state, sets the hint to white and tints the field
            // background. Losing focus makes the background transparent and dims the hint.
            if(isFocused){
                binding.textReportLayout.setErrorEnabled(false);
                int color = getResources().getColor(R.color.white, null);
                binding.textReportHint.setTextColor(color);
                int inputBackgroundColor = getResources().getColor(R.color.white_alpha_12, null);
                binding.textReportLayout.setBackgroundColor(inputBackgroundColor);
            }else{
                binding.textReportLayout.setBackgroundColor(Color.TRANSPARENT);
                int color = getResources().getColor(R.color.white_alpha_70, null);
                binding.textReportHint.setTextColor(color);
            }
        });
    }
}
