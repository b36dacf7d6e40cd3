/*
 * Declares the typed view handle for the video quality layout: six view references, a bindable
 * view model, and static inflate and bind factories. The factories all resolve
 * R.layout.fragment_device_configuration_video_quality through ViewDataBinding and return the
 * binding built for that layout. A subclass supplies setViewModel, which stores the model and
 * schedules a rebind.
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

public abstract class FragmentDeviceConfigurationVideoQualityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton genericBtnConfirm;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final RadioButtonRight rbVideoQualityHigh;

  @NonNull
  public final RadioButtonRight rbVideoQualityStandard;

  @NonNull
  public final TextView txtPageSubtitle;

  @NonNull
  public final TextView txtPageTitle;

  /**
   * Written only by the subclass's setViewModel. getViewModel returns null until a model has been
   * set.
   */
  @Bindable
  protected DeviceConfigurationMainViewModel mViewModel;

  /**
   * Stores the views the subclass passes in, in parameter order. _localFieldCount is the number of
   * observable fields the binding watches.
   */
  protected FragmentDeviceConfigurationVideoQualityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton genericBtnConfirm, ConstraintLayout layoutContainer,
      RadioButtonRight rbVideoQualityHigh, RadioButtonRight rbVideoQualityStandard,
      TextView txtPageSubtitle, TextView txtPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericBtnConfirm = genericBtnConfirm;
    this.layoutContainer = layoutContainer;
    this.rbVideoQualityHigh = rbVideoQualityHigh;
    this.rbVideoQualityStandard = rbVideoQualityStandard;
    this.txtPageSubtitle = txtPageSubtitle;
    this.txtPageTitle = txtPageTitle;
  }

  public abstract void setViewModel(@Nullable DeviceConfigurationMainViewModel viewModel);

  @Nullable
  public DeviceConfigurationMainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true, the inflated view is added
   * to root.
   */
  @NonNull
  public static FragmentDeviceConfigurationVideoQualityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceConfigurationVideoQualityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Looks up the binding class for this layout id and inflates the layout through it.
    return ViewDataBinding.<FragmentDeviceConfigurationVideoQualityBinding>inflateInternal(inflater, R.layout.fragment_device_configuration_video_quality, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so any parent layout params are not applied to
   * the root view.
   */
  @NonNull
  public static FragmentDeviceConfigurationVideoQualityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceConfigurationVideoQualityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceConfigurationVideoQualityBinding>inflateInternal(inflater, R.layout.fragment_device_configuration_video_quality, null, false, component);
  }

  /**
   * Builds the binding for a view already inflated from this layout, using the default component.
   */
  public static FragmentDeviceConfigurationVideoQualityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceConfigurationVideoQualityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the binding is looked up by this layout's id.
    return (FragmentDeviceConfigurationVideoQualityBinding)bind(component, view, R.layout.fragment_device_configuration_video_quality);
  }
}
