/*
 * Binding for the finalize-tutorial layout. It holds final references to seven views of
 * R.layout.fragment_device_configuration_finalize_tutorial and one
 * DeviceConfigurationMainViewModel variable. The static inflate and bind methods build an
 * instance, either by inflating that layout or by wrapping a view already inflated from it, and
 * each route ends in ViewDataBinding. The model is then passed to setViewModel, which this class
 * leaves abstract.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.norbero.callmefive.R;
import com.norbero.callmefive.components.CustomViewPager;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public abstract class FragmentDeviceConfigurationFinalizeTutorialBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final ConstraintLayout layoutMainContainer;

  @NonNull
  public final CustomViewPager qrLocatorViewPager;

  @NonNull
  public final TextView tutorialMessage;

  @NonNull
  public final TextView tutorialTitle;

  /**
   * Null until setViewModel runs, and getViewModel returns it as stored, so callers must handle
   * null.
   */
  @Bindable
  protected DeviceConfigurationMainViewModel mViewModel;

  /**
   * Each view argument is kept once in a final field. _localFieldCount tells the base class how
   * many observable slots this layout tracks.
   */
  protected FragmentDeviceConfigurationFinalizeTutorialBinding(Object _bindingComponent,
      View _root, int _localFieldCount, AppCompatButton btnContinue, DotsIndicator dotsIndicator,
      ConstraintLayout layoutFooter, ConstraintLayout layoutMainContainer,
      CustomViewPager qrLocatorViewPager, TextView tutorialMessage, TextView tutorialTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.dotsIndicator = dotsIndicator;
    this.layoutFooter = layoutFooter;
    this.layoutMainContainer = layoutMainContainer;
    this.qrLocatorViewPager = qrLocatorViewPager;
    this.tutorialMessage = tutorialMessage;
    this.tutorialTitle = tutorialTitle;
  }

  /**
   * FragmentDeviceConfigurationFinalizeTutorialBindingImpl implements this by storing the model,
   * marking it dirty and scheduling a rebind.
   */
  public abstract void setViewModel(
      @Nullable DeviceConfigurationMainViewModel viewModel);

  @Nullable
  public DeviceConfigurationMainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true the views join root; otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static FragmentDeviceConfigurationFinalizeTutorialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceConfigurationFinalizeTutorialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceConfigurationFinalizeTutorialBinding>inflateInternal(inflater, R.layout.fragment_device_configuration_finalize_tutorial, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller has to attach the returned root view itself.
   */
  @NonNull
  public static FragmentDeviceConfigurationFinalizeTutorialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceConfigurationFinalizeTutorialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceConfigurationFinalizeTutorialBinding>inflateInternal(inflater, R.layout.fragment_device_configuration_finalize_tutorial, null, false, component);
  }

  /**
   * Wraps an existing view, which is expected to be the root of this layout, using the default
   * component.
   */
  public static FragmentDeviceConfigurationFinalizeTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. The cast holds only when the layout id maps to this binding
   * class.
   */
  @Deprecated
  public static FragmentDeviceConfigurationFinalizeTutorialBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDeviceConfigurationFinalizeTutorialBinding)bind(component, view, R.layout.fragment_device_configuration_finalize_tutorial);
  }
}
