/*
 * Declares the typed views and view model slot for the screen that lists candidates for an
 * ownership transfer, plus the static ways to obtain a binding. Every inflate overload ends in
 * inflateInternal with R.layout.fragment_transfer_ownership_selection and returns the subclass
 * built for it. bind attaches to a view that was inflated earlier. View fields are fixed at
 * construction, and only mViewModel can change, through setViewModel.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

/**
 * Typed references to the views of fragment_transfer_ownership_selection plus the bound
 * DeviceConfigurationMainViewModel: the list of users the place can be transferred to.
 */
public abstract class FragmentTransferOwnershipSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutContainer;

  /**
   * The binding itself sets no adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView recycledView;

  @NonNull
  public final TextView txtPageSubtitle;

  @NonNull
  public final TextView txtPageTitle;

  /**
   * Written only by the subclass through setViewModel and read back by getViewModel.
   */
  @Bindable
  protected DeviceConfigurationMainViewModel mViewModel;

  protected FragmentTransferOwnershipSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layoutContainer, RecyclerView recycledView,
      TextView txtPageSubtitle, TextView txtPageTitle) {
    // Initializes the base class first; the count passed sizes its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
    this.recycledView = recycledView;
    this.txtPageSubtitle = txtPageSubtitle;
    this.txtPageTitle = txtPageTitle;
  }

  /**
   * The subclass stores the value; whether any view refreshes depends on its implementation.
   */
  public abstract void setViewModel(@Nullable DeviceConfigurationMainViewModel viewModel);

  /**
   * Null until setViewModel is called.
   */
  @Nullable
  public DeviceConfigurationMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTransferOwnershipSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which stays null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferOwnershipSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only lends its layout params, and the
    // caller adds the view later.
    return ViewDataBinding.<FragmentTransferOwnershipSelectionBinding>inflateInternal(inflater, R.layout.fragment_transfer_ownership_selection, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentTransferOwnershipSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferOwnershipSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<FragmentTransferOwnershipSelectionBinding>inflateInternal(inflater, R.layout.fragment_transfer_ownership_selection, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_transfer_ownership_selection layout, because the
   * result is cast to this type.
   */
  public static FragmentTransferOwnershipSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferOwnershipSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind reuses a binding already stored on view and creates one only when none
    // exists.
    return (FragmentTransferOwnershipSelectionBinding)bind(component, view, R.layout.fragment_transfer_ownership_selection);
  }
}
