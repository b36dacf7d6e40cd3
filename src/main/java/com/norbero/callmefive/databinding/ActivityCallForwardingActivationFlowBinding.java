/*
 * Declares the view fields and static factories for the activity_call_forwarding_activation_flow
 * layout with a CallForwardingActivationFlowViewModel variable. The inflate and bind methods all
 * funnel into ViewDataBinding with that layout id, and the concrete subclass fills the fields and
 * implements setViewModel.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.CallForwardingActivationFlowViewModel;

public abstract class ActivityCallForwardingActivationFlowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBack;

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

  @Bindable
  protected CallForwardingActivationFlowViewModel mViewModel;

  /**
   * Fields are final and set once here from views the subclass resolved; the local field count
   * tells the base class how many observables it may register.
   */
  protected ActivityCallForwardingActivationFlowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnBack, View customLoader,
      FrameLayout fragmentContainer, ConstraintLayout layoutMainContainer,
      View notificationModalLayout, ConstraintLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.customLoader = customLoader;
    this.fragmentContainer = fragmentContainer;
    this.layoutMainContainer = layoutMainContainer;
    this.notificationModalLayout = notificationModalLayout;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public static ActivityCallForwardingActivationFlowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; the parent is used for layout params and attached only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallForwardingActivationFlowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // All inflate paths end here or at the two-argument variant below, so the layout id lives in
    // these two calls and in bind.
    return ViewDataBinding.<ActivityCallForwardingActivationFlowBinding>inflateInternal(inflater, R.layout.activity_call_forwarding_activation_flow, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCallForwardingActivationFlowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallForwardingActivationFlowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attach, so the returned root has no layout params from a container.
    return ViewDataBinding.<ActivityCallForwardingActivationFlowBinding>inflateInternal(inflater, R.layout.activity_call_forwarding_activation_flow, null, false, component);
  }

  @NonNull
  public static ActivityCallForwardingActivationFlowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCallForwardingActivationFlowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast trusts the layout id; the view must come from this layout for the lookup to return
    // this binding type.
    return (ActivityCallForwardingActivationFlowBinding)bind(component, view, R.layout.activity_call_forwarding_activation_flow);
  }

  @Nullable
  public CallForwardingActivationFlowViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  /**
   * The subclass stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable CallForwardingActivationFlowViewModel viewModel);
}
