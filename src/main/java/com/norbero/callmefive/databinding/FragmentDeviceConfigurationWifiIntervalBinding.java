/*
 * Declares the typed view handle for the Wi-Fi interval layout. It exposes a confirm button, a
 * scroll view with its containers, and, for each of two intervals, a switch, a title, start and
 * end time texts, an error text and a separator image, along with a bindable view model. The
 * static inflate and bind factories resolve R.layout.fragment_device_configuration_wifi_interval
 * through ViewDataBinding. A subclass for that layout provides setViewModel.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public abstract class FragmentDeviceConfigurationWifiIntervalBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton genericBtnConfirm;

  @NonNull
  public final ImageView imgFirstSeparator;

  @NonNull
  public final ImageView imgSecondSeparator;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ConstraintLayout layoutFirstInterval;

  @NonNull
  public final ConstraintLayout layoutScrollContainer;

  @NonNull
  public final ConstraintLayout layoutSecondInterval;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat switchFirstInterval;

  @NonNull
  public final SwitchCompat switchSecondInterval;

  @NonNull
  public final TextView txtFirstIntervalError;

  @NonNull
  public final TextView txtFirstIntervalTitle;

  @NonNull
  public final TextView txtFirstTimeEnd;

  @NonNull
  public final TextView txtFirstTimeStart;

  @NonNull
  public final TextView txtPageSubtitle;

  @NonNull
  public final TextView txtPageTitle;

  @NonNull
  public final TextView txtSecondIntervalError;

  @NonNull
  public final TextView txtSecondIntervalTitle;

  @NonNull
  public final TextView txtSecondTimeEnd;

  @NonNull
  public final TextView txtSecondTimeStart;

  /**
   * Set only through the subclass's setViewModel. getViewModel returns null until then.
   */
  @Bindable
  protected DeviceConfigurationMainViewModel mViewModel;

  /**
   * The subclass passes the views in exactly this parameter order, and each one is stored in its
   * matching final field. _localFieldCount is the number of observable fields the binding watches.
   */
  protected FragmentDeviceConfigurationWifiIntervalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton genericBtnConfirm, ImageView imgFirstSeparator,
      ImageView imgSecondSeparator, ConstraintLayout layoutContainer,
      ConstraintLayout layoutFirstInterval, ConstraintLayout layoutScrollContainer,
      ConstraintLayout layoutSecondInterval, ScrollView scrollView,
      SwitchCompat switchFirstInterval, SwitchCompat switchSecondInterval,
      TextView txtFirstIntervalError, TextView txtFirstIntervalTitle, TextView txtFirstTimeEnd,
      TextView txtFirstTimeStart, TextView txtPageSubtitle, TextView txtPageTitle,
      TextView txtSecondIntervalError, TextView txtSecondIntervalTitle, TextView txtSecondTimeEnd,
      TextView txtSecondTimeStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericBtnConfirm = genericBtnConfirm;
    this.imgFirstSeparator = imgFirstSeparator;
    this.imgSecondSeparator = imgSecondSeparator;
    this.layoutContainer = layoutContainer;
    this.layoutFirstInterval = layoutFirstInterval;
    this.layoutScrollContainer = layoutScrollContainer;
    this.layoutSecondInterval = layoutSecondInterval;
    this.scrollView = scrollView;
    this.switchFirstInterval = switchFirstInterval;
    this.switchSecondInterval = switchSecondInterval;
    this.txtFirstIntervalError = txtFirstIntervalError;
    this.txtFirstIntervalTitle = txtFirstIntervalTitle;
    this.txtFirstTimeEnd = txtFirstTimeEnd;
    this.txtFirstTimeStart = txtFirstTimeStart;
    this.txtPageSubtitle = txtPageSubtitle;
    this.txtPageTitle = txtPageTitle;
    this.txtSecondIntervalError = txtSecondIntervalError;
    this.txtSecondIntervalTitle = txtSecondIntervalTitle;
    this.txtSecondTimeEnd = txtSecondTimeEnd;
    this.txtSecondTimeStart = txtSecondTimeStart;
  }

  public abstract void setViewModel(@Nullable DeviceConfigurationMainViewModel viewModel);

  @Nullable
  public DeviceConfigurationMainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the component-taking overload with DataBindingUtil's default component.
   * attachToRoot decides whether the inflated view is added to root.
   */
  @NonNull
  public static FragmentDeviceConfigurationWifiIntervalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceConfigurationWifiIntervalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates this layout and returns the binding registered for its id.
    return ViewDataBinding.<FragmentDeviceConfigurationWifiIntervalBinding>inflateInternal(inflater, R.layout.fragment_device_configuration_wifi_interval, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so any parent layout params are not applied to
   * the root.
   */
  @NonNull
  public static FragmentDeviceConfigurationWifiIntervalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceConfigurationWifiIntervalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, matching the parentless overload above.
    return ViewDataBinding.<FragmentDeviceConfigurationWifiIntervalBinding>inflateInternal(inflater, R.layout.fragment_device_configuration_wifi_interval, null, false, component);
  }

  /**
   * Builds the binding for a view already inflated from this layout, using the default component.
   */
  public static FragmentDeviceConfigurationWifiIntervalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceConfigurationWifiIntervalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup being keyed by this layout's id.
    return (FragmentDeviceConfigurationWifiIntervalBinding)bind(component, view, R.layout.fragment_device_configuration_wifi_interval);
  }
}
