/*
 * Holds typed references to the views of the Wi-Fi setup screen and to a bindable view model, so a
 * fragment can reach the network and security selectors, the SSID and password inputs and the
 * confirm button without looking each one up by id. The static inflate and bind methods create an
 * instance from the layout resource or from an existing view through the data binding library. A
 * concrete subclass supplies setViewModel. A caller creates the binding first, then sets the view
 * model, which getViewModel returns from then on.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.norbero.callmefive.components.TabBar;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public abstract class FragmentDeviceConfigurationWifiSetupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton genericBtnConfirm;

  @NonNull
  public final ImageView imgArrowDown;

  @NonNull
  public final ImageView imgSecutityArrowDown;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ConstraintLayout layoutScrollContainer;

  @NonNull
  public final LinearLayout networkSecuritySelector;

  @NonNull
  public final LinearLayout networkSelector;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabBar tabAdvancedSetupWifi;

  @NonNull
  public final TextInputEditText textPassword;

  @NonNull
  public final TextView txtPageTitle;

  @NonNull
  public final TextInputLayout txtPassword;

  @NonNull
  public final TextView txtPlaceName;

  @NonNull
  public final TextView txtSecurityProtocol;

  @NonNull
  public final TextInputLayout wifiNetworkSsid;

  @NonNull
  public final TextInputEditText wifiNetworkSsidName;

  @Bindable
  protected DeviceConfigurationMainViewModel mViewModel;

  protected FragmentDeviceConfigurationWifiSetupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton genericBtnConfirm, ImageView imgArrowDown,
      ImageView imgSecutityArrowDown, ConstraintLayout layoutContainer,
      ConstraintLayout layoutScrollContainer, LinearLayout networkSecuritySelector,
      LinearLayout networkSelector, ScrollView scrollView, TabBar tabAdvancedSetupWifi,
      TextInputEditText textPassword, TextView txtPageTitle, TextInputLayout txtPassword,
      TextView txtPlaceName, TextView txtSecurityProtocol, TextInputLayout wifiNetworkSsid,
      TextInputEditText wifiNetworkSsidName) {
    // The base class receives the root view and the count of observable local fields before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.genericBtnConfirm = genericBtnConfirm;
    this.imgArrowDown = imgArrowDown;
    this.imgSecutityArrowDown = imgSecutityArrowDown;
    this.layoutContainer = layoutContainer;
    this.layoutScrollContainer = layoutScrollContainer;
    this.networkSecuritySelector = networkSecuritySelector;
    this.networkSelector = networkSelector;
    this.scrollView = scrollView;
    this.tabAdvancedSetupWifi = tabAdvancedSetupWifi;
    this.textPassword = textPassword;
    this.txtPageTitle = txtPageTitle;
    this.txtPassword = txtPassword;
    this.txtPlaceName = txtPlaceName;
    this.txtSecurityProtocol = txtSecurityProtocol;
    this.wifiNetworkSsid = wifiNetworkSsid;
    this.wifiNetworkSsidName = wifiNetworkSsidName;
  }

  /**
   * Left abstract, so the concrete subclass decides how the model is stored and applied to the
   * bound views; a null argument is permitted.
   */
  public abstract void setViewModel(@Nullable DeviceConfigurationMainViewModel viewModel);

  @Nullable
  public DeviceConfigurationMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDeviceConfigurationWifiSetupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attach) {
    // Uses the default component from DataBindingUtil, so this gives the same result as the
    // four-argument overload called without a custom component.
    return inflate(inflater, root, attach, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceConfigurationWifiSetupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attach,
      @Nullable Object component) {
    // Inflates fragment_device_configuration_wifi_setup; when attach is true the new view is added
    // to root, and when false root only supplies layout parameters.
    return ViewDataBinding.<FragmentDeviceConfigurationWifiSetupBinding>inflateInternal(inflater, R.layout.fragment_device_configuration_wifi_setup, root, attach, component);
  }

  @NonNull
  public static FragmentDeviceConfigurationWifiSetupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component, like the three-argument form, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceConfigurationWifiSetupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attach set to false leave the view detached, so the caller must add it to
    // a hierarchy itself.
    return ViewDataBinding.<FragmentDeviceConfigurationWifiSetupBinding>inflateInternal(inflater, R.layout.fragment_device_configuration_wifi_setup, null, false, component);
  }

  public static FragmentDeviceConfigurationWifiSetupBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceConfigurationWifiSetupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which binding to build for the view, and the result is
    // cast to this type.
    return (FragmentDeviceConfigurationWifiSetupBinding)bind(component, view, R.layout.fragment_device_configuration_wifi_setup);
  }
}
