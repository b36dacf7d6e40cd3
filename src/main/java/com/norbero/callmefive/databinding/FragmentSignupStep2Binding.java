/*
 * Typed handle for the fragment_signup_step2 layout: a final field for each view with an id, the
 * SignupViewModel it is bound to, and static factories. Every inflate overload ends in
 * inflateInternal with the step-two layout id, while bind attaches to a view that is already
 * inflated; the overloads without a component pass DataBindingUtil's default one. Storing the view
 * model and rebinding are left to the concrete subclass through setViewModel.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norbero.callmefive.R;
import com.norbero.callmefive.components.ExtendedTextInputLayout;
import com.norbero.callmefive.viewmodels.SignupViewModel;

public abstract class FragmentSignupStep2Binding extends ViewDataBinding {
    @NonNull
    public final ScrollView layoutContainer;
    @NonNull
    public final ConstraintLayout layoutFormContainer;
    @NonNull
    public final SwitchCompat switchRememberUser;
    @NonNull
    public final TextInputEditText textEmail;
    @NonNull
    public final TextInputEditText textPassword;
    @NonNull
    public final TextInputEditText textRepeatPassword;
    @NonNull
    public final ExtendedTextInputLayout txtEmail;
    @NonNull
    public final ExtendedTextInputLayout txtPassword;
    @NonNull
    public final TextView txtPasswordRules;
    @NonNull
    public final TextView txtRememberUser;
    @NonNull
    public final ExtendedTextInputLayout txtRepeatPassword;
    @Bindable
    protected SignupViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass registers; the
     * step-two implementation passes 3.
     */
    protected FragmentSignupStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        ScrollView layoutContainer, ConstraintLayout layoutFormContainer, SwitchCompat switchRememberUser,
        TextInputEditText textEmail, TextInputEditText textPassword, TextInputEditText textRepeatPassword,
        ExtendedTextInputLayout txtEmail, ExtendedTextInputLayout txtPassword, TextView txtPasswordRules,
        TextView txtRememberUser, ExtendedTextInputLayout txtRepeatPassword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContainer = layoutContainer;
        this.layoutFormContainer = layoutFormContainer;
        this.switchRememberUser = switchRememberUser;
        this.textEmail = textEmail;
        this.textPassword = textPassword;
        this.textRepeatPassword = textRepeatPassword;
        this.txtEmail = txtEmail;
        this.txtPassword = txtPassword;
        this.txtPasswordRules = txtPasswordRules;
        this.txtRememberUser = txtRememberUser;
        this.txtRepeatPassword = txtRepeatPassword;
    }

    public abstract void setViewModel(@Nullable SignupViewModel viewModel);

    @Nullable
    public SignupViewModel getViewModel() {
        // Null until setViewModel has been called with a model.
        return mViewModel;
    }

    @NonNull
    public static FragmentSignupStep2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the inflated views are added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    @Deprecated
    public static FragmentSignupStep2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSignupStep2Binding>inflateInternal(inflater, R.layout.fragment_signup_step2, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSignupStep2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSignupStep2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attaching, so the returned root view is not in any container until the
        // caller adds it.
        return ViewDataBinding.<FragmentSignupStep2Binding>inflateInternal(inflater, R.layout.fragment_signup_step2, null, false, component);
    }
    @NonNull
    public static FragmentSignupStep2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSignupStep2Binding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding for this view and layout id, narrowed here to
        // the step-two type.
        return (FragmentSignupStep2Binding)bind(component, view, R.layout.fragment_signup_step2);
    }
}
