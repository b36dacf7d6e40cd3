/*
 * Gives typed access to the views of the fragment_config_device_qr layout and holds the view model
 * that the layout binds to. The protected constructor sets each public final field once, from
 * views a concrete subclass has already looked up, so the fields stay fixed for the life of the
 * binding. The static inflate overloads inflate the layout, and the bind overloads wrap a view
 * that is already inflated. Both routes end in ViewDataBinding helpers keyed by
 * R.layout.fragment_config_device_qr. setViewModel is abstract, so storing the model and
 * scheduling a rebind are left to the subclass.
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

import com.budiyev.android.codescanner.CodeScannerView;
import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public abstract class FragmentConfigDeviceQrBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCameraBottomLeft;

  @NonNull
  public final ImageView imgCameraBottomRight;

  @NonNull
  public final ImageView imgCameraTopLeft;

  @NonNull
  public final ImageView imgCameraTopRight;

  @NonNull
  public final CodeScannerView qrReaderView;

  @NonNull
  public final ConstraintLayout scannerLayout;

  @NonNull
  public final TextView txtConfigQrWhereIs;

  @NonNull
  public final TextView txtPageDescription;

  @NonNull
  public final TextView txtPageTitle;

  /**
   * Only the subclass's setViewModel writes this field, and getViewModel returns it as is, so it
   * is null until a model is set.
   */
  @Bindable
  protected DeviceConfigurationMainViewModel mViewModel;

  /**
   * The subclass passes the views by position, so the order matters. Swapping two parameters of
   * the same type, such as the four ImageViews, would still compile but would store the wrong
   * views.
   */
  protected FragmentConfigDeviceQrBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgCameraBottomLeft, ImageView imgCameraBottomRight,
      ImageView imgCameraTopLeft, ImageView imgCameraTopRight, CodeScannerView qrReaderView,
      ConstraintLayout scannerLayout, TextView txtConfigQrWhereIs, TextView txtPageDescription,
      TextView txtPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCameraBottomLeft = imgCameraBottomLeft;
    this.imgCameraBottomRight = imgCameraBottomRight;
    this.imgCameraTopLeft = imgCameraTopLeft;
    this.imgCameraTopRight = imgCameraTopRight;
    this.qrReaderView = qrReaderView;
    this.scannerLayout = scannerLayout;
    this.txtConfigQrWhereIs = txtConfigQrWhereIs;
    this.txtPageDescription = txtPageDescription;
    this.txtPageTitle = txtPageTitle;
  }

  public abstract void setViewModel(@Nullable DeviceConfigurationMainViewModel viewModel);

  @Nullable
  public DeviceConfigurationMainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the default binding component. When attachToRoot is false, root only supplies layout
   * parameters and the inflated view is not added to it.
   */
  @NonNull
  public static FragmentConfigDeviceQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigDeviceQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConfigDeviceQrBinding>inflateInternal(inflater, R.layout.fragment_config_device_qr, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentConfigDeviceQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigDeviceQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConfigDeviceQrBinding>inflateInternal(inflater, R.layout.fragment_config_device_qr, null, false, component);
  }

  /**
   * The view must have been inflated from fragment_config_device_qr, because the lookup always
   * passes that fixed layout id.
   */
  public static FragmentConfigDeviceQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfigDeviceQrBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentConfigDeviceQrBinding)bind(component, view, R.layout.fragment_config_device_qr);
  }
}
