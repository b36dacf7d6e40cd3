/*
 * Declares the typed handle for the main tabs fragment layout: a container, a
 * FragmentContainerView, a ScrollView, a TabBar and a title TextView, plus the view model slot. A
 * subclass passes those views through the protected constructor and implements setViewModel.
 * Static inflate and bind methods inflate R.layout.fragment_configuration_main_tabs or attach to
 * an existing view, with the short overloads supplying DataBindingUtil's default component to the
 * deprecated ones.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.TabBar;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public abstract class FragmentConfigurationMainTabsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final FragmentContainerView navHostTab;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabBar tabBarSelector;

  @NonNull
  public final TextView txtPageTitle;

  @Bindable
  protected DeviceConfigurationMainViewModel mViewModel;

  /**
   * Stores each view as given; the subclass must cast them to these types first.
   */
  protected FragmentConfigurationMainTabsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layoutContainer, FragmentContainerView navHostTab,
      ScrollView scrollView, TabBar tabBarSelector, TextView txtPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
    this.navHostTab = navHostTab;
    this.scrollView = scrollView;
    this.tabBarSelector = tabBarSelector;
    this.txtPageTitle = txtPageTitle;
  }

  /**
   * Whether setting the model triggers a rebind is up to the subclass.
   */
  public abstract void setViewModel(@Nullable DeviceConfigurationMainViewModel viewModel);

  @Nullable
  public DeviceConfigurationMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentConfigurationMainTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigurationMainTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and attaches only if attachToRoot is true; the result is the binding for
    // this layout.
    return ViewDataBinding.<FragmentConfigurationMainTabsBinding>inflateInternal(inflater, R.layout.fragment_configuration_main_tabs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfigurationMainTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigurationMainTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the layout detached.
    return ViewDataBinding.<FragmentConfigurationMainTabsBinding>inflateInternal(inflater, R.layout.fragment_configuration_main_tabs, null, false, component);
  }

  @NonNull
  public static FragmentConfigurationMainTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigurationMainTabsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from fragment_configuration_main_tabs; the cast assumes the binding
    // found is for that layout.
    return (FragmentConfigurationMainTabsBinding)bind(component, view, R.layout.fragment_configuration_main_tabs);
  }
}
