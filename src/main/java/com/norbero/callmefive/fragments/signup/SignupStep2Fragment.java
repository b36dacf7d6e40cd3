/*
 * Second signup step: it holds email, password and repeat-password fields bound to the same
 * activity-scoped SignupViewModel as the other steps. The lifecycle matches step 1: inflate and
 * bind in onCreateView, wire listeners in onViewCreated, mark STEP_2 current on resume, and detach
 * and null the binding in onDestroyView. The instance and its host activity are also kept in
 * static fields.
 */
package com.norbero.callmefive.fragments.signup;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.SignupActivity;
import com.norbero.callmefive.databinding.FragmentSignupStep2Binding;
import com.norbero.callmefive.utility.EmojiFilter;
import com.norbero.callmefive.utility.listener.PasswordOnFocusChangeListener;
import com.norbero.callmefive.utility.listener.PasswordTextWatcher;
import com.norbero.callmefive.viewmodels.SignupViewModel;

public class SignupStep2Fragment extends Fragment {

    public FragmentSignupStep2Binding binding;

    /**
     * Set in onCreate to the most recently created instance.
     */
    static SignupStep2Fragment _signupStep2Fragment;

    /**
     * Set in onViewCreated by casting the host. A host that is not a SignupActivity makes that
     * cast throw.
     */
    static SignupActivity _signupActivity;

    public static SignupStep2Fragment newInstance() {
        return new SignupStep2Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _signupStep2Fragment = this;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflates only when no binding exists. onDestroyView nulls it, so each new view gets a
        // new binding tied to the shared activity view model.
        if(binding == null ) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup_step2, container, false);
            SignupViewModel signupViewModel = new ViewModelProvider(requireActivity()).get(SignupViewModel.class);
            binding.setViewModel(signupViewModel);
            binding.executePendingBindings();
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _signupActivity = (SignupActivity)getActivity();
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this step marks it current again.
        binding.getViewModel().setCurrentStep(SignupViewModel.CurrentStep.STEP_2);
    }

    @Override
    public void onDestroyView() {

        if(this.binding.getRoot().getParent() != null)
            ((ViewGroup) this.binding.getRoot().getParent()).removeView(this.binding.getRoot());

        this.binding = null;
        super.onDestroyView();
    }

    private void initUI() {

        //This value disabled the default icon
        binding.txtPassword.setEndIconMode(TextInputLayout.END_ICON_NONE);
        binding.txtRepeatPassword.setEndIconMode(TextInputLayout.END_ICON_NONE);

        // Filter emoji
        binding.textEmail.setFilters(new InputFilter[] {new EmojiFilter()});
        // Highlight on focus, trim the email on focus loss
        binding.textEmail.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                binding.txtEmail.setBackgroundColor(getResources().getColor(R.color.white_alpha_12, null));
            } else {
                binding.txtEmail.setBackgroundColor(0);

                // getText can return null, which is why the trim is guarded.
                Editable email = binding.textEmail.getText();
                if (email != null) {
                    String formattedEmail = email.toString().trim();
                    binding.textEmail.setText(formattedEmail);
                }
            }
        });

        // The listener handles the field's focus styling through its layout. The callback shows
        // the password rules on focus, and nothing in this class hides them again, so they stay
        // visible once shown.
        binding.textPassword.setOnFocusChangeListener(new PasswordOnFocusChangeListener(binding.txtPassword, hasFocus -> {
            if (hasFocus) {
                binding.txtPasswordRules.setVisibility(View.VISIBLE);
            }
        }));

        // Filter emoji
        binding.textPassword.setFilters(new InputFilter[] {new EmojiFilter()});


        // A null callback means the repeat field gets only the listener's own focus handling.
        binding.textRepeatPassword.setOnFocusChangeListener(new PasswordOnFocusChangeListener(binding.txtRepeatPassword, null));

        // Filter emoji
        binding.textRepeatPassword.setFilters(new InputFilter[] {new EmojiFilter()});

        // Each watcher is tied to its own layout, so feedback for one field never touches the
        // other.
        binding.textPassword.addTextChangedListener(new PasswordTextWatcher(binding.txtPassword, null));
        binding.textRepeatPassword.addTextChangedListener(new PasswordTextWatcher(binding.txtRepeatPassword, null));

    }
}
