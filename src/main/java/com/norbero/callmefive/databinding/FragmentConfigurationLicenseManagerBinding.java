/*
 * Gives typed access to the views of the fragment_configuration_license_manager layout and holds a
 * view model reference for it. The protected constructor receives nine views by position from a
 * subclass and stores each in a public final field. The inflate overloads inflate this layout and
 * the bind overloads wrap a view that is already inflated. The shorter forms fill in the default
 * binding component before reaching the ViewDataBinding helpers. setViewModel is abstract, so
 * storing the model and any rebinding belong to the subclass.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public abstract class FragmentConfigurationLicenseManagerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnPurchases;

  @NonNull
  public final Guideline glVerticalMiddle;

  @NonNull
  public final ImageView imgBlueInfo;

  @NonNull
  public final ImageView imgBlueVerticalBar;

  @NonNull
  public final ConstraintLayout layoutBoxEmptyLicenses;

  @NonNull
  public final ConstraintLayout layoutContainer;

  /**
   * The binding only holds this RecyclerView. No adapter or layout manager is set on it in this
   * class.
   */
  @NonNull
  public final RecyclerView recycledView;

  @NonNull
  public final TextView txtBoxNewFirmwareTitle;

  @NonNull
  public final TextView txtPageTitle;

  /**
   * Only the subclass's setViewModel writes this field, so getViewModel returns null before that
   * call.
   */
  @Bindable
  protected DeviceConfigurationMainViewModel mViewModel;

  /**
   * Views arrive by position. imgBlueInfo and imgBlueVerticalBar share a type, as do the two
   * ConstraintLayouts, so swapping either pair would compile but store the wrong views.
   */
  protected FragmentConfigurationLicenseManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnPurchases, Guideline glVerticalMiddle,
      ImageView imgBlueInfo, ImageView imgBlueVerticalBar,
      ConstraintLayout layoutBoxEmptyLicenses, ConstraintLayout layoutContainer,
      RecyclerView recycledView, TextView txtBoxNewFirmwareTitle, TextView txtPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPurchases = btnPurchases;
    this.glVerticalMiddle = glVerticalMiddle;
    this.imgBlueInfo = imgBlueInfo;
    this.imgBlueVerticalBar = imgBlueVerticalBar;
    this.layoutBoxEmptyLicenses = layoutBoxEmptyLicenses;
    this.layoutContainer = layoutContainer;
    this.recycledView = recycledView;
    this.txtBoxNewFirmwareTitle = txtBoxNewFirmwareTitle;
    this.txtPageTitle = txtPageTitle;
  }

  public abstract void setViewModel(@Nullable DeviceConfigurationMainViewModel viewModel);

  @Nullable
  public DeviceConfigurationMainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the default binding component. When attachToRoot is false, root only supplies layout
   * parameters for the inflated view.
   */
  @NonNull
  public static FragmentConfigurationLicenseManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigurationLicenseManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConfigurationLicenseManagerBinding>inflateInternal(inflater, R.layout.fragment_configuration_license_manager, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root view
   * itself.
   */
  @NonNull
  public static FragmentConfigurationLicenseManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigurationLicenseManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentConfigurationLicenseManagerBinding>inflateInternal(inflater, R.layout.fragment_configuration_license_manager, null, false, component);
  }

  /**
   * Looks up the binding for an existing view using this layout's fixed id, so the view must come
   * from fragment_configuration_license_manager.
   */
  public static FragmentConfigurationLicenseManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfigurationLicenseManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentConfigurationLicenseManagerBinding)bind(component, view, R.layout.fragment_configuration_license_manager);
  }
}
