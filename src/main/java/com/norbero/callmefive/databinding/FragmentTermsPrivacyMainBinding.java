/*
 * Abstract binding for the terms and privacy layout, holding five final view references that the
 * implementation's constructor sets once. It declares no data variable, so it has no setter or
 * getter and no view is bound from a model. Instances come from inflate, which inflates
 * R.layout.fragment_terms_privacy_main, or from bind, which wraps an existing view of that layout.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

/**
 * Typed references to the views of fragment_terms_privacy_main: the close image, the web view
 * showing the document, the placeholder shown when the page fails to load and the confirm button.
 */
public abstract class FragmentTermsPrivacyMainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnUnderstand;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ConstraintLayout layoutContainer;

  /**
   * This class loads nothing into the web view; callers do.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView webViewPlaceholder;

  /**
   * Parameters follow field order. The two ImageView arguments can be swapped without a compile
   * error, which would put the close and placeholder references on the wrong views.
   */
  protected FragmentTermsPrivacyMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnUnderstand, ImageView imgClose,
      ConstraintLayout layoutContainer, WebView webView, ImageView webViewPlaceholder) {
    // _localFieldCount is the count of observable slots the implementation registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnderstand = btnUnderstand;
    this.imgClose = imgClose;
    this.layoutContainer = layoutContainer;
    this.webView = webView;
    this.webViewPlaceholder = webViewPlaceholder;
  }

  @NonNull
  public static FragmentTermsPrivacyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was installed with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTermsPrivacyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for the root
    // element's layout params.
    return ViewDataBinding.<FragmentTermsPrivacyMainBinding>inflateInternal(inflater, R.layout.fragment_terms_privacy_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentTermsPrivacyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTermsPrivacyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTermsPrivacyMainBinding>inflateInternal(inflater, R.layout.fragment_terms_privacy_main, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_terms_privacy_main layout, because the result is
   * cast to this type.
   */
  public static FragmentTermsPrivacyMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTermsPrivacyMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the implementation by layout id, then narrows it to this type.
    return (FragmentTermsPrivacyMainBinding)bind(component, view, R.layout.fragment_terms_privacy_main);
  }
}
