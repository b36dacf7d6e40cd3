/*
 * Holds typed references to the advanced app-settings layout (a back button, three switches and
 * their labels) and static factories that inflate or bind it through the data binding library.
 * Every factory ends in inflateInternal or bind with the fragment_app_settings_advanced layout,
 * and the library supplies the concrete subclass that fills the fields. No bindable variable is
 * declared, so switch state is read and set through the exposed view references.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

public abstract class FragmentAppSettingsAdvancedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBack;

  /**
   * Each switch is paired with the label declared below it: switchBackground with txtBackground,
   * switchLan with txtLan, switchNotification with txtNotification.
   */
  @NonNull
  public final SwitchCompat switchBackground;

  @NonNull
  public final SwitchCompat switchLan;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final TextView txtBackground;

  @NonNull
  public final TextView txtLan;

  @NonNull
  public final TextView txtNotification;

  @NonNull
  public final TextView txtPageTitle;

  /**
   * Called only by the generated subclass, which passes views in this parameter order from its
   * bindings array. A mismatch would assign a view to the wrong field.
   */
  protected FragmentAppSettingsAdvancedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnBack, SwitchCompat switchBackground,
      SwitchCompat switchLan, SwitchCompat switchNotification, TextView txtBackground,
      TextView txtLan, TextView txtNotification, TextView txtPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.switchBackground = switchBackground;
    this.switchLan = switchLan;
    this.switchNotification = switchNotification;
    this.txtBackground = txtBackground;
    this.txtLan = txtLan;
    this.txtNotification = txtNotification;
    this.txtPageTitle = txtPageTitle;
  }

  /**
   * root gives layout parameters. attachToRoot also adds the view to root.
   */
  @NonNull
  public static FragmentAppSettingsAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppSettingsAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppSettingsAdvancedBinding>inflateInternal(inflater, R.layout.fragment_app_settings_advanced, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, leaving the caller to place the root view.
   */
  @NonNull
  public static FragmentAppSettingsAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppSettingsAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAppSettingsAdvancedBinding>inflateInternal(inflater, R.layout.fragment_app_settings_advanced, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_app_settings_advanced layout.
   */
  public static FragmentAppSettingsAdvancedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the library's bind, which builds the binding class registered for this
   * layout id.
   */
  @Deprecated
  public static FragmentAppSettingsAdvancedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAppSettingsAdvancedBinding)bind(component, view, R.layout.fragment_app_settings_advanced);
  }
}
