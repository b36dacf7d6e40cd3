/*
 * Gives typed access to the password change screen laid out by
 * R.layout.fragment_user_profile_new_password: final references to its buttons, containers and
 * three TextInputEditText fields, plus a bindable UserProfileViewModel. inflate and bind work as
 * in the profile binding. The no-component overloads delegate with
 * DataBindingUtil.getDefaultComponent(), and the others call ViewDataBinding with this layout id
 * and return a concrete subclass instance.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norbero.callmefive.R;
import com.norbero.callmefive.components.ExtendedTextInputLayout;
import com.norbero.callmefive.viewmodels.UserProfileViewModel;

public abstract class FragmentUserProfileNewPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ConstraintLayout layoutFormContainer;

  @NonNull
  public final TextInputEditText textNewPassword;

  @NonNull
  public final TextInputEditText textOldPassword;

  @NonNull
  public final TextInputEditText textRepeatNewPassword;

  @NonNull
  public final ExtendedTextInputLayout txtNewPassword;

  @NonNull
  public final ExtendedTextInputLayout txtOldPassword;

  @NonNull
  public final TextView txtPageTitle;

  @NonNull
  public final TextView txtPasswordRules;

  @NonNull
  public final ExtendedTextInputLayout txtRepeatNewPassword;

  /**
   * Read through getViewModel and assigned only by the subclass's setViewModel. It is null until
   * that runs.
   */
  @Bindable
  protected UserProfileViewModel mViewModel;

  /**
   * _localFieldCount reserves the observable slots for the subclass. The widget arguments follow
   * the order of the assignments below.
   */
  protected FragmentUserProfileNewPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnBack, AppCompatButton btnSave,
      ConstraintLayout layoutContainer, ConstraintLayout layoutFormContainer,
      TextInputEditText textNewPassword, TextInputEditText textOldPassword,
      TextInputEditText textRepeatNewPassword, ExtendedTextInputLayout txtNewPassword,
      ExtendedTextInputLayout txtOldPassword, TextView txtPageTitle, TextView txtPasswordRules,
      ExtendedTextInputLayout txtRepeatNewPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.layoutContainer = layoutContainer;
    this.layoutFormContainer = layoutFormContainer;
    this.textNewPassword = textNewPassword;
    this.textOldPassword = textOldPassword;
    this.textRepeatNewPassword = textRepeatNewPassword;
    this.txtNewPassword = txtNewPassword;
    this.txtOldPassword = txtOldPassword;
    this.txtPageTitle = txtPageTitle;
    this.txtPasswordRules = txtPasswordRules;
    this.txtRepeatNewPassword = txtRepeatNewPassword;
  }

  /**
   * The subclass stores the model here and schedules a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable UserProfileViewModel viewModel);

  @Nullable
  public UserProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUserProfileNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserProfileNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentUserProfileNewPasswordBinding>inflateInternal(inflater, R.layout.fragment_user_profile_new_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserProfileNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserProfileNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached.
    return ViewDataBinding.<FragmentUserProfileNewPasswordBinding>inflateInternal(inflater, R.layout.fragment_user_profile_new_password, null, false, component);
  }

  public static FragmentUserProfileNewPasswordBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserProfileNewPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from
    // R.layout.fragment_user_profile_new_password.
    return (FragmentUserProfileNewPasswordBinding)bind(component, view, R.layout.fragment_user_profile_new_password);
  }
}
