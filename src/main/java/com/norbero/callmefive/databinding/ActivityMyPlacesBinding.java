/*
 * Gives typed, non-null handles on the views of the activity_my_places layout, among them a
 * RecyclerView, plus a bindable MyPlacesViewModel slot. The static inflate overloads create the
 * tree from that layout through ViewDataBinding.inflateInternal. The bind overloads wrap a tree
 * that already exists and use DataBindingUtil's default component when none is given. Writing
 * values into the views is left to the subclass behind the abstract setViewModel.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.MyPlacesViewModel;

/**
 * Callers hold this abstract type; a concrete subclass supplies the views it has located and
 * handles the view model.
 */
public abstract class ActivityMyPlacesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final View customLoader;

  @NonNull
  public final ImageView imgAddPlace;

  @NonNull
  public final ImageView imgEmptyPlaces;

  @NonNull
  public final ConstraintLayout layoutMainContainer;

  @NonNull
  public final View notificationModalLayout;

  @NonNull
  public final RecyclerView placeRecycler;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView txtAddPlace;

  @NonNull
  public final TextView txtPageSubtitle;

  @NonNull
  public final TextView txtPageTitle;

  /**
   * Null until setViewModel runs, so getViewModel can return null.
   */
  @Bindable
  protected MyPlacesViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for change
   * tracking.
   */
  protected ActivityMyPlacesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnBack, View customLoader, ImageView imgAddPlace,
      ImageView imgEmptyPlaces, ConstraintLayout layoutMainContainer,
      View notificationModalLayout, RecyclerView placeRecycler, ConstraintLayout rootContainer,
      TextView txtAddPlace, TextView txtPageSubtitle, TextView txtPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.customLoader = customLoader;
    this.imgAddPlace = imgAddPlace;
    this.imgEmptyPlaces = imgEmptyPlaces;
    this.layoutMainContainer = layoutMainContainer;
    this.notificationModalLayout = notificationModalLayout;
    this.placeRecycler = placeRecycler;
    this.rootContainer = rootContainer;
    this.txtAddPlace = txtAddPlace;
    this.txtPageSubtitle = txtPageSubtitle;
    this.txtPageTitle = txtPageTitle;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable MyPlacesViewModel viewModel);

  @Nullable
  public MyPlacesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters, and the caller adds the
   * returned root itself.
   */
  @NonNull
  public static ActivityMyPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyPlacesBinding>inflateInternal(inflater, R.layout.activity_my_places, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is passed, so the root is inflated without layout parameters from a container.
   */
  @NonNull
  @Deprecated
  public static ActivityMyPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyPlacesBinding>inflateInternal(inflater, R.layout.activity_my_places, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_my_places.
   */
  public static ActivityMyPlacesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant with an explicit component; the base class result is cast to this binding type.
   */
  @Deprecated
  public static ActivityMyPlacesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyPlacesBinding)bind(component, view, R.layout.activity_my_places);
  }
}
