/*
 * Declares the typed view fields and the view model slot for the ownership-transfer screen, plus
 * the static entry points that create a binding. The inflate overloads all lead to inflateInternal
 * with the layout id and differ only in parent, attach flag and component. bind wraps a view that
 * was already inflated. The view fields are final and set once by the subclass constructor, while
 * mViewModel changes only through setViewModel.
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

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.ClickableBox;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

/**
 * Typed references to the views of fragment_transfer_ownership_main plus the bound
 * DeviceConfigurationMainViewModel: the two boxes that lead to transferring the place to another
 * user or to leaving it.
 */
public abstract class FragmentTransferOwnershipMainBinding extends ViewDataBinding {
  /**
   * Like every view field here, assigned once in the constructor from the mapped views and never
   * reassigned.
   */
  @NonNull
  public final ClickableBox layoutBoxLeaveOwnership;

  @NonNull
  public final ClickableBox layoutBoxTransferOwnership;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final TextView txtPageSubtitle;

  @NonNull
  public final TextView txtPageTitle;

  @Bindable
  protected DeviceConfigurationMainViewModel mViewModel;

  protected FragmentTransferOwnershipMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClickableBox layoutBoxLeaveOwnership,
      ClickableBox layoutBoxTransferOwnership, ConstraintLayout layoutContainer,
      TextView txtPageSubtitle, TextView txtPageTitle) {
    // The base class is set up first; _localFieldCount sizes its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBoxLeaveOwnership = layoutBoxLeaveOwnership;
    this.layoutBoxTransferOwnership = layoutBoxTransferOwnership;
    this.layoutContainer = layoutContainer;
    this.txtPageSubtitle = txtPageSubtitle;
    this.txtPageTitle = txtPageTitle;
  }

  /**
   * Implemented by the subclass, which decides whether a new value triggers a rebind.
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
  public static FragmentTransferOwnershipMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferOwnershipMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; in either case root, if given,
    // supplies the layout params for the root element.
    return ViewDataBinding.<FragmentTransferOwnershipMainBinding>inflateInternal(inflater, R.layout.fragment_transfer_ownership_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentTransferOwnershipMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferOwnershipMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTransferOwnershipMainBinding>inflateInternal(inflater, R.layout.fragment_transfer_ownership_main, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_transfer_ownership_main layout, because the
   * result is cast to this type.
   */
  public static FragmentTransferOwnershipMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferOwnershipMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already stored on view when there is one, otherwise maps view against
    // this layout id.
    return (FragmentTransferOwnershipMainBinding)bind(component, view, R.layout.fragment_transfer_ownership_main);
  }
}
