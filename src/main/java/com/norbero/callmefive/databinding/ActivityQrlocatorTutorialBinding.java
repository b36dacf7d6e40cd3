/*
 * Holds typed handles to the QR locator tutorial's views and the static factories that inflate or
 * attach its binding. The concrete subclass locates the views and passes them to the protected
 * constructor, which stores each one in a final field for the binding's life. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_qrlocator_tutorial, and
 * each bind overload ends in ViewDataBinding.bind with that id. Overloads without a component
 * argument use DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.CustomViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Typed references to the views of activity_qrlocator_tutorial: the header with the device model,
 * the pager of tutorial slides with its dots and the footer with the confirm button. The layout has
 * no variables; the close image and the confirm button call QRLocatorTutorialActivity through their
 * onClick attributes.
 */
public abstract class ActivityQrlocatorTutorialBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmQrCodeLocateButton;

  @NonNull
  public final View customLoader;

  /**
   * Typed as the library's DotsIndicator, so its indicator methods need no cast.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final ConstraintLayout layoutMainContainer;

  @NonNull
  public final View notificationModalLayout;

  /**
   * Declared as the app's CustomViewPager rather than a plain pager, so its own members are
   * reachable directly.
   */
  @NonNull
  public final CustomViewPager qrLocatorViewPager;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView txtModel;

  @NonNull
  public final TextView txtPageSubtitle;

  @NonNull
  public final TextView txtPageTitle;

  /**
   * View parameters run in alphabetical field order, not layout order. Three TextViews and three
   * ConstraintLayouts share types, so a misordered argument still compiles and could put, say, the
   * title view into txtModel.
   */
  protected ActivityQrlocatorTutorialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton confirmQrCodeLocateButton, View customLoader,
      DotsIndicator dotsIndicator, ImageView imgClose, ConstraintLayout layoutFooter,
      ConstraintLayout layoutMainContainer, View notificationModalLayout,
      CustomViewPager qrLocatorViewPager, ConstraintLayout rootContainer, TextView txtModel,
      TextView txtPageSubtitle, TextView txtPageTitle) {
    // The subclass passes 0 because no observable field is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmQrCodeLocateButton = confirmQrCodeLocateButton;
    this.customLoader = customLoader;
    this.dotsIndicator = dotsIndicator;
    this.imgClose = imgClose;
    this.layoutFooter = layoutFooter;
    this.layoutMainContainer = layoutMainContainer;
    this.notificationModalLayout = notificationModalLayout;
    this.qrLocatorViewPager = qrLocatorViewPager;
    this.rootContainer = rootContainer;
    this.txtModel = txtModel;
    this.txtPageSubtitle = txtPageSubtitle;
    this.txtPageTitle = txtPageTitle;
  }

  @NonNull
  public static ActivityQrlocatorTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrlocatorTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and attaches only when attachToRoot is true; a non-null root still
    // supplies the layout params.
    return ViewDataBinding.<ActivityQrlocatorTutorialBinding>inflateInternal(inflater, R.layout.activity_qrlocator_tutorial, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityQrlocatorTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the form that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrlocatorTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQrlocatorTutorialBinding>inflateInternal(inflater, R.layout.activity_qrlocator_tutorial, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_qrlocator_tutorial layout, because the result is
   * cast to this type.
   */
  public static ActivityQrlocatorTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrlocatorTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps the views already in the tree rather than inflating new ones.
    return (ActivityQrlocatorTutorialBinding)bind(component, view, R.layout.activity_qrlocator_tutorial);
  }
}
