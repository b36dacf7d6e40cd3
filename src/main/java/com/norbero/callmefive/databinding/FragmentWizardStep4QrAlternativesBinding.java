/*
 * Gives typed access to the views of the fragment_wizard_step4_qr_alternatives layout through the
 * data binding library. Every static inflate and bind overload ends in a ViewDataBinding helper
 * that gets this layout's id, and the binding that comes back is typed as this class. The concrete
 * subclass locates the views in the inflated tree and passes them to the protected constructor,
 * which stores each one in a final field. Those fields never change after construction, so callers
 * can keep them for as long as they keep the binding.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Base binding for fragment_wizard_step4_qr_alternatives: back button, page title, a scroll view
 * with its container, the explanation text, the underlined text that opens the previous app and the
 * confirm button.
 */
public abstract class FragmentWizardStep4QrAlternativesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnUnderstand;

  @NonNull
  public final ConstraintLayout layoutScrollContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtClickablePageDescription;

  @NonNull
  public final TextView txtPageDescription;

  @NonNull
  public final TextView txtPageTitle;

  /**
   * Only the subclass calls this, with every view already found. _localFieldCount is how many
   * observables that subclass watches, and it goes to ViewDataBinding unchanged.
   */
  protected FragmentWizardStep4QrAlternativesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnBack, AppCompatButton btnUnderstand,
      ConstraintLayout layoutScrollContainer, ScrollView scrollView,
      TextView txtClickablePageDescription, TextView txtPageDescription, TextView txtPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnUnderstand = btnUnderstand;
    this.layoutScrollContainer = layoutScrollContainer;
    this.scrollView = scrollView;
    this.txtClickablePageDescription = txtClickablePageDescription;
    this.txtPageDescription = txtPageDescription;
    this.txtPageTitle = txtPageTitle;
  }

  @NonNull
  public static FragmentWizardStep4QrAlternativesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component DataBindingUtil currently holds, so callers of this overload
    // never pass one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizardStep4QrAlternativesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true, and then the inflated tree is
    // also added to it.
    return ViewDataBinding.<FragmentWizardStep4QrAlternativesBinding>inflateInternal(inflater, R.layout.fragment_wizard_step4_qr_alternatives, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentWizardStep4QrAlternativesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizardStep4QrAlternativesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag here are what the one-argument inflate relies on.
    return ViewDataBinding.<FragmentWizardStep4QrAlternativesBinding>inflateInternal(inflater, R.layout.fragment_wizard_step4_qr_alternatives, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_wizard_step4_qr_alternatives layout, because the
   * result is cast to this type.
   */
  public static FragmentWizardStep4QrAlternativesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWizardStep4QrAlternativesBinding bind(@NonNull View view, @Nullable Object component) {
    // Giving this layout's id lets the library choose the matching binding class before the result
    // is cast.
    return (FragmentWizardStep4QrAlternativesBinding)bind(component, view, R.layout.fragment_wizard_step4_qr_alternatives);
  }
}
