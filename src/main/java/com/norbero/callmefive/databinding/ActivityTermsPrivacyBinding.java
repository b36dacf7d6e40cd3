/*
 * Gives typed access to three views of the activity_terms_privacy layout: a FrameLayout and two
 * ConstraintLayouts, stored as final fields. The static inflate overloads that take no component
 * pass DataBindingUtil's default component to their deprecated siblings, so every inflate path
 * ends in ViewDataBinding.inflateInternal with this layout's id. Both bind overloads end in
 * ViewDataBinding.bind with the same id. A concrete subclass fills the fields through the
 * protected constructor.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

public abstract class ActivityTermsPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout layoutMainContainer;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Receives views the subclass has already located; _localFieldCount is forwarded to
   * ViewDataBinding as the number of observable local fields it tracks.
   */
  protected ActivityTermsPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, ConstraintLayout layoutMainContainer,
      ConstraintLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.layoutMainContainer = layoutMainContainer;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public static ActivityTermsPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component rather than inflating
    // here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_terms_privacy, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTermsPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater rules apply: with attachToRoot true the tree is added to root, with false
    // root only supplies layout parameters, and with a null root the tree is returned unattached.
    return ViewDataBinding.<ActivityTermsPrivacyBinding>inflateInternal(inflater, R.layout.activity_terms_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTermsPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_terms_privacy, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTermsPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTermsPrivacyBinding>inflateInternal(inflater, R.layout.activity_terms_privacy, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one.
   */
  public static ActivityTermsPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityTermsPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id given here selecting this binding's subclass.
    return (ActivityTermsPrivacyBinding)bind(component, view, R.layout.activity_terms_privacy);
  }
}
