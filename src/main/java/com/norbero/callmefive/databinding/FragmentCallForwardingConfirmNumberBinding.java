/*
 * Holds the views of fragment_call_forwarding_confirm_number as final fields and the
 * CallForwardingActivationFlowViewModel as a bindable variable. It also offers static factories
 * that inflate the layout or attach to an existing root. Each digit has two views: a
 * TextInputLayout field txtPinN and a TextInputEditText field textPinN, for N from 1 to 6, all
 * grouped under pinContainerLayout. The factories reach ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_call_forwarding_confirm_number. The concrete subclass fills the fields
 * through the protected constructor and implements setViewModel.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Typed references to the views of fragment_call_forwarding_confirm_number plus the bound
 * CallForwardingActivationFlowViewModel: six one-digit fields for the code received by SMS, the
 * error line and the retry and confirm buttons.
 */
public abstract class FragmentCallForwardingConfirmNumberBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final ImageView imgErrorInfo;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final LinearLayout pinContainerLayout;

  /**
   * The editable text lives in the TextInputEditText fields textPin1 to textPin6. Their names
   * differ by one letter from the TextInputLayout fields txtPin1 to txtPin6, so code that reads
   * the entered digits must use textPin, not txtPin.
   */
  @NonNull
  public final TextInputEditText textPin1;

  @NonNull
  public final TextInputEditText textPin2;

  @NonNull
  public final TextInputEditText textPin3;

  @NonNull
  public final TextInputEditText textPin4;

  @NonNull
  public final TextInputEditText textPin5;

  @NonNull
  public final TextInputEditText textPin6;

  @NonNull
  public final TextView txtErrorInfo;

  @NonNull
  public final TextView txtPageSubtitle;

  @NonNull
  public final TextView txtPageTitle;

  @NonNull
  public final TextInputLayout txtPin1;

  @NonNull
  public final TextInputLayout txtPin2;

  @NonNull
  public final TextInputLayout txtPin3;

  @NonNull
  public final TextInputLayout txtPin4;

  @NonNull
  public final TextInputLayout txtPin5;

  @NonNull
  public final TextInputLayout txtPin6;

  @Bindable
  protected CallForwardingActivationFlowViewModel mViewModel;

  /**
   * Parameters follow alphabetical field order, not slot order. For example, btnConfirm comes
   * first, although the implementation finds it last, in slot 19. Any change to this list must be
   * matched in the subclass's casts.
   */
  protected FragmentCallForwardingConfirmNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnConfirm, AppCompatButton btnRetry,
      ImageView imgErrorInfo, ConstraintLayout layoutContainer, LinearLayout pinContainerLayout,
      TextInputEditText textPin1, TextInputEditText textPin2, TextInputEditText textPin3,
      TextInputEditText textPin4, TextInputEditText textPin5, TextInputEditText textPin6,
      TextView txtErrorInfo, TextView txtPageSubtitle, TextView txtPageTitle,
      TextInputLayout txtPin1, TextInputLayout txtPin2, TextInputLayout txtPin3,
      TextInputLayout txtPin4, TextInputLayout txtPin5, TextInputLayout txtPin6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnRetry = btnRetry;
    this.imgErrorInfo = imgErrorInfo;
    this.layoutContainer = layoutContainer;
    this.pinContainerLayout = pinContainerLayout;
    this.textPin1 = textPin1;
    this.textPin2 = textPin2;
    this.textPin3 = textPin3;
    this.textPin4 = textPin4;
    this.textPin5 = textPin5;
    this.textPin6 = textPin6;
    this.txtErrorInfo = txtErrorInfo;
    this.txtPageSubtitle = txtPageSubtitle;
    this.txtPageTitle = txtPageTitle;
    this.txtPin1 = txtPin1;
    this.txtPin2 = txtPin2;
    this.txtPin3 = txtPin3;
    this.txtPin4 = txtPin4;
    this.txtPin5 = txtPin5;
    this.txtPin6 = txtPin6;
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
  public static FragmentCallForwardingConfirmNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallForwardingConfirmNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCallForwardingConfirmNumberBinding>inflateInternal(inflater, R.layout.fragment_call_forwarding_confirm_number, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentCallForwardingConfirmNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallForwardingConfirmNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCallForwardingConfirmNumberBinding>inflateInternal(inflater, R.layout.fragment_call_forwarding_confirm_number, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_call_forwarding_confirm_number layout, because
   * the result is cast to this type.
   */
  public static FragmentCallForwardingConfirmNumberBinding bind(@NonNull View view) {
    // Uses the default component, which stays null unless the application set one through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCallForwardingConfirmNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for this view.
    return (FragmentCallForwardingConfirmNumberBinding)bind(component, view, R.layout.fragment_call_forwarding_confirm_number);
  }
}
