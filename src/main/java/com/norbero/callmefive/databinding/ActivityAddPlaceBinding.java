/*
 * Exposes typed references to the add-place activity layout's views and to the bound
 * AddPlaceViewModel, plus static factories that inflate that layout or bind an already inflated
 * view. A subclass implements setViewModel and does the concrete work. All factories pass
 * R.layout.activity_add_place, so the library returns the matching binding type.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.AddPlaceViewModel;

public abstract class ActivityAddPlaceBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set once in the constructor; the annotation states that none
   * is null after construction.
   */
  @NonNull
  public final ImageView blurView;

  @NonNull
  public final View customLoader;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout layoutMainContainer;

  @NonNull
  public final View notificationModalLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Written by the subclass's setViewModel and read back unchanged by getViewModel; it is null
   * until a view model is set.
   */
  @Bindable
  protected AddPlaceViewModel mViewModel;

  protected ActivityAddPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView blurView, View customLoader, FrameLayout fragmentContainer,
      ConstraintLayout layoutMainContainer, View notificationModalLayout,
      ConstraintLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.customLoader = customLoader;
    this.fragmentContainer = fragmentContainer;
    this.layoutMainContainer = layoutMainContainer;
    this.notificationModalLayout = notificationModalLayout;
    this.rootContainer = rootContainer;
  }

  public abstract void setViewModel(@Nullable AddPlaceViewModel viewModel);

  @Nullable
  public AddPlaceViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Convenience overload that uses the default binding component from DataBindingUtil.
   */
  @NonNull
  public static ActivityAddPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // inflated view itself.
    return ViewDataBinding.<ActivityAddPlaceBinding>inflateInternal(inflater, R.layout.activity_add_place, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is detached and gets no parent layout params.
    return ViewDataBinding.<ActivityAddPlaceBinding>inflateInternal(inflater, R.layout.activity_add_place, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_add_place; the layout id tells the library which
   * binding to produce.
   */
  public static ActivityAddPlaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddPlaceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddPlaceBinding)bind(component, view, R.layout.activity_add_place);
  }
}
