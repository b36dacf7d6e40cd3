/*
 * Runs the change-password screen over the activity-scoped UserProfileViewModel. The save button
 * stays disabled until the view model reports that the fields are filled, and each of the three
 * password fields gets an emoji filter, a focus listener and a text watcher. On save, earlier
 * errors are cleared and the format and repeat checks both run. Only if both pass does the
 * fragment show the loader and send the new and old passwords to
 * ChangePasswordViewControllerService. Its completion callbacks switch to the UI thread, do
 * nothing if the view is already gone, and then set the current-password error and hide the
 * loader; on success they also notify the activity.
 */
package com.norbero.callmefive.fragments.user;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.norbero.callmefive.CallMeSdkWrapper.ChangePasswordViewControllerService;
import com.norbero.callmefive.R;
import com.norbero.callmefive.activities.UserProfileActivity;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.databinding.FragmentUserProfileNewPasswordBinding;
import com.norbero.callmefive.utility.EmojiFilter;
import com.norbero.callmefive.utility.listener.PasswordOnFocusChangeListener;
import com.norbero.callmefive.utility.listener.PasswordTextWatcher;
import com.norbero.callmefive.viewmodels.UserProfileViewModel;

public class UserProfileNewPasswordFragment extends Fragment {

    UserProfileActivity _userProfileActivity;
    private FragmentUserProfileNewPasswordBinding binding;
    public LoaderManager loaderManager = null;

    /**
     * Enables save exactly when the view model's filled flag is true.
     */
    private final Observer<Boolean> isDataFilledObserver = isDataFilled ->
            binding.btnSave.setEnabled(isDataFilled);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if(binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_profile_new_password, parent, false);
            final UserProfileViewModel userProfileViewModel = new ViewModelProvider(requireActivity()).get(UserProfileViewModel.class);
            binding.setViewModel(userProfileViewModel);
            binding.executePendingBindings();
            // Registered inside the null check, so it is added once per binding and, being tied to
            // the view lifecycle, stops when the view is destroyed.
            binding.getViewModel().getIsNewPasswordDataFilled().observe(getViewLifecycleOwner(), isDataFilledObserver);
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _userProfileActivity = (UserProfileActivity)requireActivity();
        loaderManager = _userProfileActivity.createLoaderManager("[NEW_PASSWORD]");
        initUI();
    }

    @Override
    public void onDestroyView() {
        if(loaderManager != null)
            loaderManager.dispose();
        if (binding.getRoot().getParent() != null) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        binding = null;
        super.onDestroyView();
    }

    private void initUI() {
        // Starts disabled so save can't be pressed before the filled observer delivers true.
        binding.btnSave.setEnabled(false);
        binding.txtOldPassword.setEndIconMode(TextInputLayout.END_ICON_NONE);
        binding.txtNewPassword.setEndIconMode(TextInputLayout.END_ICON_NONE);
        binding.txtRepeatNewPassword.setEndIconMode(TextInputLayout.END_ICON_NONE);

        // setFilters replaces the field's whole filter array, leaving EmojiFilter as its only
        // input filter.
        binding.textOldPassword.setFilters(new InputFilter[] {new EmojiFilter()});
        binding.textNewPassword.setFilters(new InputFilter[] {new EmojiFilter()});
        binding.textRepeatNewPassword.setFilters(new InputFilter[] {new EmojiFilter()});

        binding.textOldPassword.setOnFocusChangeListener(new PasswordOnFocusChangeListener(binding.txtOldPassword, null));
        binding.textOldPassword.addTextChangedListener(new PasswordTextWatcher(binding.txtOldPassword, null));

        // The rules label shows while the new-password field has focus and stays visible after
        // focus leaves if the field is still empty.
        binding.textNewPassword.setOnFocusChangeListener(new PasswordOnFocusChangeListener(binding.txtNewPassword,
                hasFocus -> showPasswordRules(hasFocus || binding.getViewModel().isNewPasswordFieldEmpty())));
        binding.textNewPassword.addTextChangedListener(new PasswordTextWatcher(binding.txtNewPassword, null));

        binding.textRepeatNewPassword.setOnFocusChangeListener(new PasswordOnFocusChangeListener(binding.txtRepeatNewPassword, null));
        binding.textRepeatNewPassword.addTextChangedListener(new PasswordTextWatcher(binding.txtRepeatNewPassword, null));

        binding.btnSave.setOnClickListener(v -> {
            // Clears the previous attempt's errors and recomputes the rules label before this
            // attempt's checks set them again.
            resetUI();

            boolean existError = false;

            if(!(binding.getViewModel().checkPasswordFormat())) {
                showNewPasswordError(true);
                existError = true;
            }
            else
                showNewPasswordError(false);

            // The repeat check runs even when the format check failed, so both errors can show
            // together; for example, a badly formatted password typed identically twice shows only
            // the new-password error and sends no request.
            if(!(binding.getViewModel().checkRepeatPassword()))
                showRepeatedPasswordError(true);
            else {
                showRepeatedPasswordError(false);

                if(!existError) {
                    loaderManager.show();
                    // A new service object is created on every valid save click.
                    final ChangePasswordViewControllerService changePasswordService = new ChangePasswordViewControllerService();
                    // After the completion, the new password and then the old password are passed,
                    // read from the view model's fields at the moment of the click.
                    changePasswordService.changePassword(new ChangePasswordViewControllerService.Completion() {
                        @Override
                        public void onSuccess() {
                            _userProfileActivity.runOnUiThread(() -> {
                                // A null binding means the view was destroyed while the request
                                // was running, so the callback returns before touching views or
                                // the disposed loader.
                                if (binding == null)
                                    return;
                                showCurrentPasswordError(false);
                                loaderManager.hide();
                                _userProfileActivity.newPasswordRequested();
                            });
                        }

                        @Override
                        public void onFailure(ChangePasswordViewControllerService.Error error) {
                            _userProfileActivity.runOnUiThread(() -> {
                                if (binding == null)
                                    return;
                                // Any failure, whatever the Error value, is shown as a
                                // current-password error.
                                showCurrentPasswordError(true);
                                loaderManager.hide();
                            });
                        }
                    },binding.getViewModel().newPassword.get(),binding.getViewModel().oldPassword.get());
                }
            }
        });

        binding.btnBack.setOnClickListener(v -> _userProfileActivity.backToUserProfile());
    }

    /**
     * Hides all three errors and shows the rules label only when the new-password field is empty.
     */
    private void resetUI() {
        showPasswordRules(binding.getViewModel().isNewPasswordFieldEmpty());
        showCurrentPasswordError(false);
        showNewPasswordError(false);
        showRepeatedPasswordError(false);
    }

    /**
     * Hidden errors use GONE rather than INVISIBLE, so they take no layout space; the same holds
     * for the two helpers below.
     */
    private void showCurrentPasswordError(boolean error) {
        binding.getViewModel().currentPasswordErrorObservable.set(error ? View.VISIBLE : View.GONE);
    }

    private void showNewPasswordError(boolean error) {
        binding.getViewModel().newPasswordErrorObservable.set(error ? View.VISIBLE : View.GONE);
    }

    private void showRepeatedPasswordError(boolean error) {
        binding.getViewModel().repeatedPasswordErrorObservable.set(error ? View.VISIBLE : View.GONE);
    }

    private void showPasswordRules(boolean show) {
        binding.txtPasswordRules.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
