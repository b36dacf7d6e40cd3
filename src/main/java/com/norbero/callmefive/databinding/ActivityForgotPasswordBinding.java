/*
 * Declares the typed view fields of activity_forgot_password and the inflate and bind factories
 * that produce a concrete binding for it. Every factory ends in ViewDataBinding.inflateInternal or
 * bind with that layout id, and the data binding runtime picks the implementation class that fills
 * these fields through the constructor. The view fields are final and set once. Only the view
 * model reference changes afterwards, through setViewModel in the subclass.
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
import com.google.android.material.textfield.TextInputLayout;
import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.ForgotPasswordViewModel;

/**
 * Typed references to the views of activity_forgot_password plus the bound ForgotPasswordViewModel:
 * the e-mail field, two-way bound to the view model, and the reset button, enabled while the
 * address is valid.
 */
public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnResetPassword;

  @NonNull
  public final View customLoader;

  @NonNull
  public final ConstraintLayout layoutMainContainer;

  @NonNull
  public final View notificationModalLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextInputEditText textEmail;

  @NonNull
  public final TextInputLayout txtEmail;

  @NonNull
  public final TextView txtPageSubtitle;

  @NonNull
  public final TextView txtPageTitle;

  @Bindable
  protected ForgotPasswordViewModel mViewModel;

  /**
   * Receives every view after the subclass has already found it. The parameter order must match
   * the casts in the subclass, or a view would be stored under the wrong field name.
   */
  protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnBack, AppCompatButton btnResetPassword,
      View customLoader, ConstraintLayout layoutMainContainer, View notificationModalLayout,
      ConstraintLayout rootContainer, TextInputEditText textEmail, TextInputLayout txtEmail,
      TextView txtPageSubtitle, TextView txtPageTitle) {
    // _localFieldCount sizes the superclass's table of observed objects; the implementation passes
    // 1, for the view model.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnResetPassword = btnResetPassword;
    this.customLoader = customLoader;
    this.layoutMainContainer = layoutMainContainer;
    this.notificationModalLayout = notificationModalLayout;
    this.rootContainer = rootContainer;
    this.textEmail = textEmail;
    this.txtEmail = txtEmail;
    this.txtPageSubtitle = txtPageSubtitle;
    this.txtPageTitle = txtPageTitle;
  }

  /**
   * The implementation also registers the model for property callbacks and requests a rebind, so
   * it must not be bypassed by writing mViewModel directly.
   */
  public abstract void setViewModel(@Nullable ForgotPasswordViewModel viewModel);

  /**
   * Null until setViewModel is called.
   */
  @Nullable
  public ForgotPasswordViewModel getViewModel() {
    // Returns the field as stored; the binding never creates a view model itself.
    return mViewModel;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set globally through DataBindingUtil,
    // which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; a non-null root still supplies
    // layout params when it is false.
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_forgot_password layout, because the result is
   * cast to this type.
   */
  public static ActivityForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForgotPasswordBinding)bind(component, view, R.layout.activity_forgot_password);
  }
}
