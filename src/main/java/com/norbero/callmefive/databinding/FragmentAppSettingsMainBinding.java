/*
 * Holds typed references to the main app-settings layout and the AppSettingsMainViewModel variable
 * that the layout binds against. Static factories inflate or bind the fragment_app_settings_main
 * layout through the data binding library, which returns a generated subclass. That subclass fills
 * the view fields and implements setAppSettingsMainViewModel. Callers set the view model through
 * that setter and read it back through the getter here, while the subclass decides which views
 * react to it.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.ClickableCustomConstraintLayout;
import com.norbero.callmefive.viewmodels.AppSettingsMainViewModel;

public abstract class FragmentAppSettingsMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgFlyMode;

  @NonNull
  public final ImageView imgSettings;

  /**
   * A custom clickable container for the advanced-settings entry, typed to the project's own
   * component class rather than a plain layout.
   */
  @NonNull
  public final ClickableCustomConstraintLayout layoutBoxAdvancedSettings;

  /**
   * Groups the SIP id views, so the group can be shown or hidden as a unit.
   */
  @NonNull
  public final ConstraintLayout sipIdLayout;

  @NonNull
  public final SwitchCompat switchLongRingtone;

  @NonNull
  public final SwitchCompat switchUseSipId;

  @NonNull
  public final TextView txtAdvancedSettingsSubtitle;

  @NonNull
  public final TextView txtAdvancedSettingsTitle;

  @NonNull
  public final TextView txtDoNotDisturb;

  @NonNull
  public final TextView txtLongRingtoneSettings;

  @NonNull
  public final TextView txtPageTitle;

  @NonNull
  public final TextView txtSipId;

  @NonNull
  public final TextView txtUseSipIdSettings;

  @NonNull
  public final TextView txtUseSipIdSettingsBody;

  @Bindable
  protected AppSettingsMainViewModel mAppSettingsMainViewModel;

  /**
   * Only the generated subclass calls this, passing 15 views in parameter order. _localFieldCount
   * tells the base class how many observable fields that subclass tracks.
   */
  protected FragmentAppSettingsMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgClose, ImageView imgFlyMode, ImageView imgSettings,
      ClickableCustomConstraintLayout layoutBoxAdvancedSettings, ConstraintLayout sipIdLayout,
      SwitchCompat switchLongRingtone, SwitchCompat switchUseSipId,
      TextView txtAdvancedSettingsSubtitle, TextView txtAdvancedSettingsTitle,
      TextView txtDoNotDisturb, TextView txtLongRingtoneSettings, TextView txtPageTitle,
      TextView txtSipId, TextView txtUseSipIdSettings, TextView txtUseSipIdSettingsBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgFlyMode = imgFlyMode;
    this.imgSettings = imgSettings;
    this.layoutBoxAdvancedSettings = layoutBoxAdvancedSettings;
    this.sipIdLayout = sipIdLayout;
    this.switchLongRingtone = switchLongRingtone;
    this.switchUseSipId = switchUseSipId;
    this.txtAdvancedSettingsSubtitle = txtAdvancedSettingsSubtitle;
    this.txtAdvancedSettingsTitle = txtAdvancedSettingsTitle;
    this.txtDoNotDisturb = txtDoNotDisturb;
    this.txtLongRingtoneSettings = txtLongRingtoneSettings;
    this.txtPageTitle = txtPageTitle;
    this.txtSipId = txtSipId;
    this.txtUseSipIdSettings = txtUseSipIdSettings;
    this.txtUseSipIdSettingsBody = txtUseSipIdSettingsBody;
  }

  /**
   * Implemented by the generated subclass, which stores the value in mAppSettingsMainViewModel and
   * schedules a rebind of the views that depend on it.
   */
  public abstract void setAppSettingsMainViewModel(
      @Nullable AppSettingsMainViewModel appSettingsMainViewModel);

  /**
   * Returns the last view model given to the setter, or null if none has been set yet.
   */
  @Nullable
  public AppSettingsMainViewModel getAppSettingsMainViewModel() {
    return mAppSettingsMainViewModel;
  }

  /**
   * root supplies layout parameters, and attachToRoot also adds the inflated view to it. The
   * default component is used for any binding adapters.
   */
  @NonNull
  public static FragmentAppSettingsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppSettingsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding class registered for this layout id. The view model stays
    // null until the setter is called.
    return ViewDataBinding.<FragmentAppSettingsMainBinding>inflateInternal(inflater, R.layout.fragment_app_settings_main, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attaching, leaving the caller to place the root view.
   */
  @NonNull
  public static FragmentAppSettingsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppSettingsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAppSettingsMainBinding>inflateInternal(inflater, R.layout.fragment_app_settings_main, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_app_settings_main layout for the library to
   * return a binding of this type.
   */
  public static FragmentAppSettingsMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppSettingsMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library building the class registered for this layout id.
    return (FragmentAppSettingsMainBinding)bind(component, view, R.layout.fragment_app_settings_main);
  }
}
