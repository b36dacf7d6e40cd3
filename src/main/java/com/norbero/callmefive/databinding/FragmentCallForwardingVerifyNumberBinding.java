/*
 * Holds the views of fragment_call_forwarding_verify_number as final fields and the
 * CallForwardingActivationFlowViewModel as a bindable variable. It also offers static factories
 * that inflate the layout or attach to an existing root. The factories reach
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_call_forwarding_verify_number.
 * The concrete subclass fills the fields through the protected constructor and implements
 * setViewModel.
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
import com.norbero.callmefive.viewmodels.CallForwardingActivationFlowViewModel;

/**
 * Typed references to the views of fragment_call_forwarding_verify_number plus the bound
 * CallForwardingActivationFlowViewModel: the explanation, the phone number field and the verify
 * button.
 */
public abstract class FragmentCallForwardingVerifyNumberBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnVerify;

  @NonNull
  public final ConstraintLayout layoutContainer;

  /**
   * textPhone is the TextInputEditText that holds the typed number. txtPhone, one letter apart, is
   * the TextInputLayout, so code that reads the number must use textPhone.
   */
  @NonNull
  public final TextInputEditText textPhone;

  @NonNull
  public final TextView txtInfoNumber;

  @NonNull
  public final TextView txtPageTitle;

  @NonNull
  public final TextInputLayout txtPhone;

  @Bindable
  protected CallForwardingActivationFlowViewModel mViewModel;

  /**
   * Parameters follow alphabetical field order, not slot order. For example, btnVerify comes
   * first, although the implementation finds it last, in slot 5.
   */
  protected FragmentCallForwardingVerifyNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnVerify, ConstraintLayout layoutContainer,
      TextInputEditText textPhone, TextView txtInfoNumber, TextView txtPageTitle,
      TextInputLayout txtPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerify = btnVerify;
    this.layoutContainer = layoutContainer;
    this.textPhone = textPhone;
    this.txtInfoNumber = txtInfoNumber;
    this.txtPageTitle = txtPageTitle;
    this.txtPhone = txtPhone;
  }

  /**
   * Setting the model changes no view in this layout; callers read it back through getViewModel.
   */
  public abstract void setViewModel(@Nullable CallForwardingActivationFlowViewModel viewModel);

  /**
   * Null until setViewModel is called.
   */
  @Nullable
  public CallForwardingActivationFlowViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout params.
   */
  @NonNull
  public static FragmentCallForwardingVerifyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallForwardingVerifyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCallForwardingVerifyNumberBinding>inflateInternal(inflater, R.layout.fragment_call_forwarding_verify_number, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentCallForwardingVerifyNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallForwardingVerifyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCallForwardingVerifyNumberBinding>inflateInternal(inflater, R.layout.fragment_call_forwarding_verify_number, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_call_forwarding_verify_number layout, because the
   * result is cast to this type.
   */
  public static FragmentCallForwardingVerifyNumberBinding bind(@NonNull View view) {
    // Uses the default component, which stays null unless the application set one through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCallForwardingVerifyNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for this view.
    return (FragmentCallForwardingVerifyNumberBinding)bind(component, view, R.layout.fragment_call_forwarding_verify_number);
  }
}
