/*
 * Holds direct, non-null references to the views of the activity_home_page layout together with a
 * bindable HomePageMainViewModel, as an abstract ViewDataBinding whose concrete subclass supplies
 * the view references and the view-model setter. Callers get an instance in one of two ways: by
 * inflating the layout through one of the inflate overloads, or by wrapping an already inflated
 * view with bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated variants, which do the real work. The
 * view fields are assigned once in the constructor and never change afterwards. The view model is
 * the only mutable state and stays null until the setter is called.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.CustomLockableNestedScrollView;
import com.norbero.callmefive.components.NavBarItemCustomConstraintLayout;
import com.norbero.callmefive.viewmodels.HomePageMainViewModel;

/**
 * Every view field is final and set only in the constructor, so the set of views is fixed for the
 * life of the binding. Adding or removing a view means changing the fields, this constructor's
 * parameter list and the subclass that calls it together.
 */
public abstract class ActivityHomePageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView blurView;

  /**
   * Typed as plain View rather than a specific widget, so callers get only View methods on it
   * unless they cast.
   */
  @NonNull
  public final View customLoader;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Guideline glFirstBox;

  @NonNull
  public final Guideline glSecondBox;

  @NonNull
  public final Guideline glThirdBox;

  @NonNull
  public final Guideline glVerticalMiddle;

  @NonNull
  public final ImageView imgCameraBig;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgHistoryDrag;

  @NonNull
  public final ImageView imgHistoryPopupFilter;

  @NonNull
  public final ImageView imgNavCamera;

  @NonNull
  public final ImageView imgNavContact;

  @NonNull
  public final ImageView imgNavDotCamera;

  @NonNull
  public final ImageView imgNavDotContact;

  @NonNull
  public final ImageView imgNavDotHistory;

  @NonNull
  public final ImageView imgNavDotHome;

  @NonNull
  public final ImageView imgNavHistory;

  @NonNull
  public final ImageView imgNavHome;

  @NonNull
  public final ImageView imgSeparator;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ConstraintLayout layoutBottomNavigation;

  @NonNull
  public final ConstraintLayout layoutBoxHistoryDrag;

  @NonNull
  public final ConstraintLayout layoutCallDetail;

  @NonNull
  public final ConstraintLayout layoutMainContainer;

  @NonNull
  public final NavBarItemCustomConstraintLayout layoutNavCamera;

  @NonNull
  public final NavBarItemCustomConstraintLayout layoutNavContact;

  @NonNull
  public final NavBarItemCustomConstraintLayout layoutNavHistory;

  @NonNull
  public final NavBarItemCustomConstraintLayout layoutNavHome;

  @NonNull
  public final ConstraintLayout layoutPopupHistoryFilter;

  @NonNull
  public final ConstraintLayout layoutScrollContainer;

  @NonNull
  public final ConstraintLayout layoutVideoContainer;

  @NonNull
  public final View notificationModalLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final CustomLockableNestedScrollView scrollView;

  @NonNull
  public final TextView txtCallDate;

  @NonNull
  public final TextView txtCameraName;

  @NonNull
  public final TextView txtHistoryPopupCallsAndAlarms;

  @NonNull
  public final TextView txtHistoryPopupOnlyAlarm;

  @NonNull
  public final TextView txtHistoryPopupShow;

  @NonNull
  public final TextView txtNavCamera;

  @NonNull
  public final TextView txtNavContact;

  @NonNull
  public final TextView txtNavHistory;

  @NonNull
  public final TextView txtNavHome;

  @NonNull
  public final TextView txtPlaceName;

  @Bindable
  protected HomePageMainViewModel mHomePageViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The view arguments
   * follow the same alphabetical order as the fields, and the subclass must pass them in exactly
   * this order because several neighbours share a type and would not fail a cast if swapped.
   */
  protected ActivityHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView blurView, View customLoader, DrawerLayout drawerLayout,
      FrameLayout fragmentContainer, Guideline glFirstBox, Guideline glSecondBox,
      Guideline glThirdBox, Guideline glVerticalMiddle, ImageView imgCameraBig, ImageView imgClose,
      ImageView imgHistoryDrag, ImageView imgHistoryPopupFilter, ImageView imgNavCamera,
      ImageView imgNavContact, ImageView imgNavDotCamera, ImageView imgNavDotContact,
      ImageView imgNavDotHistory, ImageView imgNavDotHome, ImageView imgNavHistory,
      ImageView imgNavHome, ImageView imgSeparator, ImageView imgVideo,
      ConstraintLayout layoutBottomNavigation, ConstraintLayout layoutBoxHistoryDrag,
      ConstraintLayout layoutCallDetail, ConstraintLayout layoutMainContainer,
      NavBarItemCustomConstraintLayout layoutNavCamera,
      NavBarItemCustomConstraintLayout layoutNavContact,
      NavBarItemCustomConstraintLayout layoutNavHistory, NavBarItemCustomConstraintLayout layoutNavHome,
      ConstraintLayout layoutPopupHistoryFilter, ConstraintLayout layoutScrollContainer,
      ConstraintLayout layoutVideoContainer, View notificationModalLayout,
      ConstraintLayout rootContainer, CustomLockableNestedScrollView scrollView,
      TextView txtCallDate, TextView txtCameraName, TextView txtHistoryPopupCallsAndAlarms,
      TextView txtHistoryPopupOnlyAlarm, TextView txtHistoryPopupShow, TextView txtNavCamera,
      TextView txtNavContact, TextView txtNavHistory, TextView txtNavHome, TextView txtPlaceName) {
    // The base constructor must run before any field is touched. The assignments below only copy
    // references and do no lookup of their own.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.customLoader = customLoader;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.glFirstBox = glFirstBox;
    this.glSecondBox = glSecondBox;
    this.glThirdBox = glThirdBox;
    this.glVerticalMiddle = glVerticalMiddle;
    this.imgCameraBig = imgCameraBig;
    this.imgClose = imgClose;
    this.imgHistoryDrag = imgHistoryDrag;
    this.imgHistoryPopupFilter = imgHistoryPopupFilter;
    this.imgNavCamera = imgNavCamera;
    this.imgNavContact = imgNavContact;
    this.imgNavDotCamera = imgNavDotCamera;
    this.imgNavDotContact = imgNavDotContact;
    this.imgNavDotHistory = imgNavDotHistory;
    this.imgNavDotHome = imgNavDotHome;
    this.imgNavHistory = imgNavHistory;
    this.imgNavHome = imgNavHome;
    this.imgSeparator = imgSeparator;
    this.imgVideo = imgVideo;
    this.layoutBottomNavigation = layoutBottomNavigation;
    this.layoutBoxHistoryDrag = layoutBoxHistoryDrag;
    this.layoutCallDetail = layoutCallDetail;
    this.layoutMainContainer = layoutMainContainer;
    this.layoutNavCamera = layoutNavCamera;
    this.layoutNavContact = layoutNavContact;
    this.layoutNavHistory = layoutNavHistory;
    this.layoutNavHome = layoutNavHome;
    this.layoutPopupHistoryFilter = layoutPopupHistoryFilter;
    this.layoutScrollContainer = layoutScrollContainer;
    this.layoutVideoContainer = layoutVideoContainer;
    this.notificationModalLayout = notificationModalLayout;
    this.rootContainer = rootContainer;
    this.scrollView = scrollView;
    this.txtCallDate = txtCallDate;
    this.txtCameraName = txtCameraName;
    this.txtHistoryPopupCallsAndAlarms = txtHistoryPopupCallsAndAlarms;
    this.txtHistoryPopupOnlyAlarm = txtHistoryPopupOnlyAlarm;
    this.txtHistoryPopupShow = txtHistoryPopupShow;
    this.txtNavCamera = txtNavCamera;
    this.txtNavContact = txtNavContact;
    this.txtNavHistory = txtNavHistory;
    this.txtNavHome = txtNavHome;
    this.txtPlaceName = txtPlaceName;
  }

  /**
   * Inflates the layout under root using the default component. When attachToRoot is false, root
   * only supplies layout parameters, and the caller must add the returned binding's root view
   * itself.
   */
  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_home_page and returns the binding attached to
    // that tree. The explicit type argument fixes the return type, so no cast is needed here.
    return ViewDataBinding.<ActivityHomePageBinding>inflateInternal(inflater, R.layout.activity_home_page, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view is inflated detached and its layout parameters are not resolved
   * against any container, so the caller attaches it afterwards.
   */
  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomePageBinding>inflateInternal(inflater, R.layout.activity_home_page, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_home_page instead of inflating a new tree.
   */
  public static ActivityHomePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @Deprecated
  public static ActivityHomePageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, and the cast narrows it to this type. It expects
    // view to be the root of this layout.
    return (ActivityHomePageBinding)bind(component, view, R.layout.activity_home_page);
  }

  /**
   * The subclass implementation also marks the binding dirty and schedules a rebind. Callers
   * should use this method rather than writing mHomePageViewModel directly.
   */
  public abstract void setHomePageViewModel(@Nullable HomePageMainViewModel homePageViewModel);

  /**
   * Returns whatever was last set, which is null when no view model has been supplied yet.
   */
  @Nullable
  public HomePageMainViewModel getHomePageViewModel() {
    return mHomePageViewModel;
  }
}
