/*
 * Gives typed, non-null references to the three views of fragment_configuration_other_services and
 * holds the DeviceConfigurationMainViewModel bound to them. The inflate overloads create a new
 * tree from the layout id, and bind wraps an existing one; both cast the ViewDataBinding result to
 * this type. The view model is written only through the abstract setViewModel, so each subclass
 * decides whether storing it leads to a rebind.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.ClickableBox;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

/**
 * Typed references to the views of fragment_configuration_other_services plus the bound
 * DeviceConfigurationMainViewModel: the licence box and the call forwarding box of the "other
 * services" tab.
 */
public abstract class FragmentConfigurationOtherServicesBinding extends ViewDataBinding {
  @NonNull
  public final ClickableBox layoutBoxGsm;

  @NonNull
  public final ClickableBox layoutBoxLicense;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @Bindable
  protected DeviceConfigurationMainViewModel mViewModel;

  /**
   * Both ClickableBox views share a type, so a subclass must pass them in this exact order.
   * Swapping them would still compile and leave each field pointing at the other box.
   */
  protected FragmentConfigurationOtherServicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClickableBox layoutBoxGsm, ClickableBox layoutBoxLicense,
      ConstraintLayout layoutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBoxGsm = layoutBoxGsm;
    this.layoutBoxLicense = layoutBoxLicense;
    this.layoutContainer = layoutContainer;
  }

  /**
   * Implementations assign mViewModel, which getViewModel then returns.
   */
  public abstract void setViewModel(@Nullable DeviceConfigurationMainViewModel viewModel);

  /**
   * Null until setViewModel is called.
   */
  @Nullable
  public DeviceConfigurationMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentConfigurationOtherServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigurationOtherServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params for the new root and the tree
    // stays detached.
    return ViewDataBinding.<FragmentConfigurationOtherServicesBinding>inflateInternal(inflater, R.layout.fragment_configuration_other_services, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentConfigurationOtherServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigurationOtherServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConfigurationOtherServicesBinding>inflateInternal(inflater, R.layout.fragment_configuration_other_services, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_configuration_other_services layout, because the
   * result is cast to this type.
   */
  public static FragmentConfigurationOtherServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfigurationOtherServicesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentConfigurationOtherServicesBinding)bind(component, view, R.layout.fragment_configuration_other_services);
  }
}
