/*
 * Declares the view references and view model slot for the fragment_signup_step1 layout, plus
 * static inflate and bind factories. The overloads without a component pass DataBindingUtil's
 * default component to their deprecated twins. Those twins give the layout resource to
 * ViewDataBinding, which builds the concrete binding. The constructor only stores the views it
 * receives. The SignupViewModel lives in mViewModel, exposed by getViewModel and set through the
 * abstract setViewModel, whose implementation decides whether a rebind follows.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norbero.callmefive.R;
import com.norbero.callmefive.components.CustomInstantAutocomplete;
import com.norbero.callmefive.viewmodels.SignupViewModel;

public abstract class FragmentSignupStep1Binding extends ViewDataBinding {
  @NonNull
  public final CustomInstantAutocomplete autocompleteTxtCountry;

  @NonNull
  public final ImageView imgSelectedFlag;

  /**
   * Here layoutContainer is a ScrollView, not a ConstraintLayout as in the leave-ownership
   * binding; the form's ConstraintLayout is layoutFormContainer.
   */
  @NonNull
  public final ScrollView layoutContainer;

  @NonNull
  public final ConstraintLayout layoutFormContainer;

  @NonNull
  public final TextInputEditText textName;

  @NonNull
  public final TextInputEditText textSurname;

  @NonNull
  public final TextInputLayout txtCountry;

  @NonNull
  public final TextInputLayout txtName;

  @NonNull
  public final TextView txtSelectedHintCountry;

  @NonNull
  public final TextInputLayout txtSurname;

  @Bindable
  protected SignupViewModel mViewModel;

  protected FragmentSignupStep1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomInstantAutocomplete autocompleteTxtCountry, ImageView imgSelectedFlag,
      ScrollView layoutContainer, ConstraintLayout layoutFormContainer, TextInputEditText textName,
      TextInputEditText textSurname, TextInputLayout txtCountry, TextInputLayout txtName,
      TextView txtSelectedHintCountry, TextInputLayout txtSurname) {
    // The count passed by the subclass sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.autocompleteTxtCountry = autocompleteTxtCountry;
    this.imgSelectedFlag = imgSelectedFlag;
    this.layoutContainer = layoutContainer;
    this.layoutFormContainer = layoutFormContainer;
    this.textName = textName;
    this.textSurname = textSurname;
    this.txtCountry = txtCountry;
    this.txtName = txtName;
    this.txtSelectedHintCountry = txtSelectedHintCountry;
    this.txtSurname = txtSurname;
  }

  /**
   * Abstract so the implementation controls whether assigning the view model marks bindings dirty
   * and requests a rebind.
   */
  public abstract void setViewModel(@Nullable SignupViewModel viewModel);

  @Nullable
  public SignupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSignupStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as default through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSignupStep1Binding>inflateInternal(inflater, R.layout.fragment_signup_step1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignupStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is created unattached and without parent-derived layout
    // parameters.
    return ViewDataBinding.<FragmentSignupStep1Binding>inflateInternal(inflater, R.layout.fragment_signup_step1, null, false, component);
  }

  public static FragmentSignupStep1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignupStep1Binding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_signup_step1; the layout id selects the binding
    // class to create.
    return (FragmentSignupStep1Binding)bind(component, view, R.layout.fragment_signup_step1);
  }
}
