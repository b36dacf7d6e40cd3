/*
 * Abstract binding for the history layout, holding the views found by the generated implementation
 * and the HistoryViewModel variable. The static inflate and bind methods go through
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_history and a binding component,
 * and that call supplies the concrete implementation for this layout. The final view fields are
 * assigned once in the constructor and never change.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.HistoryViewModel;

/**
 * Typed references to the views of fragment_history, the history tab, plus the bound
 * HistoryViewModel: the header with the filter button and the list of calls and alarms.
 */
public abstract class FragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintHeader;

  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final ImageView imgSeparator;

  @NonNull
  public final TextView txtPageTitle;

  @Bindable
  protected HistoryViewModel mViewModel;

  /**
   * The implementation passes the views already cast, in this order. Several share a type, so a
   * swapped argument still compiles and binds the wrong view.
   */
  protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintHeader, RecyclerView historyRecycler, ImageView imgFilter,
      ImageView imgSeparator, TextView txtPageTitle) {
    // _localFieldCount is the number of observable slots the implementation registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintHeader = constraintHeader;
    this.historyRecycler = historyRecycler;
    this.imgFilter = imgFilter;
    this.imgSeparator = imgSeparator;
    this.txtPageTitle = txtPageTitle;
  }

  public abstract void setViewModel(@Nullable HistoryViewModel viewModel);

  /**
   * Null until setViewModel is called.
   */
  @Nullable
  public HistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last installed,
    // possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for the root
    // element's layout params.
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The other public overloads end in these deprecated component forms, which share
    // inflateInternal and differ only in the parent and attach flag.
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_history layout, because the result is cast to
   * this type.
   */
  public static FragmentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHistoryBinding)bind(component, view, R.layout.fragment_history);
  }
}
