/*
 * Holds typed handles to the onboarding screen's views and the static factories that inflate or
 * attach its binding. The constructor only stores the views handed in by the concrete subclass, so
 * each final field keeps the same view for the binding's life. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.activity_on_boarding, and each bind overload
 * reaches ViewDataBinding.bind with that id. Overloads without a component use DataBindingUtil's
 * default one.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.norbero.callmefive.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Typed references to the views of activity_on_boarding: the page pager with its dots and the
 * footer holding the start button, which calls OnBoardingActivity.start from the layout's onClick.
 */
public abstract class ActivityOnBoardingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnStart;

  /**
   * Plain View type: callers cast before using any subclass API.
   */
  @NonNull
  public final View customLoader;

  /**
   * Declared with the library's own type, so its indicator methods are reachable without a cast.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final ConstraintLayout layoutMainContainer;

  @NonNull
  public final View notificationModalLayout;

  @NonNull
  public final ViewPager onBoardViewPager;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * View parameters are in alphabetical order of field name, and the subclass must pass them in
   * this order. Three ConstraintLayout parameters share a type, so the compiler cannot catch a
   * swap between them.
   */
  protected ActivityOnBoardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnStart, View customLoader, DotsIndicator dotsIndicator,
      ConstraintLayout layoutFooter, ConstraintLayout layoutMainContainer,
      View notificationModalLayout, ViewPager onBoardViewPager, ConstraintLayout rootContainer) {
    // The count sizes the parent's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.customLoader = customLoader;
    this.dotsIndicator = dotsIndicator;
    this.layoutFooter = layoutFooter;
    this.layoutMainContainer = layoutMainContainer;
    this.notificationModalLayout = notificationModalLayout;
    this.onBoardViewPager = onBoardViewPager;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; a non-null root still
    // supplies the layout params.
    return ViewDataBinding.<ActivityOnBoardingBinding>inflateInternal(inflater, R.layout.activity_on_boarding, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOnBoardingBinding>inflateInternal(inflater, R.layout.activity_on_boarding, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_on_boarding layout, because the result is cast to
   * this type.
   */
  public static ActivityOnBoardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnBoardingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps the existing view tree rather than inflating a new copy.
    return (ActivityOnBoardingBinding)bind(component, view, R.layout.activity_on_boarding);
  }
}
