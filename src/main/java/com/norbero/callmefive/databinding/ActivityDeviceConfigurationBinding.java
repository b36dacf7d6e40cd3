/*
 * Declares the typed view fields and factory methods for the device configuration screen and
 * leaves the view model setter to a subclass. Every inflate overload ends in inflateInternal with
 * R.layout.activity_device_configuration, and every bind overload ends in the base bind with the
 * same layout id. Both use DataBindingUtil's default component unless one is passed. The subclass
 * constructor passes the mapped views to this constructor, which stores them once in final fields.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

/**
 * Typed references to the views of activity_device_configuration plus the bound
 * DeviceConfigurationMainViewModel: the header with the back and close buttons and the navigation
 * host that shows the configuration graph. rootContainer and layoutMainContainer are public so the
 * hosted fragments can anchor their popups on them.
 */
public abstract class ActivityDeviceConfigurationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnCloseX;

  @NonNull
  public final View customLoader;

  @NonNull
  public final ConstraintLayout layoutMainContainer;

  @NonNull
  public final FragmentContainerView navHostFragmentMain;

  @NonNull
  public final View notificationModalLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Set only through the subclass's setDeviceConfigurationViewModel; nothing in this class writes
   * it.
   */
  @Bindable
  protected DeviceConfigurationMainViewModel mDeviceConfigurationViewModel;

  /**
   * _localFieldCount is the number of observables the subclass watches and goes straight to the
   * base class. The view arguments must already have the right types, because they are stored
   * without checks.
   */
  protected ActivityDeviceConfigurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnBack, AppCompatButton btnCloseX, View customLoader,
      ConstraintLayout layoutMainContainer, FragmentContainerView navHostFragmentMain,
      View notificationModalLayout, ConstraintLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCloseX = btnCloseX;
    this.customLoader = customLoader;
    this.layoutMainContainer = layoutMainContainer;
    this.navHostFragmentMain = navHostFragmentMain;
    this.notificationModalLayout = notificationModalLayout;
    this.rootContainer = rootContainer;
  }

  /**
   * Abstract because the subclass, which knows the bound expressions, stores the model and marks
   * what must be rebound.
   */
  public abstract void setDeviceConfigurationViewModel(
      @Nullable DeviceConfigurationMainViewModel deviceConfigurationViewModel);

  /**
   * Null until setDeviceConfigurationViewModel is called.
   */
  @Nullable
  public DeviceConfigurationMainViewModel getDeviceConfigurationViewModel() {
    return mDeviceConfigurationViewModel;
  }

  /**
   * The view takes its layout params from root and is added to root only when root is non-null and
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityDeviceConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding for its binding adapters; the overloads without it pass
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceConfigurationBinding>inflateInternal(inflater, R.layout.activity_device_configuration, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityDeviceConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceConfigurationBinding>inflateInternal(inflater, R.layout.activity_device_configuration, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_device_configuration layout, because the result
   * is cast to this type.
   */
  public static ActivityDeviceConfigurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as bind(View) but with an explicit binding component.
   */
  @Deprecated
  public static ActivityDeviceConfigurationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDeviceConfigurationBinding)bind(component, view, R.layout.activity_device_configuration);
  }
}
