/*
 * Holds six views of the activity_user_profile layout and a bindable UserProfileViewModel. The
 * views are an ImageView, two plain View fields, a FrameLayout and two ConstraintLayouts. The
 * static inflate and bind overloads pass R.layout.activity_user_profile to ViewDataBinding. When
 * no component is given, they use DataBindingUtil's default. The concrete subclass implements
 * setViewModel, and getViewModel returns whatever it last stored in mViewModel.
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
import com.norbero.callmefive.viewmodels.UserProfileViewModel;

public abstract class ActivityUserProfileBinding extends ViewDataBinding {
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
   * Protected so the subclass's setViewModel can assign it; null until a model is set.
   */
  @Bindable
  protected UserProfileViewModel mViewModel;

  /**
   * The parameter order must match the subclass's casts, which take these views from slots 5, 2,
   * 4, 3, 1 and 0 of its bindings array.
   */
  protected ActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_user_profile, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type without a cast
    // here.
    return ViewDataBinding.<ActivityUserProfileBinding>inflateInternal(inflater, R.layout.activity_user_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_user_profile, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout parameters on the XML root take effect only once the view is
    // added to a container.
    return ViewDataBinding.<ActivityUserProfileBinding>inflateInternal(inflater, R.layout.activity_user_profile, null, false, component);
  }

  public static ActivityUserProfileBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityUserProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed here mapping to this binding's subclass.
    return (ActivityUserProfileBinding)bind(component, view, R.layout.activity_user_profile);
  }

  /**
   * The concrete version only stores the reference; it sets no dirty bit and requests no rebind.
   */
  public abstract void setViewModel(@Nullable UserProfileViewModel viewModel);

  @Nullable
  public UserProfileViewModel getViewModel() {
    return mViewModel;
  }
}
