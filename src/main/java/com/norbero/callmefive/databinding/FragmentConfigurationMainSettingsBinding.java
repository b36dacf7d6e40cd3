/*
 * Declares the typed handle for the main settings fragment layout: one final field per view the
 * layout exposes, plus the view model slot that subclasses bind. A concrete subclass supplies
 * every view through the protected constructor, in the parameter order listed, and implements
 * setViewModel. The static inflate and bind methods either inflate
 * R.layout.fragment_configuration_main_settings or attach to an existing view, and return the
 * binding object the data binding runtime makes for it. The short overloads pass DataBindingUtil's
 * default component to the deprecated ones.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.ClickableBox;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public abstract class FragmentConfigurationMainSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline glVerticalMiddleModelCode;

  @NonNull
  public final LinearLayout iconTitlePlaceUnreachable;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgVerticalSeparator;

  @NonNull
  public final ClickableBox layoutBoxConfigDevice;

  @NonNull
  public final ClickableBox layoutBoxDelete;

  @NonNull
  public final ConstraintLayout layoutBoxPlaceUnreachable;

  @NonNull
  public final ClickableBox layoutBoxReload;

  @NonNull
  public final ClickableBox layoutBoxRename;

  @NonNull
  public final ClickableBox layoutBoxTransferOwnership;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ConstraintLayout layoutModelCode;

  @NonNull
  public final LinearLayout layoutScrollContainer;

  @NonNull
  public final TextView txtBoxUncontactableLocationSubtitle;

  @NonNull
  public final TextView txtBoxUncontactableLocationTitle;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtCodeTitle;

  @NonNull
  public final TextView txtModel;

  @NonNull
  public final TextView txtModelTitle;

  @Bindable
  protected DeviceConfigurationMainViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track; each view argument
   * must already be cast to its declared type by the caller.
   */
  protected FragmentConfigurationMainSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline glVerticalMiddleModelCode, LinearLayout iconTitlePlaceUnreachable,
      ImageView imgInfo, ImageView imgVerticalSeparator, ClickableBox layoutBoxConfigDevice,
      ClickableBox layoutBoxDelete, ConstraintLayout layoutBoxPlaceUnreachable,
      ClickableBox layoutBoxReload, ClickableBox layoutBoxRename, ClickableBox layoutBoxTransferOwnership,
      ConstraintLayout layoutContainer, ConstraintLayout layoutModelCode,
      LinearLayout layoutScrollContainer, TextView txtBoxUncontactableLocationSubtitle,
      TextView txtBoxUncontactableLocationTitle, TextView txtCode, TextView txtCodeTitle,
      TextView txtModel, TextView txtModelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glVerticalMiddleModelCode = glVerticalMiddleModelCode;
    this.iconTitlePlaceUnreachable = iconTitlePlaceUnreachable;
    this.imgInfo = imgInfo;
    this.imgVerticalSeparator = imgVerticalSeparator;
    this.layoutBoxConfigDevice = layoutBoxConfigDevice;
    this.layoutBoxDelete = layoutBoxDelete;
    this.layoutBoxPlaceUnreachable = layoutBoxPlaceUnreachable;
    this.layoutBoxReload = layoutBoxReload;
    this.layoutBoxRename = layoutBoxRename;
    this.layoutBoxTransferOwnership = layoutBoxTransferOwnership;
    this.layoutContainer = layoutContainer;
    this.layoutModelCode = layoutModelCode;
    this.layoutScrollContainer = layoutScrollContainer;
    this.txtBoxUncontactableLocationSubtitle = txtBoxUncontactableLocationSubtitle;
    this.txtBoxUncontactableLocationTitle = txtBoxUncontactableLocationTitle;
    this.txtCode = txtCode;
    this.txtCodeTitle = txtCodeTitle;
    this.txtModel = txtModel;
    this.txtModelTitle = txtModelTitle;
  }

  /**
   * Subclasses decide whether setting the view model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable DeviceConfigurationMainViewModel viewModel);

  @Nullable
  public DeviceConfigurationMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentConfigurationMainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so both overloads share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigurationMainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the matching binding.
    return ViewDataBinding.<FragmentConfigurationMainSettingsBinding>inflateInternal(inflater, R.layout.fragment_configuration_main_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfigurationMainSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigurationMainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated view comes back detached and
    // its layout params are not resolved against any parent.
    return ViewDataBinding.<FragmentConfigurationMainSettingsBinding>inflateInternal(inflater, R.layout.fragment_configuration_main_settings, null, false, component);
  }

  @NonNull
  public static FragmentConfigurationMainSettingsBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, returns its binding using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigurationMainSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the view up against this layout id; the cast assumes the result was made for
    // fragment_configuration_main_settings.
    return (FragmentConfigurationMainSettingsBinding)bind(component, view, R.layout.fragment_configuration_main_settings);
  }
}
