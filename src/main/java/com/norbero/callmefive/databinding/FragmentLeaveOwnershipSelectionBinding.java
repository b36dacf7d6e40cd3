/*
 * Declares the view references and view model slot for the fragment_leave_ownership_selection
 * layout, and the static factories that produce this binding. The factory overloads without a
 * component pass DataBindingUtil's default component to their deprecated twins. Those twins hand
 * the layout resource to ViewDataBinding, which builds the concrete subclass. The constructor only
 * stores the views it is handed. The view model is held in mViewModel, read through getViewModel
 * and written through the abstract setViewModel.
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

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.CustomRadioButton;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public abstract class FragmentLeaveOwnershipSelectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final CustomRadioButton rBtnKeepRelation;

  @NonNull
  public final CustomRadioButton rBtnRemoveRelation;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtKeepRelation;

  @NonNull
  public final TextView txtPageSubtitle;

  @NonNull
  public final TextView txtPageTitle;

  @NonNull
  public final TextView txtRemoveRelation;

  @Bindable
  protected DeviceConfigurationMainViewModel mViewModel;

  protected FragmentLeaveOwnershipSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnContinue, ConstraintLayout layoutContainer,
      CustomRadioButton rBtnKeepRelation, CustomRadioButton rBtnRemoveRelation, ScrollView scrollView,
      TextView txtKeepRelation, TextView txtPageSubtitle, TextView txtPageTitle,
      TextView txtRemoveRelation) {
    // _localFieldCount sizes the base class's table of observed fields;
    // FragmentLeaveOwnershipSelectionBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.layoutContainer = layoutContainer;
    this.rBtnKeepRelation = rBtnKeepRelation;
    this.rBtnRemoveRelation = rBtnRemoveRelation;
    this.scrollView = scrollView;
    this.txtKeepRelation = txtKeepRelation;
    this.txtPageSubtitle = txtPageSubtitle;
    this.txtPageTitle = txtPageTitle;
    this.txtRemoveRelation = txtRemoveRelation;
  }

  /**
   * Left abstract so the implementation decides whether assigning the view model also marks the
   * binding dirty or requests a rebind.
   */
  public abstract void setViewModel(@Nullable DeviceConfigurationMainViewModel viewModel);

  @Nullable
  public DeviceConfigurationMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLeaveOwnershipSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without an explicit component, the default registered through DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeaveOwnershipSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<FragmentLeaveOwnershipSelectionBinding>inflateInternal(inflater, R.layout.fragment_leave_ownership_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLeaveOwnershipSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeaveOwnershipSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is left unattached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<FragmentLeaveOwnershipSelectionBinding>inflateInternal(inflater, R.layout.fragment_leave_ownership_selection, null, false, component);
  }

  public static FragmentLeaveOwnershipSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLeaveOwnershipSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the layout id tells the library which
    // binding class to create.
    return (FragmentLeaveOwnershipSelectionBinding)bind(component, view, R.layout.fragment_leave_ownership_selection);
  }
}
