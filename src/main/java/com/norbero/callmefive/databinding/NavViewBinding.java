/*
 * Declares the typed view references and the bindable view-model slot for the nav_view layout.
 * That layout holds a NavigationView, a close icon, six menu rows each made of a ConstraintLayout,
 * an icon and a label, dot images on five of those rows, and an app version label. Static inflate
 * and bind factories end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.nav_view. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. The view model lives in
 * mTestres; setTestres is left to a subclass, and getTestres only returns the stored value.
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

import com.google.android.material.navigation.NavigationView;
import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.HomePageMainViewModel;

public abstract class NavViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCloseMenu;

  @NonNull
  public final ImageView imgMenuInfo;

  /**
   * Row icons and their Dot images are paired by name, e.g. imgMenuInfo with imgMenuInfoDot;
   * imgMenuSuggestions has no Dot counterpart.
   */
  @NonNull
  public final ImageView imgMenuInfoDot;

  @NonNull
  public final ImageView imgMenuLogout;

  @NonNull
  public final ImageView imgMenuLogoutDot;

  @NonNull
  public final ImageView imgMenuPlaces;

  @NonNull
  public final ImageView imgMenuPlacesDot;

  @NonNull
  public final ImageView imgMenuProfile;

  @NonNull
  public final ImageView imgMenuProfileDot;

  @NonNull
  public final ImageView imgMenuSettings;

  @NonNull
  public final ImageView imgMenuSettingsDot;

  @NonNull
  public final ImageView imgMenuSuggestions;

  /**
   * Each menu row's container, one per row, holding that row's icon and label.
   */
  @NonNull
  public final ConstraintLayout layoutMenuInfo;

  @NonNull
  public final ConstraintLayout layoutMenuLogout;

  @NonNull
  public final ConstraintLayout layoutMenuPlaces;

  @NonNull
  public final ConstraintLayout layoutMenuProfile;

  @NonNull
  public final ConstraintLayout layoutMenuSettings;

  @NonNull
  public final ConstraintLayout layoutMenuSuggestions;

  /**
   * Container of the menu rows, held separately from navView.
   */
  @NonNull
  public final ConstraintLayout menuContent;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView txtAppVersion;

  @NonNull
  public final TextView txtMenuInfo;

  @NonNull
  public final TextView txtMenuLogout;

  @NonNull
  public final TextView txtMenuPlaces;

  @NonNull
  public final TextView txtMenuProfile;

  @NonNull
  public final TextView txtMenuSettings;

  @NonNull
  public final TextView txtMenuSuggestions;

  /**
   * Bindable view-model slot read back by getTestres; it stays null until a subclass's setter
   * stores a value.
   */
  @Bindable
  protected HomePageMainViewModel mTestres;

  /**
   * The parameter order must match the order in which a subclass passes the located views; each
   * one is stored as given, with no null check.
   */
  protected NavViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCloseMenu, ImageView imgMenuInfo, ImageView imgMenuInfoDot,
      ImageView imgMenuLogout, ImageView imgMenuLogoutDot, ImageView imgMenuPlaces,
      ImageView imgMenuPlacesDot, ImageView imgMenuProfile, ImageView imgMenuProfileDot,
      ImageView imgMenuSettings, ImageView imgMenuSettingsDot, ImageView imgMenuSuggestions,
      ConstraintLayout layoutMenuInfo, ConstraintLayout layoutMenuLogout,
      ConstraintLayout layoutMenuPlaces, ConstraintLayout layoutMenuProfile,
      ConstraintLayout layoutMenuSettings, ConstraintLayout layoutMenuSuggestions,
      ConstraintLayout menuContent, NavigationView navView, TextView txtAppVersion,
      TextView txtMenuInfo, TextView txtMenuLogout, TextView txtMenuPlaces,
      TextView txtMenuProfile, TextView txtMenuSettings, TextView txtMenuSuggestions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCloseMenu = imgCloseMenu;
    this.imgMenuInfo = imgMenuInfo;
    this.imgMenuInfoDot = imgMenuInfoDot;
    this.imgMenuLogout = imgMenuLogout;
    this.imgMenuLogoutDot = imgMenuLogoutDot;
    this.imgMenuPlaces = imgMenuPlaces;
    this.imgMenuPlacesDot = imgMenuPlacesDot;
    this.imgMenuProfile = imgMenuProfile;
    this.imgMenuProfileDot = imgMenuProfileDot;
    this.imgMenuSettings = imgMenuSettings;
    this.imgMenuSettingsDot = imgMenuSettingsDot;
    this.imgMenuSuggestions = imgMenuSuggestions;
    this.layoutMenuInfo = layoutMenuInfo;
    this.layoutMenuLogout = layoutMenuLogout;
    this.layoutMenuPlaces = layoutMenuPlaces;
    this.layoutMenuProfile = layoutMenuProfile;
    this.layoutMenuSettings = layoutMenuSettings;
    this.layoutMenuSuggestions = layoutMenuSuggestions;
    this.menuContent = menuContent;
    this.navView = navView;
    this.txtAppVersion = txtAppVersion;
    this.txtMenuInfo = txtMenuInfo;
    this.txtMenuLogout = txtMenuLogout;
    this.txtMenuPlaces = txtMenuPlaces;
    this.txtMenuProfile = txtMenuProfile;
    this.txtMenuSettings = txtMenuSettings;
    this.txtMenuSuggestions = txtMenuSuggestions;
  }

  /**
   * A subclass stores the view model and schedules a rebind of the views that depend on it.
   */
  public abstract void setTestres(@Nullable HomePageMainViewModel Testres);

  @Nullable
  public HomePageMainViewModel getTestres() {
    return mTestres;
  }

  /**
   * Inflates nav_view with the default binding component; the overloads that take a component are
   * marked deprecated.
   */
  @NonNull
  public static NavViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.nav_view and returns the binding created for it, attaching to root only
    // when attachToRoot is true.
    return ViewDataBinding.<NavViewBinding>inflateInternal(inflater, R.layout.nav_view, root, attachToRoot, component);
  }

  @NonNull
  public static NavViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NavViewBinding>inflateInternal(inflater, R.layout.nav_view, null, false, component);
  }

  @NonNull
  public static NavViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view really comes from the nav_view layout.
    return (NavViewBinding)bind(component, view, R.layout.nav_view);
  }
}
