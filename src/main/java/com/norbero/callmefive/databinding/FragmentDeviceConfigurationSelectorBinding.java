/*
 * Binding for the selector layout. It exposes final references to twelve views of
 * R.layout.fragment_device_configuration_selector and one DeviceConfigurationMainViewModel
 * variable. The views include two ImageViews, two ConstraintLayout boxes and six TextViews. The
 * static factories either inflate the layout or wrap an existing root, and each routes through
 * ViewDataBinding with this layout's id. After construction the model is given through the
 * abstract setViewModel.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.CustomLockableNestedScrollView;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public abstract class FragmentDeviceConfigurationSelectorBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton genericBtnConfirm;

  @NonNull
  public final ImageView imgConnectivity;

  @NonNull
  public final ImageView imgVideoQuality;

  @NonNull
  public final ConstraintLayout layoutBoxConnectivity;

  @NonNull
  public final ConstraintLayout layoutVideoQuality;

  @NonNull
  public final CustomLockableNestedScrollView scrollView;

  @NonNull
  public final TextView txtConnectivitySubtitle;

  @NonNull
  public final TextView txtConnectivityTitle;

  @NonNull
  public final TextView txtPageSubtitle;

  @NonNull
  public final TextView txtPageTitle;

  @NonNull
  public final TextView txtVideoQualitySubtitle;

  @NonNull
  public final TextView txtVideoQualityTitle;

  /**
   * Null until setViewModel is called; getViewModel returns exactly what was stored.
   */
  @Bindable
  protected DeviceConfigurationMainViewModel mViewModel;

  /**
   * Assigns every view argument to its final field; _localFieldCount is handed to the base class
   * as given.
   */
  protected FragmentDeviceConfigurationSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton genericBtnConfirm, ImageView imgConnectivity,
      ImageView imgVideoQuality, ConstraintLayout layoutBoxConnectivity,
      ConstraintLayout layoutVideoQuality, CustomLockableNestedScrollView scrollView,
      TextView txtConnectivitySubtitle, TextView txtConnectivityTitle, TextView txtPageSubtitle,
      TextView txtPageTitle, TextView txtVideoQualitySubtitle, TextView txtVideoQualityTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericBtnConfirm = genericBtnConfirm;
    this.imgConnectivity = imgConnectivity;
    this.imgVideoQuality = imgVideoQuality;
    this.layoutBoxConnectivity = layoutBoxConnectivity;
    this.layoutVideoQuality = layoutVideoQuality;
    this.scrollView = scrollView;
    this.txtConnectivitySubtitle = txtConnectivitySubtitle;
    this.txtConnectivityTitle = txtConnectivityTitle;
    this.txtPageSubtitle = txtPageSubtitle;
    this.txtPageTitle = txtPageTitle;
    this.txtVideoQualitySubtitle = txtVideoQualitySubtitle;
    this.txtVideoQualityTitle = txtVideoQualityTitle;
  }

  /**
   * Left abstract, so how the model is kept and when the views refresh belong to the concrete
   * binding.
   */
  public abstract void setViewModel(@Nullable DeviceConfigurationMainViewModel viewModel);

  @Nullable
  public DeviceConfigurationMainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. root gives layout parameters and, if attachToRoot is true, the
   * parent.
   */
  @NonNull
  public static FragmentDeviceConfigurationSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate calls that take a parent finish here, with the selector layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceConfigurationSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceConfigurationSelectorBinding>inflateInternal(inflater, R.layout.fragment_device_configuration_selector, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root view must be attached by the caller.
   */
  @NonNull
  public static FragmentDeviceConfigurationSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false to inflateInternal for the parentless case.
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceConfigurationSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceConfigurationSelectorBinding>inflateInternal(inflater, R.layout.fragment_device_configuration_selector, null, false, component);
  }

  /**
   * Wraps a view already inflated from the selector layout with the default component.
   */
  public static FragmentDeviceConfigurationSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only when that view's layout maps to this binding class.
   */
  @Deprecated
  public static FragmentDeviceConfigurationSelectorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDeviceConfigurationSelectorBinding)bind(component, view, R.layout.fragment_device_configuration_selector);
  }
}
