/*
 * Holds typed handles to the QR locator screen's views, a slot for its view model, and the static
 * factories that inflate or attach the binding. The concrete subclass finds the views and passes
 * them to the constructor, which only stores them in final fields. Storing the view model is left
 * to the subclass's setViewModel, and getViewModel returns whatever was last stored. All inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.activity_qrlocator, and both bind
 * overloads end in ViewDataBinding.bind with that id, using DataBindingUtil's default component
 * when none is given.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.TabBar;
import com.norbero.callmefive.viewmodels.QRLocatorViewModel;

/**
 * Typed references to the views of activity_qrlocator plus the bound QRLocatorViewModel: the system
 * tabs and the list of devices of the selected system inside a scroll view.
 */
public abstract class ActivityQrlocatorBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final View customLoader;

  @NonNull
  public final RecyclerView deviceRecycler;

  @NonNull
  public final ConstraintLayout layoutMainContainer;

  @NonNull
  public final ConstraintLayout layoutScrollContainer;

  @NonNull
  public final View notificationModalLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as the app's TabBar component, so its own methods are reachable without a cast.
   */
  @NonNull
  public final TabBar tabBarSelector;

  @NonNull
  public final TextView txtPageSubtitle;

  @NonNull
  public final TextView txtPageTitle;

  @Bindable
  protected QRLocatorViewModel mViewModel;

  /**
   * View parameters run in alphabetical field order. Several share a type (three
   * ConstraintLayouts, two TextViews), so a swapped argument compiles and stores the wrong view.
   */
  protected ActivityQrlocatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnBack, View customLoader, RecyclerView deviceRecycler,
      ConstraintLayout layoutMainContainer, ConstraintLayout layoutScrollContainer,
      View notificationModalLayout, ConstraintLayout rootContainer, ScrollView scrollView,
      TabBar tabBarSelector, TextView txtPageSubtitle, TextView txtPageTitle) {
    // The subclass passes 0 because no observable field is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.customLoader = customLoader;
    this.deviceRecycler = deviceRecycler;
    this.layoutMainContainer = layoutMainContainer;
    this.layoutScrollContainer = layoutScrollContainer;
    this.notificationModalLayout = notificationModalLayout;
    this.rootContainer = rootContainer;
    this.scrollView = scrollView;
    this.tabBarSelector = tabBarSelector;
    this.txtPageSubtitle = txtPageSubtitle;
    this.txtPageTitle = txtPageTitle;
  }

  /**
   * Implementations decide whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable QRLocatorViewModel viewModel);

  /**
   * Null until setViewModel is called.
   */
  @Nullable
  public QRLocatorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQrlocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrlocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only if attachToRoot is true; a non-null root still supplies
    // the layout params.
    return ViewDataBinding.<ActivityQrlocatorBinding>inflateInternal(inflater, R.layout.activity_qrlocator, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityQrlocatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrlocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQrlocatorBinding>inflateInternal(inflater, R.layout.activity_qrlocator, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_qrlocator layout, because the result is cast to
   * this type.
   */
  public static ActivityQrlocatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrlocatorBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to the existing views instead of inflating new ones.
    return (ActivityQrlocatorBinding)bind(component, view, R.layout.activity_qrlocator);
  }
}
