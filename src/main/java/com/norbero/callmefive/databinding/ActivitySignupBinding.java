/*
 * Holds the views of the activity_signup layout as final fields and the SignupViewModel as a
 * bindable variable. It also offers static factories that either inflate the layout or attach to a
 * root that is already inflated. Every factory ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_signup, which build the concrete subclass and cast it back to this type.
 * The subclass fills the fields through the protected constructor and implements setViewModel.
 * Callers obtain an instance, then call setViewModel before the buttons can reach a model.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.SignupViewModel;

/**
 * Typed references to the views of activity_signup plus the bound SignupViewModel: the header, the
 * container that hosts the three signup steps and the back and continue buttons, which report to
 * the view model.
 */
public abstract class ActivitySignupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final View customLoader;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final ConstraintLayout layoutMainContainer;

  @NonNull
  public final View notificationModalLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView txtPageSubtitle;

  @NonNull
  public final TextView txtPageTitle;

  @Bindable
  protected SignupViewModel mViewModel;

  /**
   * Only the subclass calls this, passing views it has already cast from its lookup array. Several
   * views share a type, so the order of these parameters must match the order of its casts: a swap
   * would still compile but would point fields at the wrong views.
   */
  protected ActivitySignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnBack, AppCompatButton btnContinue, View customLoader,
      FrameLayout fragmentContainer, ConstraintLayout layoutFooter,
      ConstraintLayout layoutMainContainer, View notificationModalLayout,
      ConstraintLayout rootContainer, TextView txtPageSubtitle, TextView txtPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.customLoader = customLoader;
    this.fragmentContainer = fragmentContainer;
    this.layoutFooter = layoutFooter;
    this.layoutMainContainer = layoutMainContainer;
    this.notificationModalLayout = notificationModalLayout;
    this.rootContainer = rootContainer;
    this.txtPageSubtitle = txtPageSubtitle;
    this.txtPageTitle = txtPageTitle;
  }

  /**
   * The implementation stores the model so the button callbacks can reach it. Passing null makes
   * later taps do nothing.
   */
  public abstract void setViewModel(@Nullable SignupViewModel viewModel);

  /**
   * Null until setViewModel is called.
   */
  @Nullable
  public SignupViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout params. The default component comes from DataBindingUtil and is null unless the
   * application set one.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, R.layout.activity_signup, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, R.layout.activity_signup, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_signup layout, because the result is cast to this
   * type.
   */
  public static ActivitySignupBinding bind(@NonNull View view) {
    // Uses the default component, which stays null unless the application set one through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for this view.
    return (ActivitySignupBinding)bind(component, view, R.layout.activity_signup);
  }
}
