/*
 * Base binding for the fragment_info_suggestions layout. It holds twelve view references (two
 * buttons, text views, a scroll view, and two text input fields with their layouts) and the
 * bindable InfoSuggestionsViewModel. Its static inflate and bind factories pass the layout
 * resource to the library's helpers and return the result as this type. The overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.InfoSuggestionsViewModel;

public abstract class FragmentInfoSuggestionsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView noteMinChars;

  @NonNull
  public final ScrollView scrollView;

  /**
   * textEmail is the edit field, while txtEmail further down is the TextInputLayout around an
   * input; the names differ only in their prefix.
   */
  @NonNull
  public final TextInputEditText textEmail;

  @NonNull
  public final TextInputEditText textReport;

  @NonNull
  public final TextView textReportHint;

  @NonNull
  public final TextInputLayout textReportLayout;

  @NonNull
  public final TextInputLayout txtEmail;

  @NonNull
  public final TextView txtPageSubtitle;

  @NonNull
  public final TextView txtPageTitle;

  /**
   * Only this class and subclasses can assign the model through setInfoSuggestionViewModel; the
   * getter returns it as is, including null.
   */
  @Bindable
  protected InfoSuggestionsViewModel mInfoSuggestionViewModel;

  /**
   * The twelve views are taken in alphabetical order of their field names, and a caller must pass
   * them in exactly this order, because most of them share a type and would swap silently if mixed
   * up.
   */
  protected FragmentInfoSuggestionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnBack, AppCompatButton btnSend, TextView disclaimer,
      TextView noteMinChars, ScrollView scrollView, TextInputEditText textEmail,
      TextInputEditText textReport, TextView textReportHint, TextInputLayout textReportLayout,
      TextInputLayout txtEmail, TextView txtPageSubtitle, TextView txtPageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.disclaimer = disclaimer;
    this.noteMinChars = noteMinChars;
    this.scrollView = scrollView;
    this.textEmail = textEmail;
    this.textReport = textReport;
    this.textReportHint = textReportHint;
    this.textReportLayout = textReportLayout;
    this.txtEmail = txtEmail;
    this.txtPageSubtitle = txtPageSubtitle;
    this.txtPageTitle = txtPageTitle;
  }

  public abstract void setInfoSuggestionViewModel(@Nullable InfoSuggestionsViewModel viewModel);

  @Nullable
  public InfoSuggestionsViewModel getInfoSuggestionViewModel() {
    return mInfoSuggestionViewModel;
  }

  @NonNull
  public static FragmentInfoSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root, if given,
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentInfoSuggestionsBinding>inflateInternal(inflater, R.layout.fragment_info_suggestions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInfoSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout attributes on the layout's root element are not resolved
    // against any parent.
    return ViewDataBinding.<FragmentInfoSuggestionsBinding>inflateInternal(inflater, R.layout.fragment_info_suggestions, null, false, component);
  }

  public static FragmentInfoSuggestionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInfoSuggestionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view hierarchy inflated from fragment_info_suggestions and casts the
    // result to this type.
    return (FragmentInfoSuggestionsBinding)bind(component, view, R.layout.fragment_info_suggestions);
  }
}
