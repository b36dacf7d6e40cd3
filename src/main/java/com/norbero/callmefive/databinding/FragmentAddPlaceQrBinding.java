/*
 * Holds typed references to the views of the QR-scanning add-place layout, plus static factories
 * that inflate or bind that layout through the data binding library. Every factory funnels into
 * inflateInternal or bind with the fragment_add_place_qr layout. The library returns the concrete
 * subclass that fills these fields. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). No bindable variable is declared, so callers only read
 * the view fields.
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

import com.budiyev.android.codescanner.CodeScannerView;
import com.norbero.callmefive.R;

public abstract class FragmentAddPlaceQrBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final ImageView imgCameraBottomLeft;

  @NonNull
  public final ImageView imgCameraBottomRight;

  @NonNull
  public final ImageView imgCameraTopLeft;

  @NonNull
  public final ImageView imgCameraTopRight;

  /**
   * The scanner view from the code scanner library, exposed so the fragment can attach a scanner
   * to it.
   */
  @NonNull
  public final CodeScannerView qrReaderView;

  @NonNull
  public final ConstraintLayout scannerLayout;

  @NonNull
  public final TextView txtPageDescription;

  @NonNull
  public final TextView txtPageTitle;

  @NonNull
  public final TextView txtQrWhereIs;

  /**
   * Called only by the generated subclass, with views in the order it pulled them out of its
   * bindings array. _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected FragmentAddPlaceQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnBack, ImageView imgCameraBottomLeft, ImageView imgCameraBottomRight,
      ImageView imgCameraTopLeft, ImageView imgCameraTopRight, CodeScannerView qrReaderView,
      ConstraintLayout scannerLayout, TextView txtPageDescription, TextView txtPageTitle,
      TextView txtQrWhereIs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.imgCameraBottomLeft = imgCameraBottomLeft;
    this.imgCameraBottomRight = imgCameraBottomRight;
    this.imgCameraTopLeft = imgCameraTopLeft;
    this.imgCameraTopRight = imgCameraTopRight;
    this.qrReaderView = qrReaderView;
    this.scannerLayout = scannerLayout;
    this.txtPageDescription = txtPageDescription;
    this.txtPageTitle = txtPageTitle;
    this.txtQrWhereIs = txtQrWhereIs;
  }

  /**
   * root supplies layout parameters to the inflated view. attachToRoot decides whether the view is
   * also added to it.
   */
  @NonNull
  public static FragmentAddPlaceQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddPlaceQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the concrete binding class for this layout id, so the result is safe
    // to treat as this type.
    return ViewDataBinding.<FragmentAddPlaceQrBinding>inflateInternal(inflater, R.layout.fragment_add_place_qr, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the returned view has no layout parameters from a parent
   * and is not attached anywhere.
   */
  @NonNull
  public static FragmentAddPlaceQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddPlaceQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddPlaceQrBinding>inflateInternal(inflater, R.layout.fragment_add_place_qr, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_add_place_qr layout. Otherwise the library
   * cannot build a binding of this type.
   */
  public static FragmentAddPlaceQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddPlaceQrBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library having produced the binding class registered for this layout
    // id.
    return (FragmentAddPlaceQrBinding)bind(component, view, R.layout.fragment_add_place_qr);
  }
}
