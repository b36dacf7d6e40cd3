/*
 * Declares the typed view fields and the view model variable for the device connectivity
 * configuration screen, plus static factories that inflate
 * fragment_device_configuration_connectivity or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with that layout id. The concrete
 * subclass fills the fields and implements setViewModel, which stores mViewModel and schedules a
 * rebind.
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

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.RadioButtonRight;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public abstract class FragmentDeviceConfigurationConnectivityBinding extends ViewDataBinding {
  @NonNull
  public final com.norbero.callmefive.components.RadioButtonRight connectivityCable;

  @NonNull
  public final com.norbero.callmefive.components.RadioButtonRight connectivityWiFi;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton genericBtnConfirm;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutBoxCurrentNetwork;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutContainer;

  @NonNull
  public final TextView txtBoxRenameSubtitle;

  @NonNull
  public final TextView txtBoxWiFiTitle;

  @NonNull
  public final TextView txtPageSubtitle;

  @NonNull
  public final TextView txtPageTitle;

  /**
   * Holds the last view model passed to setViewModel; getViewModel reads it back, and it may be
   * null.
   */
  @Bindable
  protected DeviceConfigurationMainViewModel mViewModel;

  /**
   * Receives views that the subclass has already resolved from its binding slots; _localFieldCount
   * tells the base class how many observable slots to track.
   */
  protected FragmentDeviceConfigurationConnectivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButtonRight connectivityCable,
      RadioButtonRight connectivityWiFi, AppCompatButton genericBtnConfirm,
      ConstraintLayout layoutBoxCurrentNetwork, ConstraintLayout layoutContainer,
      TextView txtBoxRenameSubtitle, TextView txtBoxWiFiTitle, TextView txtPageSubtitle,
      TextView txtPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectivityCable = connectivityCable;
    this.connectivityWiFi = connectivityWiFi;
    this.genericBtnConfirm = genericBtnConfirm;
    this.layoutBoxCurrentNetwork = layoutBoxCurrentNetwork;
    this.layoutContainer = layoutContainer;
    this.txtBoxRenameSubtitle = txtBoxRenameSubtitle;
    this.txtBoxWiFiTitle = txtBoxWiFiTitle;
    this.txtPageSubtitle = txtPageSubtitle;
    this.txtPageTitle = txtPageTitle;
  }

  public abstract void setViewModel(@Nullable DeviceConfigurationMainViewModel viewModel);

  @Nullable
  public DeviceConfigurationMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDeviceConfigurationConnectivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is false, root only supplies layout
    // parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceConfigurationConnectivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceConfigurationConnectivityBinding>inflateInternal(inflater, R.layout.fragment_device_configuration_connectivity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceConfigurationConnectivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceConfigurationConnectivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<FragmentDeviceConfigurationConnectivityBinding>inflateInternal(inflater, R.layout.fragment_device_configuration_connectivity, null, false, component);
  }

  public static FragmentDeviceConfigurationConnectivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceConfigurationConnectivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds views of an existing hierarchy inflated from this same layout instead of inflating a
    // new one.
    return (FragmentDeviceConfigurationConnectivityBinding)bind(component, view, R.layout.fragment_device_configuration_connectivity);
  }
}
