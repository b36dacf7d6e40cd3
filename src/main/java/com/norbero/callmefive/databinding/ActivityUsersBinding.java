/*
 * Holds typed references to the twenty-two views of the activity_users layout and a bindable
 * UsersMainViewModel. The views include a RecyclerView, a ScrollView, two ClickableBox components,
 * four ConstraintLayouts, and several ImageView and TextView fields. Callers get an instance
 * through the static inflate or bind overloads. These pass the layout id to ViewDataBinding and
 * use DataBindingUtil's default component when none is given. The concrete subclass supplies
 * setUsersViewModel, and getUsersViewModel reads the mUsersViewModel field that the setter writes.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbero.callmefive.R;
import com.norbero.callmefive.components.ClickableBox;
import com.norbero.callmefive.viewmodels.UsersMainViewModel;

public abstract class ActivityUsersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView blurView;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final View customLoader;

  @NonNull
  public final ImageView imgBlueInfo;

  @NonNull
  public final ImageView imgBlueVerticalBar;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgOrangeVerticalBar;

  /**
   * Typed as ClickableBox from the components package, like layoutBoxConfiguration, while the
   * license and new-firmware boxes are plain ConstraintLayout fields.
   */
  @NonNull
  public final ClickableBox layoutBoxAdminContact;

  @NonNull
  public final ClickableBox layoutBoxConfiguration;

  @NonNull
  public final ConstraintLayout layoutBoxLicense;

  @NonNull
  public final ConstraintLayout layoutBoxNewFirmware;

  @NonNull
  public final ConstraintLayout layoutMainContainer;

  @NonNull
  public final ConstraintLayout layoutScrollContainer;

  /**
   * Typed as plain View, like customLoader, so using any subclass-specific API needs a cast.
   */
  @NonNull
  public final View notificationModalLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtBoxLicenseSubtitle;

  @NonNull
  public final TextView txtBoxLicenseTitle;

  @NonNull
  public final TextView txtBoxNewFirmwareSubtitle;

  @NonNull
  public final TextView txtBoxNewFirmwareTitle;

  @NonNull
  public final TextView txtPageTitle;

  @NonNull
  public final RecyclerView userRecycler;

  /**
   * Because the variable is named usersViewModel, its accessors are setUsersViewModel and
   * getUsersViewModel, not setViewModel; it is null until set.
   */
  @Bindable
  protected UsersMainViewModel mUsersViewModel;

  /**
   * Twenty-two view parameters in alphabetical field order. A subclass must pass its
   * bindings-array entries in exactly this order. Several parameters share ImageView, TextView or
   * ConstraintLayout, so swapping two would compile yet bind the wrong views.
   */
  protected ActivityUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView blurView, AppCompatButton btnBack, View customLoader, ImageView imgBlueInfo,
      ImageView imgBlueVerticalBar, ImageView imgInfo, ImageView imgOrangeVerticalBar,
      ClickableBox layoutBoxAdminContact, ClickableBox layoutBoxConfiguration,
      ConstraintLayout layoutBoxLicense, ConstraintLayout layoutBoxNewFirmware,
      ConstraintLayout layoutMainContainer, ConstraintLayout layoutScrollContainer,
      View notificationModalLayout, ConstraintLayout rootContainer, ScrollView scrollView,
      TextView txtBoxLicenseSubtitle, TextView txtBoxLicenseTitle,
      TextView txtBoxNewFirmwareSubtitle, TextView txtBoxNewFirmwareTitle, TextView txtPageTitle,
      RecyclerView userRecycler) {
    // _localFieldCount is forwarded to ViewDataBinding, which sizes its observed-field tracking
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.btnBack = btnBack;
    this.customLoader = customLoader;
    this.imgBlueInfo = imgBlueInfo;
    this.imgBlueVerticalBar = imgBlueVerticalBar;
    this.imgInfo = imgInfo;
    this.imgOrangeVerticalBar = imgOrangeVerticalBar;
    this.layoutBoxAdminContact = layoutBoxAdminContact;
    this.layoutBoxConfiguration = layoutBoxConfiguration;
    this.layoutBoxLicense = layoutBoxLicense;
    this.layoutBoxNewFirmware = layoutBoxNewFirmware;
    this.layoutMainContainer = layoutMainContainer;
    this.layoutScrollContainer = layoutScrollContainer;
    this.notificationModalLayout = notificationModalLayout;
    this.rootContainer = rootContainer;
    this.scrollView = scrollView;
    this.txtBoxLicenseSubtitle = txtBoxLicenseSubtitle;
    this.txtBoxLicenseTitle = txtBoxLicenseTitle;
    this.txtBoxNewFirmwareSubtitle = txtBoxNewFirmwareSubtitle;
    this.txtBoxNewFirmwareTitle = txtBoxNewFirmwareTitle;
    this.txtPageTitle = txtPageTitle;
    this.userRecycler = userRecycler;
  }

  @NonNull
  public static ActivityUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_users, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_users and returns the matching binding subclass.
    return ViewDataBinding.<ActivityUsersBinding>inflateInternal(inflater, R.layout.activity_users, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_users, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout parameters declared on the XML root apply only after the view is
    // added to a container.
    return ViewDataBinding.<ActivityUsersBinding>inflateInternal(inflater, R.layout.activity_users, null, false, component);
  }

  public static ActivityUsersBinding bind(@NonNull View view) {
    // Binds to a view tree already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityUsersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed here selecting this binding's subclass.
    return (ActivityUsersBinding)bind(component, view, R.layout.activity_users);
  }

  /**
   * The concrete subclass decides whether assigning the model marks bindings dirty or requests a
   * rebind.
   */
  public abstract void setUsersViewModel(@Nullable UsersMainViewModel usersViewModel);

  @Nullable
  public UsersMainViewModel getUsersViewModel() {
    // Returns the last model assigned, or null if none was set.
    return mUsersViewModel;
  }
}
