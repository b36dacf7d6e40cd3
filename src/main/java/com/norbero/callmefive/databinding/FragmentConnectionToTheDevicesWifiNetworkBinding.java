/*
 * Gives typed, non-null references to the five views of
 * fragment_connection_to_the_devices_wifi_network and holds the DeviceConfigurationMainViewModel
 * bound to them. The inflate overloads create a new tree from the layout id, and bind wraps one
 * already inflated; both go through ViewDataBinding and cast the result to this type. The view
 * model changes only through the abstract setViewModel, whose implementation schedules the rebind
 * that refreshes the description text.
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
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

/**
 * Typed references to the views of fragment_connection_to_the_devices_wifi_network plus the bound
 * DeviceConfigurationMainViewModel: the instructions for joining the device's Wi-Fi network, the
 * message the configurator helper publishes for this step and the confirm button.
 */
public abstract class FragmentConnectionToTheDevicesWifiNetworkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton genericBtnConfirm;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtPageSubtitle;

  @NonNull
  public final TextView txtPageTitle;

  @Bindable
  protected DeviceConfigurationMainViewModel mViewModel;

  /**
   * Three of the views are TextViews, so the subclass must pass txtDescription, txtPageSubtitle
   * and txtPageTitle in exactly this order. A swap would still compile and put the message into
   * the wrong text.
   */
  protected FragmentConnectionToTheDevicesWifiNetworkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton genericBtnConfirm, ConstraintLayout layoutContainer,
      TextView txtDescription, TextView txtPageSubtitle, TextView txtPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericBtnConfirm = genericBtnConfirm;
    this.layoutContainer = layoutContainer;
    this.txtDescription = txtDescription;
    this.txtPageSubtitle = txtPageSubtitle;
    this.txtPageTitle = txtPageTitle;
  }

  public abstract void setViewModel(@Nullable DeviceConfigurationMainViewModel viewModel);

  /**
   * Null until setViewModel is called.
   */
  @Nullable
  public DeviceConfigurationMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentConnectionToTheDevicesWifiNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectionToTheDevicesWifiNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. The returned binding still wraps the
    // layout's own root, not root.
    return ViewDataBinding.<FragmentConnectionToTheDevicesWifiNetworkBinding>inflateInternal(inflater, R.layout.fragment_connection_to_the_devices_wifi_network, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentConnectionToTheDevicesWifiNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectionToTheDevicesWifiNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConnectionToTheDevicesWifiNetworkBinding>inflateInternal(inflater, R.layout.fragment_connection_to_the_devices_wifi_network, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_connection_to_the_devices_wifi_network layout,
   * because the result is cast to this type.
   */
  public static FragmentConnectionToTheDevicesWifiNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectionToTheDevicesWifiNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentConnectionToTheDevicesWifiNetworkBinding)bind(component, view, R.layout.fragment_connection_to_the_devices_wifi_network);
  }
}
