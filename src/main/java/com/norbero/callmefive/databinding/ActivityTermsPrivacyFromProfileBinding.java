/*
 * Holds eleven views of the activity_terms_privacy_from_profile layout and a bindable
 * TermsPrivacyWithButtonsViewModel. The views are four AppCompatButtons, two TextViews, a frame,
 * two containers and two plain View fields. The static inflate and bind overloads send this
 * layout's id to ViewDataBinding.inflateInternal or bind. When no component is passed, they use
 * DataBindingUtil's default. The concrete subclass implements setViewModel, which decides how
 * assigning a model affects the views. getViewModel reads back the mViewModel field that the
 * setter writes.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.TermsPrivacyWithButtonsViewModel;

public abstract class ActivityTermsPrivacyFromProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatButton btnCloseX;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Typed as plain View, like notificationModalLayout, so using any subclass-specific API needs a
   * cast.
   */
  @NonNull
  public final View customLoader;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout layoutMainContainer;

  @NonNull
  public final View notificationModalLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtPageTitle;

  /**
   * Written by the subclass's setViewModel and read by getViewModel and by the subclass's click
   * handler; null until a model is set.
   */
  @Bindable
  protected TermsPrivacyWithButtonsViewModel mViewModel;

  /**
   * Parameters come in alphabetical field order. The subclass casts its bindings-array entries in
   * exactly this order, and four buttons share one type, so swapping two would still compile but
   * bind the wrong views.
   */
  protected ActivityTermsPrivacyFromProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnBack, AppCompatButton btnClose,
      AppCompatButton btnCloseX, AppCompatButton btnSave, View customLoader,
      FrameLayout fragmentContainer, ConstraintLayout layoutMainContainer,
      View notificationModalLayout, ConstraintLayout rootContainer, TextView txtInfo,
      TextView txtPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnCloseX = btnCloseX;
    this.btnSave = btnSave;
    this.customLoader = customLoader;
    this.fragmentContainer = fragmentContainer;
    this.layoutMainContainer = layoutMainContainer;
    this.notificationModalLayout = notificationModalLayout;
    this.rootContainer = rootContainer;
    this.txtInfo = txtInfo;
    this.txtPageTitle = txtPageTitle;
  }

  @NonNull
  public static ActivityTermsPrivacyFromProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_terms_privacy_from_profile, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTermsPrivacyFromProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root, and with false root only supplies layout
    // parameters; a null root returns the tree unattached.
    return ViewDataBinding.<ActivityTermsPrivacyFromProfileBinding>inflateInternal(inflater, R.layout.activity_terms_privacy_from_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTermsPrivacyFromProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, ending in the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_terms_privacy_from_profile, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTermsPrivacyFromProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters declared on the XML root are not applied until the view is
    // added to a container.
    return ViewDataBinding.<ActivityTermsPrivacyFromProfileBinding>inflateInternal(inflater, R.layout.activity_terms_privacy_from_profile, null, false, component);
  }

  public static ActivityTermsPrivacyFromProfileBinding bind(@NonNull View view) {
    // Reuses an already inflated view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityTermsPrivacyFromProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; ViewDataBinding.bind selects the
    // binding class from the layout id passed here.
    return (ActivityTermsPrivacyFromProfileBinding)bind(component, view, R.layout.activity_terms_privacy_from_profile);
  }

  /**
   * In the concrete subclass this stores the model, sets dirty bit 0x1, notifies observers and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable TermsPrivacyWithButtonsViewModel viewModel);

  @Nullable
  public TermsPrivacyWithButtonsViewModel getViewModel() {
    return mViewModel;
  }
}
