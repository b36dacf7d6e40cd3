/*
 * Gives typed access to the views of the fragment_configuration_call_forwarding_manager layout and
 * holds a view model reference for it. The protected constructor receives twenty-two views in one
 * fixed order and stores each in a public final field, so callers reach views directly instead of
 * searching the hierarchy. Every static inflate and bind overload reduces to one of two
 * ViewDataBinding helpers keyed by this layout, with the default binding component filled in where
 * none is given. setViewModel is abstract, and getViewModel only returns whatever the subclass
 * stored.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norbero.callmefive.R;
import com.norbero.callmefive.viewmodels.DeviceConfigurationMainViewModel;

public abstract class FragmentConfigurationCallForwardingManagerBinding extends ViewDataBinding {
  /**
   * The three buttons are exposed only as views, and this class attaches no click listeners to
   * them, so any handling is set through these fields.
   */
  @NonNull
  public final AppCompatButton btnAddNewNumber;

  @NonNull
  public final AppCompatButton btnDeleteNumber;

  @NonNull
  public final AppCompatButton btnEditNumber;

  /**
   * A Guideline is an invisible constraint anchor that draws nothing. It is exposed here only as a
   * reference.
   */
  @NonNull
  public final Guideline glVerticalMiddle;

  @NonNull
  public final ImageView imgBlueVerticalBar;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ConstraintLayout layoutBoxForwardingDescription;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ConstraintLayout layoutScrollContainer;

  @NonNull
  public final ScrollView scrollView;

  /**
   * This class does not tie the switch's checked state to the view model, so it is read and
   * changed through this field.
   */
  @NonNull
  public final SwitchCompat switchServiceEnabled;

  /**
   * textPhone is a TextInputEditText and txtPhone below is a TextInputLayout. The two names are
   * nearly identical, so choose by type; entered text is read from the edit text.
   */
  @NonNull
  public final TextInputEditText textPhone;

  @NonNull
  public final TextView txtBoxForwardingDescription;

  @NonNull
  public final TextView txtBullet1;

  @NonNull
  public final TextView txtBullet1Description;

  @NonNull
  public final TextView txtBullet2;

  @NonNull
  public final TextView txtBullet2Description;

  @NonNull
  public final TextView txtPageSubtitle;

  @NonNull
  public final TextView txtPageTitle;

  @NonNull
  public final TextInputLayout txtPhone;

  @NonNull
  public final TextView txtServiceEnabled;

  @NonNull
  public final TextView txtVerifiedNumber;

  /**
   * Null until the subclass's setViewModel stores a model. The field is protected, so outside code
   * reads it only through getViewModel.
   */
  @Bindable
  protected DeviceConfigurationMainViewModel mViewModel;

  /**
   * The subclass passes the views by position, so the order matters. The run of seven TextViews
   * from txtBoxForwardingDescription to txtPageTitle would compile in any order but would store
   * the wrong views if shuffled.
   */
  protected FragmentConfigurationCallForwardingManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnAddNewNumber, AppCompatButton btnDeleteNumber,
      AppCompatButton btnEditNumber, Guideline glVerticalMiddle, ImageView imgBlueVerticalBar,
      ImageView imgInfo, ConstraintLayout layoutBoxForwardingDescription,
      ConstraintLayout layoutContainer, ConstraintLayout layoutScrollContainer,
      ScrollView scrollView, SwitchCompat switchServiceEnabled, TextInputEditText textPhone,
      TextView txtBoxForwardingDescription, TextView txtBullet1, TextView txtBullet1Description,
      TextView txtBullet2, TextView txtBullet2Description, TextView txtPageSubtitle,
      TextView txtPageTitle, TextInputLayout txtPhone, TextView txtServiceEnabled,
      TextView txtVerifiedNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddNewNumber = btnAddNewNumber;
    this.btnDeleteNumber = btnDeleteNumber;
    this.btnEditNumber = btnEditNumber;
    this.glVerticalMiddle = glVerticalMiddle;
    this.imgBlueVerticalBar = imgBlueVerticalBar;
    this.imgInfo = imgInfo;
    this.layoutBoxForwardingDescription = layoutBoxForwardingDescription;
    this.layoutContainer = layoutContainer;
    this.layoutScrollContainer = layoutScrollContainer;
    this.scrollView = scrollView;
    this.switchServiceEnabled = switchServiceEnabled;
    this.textPhone = textPhone;
    this.txtBoxForwardingDescription = txtBoxForwardingDescription;
    this.txtBullet1 = txtBullet1;
    this.txtBullet1Description = txtBullet1Description;
    this.txtBullet2 = txtBullet2;
    this.txtBullet2Description = txtBullet2Description;
    this.txtPageSubtitle = txtPageSubtitle;
    this.txtPageTitle = txtPageTitle;
    this.txtPhone = txtPhone;
    this.txtServiceEnabled = txtServiceEnabled;
    this.txtVerifiedNumber = txtVerifiedNumber;
  }

  public abstract void setViewModel(@Nullable DeviceConfigurationMainViewModel viewModel);

  @Nullable
  public DeviceConfigurationMainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the default binding component. When attachToRoot is false, root only supplies layout
   * parameters for the inflated view.
   */
  @NonNull
  public static FragmentConfigurationCallForwardingManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigurationCallForwardingManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConfigurationCallForwardingManagerBinding>inflateInternal(inflater, R.layout.fragment_configuration_call_forwarding_manager, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentConfigurationCallForwardingManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigurationCallForwardingManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentConfigurationCallForwardingManagerBinding>inflateInternal(inflater, R.layout.fragment_configuration_call_forwarding_manager, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, looking the binding up with the fixed layout
   * id.
   */
  public static FragmentConfigurationCallForwardingManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfigurationCallForwardingManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentConfigurationCallForwardingManagerBinding)bind(component, view, R.layout.fragment_configuration_call_forwarding_manager);
  }
}
