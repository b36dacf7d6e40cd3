/*
 * Gives typed, non-null handles on the views of the activity_login layout, plus a bindable
 * LoginViewModel slot, so screen code can reach each view without looking it up by id. The static
 * inflate overloads build a fresh view tree from that layout through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view tree that already exists. Both
 * paths pass a binding component, and take DataBindingUtil's default when the caller gives none.
 * This class only stores the references handed to its constructor; writing values into the views
 * is left to the subclass behind the abstract setViewModel.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.LoginViewModel;

/**
 * Abstract because pushing view model values into the views happens in a subclass; callers hold
 * this type and call setViewModel on it.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSignIn;

  @NonNull
  public final View customLoader;

  @NonNull
  public final ImageView iconErrorEmailLogin;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final ConstraintLayout layoutFormContainer;

  @NonNull
  public final ConstraintLayout layoutMainContainer;

  @NonNull
  public final View notificationModalLayout;

  /**
   * Root of the inflated tree, the view an activity or parent container actually shows.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final SwitchCompat switchRememberUser;

  @NonNull
  public final TextInputEditText textEmail;

  @NonNull
  public final TextInputEditText textPassword;

  @NonNull
  public final TextInputLayout txtEmail;

  @NonNull
  public final TextView txtEmailError;

  @NonNull
  public final TextView txtLoginEmailError;

  @NonNull
  public final TextView txtNeedAccount;

  @NonNull
  public final TextView txtPageSubtitle;

  @NonNull
  public final TextView txtPageTitle;

  @NonNull
  public final TextInputLayout txtPassword;

  @NonNull
  public final TextView txtPasswordError;

  @NonNull
  public final TextView txtPasswordForgot;

  @NonNull
  public final TextView txtRememberUser;

  @NonNull
  public final TextView txtSignUp;

  /**
   * Backing field for getViewModel, written by the subclass's setViewModel; it stays null until
   * then, so every read must allow for null.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Receives each view already located by the subclass; _localFieldCount tells the base class how
   * many observable slots to reserve for change tracking.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSignIn, View customLoader, ImageView iconErrorEmailLogin,
      ConstraintLayout layoutFooter, ConstraintLayout layoutFormContainer,
      ConstraintLayout layoutMainContainer, View notificationModalLayout,
      ConstraintLayout rootContainer, SwitchCompat switchRememberUser,
      TextInputEditText textEmail, TextInputEditText textPassword, TextInputLayout txtEmail,
      TextView txtEmailError, TextView txtLoginEmailError, TextView txtNeedAccount,
      TextView txtPageSubtitle, TextView txtPageTitle, TextInputLayout txtPassword,
      TextView txtPasswordError, TextView txtPasswordForgot, TextView txtRememberUser,
      TextView txtSignUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignIn = btnSignIn;
    this.customLoader = customLoader;
    this.iconErrorEmailLogin = iconErrorEmailLogin;
    this.layoutFooter = layoutFooter;
    this.layoutFormContainer = layoutFormContainer;
    this.layoutMainContainer = layoutMainContainer;
    this.notificationModalLayout = notificationModalLayout;
    this.rootContainer = rootContainer;
    this.switchRememberUser = switchRememberUser;
    this.textEmail = textEmail;
    this.textPassword = textPassword;
    this.txtEmail = txtEmail;
    this.txtEmailError = txtEmailError;
    this.txtLoginEmailError = txtLoginEmailError;
    this.txtNeedAccount = txtNeedAccount;
    this.txtPageSubtitle = txtPageSubtitle;
    this.txtPageTitle = txtPageTitle;
    this.txtPassword = txtPassword;
    this.txtPasswordError = txtPasswordError;
    this.txtPasswordForgot = txtPasswordForgot;
    this.txtRememberUser = txtRememberUser;
    this.txtSignUp = txtSignUp;
  }

  /**
   * Implementations store the model, start watching it for changes and schedule a rebind; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the caller must add
   * the returned root view itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant with an explicit binding component; the other inflate overload with a parent funnels
   * into this one.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the root is inflated without layout parameters from a container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates against the fixed activity_login layout, never attached, using the given component.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_login.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant with an explicit component; the base class result is cast to this binding type.
   */
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
