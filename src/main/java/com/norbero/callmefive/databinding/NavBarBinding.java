/*
 * Declares the typed view references and the bindable view-model slot for the nav_bar layout, and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.nav_bar, and those return the concrete subclass. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. The subclass supplies
 * setMainViewModel, which stores into mMainViewModel and schedules a rebind, while
 * getMainViewModel only reads that field.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.HomePageMainViewModel;

public abstract class NavBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgConnectivityAlert;

  @NonNull
  public final ImageView imgFlyMode;

  @NonNull
  public final ImageView imgHamburger;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ConstraintLayout layoutTopbar;

  @NonNull
  public final TextView txtServerType;

  /**
   * Current view model; it stays null until setMainViewModel runs, and a null here makes the next
   * rebind fall back to default view values.
   */
  @Bindable
  protected HomePageMainViewModel mMainViewModel;

  /**
   * Receives views the subclass has already located in the inflated hierarchy; _localFieldCount is
   * the number of observables the subclass tracks, five for this layout.
   */
  protected NavBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgConnectivityAlert, ImageView imgFlyMode, ImageView imgHamburger, ImageView imgInfo,
      ImageView imgLogo, ConstraintLayout layoutTopbar, TextView txtServerType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgConnectivityAlert = imgConnectivityAlert;
    this.imgFlyMode = imgFlyMode;
    this.imgHamburger = imgHamburger;
    this.imgInfo = imgInfo;
    this.imgLogo = imgLogo;
    this.layoutTopbar = layoutTopbar;
    this.txtServerType = txtServerType;
  }

  public abstract void setMainViewModel(@Nullable HomePageMainViewModel mainViewModel);

  @Nullable
  public HomePageMainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @NonNull
  public static NavBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavBarBinding>inflateInternal(inflater, R.layout.nav_bar, root, attachToRoot, component);
  }

  @NonNull
  public static NavBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NavBarBinding>inflateInternal(inflater, R.layout.nav_bar, null, false, component);
  }

  @NonNull
  public static NavBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (NavBarBinding)bind(component, view, R.layout.nav_bar);
  }
}
