/*
 * Declares the typed views of the QR-guide wizard step and the static ways to create its binding.
 * The layout has no variables, so there is no getter or setter beyond the views. Each inflate
 * overload ends in inflateInternal with R.layout.fragment_wizard_step3_qr_guide, and bind attaches
 * to a view inflated earlier. The seven view fields are final and set once by the subclass
 * constructor, in the order of its arguments.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;

/**
 * Base binding for fragment_wizard_step3_qr_guide: back button, page title, a scroll view with its
 * container, the picture showing where the device displays the QR code and the confirm button.
 */
public abstract class FragmentWizardStep3QrGuideBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once from the mapped views and never reassigned, so it always
   * points into the layout this binding was made for.
   */
  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnUnderstand;

  @NonNull
  public final ImageView imgQrGuide;

  @NonNull
  public final ConstraintLayout layoutScrollContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtPageDescription;

  @NonNull
  public final TextView txtPageTitle;

  /**
   * The arguments must arrive in this order; the subclass passes slots 1, 7, 6, 4, 3, 5 and 2 to
   * match.
   */
  protected FragmentWizardStep3QrGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnBack, AppCompatButton btnUnderstand,
      ImageView imgQrGuide, ConstraintLayout layoutScrollContainer, ScrollView scrollView,
      TextView txtPageDescription, TextView txtPageTitle) {
    // Sets up the base binding before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnUnderstand = btnUnderstand;
    this.imgQrGuide = imgQrGuide;
    this.layoutScrollContainer = layoutScrollContainer;
    this.scrollView = scrollView;
    this.txtPageDescription = txtPageDescription;
    this.txtPageTitle = txtPageTitle;
  }

  @NonNull
  public static FragmentWizardStep3QrGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizardStep3QrGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false only borrows root's layout params.
    return ViewDataBinding.<FragmentWizardStep3QrGuideBinding>inflateInternal(inflater, R.layout.fragment_wizard_step3_qr_guide, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentWizardStep3QrGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizardStep3QrGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Takes the same path as the four-argument form, with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentWizardStep3QrGuideBinding>inflateInternal(inflater, R.layout.fragment_wizard_step3_qr_guide, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_wizard_step3_qr_guide layout, because the result
   * is cast to this type.
   */
  public static FragmentWizardStep3QrGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWizardStep3QrGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a binding already stored on view, or maps view against the layout id when there is
    // none.
    return (FragmentWizardStep3QrGuideBinding)bind(component, view, R.layout.fragment_wizard_step3_qr_guide);
  }
}
