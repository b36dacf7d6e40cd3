/*
 * Lets the user request a password reset by email. Each edit of the email field asks the view
 * model to check the address. The view model's loader LiveData shows or hides a loader, and its
 * reset-result LiveData opens a success or error popup. initUI must run before the two observe
 * calls in onCreate, because it creates the observer objects they pass.
 */
package com.norbero.callmefive.activities;

import static com.norbero.callmefive.viewmodels.ForgotPasswordViewModel.ResetPasswordResult.SUCCESS;
import static com.norbero.callmefive.viewmodels.ForgotPasswordViewModel.ResetPasswordResult.UNKNOWN;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.LoaderManager;
import com.norbero.callmefive.components.blur.BlurPopupWithButton;
import com.norbero.callmefive.databinding.ActivityForgotPasswordBinding;
import com.norbero.callmefive.utility.EmojiFilter;
import com.norbero.callmefive.viewmodels.ForgotPasswordViewModel;
import com.norbero.callmefive.viewmodels.ForgotPasswordViewModel.ResetPasswordResult;

public class ForgotPasswordActivity extends BaseActivity {
    ActivityForgotPasswordBinding binding;


    public LoaderManager loaderManager = null;

    /**
     * Last result received; the popup close handler reads it to choose between hiding the popup
     * and leaving the screen.
     */
    private ResetPasswordResult isPasswordReset = UNKNOWN;



    private Observer<ResetPasswordResult> isPasswordResetOkObserver;
    private Observer<Integer> loaderVisibility;

    /**
     * Shared by both popups: the button always closes the screen, while the close icon only hides
     * an error popup so the user can try again, and closes the screen after a success.
     */
    private final BlurPopupWithButton.OnClickButtonListener onClickListener = new BlurPopupWithButton.OnClickButtonListener() {
        @Override
        public void onButtonClick(BlurPopupWithButton blurPopup) {
            finish();
        }

        @Override
        public void onCloseClick(BlurPopupWithButton blurPopup) {
            if(isPasswordReset != SUCCESS) {
                blurPopup.onHide();
            } else {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        ForgotPasswordViewModel vm = new ForgotPasswordViewModel(this);
        binding.setViewModel(vm);
        binding.executePendingBindings();

        initControls();

        // Created before the observers are attached, so loader updates can reach it.
        loaderManager = createLoaderManager("[FORGOT_PASSWORD]");
        initUI();

        binding.getViewModel().getShowLoader().observe(this, loaderVisibility);
        binding.getViewModel().getResetPasswordResultMutableLiveData().observe(this, isPasswordResetOkObserver);
    }

    private void initUI() {
        // setFilters replaces any input filters the layout set on the field.
        binding.textEmail.setFilters(new InputFilter[]{new EmojiFilter()});

        addEmailContentChangeListener();
        initObservers();
    }

    private void addEmailContentChangeListener() {
        binding.textEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                checkEmail();
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });
    }

    private void initObservers() {
        // Only VISIBLE and INVISIBLE are acted on; GONE or any other value leaves the loader as it
        // is.
        loaderVisibility = visibility -> {
            if (visibility == View.VISIBLE) {
                if(loaderManager != null) {
                    loaderManager.show();
                }
            } else if (visibility == View.INVISIBLE) {
                if(loaderManager != null) {
                    loaderManager.hide();
                }
            }
        };

        isPasswordResetOkObserver = this::resetPasswordResponse;
    }

    private void checkEmail() {
        binding.getViewModel().checkEmail();
    }

    /**
     * Stores the result before showing anything, so the close handler sees the outcome that
     * belongs to the popup on screen; UNKNOWN and other values without a case show nothing.
     */
    public void resetPasswordResponse(ResetPasswordResult isPasswordResetOk) {
        this.isPasswordReset = isPasswordResetOk;
        switch (isPasswordResetOk) {
            case SUCCESS:
                showGenericNoStyleWithButton(
                        getString(R.string.ForgotPassword_Success),
                        getString(R.string.ForgotPassword_SuccessDescription),
                        getString(R.string.OK),
                        true,
                        onClickListener);
                break;
            case FAIL:
                showGenericErrorWithButton(
                        getString(R.string.Generic_Error_Title),
                        getString(R.string.Generic_Error_Description),
                        getString(R.string.OK),
                        true,
                        onClickListener);
            default:
                break;
        }
    }

    public void onMainBackTapped(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        binding = null;
        super.onDestroy();
    }
}
