/*
 * Declares the binding type for the buying-license-manager layout: it holds the layout's
 * guideline, container, recycler view and title, plus a DeviceConfigurationMainViewModel variable.
 * Its static inflate and bind methods all resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_buying_license_manager, which returns the concrete subclass for that layout.
 * Writing the variable is left to that subclass through setViewModel.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public abstract class FragmentBuyingLicenseManagerBinding extends ViewDataBinding {
  @NonNull
  public final Guideline glVerticalMiddle;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final RecyclerView recycledView;

  @NonNull
  public final TextView txtPageTitle;

  /**
   * Read by getViewModel and written only by the subclass's setViewModel.
   */
  @Bindable
  protected DeviceConfigurationMainViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass will register; the views are passed
   * in already cast from the mapped bindings.
   */
  protected FragmentBuyingLicenseManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline glVerticalMiddle, ConstraintLayout layoutContainer,
      RecyclerView recycledView, TextView txtPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glVerticalMiddle = glVerticalMiddle;
    this.layoutContainer = layoutContainer;
    this.recycledView = recycledView;
    this.txtPageTitle = txtPageTitle;
  }

  @NonNull
  public static FragmentBuyingLicenseManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentBuyingLicenseManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<FragmentBuyingLicenseManagerBinding>inflateInternal(inflater, R.layout.fragment_buying_license_manager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBuyingLicenseManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentBuyingLicenseManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout parameters and is not
    // attached.
    return ViewDataBinding.<FragmentBuyingLicenseManagerBinding>inflateInternal(inflater, R.layout.fragment_buying_license_manager, null, false, component);
  }

  public static FragmentBuyingLicenseManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentBuyingLicenseManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_buying_license_manager layout.
    return (FragmentBuyingLicenseManagerBinding)bind(component, view, R.layout.fragment_buying_license_manager);
  }

  @Nullable
  public DeviceConfigurationMainViewModel getViewModel() {
    // Returns the last model given to setViewModel, or null before any call.
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable DeviceConfigurationMainViewModel viewModel);
}
