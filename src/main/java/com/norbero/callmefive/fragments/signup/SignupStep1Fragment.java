/*
 * First signup step: it collects name, surname and country into the activity-scoped
 * SignupViewModel that the later steps also read. onCreateView inflates and binds the layout,
 * onViewCreated wires the emoji filters, focus styling and country autocomplete, and onResume
 * marks step 1 current and attaches a fresh country adapter. Picking a country stores it on the
 * view model, and the view model's getSetNewCountry LiveData drives the flag image and text
 * padding through countrySelectedObserver. An empty country field resets the country to null.
 * onDestroyView nulls binding, so delayed callbacks check it before touching views.
 */
package com.norbero.callmefive.fragments.signup;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.norbero.callmefive.R;
import com.norbero.callmefive.adapters.CountryAdapter;
import com.norbero.callmefive.databinding.FragmentSignupStep1Binding;
import com.norbero.callmefive.models.CountryDataModel;
import com.norbero.callmefive.utility.ClientLogger;
import com.norbero.callmefive.utility.Countries;
import com.norbero.callmefive.utility.EmojiFilter;
import com.norbero.callmefive.viewmodels.SignupViewModel;

import java.util.ArrayList;
import java.util.List;

public class SignupStep1Fragment extends Fragment {

    /**
     * Nulled in onDestroyView, so a new binding is inflated each time the view is recreated.
     */
    public FragmentSignupStep1Binding binding;
    private Countries countries = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built once per fragment instance and reused by the adapter in onResume and by the
        // item-click search.
        countries = new Countries(requireContext());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflates only when no binding exists. The view model comes from the activity's
        // ViewModelProvider, so every signup step shares one SignupViewModel instance.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup_step1, container, false);
            SignupViewModel signupViewModel = new ViewModelProvider(requireActivity()).get(SignupViewModel.class);
            binding.setViewModel(signupViewModel);
            // Applies the bound view model values to the views now instead of at the next frame.
            binding.executePendingBindings();

        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this step marks it current again.
        binding.getViewModel().setCurrentStep(SignupViewModel.CurrentStep.STEP_1);


        // A new adapter over the full country list is set on each resume.
        CountryAdapter countryAdapter = new CountryAdapter(getContext(),
                R.layout.fragment_signup_step1,
                R.id.txtCountryName,
                countries.getCountries());

        binding.autocompleteTxtCountry.setAdapter(countryAdapter);
    }

    private void initUI(){

        // The floating country label starts hidden. The text watcher and focus listener below show
        // or hide it.
        binding.txtSelectedHintCountry.setVisibility(View.INVISIBLE);

        Drawable shadow = ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_button_bg_normal_state, null);
        binding.autocompleteTxtCountry.setDropDownBackgroundDrawable(shadow);
        // Suggestions appear after one typed character.
        binding.autocompleteTxtCountry.setThreshold(1);

        binding.autocompleteTxtCountry.setFilters(new InputFilter[] {new EmojiFilter()});

        // Resolves the clicked suggestion from the field's current text. An exact name match (case
        // ignored) wins outright. Otherwise position indexes the prefix matches in list order.
        // Example: with countries Iceland, India, Indonesia and text "ind", the matches are
        // [India, Indonesia], and position 1 gives Indonesia.
        binding.autocompleteTxtCountry.setOnItemClickListener((parent, view, position, id) -> {
            ClientLogger.getLogger().debug("SIGNUP", "clicked item " + position);


            // Collect the countries matching the typed prefix; stop on an exact name match
            List<CountryDataModel> countriesToselect = new ArrayList<>();
            CountryDataModel foundModel = null;
            for(CountryDataModel model : countries.getCountries()) {
                // Both sides are lowercased with the default locale, so "IND" and "ind" select the
                // same prefix matches.
                if(model.getCountryName().toLowerCase().startsWith(binding.autocompleteTxtCountry.getText().toString().toLowerCase())) {
                    countriesToselect.add(model);
                }
                // The exact match ends the scan, so later prefix matches are never collected. That
                // is fine because position is then ignored.
                if(model.getCountryName().equalsIgnoreCase(binding.autocompleteTxtCountry.getText().toString())) {
                    foundModel = model;
                    break;
                }

            }

            if(foundModel == null) {
                foundModel = countriesToselect.get(position);
            }
            binding.txtSelectedHintCountry.setVisibility(View.VISIBLE);
            binding.getViewModel().setCountry(foundModel);
            // Writes back the view model's country name, so the field shows that spelling. This
            // setText also fires the text watcher, which keeps the label visible because the text
            // is not empty.
            binding.autocompleteTxtCountry.setText(binding.getViewModel().getCountryName());
            // Losing focus runs the focus listener's unfocused branch, which dims the label to
            // half alpha.
            binding.autocompleteTxtCountry.clearFocus();
        });

        binding.autocompleteTxtCountry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Emptying the field clears the chosen country, so a blank field never keeps an
                // earlier selection.
                if(binding.autocompleteTxtCountry.getText().toString().isEmpty()){
                    binding.getViewModel().setCountry(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the field is empty, the label shows only while focused and the hint is
                // restored. When there is text, the label stays and the hint is blanked so the two
                // don't overlap.
                if(binding.autocompleteTxtCountry.getText().toString().isEmpty()){
                    if(binding.autocompleteTxtCountry.hasFocus()) {
                        binding.txtSelectedHintCountry.setVisibility(View.VISIBLE);
                        binding.txtCountry.setHint(getString(R.string.Registration_Country));

                    } else {
                        binding.txtSelectedHintCountry.setVisibility(View.INVISIBLE);
                        binding.txtCountry.setHint(getString(R.string.Registration_Country));
                    }
                } else {
                    binding.txtSelectedHintCountry.setVisibility(View.VISIBLE);
                    binding.txtCountry.setHint("");
                }
            }
        });

        //name
        binding.textName.setFilters(new InputFilter[] {new EmojiFilter()});
        // Highlights the field while focused. On focus loss it trims the name and writes it back,
        // for example "  Ann " becomes "Ann".
        binding.textName.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                binding.txtName.setBackgroundColor(getResources().getColor(R.color.white_alpha_12, null));
            } else {
                // 0 is fully transparent, which removes the focus highlight.
                binding.txtName.setBackgroundColor(0);
                Editable name = binding.textName.getText();
                if (name != null) {
                    String formattedName = name.toString().trim();
                    binding.textName.setText(formattedName);
                }
            }
        });

        //surname
        binding.textSurname.setFilters(new InputFilter[] {new EmojiFilter()});
        // Same highlight-and-trim handling as the name field, applied to the surname.
        binding.textSurname.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                binding.txtSurname.setBackgroundColor(getResources().getColor(R.color.white_alpha_12, null));
            } else {
                binding.txtSurname.setBackgroundColor(0);

                Editable surname = binding.textSurname.getText();
                if (surname != null) {
                    String formattedSurname = surname.toString().trim();
                    binding.textSurname.setText(formattedSurname);
                }
            }
        });

        //country
        binding.autocompleteTxtCountry.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                binding.txtSelectedHintCountry.setVisibility(View.VISIBLE);
                binding.txtSelectedHintCountry.setAlpha(1);
                binding.txtCountry.setHint("");

                binding.txtCountry.setBackgroundColor(getResources().getColor(R.color.white_alpha_12, null));

                // Opens the suggestions after 500 ms. The delayed task checks binding because the
                // view may be destroyed before it runs.
                new Handler().postDelayed(() -> {
                    if (binding != null) binding.autocompleteTxtCountry.showDropDown();
                }, 500);

            } else {
                binding.txtCountry.setBackgroundColor(0);

                // The label stays visible at half alpha when unfocused, and returns to full alpha
                // when focused.
                binding.txtSelectedHintCountry.setAlpha(0.5f);

                if (binding.autocompleteTxtCountry.getText().toString().isEmpty()){
                    binding.txtSelectedHintCountry.setVisibility(View.INVISIBLE);
                    binding.txtCountry.setHint(getString(R.string.Registration_Country));

                } else {

                    binding.txtSelectedHintCountry.setVisibility(View.VISIBLE);
                    binding.txtCountry.setHint("");
                }
            }
        });

        // A click on an already focused field changes no focus, so the focus listener would not
        // run. The click opens the dropdown itself after the same delay.
        binding.autocompleteTxtCountry.setOnClickListener((view) -> {
            new Handler().postDelayed(() -> {
                if (binding != null) binding.autocompleteTxtCountry.showDropDown();
            }, 500);
        });

        // Observed with the view lifecycle owner, so the observer is removed with this view and is
        // added again on each view creation.
        binding.getViewModel().getSetNewCountry().observe(getViewLifecycleOwner(), countrySelectedObserver);
    }

    @Override
    public void onDestroyView() {

        // Detaches the root from its parent before the binding is dropped.
        if(this.binding.getRoot().getParent() != null)
            ((ViewGroup) this.binding.getRoot().getParent()).removeView(this.binding.getRoot());

        this.binding = null;
        super.onDestroyView();
    }

    /**
     * When true, it shows the flag and left-pads the text by flagPadding so the text clears the
     * flag. When false, it hides the flag and removes the padding. The flag background is set from
     * the view model in both cases.
     */
    Observer<Boolean> countrySelectedObserver = countrySelected -> {
        binding.imgSelectedFlag.setBackground((binding.getViewModel().getCountryFlag()));
        binding.imgSelectedFlag.setVisibility(countrySelected ? View.VISIBLE : View.INVISIBLE);

        if(countrySelected){
            binding.autocompleteTxtCountry.setPadding(getResources().getDimensionPixelOffset(R.dimen.flagPadding),0,0,0);
        } else {
            binding.autocompleteTxtCountry.setPadding(0,0,0,0);
        }
    };

}
