/*
 * Gives typed access to the user profile screen laid out by R.layout.fragment_user_profile_main:
 * one final reference per widget, plus the UserProfileViewModel bound to it. The no-component
 * inflate and bind overloads delegate to their component-taking overloads, passing
 * DataBindingUtil.getDefaultComponent(). Those overloads call into ViewDataBinding, which returns
 * a concrete subclass instance built for this layout. That subclass implements
 * setUserProfileViewModel and moves values between the model and the views. The widget fields are
 * assigned once in the constructor and cannot change after that.
 */
package com.norbero.callmefive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.UserProfileViewModel;

public abstract class FragmentUserProfileMainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDeleteAccount;

  @NonNull
  public final EditText edTxtCallMeId;

  @NonNull
  public final EditText edTxtEmail;

  @NonNull
  public final EditText edTxtName;

  @NonNull
  public final EditText edTxtSurname;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgOrangeVerticalBar;

  @NonNull
  public final ImageView imgUserProfile;

  @NonNull
  public final ConstraintLayout layoutBoxChangePassword;

  @NonNull
  public final ConstraintLayout layoutBoxTerms;

  @NonNull
  public final ConstraintLayout layoutBoxWarningUser;

  @NonNull
  public final ConstraintLayout layoutMainContainer;

  @NonNull
  public final ConstraintLayout layoutScrollContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtBoxChangePasswordTitle;

  @NonNull
  public final TextView txtBoxTermsSubtitle;

  @NonNull
  public final TextView txtBoxTermsTitle;

  @NonNull
  public final TextView txtBoxWarningUserDescription;

  @NonNull
  public final TextInputLayout txtCallMeId;

  @NonNull
  public final TextInputLayout txtEmail;

  @NonNull
  public final TextInputLayout txtName;

  @NonNull
  public final TextView txtPageTitle;

  @NonNull
  public final TextInputLayout txtSurname;

  /**
   * The bound view model is read here only through getUserProfileViewModel. Assigning it is left
   * to the subclass setter, so it holds null until that setter runs.
   */
  @Bindable
  protected UserProfileViewModel mUserProfileViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for later
   * updateRegistration calls. The widget arguments arrive in the same order as the assignments
   * below.
   */
  protected FragmentUserProfileMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDeleteAccount, EditText edTxtCallMeId, EditText edTxtEmail,
      EditText edTxtName, EditText edTxtSurname, ImageView imgCamera, ImageView imgClose,
      ImageView imgInfo, ImageView imgOrangeVerticalBar, ImageView imgUserProfile,
      ConstraintLayout layoutBoxChangePassword, ConstraintLayout layoutBoxTerms,
      ConstraintLayout layoutBoxWarningUser, ConstraintLayout layoutMainContainer,
      ConstraintLayout layoutScrollContainer, ScrollView scrollView,
      TextView txtBoxChangePasswordTitle, TextView txtBoxTermsSubtitle, TextView txtBoxTermsTitle,
      TextView txtBoxWarningUserDescription, TextInputLayout txtCallMeId, TextInputLayout txtEmail,
      TextInputLayout txtName, TextView txtPageTitle, TextInputLayout txtSurname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteAccount = btnDeleteAccount;
    this.edTxtCallMeId = edTxtCallMeId;
    this.edTxtEmail = edTxtEmail;
    this.edTxtName = edTxtName;
    this.edTxtSurname = edTxtSurname;
    this.imgCamera = imgCamera;
    this.imgClose = imgClose;
    this.imgInfo = imgInfo;
    this.imgOrangeVerticalBar = imgOrangeVerticalBar;
    this.imgUserProfile = imgUserProfile;
    this.layoutBoxChangePassword = layoutBoxChangePassword;
    this.layoutBoxTerms = layoutBoxTerms;
    this.layoutBoxWarningUser = layoutBoxWarningUser;
    this.layoutMainContainer = layoutMainContainer;
    this.layoutScrollContainer = layoutScrollContainer;
    this.scrollView = scrollView;
    this.txtBoxChangePasswordTitle = txtBoxChangePasswordTitle;
    this.txtBoxTermsSubtitle = txtBoxTermsSubtitle;
    this.txtBoxTermsTitle = txtBoxTermsTitle;
    this.txtBoxWarningUserDescription = txtBoxWarningUserDescription;
    this.txtCallMeId = txtCallMeId;
    this.txtEmail = txtEmail;
    this.txtName = txtName;
    this.txtPageTitle = txtPageTitle;
    this.txtSurname = txtSurname;
  }

  /**
   * Implementations store the model and schedule a rebind. Null is accepted here, and the bound
   * text fields then read null on the next pass.
   */
  public abstract void setUserProfileViewModel(@Nullable UserProfileViewModel userProfileViewModel);

  @Nullable
  public UserProfileViewModel getUserProfileViewModel() {
    return mUserProfileViewModel;
  }

  @NonNull
  public static FragmentUserProfileMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the four-argument overload with the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserProfileMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through the base class. With attachToRoot true the new view is added to
    // root; otherwise root only supplies layout parameters, as with LayoutInflater.
    return ViewDataBinding.<FragmentUserProfileMainBinding>inflateInternal(inflater, R.layout.fragment_user_profile_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserProfileMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent at all.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserProfileMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root view is detached
    // and gets no parent layout parameters.
    return ViewDataBinding.<FragmentUserProfileMainBinding>inflateInternal(inflater, R.layout.fragment_user_profile_main, null, false, component);
  }

  public static FragmentUserProfileMainBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated rather than inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserProfileMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for an existing view of this layout. The result is cast to
    // this type, so the view must come from R.layout.fragment_user_profile_main.
    return (FragmentUserProfileMainBinding)bind(component, view, R.layout.fragment_user_profile_main);
  }
}
