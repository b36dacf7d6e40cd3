/*
 * Binding for the IP addressing layout. It exposes final references to eighteen views of
 * R.layout.fragment_device_configuration_ipaddressing, among them two CustomRadioButtons, four
 * TextInputEditTexts and four ExtendedTextInputLayouts, plus one DeviceConfigurationMainViewModel
 * variable. Instances come from the static inflate and bind methods, all of which call into
 * ViewDataBinding with this layout's id. The model is then supplied through the abstract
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
import com.norbero.callmefive.R;
import com.norbero.callmefive.components.CustomLockableNestedScrollView;
import com.norbero.callmefive.components.CustomRadioButton;
import com.norbero.callmefive.components.ExtendedTextInputLayout;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public abstract class FragmentDeviceConfigurationIpaddressingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout advancedControls;

  @NonNull
  public final AppCompatButton genericBtnConfirm;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final CustomRadioButton rBtnAdvanced;

  @NonNull
  public final CustomRadioButton rBtnDefault;

  /**
   * The scroll container is exposed as its own CustomLockableNestedScrollView type rather than a
   * plain view, so callers can use its own methods.
   */
  @NonNull
  public final CustomLockableNestedScrollView scrollView;

  @NonNull
  public final TextInputEditText textDns;

  @NonNull
  public final TextInputEditText textGateway;

  @NonNull
  public final TextInputEditText textIpAddress;

  @NonNull
  public final TextInputEditText textSubnet;

  @NonNull
  public final TextView txtAdvanced;

  @NonNull
  public final TextView txtDefault;

  @NonNull
  public final ExtendedTextInputLayout txtDns;

  @NonNull
  public final ExtendedTextInputLayout txtGateway;

  @NonNull
  public final ExtendedTextInputLayout txtIpAddress;

  @NonNull
  public final TextView txtPageSubtitle;

  @NonNull
  public final TextView txtPageTitle;

  @NonNull
  public final ExtendedTextInputLayout txtSubnet;

  /**
   * Null until setViewModel is called; getViewModel hands it back unchanged.
   */
  @Bindable
  protected DeviceConfigurationMainViewModel mViewModel;

  /**
   * Copies each argument into the final field of the same name. _localFieldCount passes through to
   * the base class untouched.
   */
  protected FragmentDeviceConfigurationIpaddressingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout advancedControls, AppCompatButton genericBtnConfirm,
      ConstraintLayout layoutContainer, CustomRadioButton rBtnAdvanced,
      CustomRadioButton rBtnDefault, CustomLockableNestedScrollView scrollView,
      TextInputEditText textDns, TextInputEditText textGateway, TextInputEditText textIpAddress,
      TextInputEditText textSubnet, TextView txtAdvanced, TextView txtDefault,
      ExtendedTextInputLayout txtDns, ExtendedTextInputLayout txtGateway,
      ExtendedTextInputLayout txtIpAddress, TextView txtPageSubtitle, TextView txtPageTitle,
      ExtendedTextInputLayout txtSubnet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advancedControls = advancedControls;
    this.genericBtnConfirm = genericBtnConfirm;
    this.layoutContainer = layoutContainer;
    this.rBtnAdvanced = rBtnAdvanced;
    this.rBtnDefault = rBtnDefault;
    this.scrollView = scrollView;
    this.textDns = textDns;
    this.textGateway = textGateway;
    this.textIpAddress = textIpAddress;
    this.textSubnet = textSubnet;
    this.txtAdvanced = txtAdvanced;
    this.txtDefault = txtDefault;
    this.txtDns = txtDns;
    this.txtGateway = txtGateway;
    this.txtIpAddress = txtIpAddress;
    this.txtPageSubtitle = txtPageSubtitle;
    this.txtPageTitle = txtPageTitle;
    this.txtSubnet = txtSubnet;
  }

  /**
   * Abstract, so the concrete binding decides how the model is kept and when the views refresh.
   */
  public abstract void setViewModel(@Nullable DeviceConfigurationMainViewModel viewModel);

  @Nullable
  public DeviceConfigurationMainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Default-component overload. root supplies layout parameters and, when attachToRoot is true,
   * also becomes the parent.
   */
  @NonNull
  public static FragmentDeviceConfigurationIpaddressingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate call that takes a parent ends here, with the layout id fixed to the IP
   * addressing layout.
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceConfigurationIpaddressingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceConfigurationIpaddressingBinding>inflateInternal(inflater, R.layout.fragment_device_configuration_ipaddressing, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentDeviceConfigurationIpaddressingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Endpoint of the parentless overload, which passes null and false to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceConfigurationIpaddressingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceConfigurationIpaddressingBinding>inflateInternal(inflater, R.layout.fragment_device_configuration_ipaddressing, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentDeviceConfigurationIpaddressingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view's layout resolves to this binding class.
   */
  @Deprecated
  public static FragmentDeviceConfigurationIpaddressingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDeviceConfigurationIpaddressingBinding)bind(component, view, R.layout.fragment_device_configuration_ipaddressing);
  }
}
