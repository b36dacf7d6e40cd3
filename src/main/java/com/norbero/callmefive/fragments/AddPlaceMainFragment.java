/*
 * Shows the main add-place screen, bound to the AddPlaceViewModel shared with the host activity,
 * with an underlined help text that opens the wizard. onCreateView inflates the layout,
 * onViewCreated stores the host as an AddPlaceActivity and wires the help link, and onDestroyView
 * detaches and drops the binding.
 */
package com.norbero.callmefive.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.AddPlaceActivity;
import com.norbero.callmefive.activities.WizardActivity;
import com.norbero.callmefive.databinding.FragmentAddPlaceMainBinding;
import com.norbero.callmefive.viewmodels.AddPlaceViewModel;

public class AddPlaceMainFragment extends Fragment {
    FragmentAddPlaceMainBinding binding;

    AddPlaceActivity _addPlaceActivity;

    public AddPlaceMainFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_place_main, container, false);
            // The view model comes from requireActivity(), not from this fragment, so every
            // fragment of the same activity that asks for AddPlaceViewModel gets the same instance
            // and state.
            binding.setViewModel(new ViewModelProvider(requireActivity()).get(AddPlaceViewModel.class));
            binding.executePendingBindings();
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        _addPlaceActivity = (AddPlaceActivity)getActivity();

        initUI();
    }

    @Override
    public void onDestroyView() {

        if (binding.getRoot().getParent() != null)
            ((ViewGroup)binding.getRoot().getParent()).removeView(binding.getRoot());
        // With the binding set to null, the next onCreateView inflates a new layout instead of
        // reusing the old one.
        binding = null;;

        super.onDestroyView();
    }

    private void initUI() {

        SpannableString string = new SpannableString(getString(R.string.AddLocation_Help));
        // The span runs from index 0 to the full length, so the whole help text is underlined.
        string.setSpan(new UnderlineSpan(), 0, string.length(), 0);
        binding.txtDoYouNeedHelp.setText(string);
        // The intent uses the activity stored in onViewCreated, which has run before any click can
        // arrive.
        binding.txtDoYouNeedHelp.setOnClickListener(l-> startActivity(new Intent(_addPlaceActivity, WizardActivity.class)));
    }

}
