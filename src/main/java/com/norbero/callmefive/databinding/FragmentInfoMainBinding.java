/*
 * Base binding for the fragment_info_main layout. It holds the layout's two image views and two
 * text views, plus the bindable InfoMainViewModel. Its static inflate and bind factories all pass
 * the layout resource to the library's binding helpers and return the result as this type. The
 * overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.InfoMainViewModel;

public abstract class FragmentInfoMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtUrl;

  @NonNull
  public final TextView txtVersion;

  /**
   * Assigned only by this class or a subclass through setViewModel; getViewModel returns it as is,
   * including null.
   */
  @Bindable
  protected InfoMainViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the concrete binding registers, and the
   * four views must be passed in this order.
   */
  protected FragmentInfoMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, ImageView imgLogo, TextView txtUrl, TextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgLogo = imgLogo;
    this.txtUrl = txtUrl;
    this.txtVersion = txtVersion;
  }

  public abstract void setViewModel(@Nullable InfoMainViewModel viewModel);

  @Nullable
  public InfoMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root, if given,
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentInfoMainBinding>inflateInternal(inflater, R.layout.fragment_info_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInfoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout attributes on the layout's root element are not resolved
    // against any parent.
    return ViewDataBinding.<FragmentInfoMainBinding>inflateInternal(inflater, R.layout.fragment_info_main, null, false, component);
  }

  public static FragmentInfoMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInfoMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view hierarchy inflated from fragment_info_main and casts the result to
    // this type.
    return (FragmentInfoMainBinding)bind(component, view, R.layout.fragment_info_main);
  }
}
